/*
 * Runs the editing screen. onCreate publishes itself and the stored brush color and size into
 * Common, builds a PP_Editor over the layout's editor view, and wires the tool strip, the two
 * bottom-sheet fragments and the undo, redo and save buttons; tool choices turn into editor calls,
 * dialogs, or picker and camera activities whose results return through onActivityResult. Saving
 * is gated on the write-storage permission, writes to Common.FILE_PATH through the editor and
 * reloads that file as the source image. An interstitial ad is requested at start behind a
 * progress dialog that m_DialogHandler shows and hides, and m_ExitFlag stops a late ad after a
 * timeout, pause or destroy. Back offers a save dialog while the editor's cache holds content,
 * otherwise it needs a second press to exit.
 */
package com.evvavik.photoeditor;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvavik.photoeditor.task.ToolsAdapter;
import com.evvavik.photoeditor.task.ToolsType;
import com.evvavik.photoeditor.util.PP_Editor;
import com.evvavik.photoeditor.util.PP_EditorListener;
import com.evvavik.photoeditor.util.PP_EditorView;
import com.evvavik.photoeditor.util.PP_Save;
import com.evvavik.photoeditor.util.PP_ViewType;
import com.evvavik.photoeditor.view.FragmentProperties;
import com.evvavik.photoeditor.view.FragmentSticker;
import com.evvavik.photoeditor.view.FragmentTextDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

public class MainActivity
        extends AppCompatActivity
        implements PP_EditorListener
                , View.OnClickListener
                , FragmentProperties.PropertiesChangeListener
                , FragmentSticker.StickerListener
                , ToolsAdapter.OnItemSelected
{
    private final String AD_ID = "YOUR_AD_UNIT_ID";
    private final String TEST_ID_G7 = "YOUR_TEST_DEVICE_ID_G7";
    private final String TEST_ID_J7 = "YOUR_TEST_DEVICE_ID_J7";
    private final boolean isTest = false;
    private final boolean isFull = true;
    private final String AD_STRING = "showing ads...";
    Context mContext;
    private PP_EditorView m_PhotoEditorView;
    private PP_Editor m_PhotoEditor;
    private TextView m_TxtCurrentTool;
    private FragmentProperties m_PropertiesBSFragment;
    private FragmentSticker m_StickerBSFragment;
    private RecyclerView m_RvTools;
    private ToolsAdapter m_EditingToolsAdapter;
    private RecyclerView m_RvFilters;
    /**
     * Written by the background timer thread and read on the main thread, hence volatile; true
     * while a second back press would exit.
     */
    private volatile boolean m_FinishFlag = false;
    private Thread m_FinishThread;
    /**
     * Once true, showInterstitial_method returns without showing; set by the 10-second timeout,
     * onPause and onDestroy, and cleared only in onCreate, so a resumed activity never shows the
     * ad.
     */
    private boolean m_ExitFlag;
    /**
     * Spinner for saving; separate from m_Dialog, which covers the ad request.
     */
    private ProgressDialog m_ProgressDialog;
    private InterstitialAd m_InterstitialAd;
    private ProgressDialog m_Dialog = null;
    /**
     * Created with no Looper argument in a field initializer, so it binds to the thread
     * constructing the activity, the main thread, and handles messages there. what 1 shows the ad
     * dialog, 2 dismisses it only if showing, and other values are ignored.
     */
    public Handler m_DialogHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                // No null check: relies on onCreate assigning m_Dialog before callAD_method posts
                // message 1.
                m_Dialog.show();
            }
            else if (msg.what == 2)
            {
                if (m_Dialog != null && m_Dialog.isShowing())
                {
                    m_Dialog.dismiss();
                }
            }
        }
    };

    /**
     * show dialog to ask permission to user
     */
    public boolean requestPermission_method(String permission)
    {
        // Returns the current grant state. When not granted it starts an asynchronous request and
        // returns false, so the caller stops; the answer comes back in onRequestPermissionsResult,
        // which retries the save.
        boolean isGranted = ContextCompat.checkSelfPermission(this, permission) ==
                PackageManager.PERMISSION_GRANTED;
        if (!isGranted)
        {
            ActivityCompat.requestPermissions(this, new String[]{permission}, Common._READ_WRITE_STORAGE);
        }

        return isGranted;
    }

    public void makeFullScreen_method() // To make full screen
    {
        // requestWindowFeature must run before content is added, which is why onCreate calls this
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        switch (requestCode)
        {
            case Common._READ_WRITE_STORAGE:
            {
                // The result arrays are empty when the request was interrupted
                if (grantResults.length > 0)
                {
                    // Only the first entry is read, since requestPermission_method asks for a
                    // single permission.
                    boolean isPermissionGranted =
                            grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    isPermissionGranted_method(isPermissionGranted, permissions[0]);
                }
            }
            break;
            default:
                break;
        }
    }

    protected void showLoading_method(@NonNull String message)
    {
        // A new dialog is built on every call and replaces the reference, so hideLoading_method
        // dismisses only the latest one.
        m_ProgressDialog = new ProgressDialog(MainActivity.this);
        m_ProgressDialog.setMessage(message);
        m_ProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        m_ProgressDialog.setCancelable(false);
        m_ProgressDialog.show();
    }

    protected void hideLoading_method()
    {
        if (m_ProgressDialog != null)
        {
            m_ProgressDialog.dismiss();
        }
    }

    protected void showSnackbar_method(@NonNull String message)
    {
        // A Snackbar needs a view to attach to; the activity's content root is used, with a Toast
        // when it is absent.
        View view = findViewById(android.R.id.content);
        if (view != null)
        {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Publish this activity into Common before anything else here reads it; the stored color
        // falls back to black.
        Common._CONTEXT = this;
        mContext = this;
        Common._ACTIVITY = this;
        Common._CURRENT_COLOR = Common._CONTEXT.getSharedPreferences(Common._Color_SharedPreferences, Context.MODE_PRIVATE).getInt(Common._Color_SharedPreferences_Value, Color.BLACK);
        m_EditingToolsAdapter = new ToolsAdapter(this, mContext);
        m_ExitFlag = false;
        //Creates the dialog box to display while an ad is being requested
        m_Dialog = new ProgressDialog(MainActivity.this);
        // The dialog must exist before callAD_method: sendMessage on the main thread only queues
        // message 1, which is handled after onCreate returns and then calls show on m_Dialog.
        m_Dialog.setCancelable(false);
        m_Dialog.setMessage(AD_STRING);
        callAD_method();
        // Window flags go before setContentView, and views are looked up only after the layout is
        // set.
        makeFullScreen_method();
        setContentView(R.layout.activity_main);
        initViews_method();
        m_PropertiesBSFragment = new FragmentProperties();
        m_StickerBSFragment = new FragmentSticker();
        m_StickerBSFragment.setStickerListener_method(this);
        m_PropertiesBSFragment.setPropertiesChangeListener_method(this);
        LinearLayoutManager llmTools = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        m_RvTools.setLayoutManager(llmTools);
        m_RvTools.setAdapter(m_EditingToolsAdapter);
        LinearLayoutManager llmFilters = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        m_RvFilters.setLayoutManager(llmFilters);

        // Built after initViews_method because it needs the PP_EditorView from the layout; brush
        // color comes from Common and size from preferences with a default of 10.
        m_PhotoEditor = new PP_Editor.Builder(this, m_PhotoEditorView)
                .setPinchTextScalable_method(true) // set flag to make text scalable when pinch
                .build_method(); // build PP_Editor instance
        m_PhotoEditor.setOnPhotoEditorListener_method(this);
        m_PhotoEditor.setBrushColor_method(Common._CURRENT_COLOR);
        m_TxtCurrentTool.setText(R.string.string_Brush);
        int Size = Common._CONTEXT.getSharedPreferences(Common._Size_SharedPreferences, Context.MODE_PRIVATE).getInt(Common._Size_SharedPreferences_Value, 10);
        m_PhotoEditor.setBrushSize_method(Size);
        Common._CURRENT_SIZE = Size;
    }

    public String getTestDeviceId_method()
    {
        // Android N or lower gets one test device ID, newer releases the other.
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.N)
            return TEST_ID_J7;
        else
            return TEST_ID_G7;
    }

    /**
     * add the full screen banner
     *
     * @Method_Name addFullBanner_method
     */
    private void addFullBanner_method()
    {
        //..create the full screen of admob ...
        m_InterstitialAd = new InterstitialAd(this);
        m_InterstitialAd.setAdUnitId(AD_ID);

        //Loads adds to communicate with the server
        loadInterstitial_method();

        // A successful load goes straight to showInterstitial_method, which still honours
        // m_ExitFlag; a failed load only closes the waiting dialog via message 2.
        m_InterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                showInterstitial_method();
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                Message dialogHandlerMessage = Message.obtain();
                dialogHandlerMessage.what = 2;
                m_DialogHandler.sendMessage(dialogHandlerMessage);
            }
        });

        //.. stop waiting for the ads after 10000ms
        Handler h = new Handler(Looper.getMainLooper());
        // Runs after 10 seconds whether or not an ad appeared; setting m_ExitFlag makes any later
        // load skip the show.
        h.postDelayed(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        //..close the progress dialog
                        m_ExitFlag = true;
                        if (m_Dialog != null && m_Dialog.isShowing())
                        {
                            m_Dialog.dismiss();
                        }
                    }
                }
                , 10000
        );
    }

    public void loadInterstitial_method()
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        //.. send request to the server ...
        m_InterstitialAd.loadAd(adRequest);
    }

    public void showInterstitial_method()
    {
        // Shows the ad only while m_ExitFlag is false. The progress dialog is closed through
        // message 2 on both branches, and isLoaded is checked again after any new request.
        if (m_ExitFlag)
        {
            return;
        }

        // A new request would discard the ad that has just loaded.
        if (!m_InterstitialAd.isLoaded())
        {
            loadInterstitial_method();
        }

        if (m_InterstitialAd.isLoaded())
        {
            //..close the progress dialog..
            Message dialogHandlerMessage = Message.obtain();
            dialogHandlerMessage.what = 2;
            m_DialogHandler.sendMessage(dialogHandlerMessage);
            //..show the ads...
            m_InterstitialAd.show();
        }
        else
        {
            //close the progress dialog
            Message dialogHandlerMessage = Message.obtain();
            dialogHandlerMessage.what = 2;
            m_DialogHandler.sendMessage(dialogHandlerMessage);
        }
    }

    private void callAD_method()
    {
        //..show the progress dialog..
        Message dialogHandlerMessage = Message.obtain();
        dialogHandlerMessage.what = 1;
        m_DialogHandler.sendMessage(dialogHandlerMessage);

        //..add the full screen banner...
        addFullBanner_method();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        pauseAd_method();
        super.onPause();
    }

    private void pauseAd_method()
    {
        // Once paused, no ad is shown for the rest of this activity's life, because onResume
        // leaves the flag set.
        m_ExitFlag = true;

        //close the progress dialog
        Message dialogHandlerMessage = Message.obtain();
        dialogHandlerMessage.what = 2;
        m_DialogHandler.sendMessage(dialogHandlerMessage);
    }

    /**
     * Back-to-exit: the first call shows a toast and starts a thread that clears m_FinishFlag
     * after 2400 ms; a second call inside that window interrupts the thread and finishes. Presses
     * at 0 s and 1.5 s exit; at 0 s and 3 s the second press only shows the toast again.
     */
    public void finishApp_method()
    {
        if (!m_FinishFlag)
        {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.string_finish), Toast.LENGTH_SHORT).show();
            m_FinishFlag = true;
            m_FinishThread = new Thread()
            {
                @Override
                public void run()
                {
                    try
                    {
                        sleep(2400);
                    }
                    catch (InterruptedException ignored)
                    {

                    }
                    // Also reached when interrupted, since the exception is swallowed; by then
                    // finish has already been called.
                    m_FinishFlag = false;
                }
            };
            m_FinishThread.start();
        }
        else
        {
            if (m_FinishThread != null)
            {
                m_FinishThread.interrupt();
            }
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Set before teardown so a late onAdLoaded returns without showing the ad.
        m_ExitFlag = true;
        super.onDestroy();
    }

    private void initViews_method()
    {
        m_PhotoEditorView = findViewById(R.id.photoEditorView);
        m_TxtCurrentTool = findViewById(R.id.txtCurrentTool);
        m_RvTools = findViewById(R.id.rvConstraintTools);
        m_RvFilters = findViewById(R.id.rvFilterView);
        ImageView _imgUndo = findViewById(R.id.imgUndo);
        _imgUndo.setOnClickListener(this);
        ImageView _imgRedo = findViewById(R.id.imgRedo);
        _imgRedo.setOnClickListener(this);
        ImageView _imgSave = findViewById(R.id.imgSave);
        _imgSave.setOnClickListener(this);
    }

    /**
     * Reopens the text dialog prefilled with the overlay's text and color; on done the same
     * rootView is edited in place rather than a new overlay added.
     */
    @Override
    public void onEditTextChangeListener_method(final View rootView, String text, int colorCode)
    {
        FragmentTextDialog _textEditorDialogFragment = Common.show(this, text, colorCode);
        _textEditorDialogFragment.setOnTextEditorListener_method(new FragmentTextDialog.TextEditorListener()
        {
            @Override
            public void onDone_method(String inputText, int colorCode)
            {
                m_PhotoEditor.editText_method(rootView, inputText, colorCode);
                m_TxtCurrentTool.setText(R.string.string_Text);
            }
        });
    }

    /**
     * Required by PP_EditorListener; this screen takes no action on view add, remove or change
     * events.
     */
    @Override
    public void onAddViewListener_method(PP_ViewType viewType, int numberOfAddedViews)
    {
    }

    @Override
    public void onRemoveViewListener_method(int numberOfAddedViews)
    {
    }

    @Override
    public void onRemoveViewListener_method(PP_ViewType viewType, int numberOfAddedViews)
    {
    }

    @Override
    public void onStartViewChangeListener_method(PP_ViewType viewType)
    {
    }

    @Override
    public void onStopViewChangeListener_method(PP_ViewType viewType)
    {
    }

    @Override
    public void onClick(View view)
    {
        // Undo and redo go straight to the editor; save goes through the permission-gated
        // saveImage_method.
        switch (view.getId())
        {
            case R.id.imgUndo:
                m_PhotoEditor.undo_method();
                break;

            case R.id.imgRedo:
                m_PhotoEditor.redo_method();
                break;

            case R.id.imgSave:
                saveImage_method();
                break;
        }
    }

    private String getResourceString(int intString)
    {
        return getResources().getString(intString);
    }

    /**
     * Does nothing further when permission is missing; the request's result re-enters here through
     * isPermissionGranted_method. Otherwise it ensures the folder, creates the target file, and
     * saves asynchronously with views cleared and transparency kept, hiding the spinner in each
     * callback.
     */
    @SuppressLint("MissingPermission")
    private void saveImage_method()
    {
        if (requestPermission_method(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            showLoading_method(getResourceString(R.string.string_Saving));
            File _fileSave = new File(Common.FILE_SAVE_PATH);
            // mkdirs returns false when the folder already exists; the result is not needed
            // because createNewFile below throws an IOException if the folder is missing.
            _fileSave.mkdirs();

            File _file = new File(Common.FILE_PATH);
            try
            {
                // Returns false without error when the file already exists, as on a second save in
                // the same run, and saving proceeds.
                _file.createNewFile();
                PP_Save saveSettings = new PP_Save.Builder()
                        .setClearViewsEnabled_method(true)
                        .setTransparencyEnabled_method(true)
                        .build_method();

                m_PhotoEditor.saveAsFile_method(_file.getAbsolutePath(), saveSettings, new PP_Editor.OnSaveListener()
                {
                    @Override
                    public void onSuccess_method(@NonNull String imagePath)
                    {
                        hideLoading_method();
                        showSnackbar_method(getResourceString(R.string.string_save_success));
                        // The saved image becomes the new source picture. Every save writes the
                        // same file, and the view skips a URI equal to the one it shows, so clear it
                        // first.
                        m_PhotoEditorView.getSource_method().setImageURI(null);
                        m_PhotoEditorView.getSource_method().setImageURI(Uri.fromFile(new File(imagePath)));
                    }

                    @Override
                    public void onFailure_method(@NonNull Exception exception)
                    {
                        hideLoading_method();
                        showSnackbar_method(getResourceString(R.string.string_save_fail));
                    }
                });
            }
            catch (IOException e)
            {
                e.printStackTrace();
                // The spinner shown at the start of the save is still up, so it is closed before
                // reporting the message.
                hideLoading_method();
                showSnackbar_method(e.getMessage());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or failed picker and camera results are ignored, leaving the current picture
        // and overlays.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case Common._CAMERA_REQUEST:
                {
                    // A capture intent without an output URI returns only a small bitmap under the
                    // "data" extra, which becomes the new source after the overlays are cleared.
                    m_PhotoEditor.clearAllViews_method();
                    Bitmap _photo = (Bitmap) data.getExtras().get("data");
                    m_PhotoEditorView.getSource_method().setImageBitmap(_photo);
                }
                break;

                case Common._PICK_REQUEST:
                    try
                    {
                        // Overlays are cleared after decoding, so if decoding throws they stay
                        // with the old picture.
                        Uri _uri = data.getData();
                        Bitmap _bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), _uri);
                        m_PhotoEditor.clearAllViews_method();
                        m_PhotoEditorView.getSource_method().setImageBitmap(_bitmap);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        showSnackbar_method(e.getMessage());
                    }
                    break;
            }

        }
    }

    @Override
    public void onColorChanged_method(int colorCode)
    {
        // The properties sheet callbacks only update the editor and the tool label; they do not
        // write preferences.
        m_PhotoEditor.setBrushColor_method(colorCode);
        m_TxtCurrentTool.setText(R.string.string_Brush);
    }

    @Override
    public void onBrushSizeChanged_method(int brushSize)
    {
        m_PhotoEditor.setBrushSize_method(brushSize);
        m_TxtCurrentTool.setText(R.string.string_Brush);
    }

    @Override
    public void onStickerClick_method(Bitmap bitmap)
    {
        // Each sticker tap adds a new image overlay from the bitmap the sheet provides.
        m_PhotoEditor.addImage_method(bitmap);
        m_TxtCurrentTool.setText(R.string.string_Sticker);
    }

    public void isPermissionGranted_method(boolean isGranted, String permission)
    {
        // Only a grant retries the save; a denial is dropped with no message.
        if (isGranted)
        {
            saveImage_method();
        }
    }

    private void showSaveDialog_method()
    {
        // Save runs saveImage_method but does not close the screen; Discard finishes without
        // saving; Cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResourceString(R.string.string_exit_ment));
        builder.setPositiveButton(getResourceString(R.string.string_Save),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        saveImage_method();
                    }
                });

        builder.setNegativeButton(getResourceString(R.string.string_Cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        builder.setNeutralButton(getResourceString(R.string.string_Discard), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                finish();
            }
        });

        builder.create().show();
    }

    @Override
    public void onToolSelected_function(ToolsType toolType)
    {
        // Brush enables drawing and opens the properties sheet, text opens a blank dialog whose
        // result adds a new overlay, eraser switches the brush, sticker opens its sheet, and photo
        // and camera launch activities answered in onActivityResult.
        switch (toolType)
        {
            case TASK_BRUSH:
                m_PhotoEditor.setBrushDrawingMode_method(true);
                m_TxtCurrentTool.setText(R.string.string_Brush);
                m_PropertiesBSFragment.show(getSupportFragmentManager(), m_PropertiesBSFragment.getTag());
                break;
            case TASK_TEXT:
                FragmentTextDialog textEditorDialogFragment = Common.show(this);
                textEditorDialogFragment.setOnTextEditorListener_method(new FragmentTextDialog.TextEditorListener()
                {
                    @Override
                    public void onDone_method(String inputText, int colorCode)
                    {
                        m_PhotoEditor.addText_method(inputText, colorCode);
                        m_TxtCurrentTool.setText(R.string.string_Text);
                    }
                });
                break;
            case TASK_ERASER:
                m_PhotoEditor.brushEraser_method();
                m_TxtCurrentTool.setText(R.string.string_Eraser);
                break;
            case TASK_STICKER:
                m_StickerBSFragment.show(getSupportFragmentManager(), m_StickerBSFragment.getTag());
                break;
            case TASK_PHOTO:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, getResourceString(R.string.string_Select_Picture)), Common._PICK_REQUEST);
                break;
            case TASK_CAMERA:
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, Common._CAMERA_REQUEST);
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // A non-empty editor cache leads to the save dialog; otherwise back needs a second press
        // within 2400 ms to exit.
        if (!m_PhotoEditor.isCacheEmpty_method())
        {
            showSaveDialog_method();
        }
        else
        {
            finishApp_method();
        }
    }
}
