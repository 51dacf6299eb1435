/*
 * Drives MainActivity end to end under Robolectric with native graphics. Helpers start the
 * activity, tap list items, send synthetic touches to the editor view, read rendered pixels and
 * find open sheets. Each test checks one user flow through the tools list, editor, sheets,
 * activity results, saving or the back button. Pixels come from a fresh render of the editor view,
 * so 0 means transparent, with nothing drawn there. The main looper is advanced by a fixed step
 * after actions so that posted work and dialogs settle.
 */
package com.evvavik.photoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvavik.photoeditor.util.PP_EditorView;
import com.evvavik.photoeditor.view.FragmentProperties;
import com.evvavik.photoeditor.view.FragmentSticker;
import com.evvavik.photoeditor.view.FragmentTextDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest
{
    /**
     * Position of the swatch whose colour the tests check as Color.RED.
     */
    private static final int _RED = 4;
    private MainActivity m_Activity;
    private PP_EditorView m_EditorView;

    private void start()
    {
        // setup takes the activity through create, start, resume and visible; calling start again
        // replaces the activity under test.
        m_Activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        m_EditorView = m_Activity.findViewById(R.id.photoEditorView);
        idle();
    }

    private static void idle()
    {
        // Advances the paused main looper by 100 ms of fake time so posted work, fragment
        // transactions and timed dialog changes run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void tap(RecyclerView list, int position)
    {
        // Scrolling first makes the item's view holder exist; otherwise the lookup below returns
        // null.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private void tool(int position)
    {
        tap((RecyclerView) m_Activity.findViewById(R.id.rvConstraintTools), position);
    }

    private String label()
    {
        return ((TextView) m_Activity.findViewById(R.id.txtCurrentTool)).getText().toString();
    }

    private void touch(int action, float... xy)
    {
        // Coordinates come as x, y pairs, one pair per pointer, with pointer ids 0, 1 and so on.
        int _count = xy.length / 2;
        MotionEvent.PointerProperties[] _properties = new MotionEvent.PointerProperties[_count];
        MotionEvent.PointerCoords[] _coords = new MotionEvent.PointerCoords[_count];
        for (int i = 0; i < _count; i++)
        {
            _properties[i] = new MotionEvent.PointerProperties();
            _properties[i].id = i;
            _coords[i] = new MotionEvent.PointerCoords();
            _coords[i].x = xy[2 * i];
            _coords[i].y = xy[2 * i + 1];
        }
        // Dispatched at the editor view, so coordinates are in its frame and the event reaches the
        // topmost child that takes it.
        m_EditorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, _count, _properties, _coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void drag(float fromX, float fromY, float toX, float toY)
    {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        // Ten even steps, so a drag from x 40 to x 200 moves 16 pixels per step.
        for (int i = 1; i <= 10; i++)
        {
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private int pixel(int x, int y)
    {
        // Renders the editor view afresh on each call, so the result shows the current strokes,
        // items and picture.
        Bitmap _bitmap = Bitmap.createBitmap(m_EditorView.getWidth(), m_EditorView.getHeight(), Bitmap.Config.ARGB_8888);
        m_EditorView.draw(new Canvas(_bitmap));
        return _bitmap.getPixel(x, y);
    }

    private ViewGroup sheet(Class <?> type)
    {
        for (Fragment _fragment : m_Activity.getSupportFragmentManager().getFragments())
        {
            // Only an added fragment counts, so a dismissed sheet gives null.
            if (type.isInstance(_fragment) && _fragment.isAdded())
            {
                return (ViewGroup) _fragment.getView();
            }
        }
        return null;
    }

    private void addText(String text, int swatch)
    {
        // Relies on FragmentTextDialog's child order: edit field, swatches, Done.
        ViewGroup _dialog = sheet(FragmentTextDialog.class);
        ((EditText) _dialog.getChildAt(0)).setText(text);
        tap((RecyclerView) _dialog.getChildAt(1), swatch);
        _dialog.getChildAt(2).performClick();
        idle();
    }

    /**
     * Depth-first search of the view tree for a TextView with exactly this text.
     */
    private static boolean shows(View view, String text)
    {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
        {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            if (shows(((ViewGroup) view).getChildAt(i), text))
            {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startShowsToolsAndRestoresBrush()
    {
        Context _context = org.robolectric.RuntimeEnvironment.getApplication();
        // commit rather than apply, so the values are in place before the activity reads them.
        _context.getSharedPreferences(Common._Color_SharedPreferences, Context.MODE_PRIVATE).edit().putInt(Common._Color_SharedPreferences_Value, Color.RED).commit();
        _context.getSharedPreferences(Common._Size_SharedPreferences, Context.MODE_PRIVATE).edit().putInt(Common._Size_SharedPreferences_Value, 30).commit();
        start();
        assertEquals(6, ((RecyclerView) m_Activity.findViewById(R.id.rvConstraintTools)).getAdapter().getItemCount());
        assertTrue(shows(m_Activity.findViewById(R.id.rvConstraintTools), "Text"));
        assertEquals("Brush", label());
        tool(0);
        drag(40, 100, 200, 100);
        // The stroke runs along y 100 with the stored size 30 as its width, covering about y 85 to
        // 115: 112 is inside and red, 118 is outside and transparent.
        assertEquals(Color.RED, pixel(120, 112));
        assertEquals(0, pixel(120, 118));
    }

    @Test
    public void adDialogClosesByItself()
    {
        start();
        // The first dialog the activity shows is a ProgressDialog; after start's idle it must no
        // longer be showing.
        ProgressDialog _dialog = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertFalse(_dialog.isShowing());
    }

    @Test
    public void brushSheetSetsColourAndSizeForNextStart()
    {
        start();
        drag(40, 100, 200, 100);
        // Before the brush tool is picked, drawing is off and the drag leaves nothing.
        assertEquals(0, pixel(120, 100));
        tool(0);
        ViewGroup _sheet = sheet(FragmentProperties.class);
        // Relies on FragmentProperties' child order: swatches, then the size bar.
        tap((RecyclerView) _sheet.getChildAt(0), _RED);
        ((SeekBar) _sheet.getChildAt(1)).setProgress(20);
        drag(40, 100, 200, 100);
        // Width 20 now covers about y 90 to 110: 108 is inside and 112 is outside.
        assertEquals(Color.RED, pixel(120, 108));
        assertEquals(0, pixel(120, 112));
        // Restarting checks that the picked colour and size are read back at start.
        start();
        assertEquals(Color.RED, Common._CURRENT_COLOR);
        assertEquals(20, Common._CURRENT_SIZE);
    }

    @Test
    public void eraserClearsStroke()
    {
        start();
        tool(0);
        drag(40, 100, 200, 100);
        assertEquals(Color.BLACK, pixel(120, 100));
        tool(2);
        assertEquals("Eraser", label());
        drag(40, 100, 200, 100);
        // The eraser's CLEAR stroke wipes the black stroke back to transparent.
        assertEquals(0, pixel(120, 100));
    }

    @Test
    public void textIsAddedThenEditedByTap()
    {
        start();
        tool(1);
        addText("Hello", _RED);
        assertEquals("Text", label());
        // Index 2 follows the source image and the brush layer, the editor view's first two
        // children.
        TextView _text = (TextView) m_EditorView.getChildAt(2);
        assertEquals("Hello", _text.getText().toString());
        assertEquals(Color.RED, _text.getCurrentTextColor());
        float _x = _text.getLeft() + _text.getWidth() / 2f;
        float _y = _text.getTop() + _text.getHeight() / 2f;
        // A down and an up at the same point make a tap without movement, which reopens the text
        // dialog holding the text's words.
        touch(MotionEvent.ACTION_DOWN, _x, _y);
        touch(MotionEvent.ACTION_UP, _x, _y);
        idle();
        assertEquals("Hello", ((EditText) sheet(FragmentTextDialog.class).getChildAt(0)).getText().toString());
        // Editing changes the same view, so the count stays at 3; swatch 0 gives Color.BLUE.
        addText("Bye", 0);
        assertEquals(3, m_EditorView.getChildCount());
        assertEquals("Bye", _text.getText().toString());
        assertEquals(Color.BLUE, _text.getCurrentTextColor());
    }

    private ImageView addSticker()
    {
        tool(3);
        tap((RecyclerView) sheet(FragmentSticker.class), 0);
        // The newest added view is the last child.
        return (ImageView) m_EditorView.getChildAt(m_EditorView.getChildCount() - 1);
    }

    @Test
    public void stickerIsAddedAndSheetCloses()
    {
        start();
        ImageView _sticker = addSticker();
        assertEquals(96, ((BitmapDrawable) _sticker.getDrawable()).getBitmap().getWidth());
        // Tapping a sticker dismisses the sheet, so it is no longer found.
        assertNull(sheet(FragmentSticker.class));
        assertEquals("Sticker", label());
    }

    @Test
    public void stickerMovesScalesAndTurnsAroundFingers()
    {
        start();
        ImageView _sticker = addSticker();
        // Starts 48 pixels into the sticker along each axis.
        float _x = _sticker.getLeft() + 48;
        float _y = _sticker.getTop() + 48;
        drag(_x, _y, _x + 30, _y + 20);
        assertEquals(30, _sticker.getTranslationX(), 0.01);
        assertEquals(20, _sticker.getTranslationY(), 0.01);
        _x += 30;
        _y += 20;
        touch(MotionEvent.ACTION_DOWN, _x - 20, _y);
        // Second pointer down, with pointer index 1 shifted into the action: two fingers 40 apart
        // horizontally around the sticker's new point.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), _x - 20, _y, _x + 20, _y);
        // The fingers are now 80 apart vertically: the span going from 40 to 80 gives scale 2, and
        // the angle going from 0 to 90 gives rotation 90.
        touch(MotionEvent.ACTION_MOVE, _x, _y - 40, _x, _y + 40);
        assertEquals(2, _sticker.getScaleX(), 0.01);
        assertEquals(90, _sticker.getRotation(), 0.01);
        float[] _middle = {_sticker.getPivotX(), _sticker.getPivotY()};
        // The pivot, mapped through the view's matrix and offset by its layout position, must land
        // on the fingers' midpoint, showing the turn and scale went around it.
        _sticker.getMatrix().mapPoints(_middle);
        assertEquals(_x, _sticker.getLeft() + _middle[0], 0.01);
        assertEquals(_y, _sticker.getTop() + _middle[1], 0.01);
    }

    private Bitmap picture()
    {
        return ((BitmapDrawable) m_EditorView.getSource_method().getDrawable()).getBitmap();
    }

    @Test
    public void galleryPickBecomesPictureAndCancelChangesNothing()
    {
        start();
        addSticker();
        tool(4);
        Intent _chooser = shadowOf(m_Activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, _chooser.getAction());
        Intent _pick = _chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", _pick.getType());
        shadowOf(m_Activity).receiveResult(_chooser, Activity.RESULT_CANCELED, null);
        assertNull(m_EditorView.getSource_method().getDrawable());
        // A cancelled pick leaves no picture and keeps the sticker: the image, brush layer and
        // sticker make 3 children.
        assertEquals(3, m_EditorView.getChildCount());
        shadowOf(m_Activity).receiveResult(_chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals(100, picture().getWidth());
        // An accepted pick sets the picture and drops the added sticker, leaving 2 children.
        assertEquals(2, m_EditorView.getChildCount());
    }

    @Test
    public void cameraPhotoBecomesPicture()
    {
        start();
        tool(5);
        Intent _camera = shadowOf(m_Activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, _camera.getAction());
        Bitmap _photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // The camera thumbnail arrives in the "data" extra; a picture width of 30 shows it became
        // the picture.
        shadowOf(m_Activity).receiveResult(_camera, Activity.RESULT_OK, new Intent().putExtra("data", _photo));
        assertEquals(30, picture().getWidth());
    }

    @Test
    public void undoAndRedoGoInOrderAcrossStrokesAndViews()
    {
        start();
        tool(0);
        // Three items in order: a stroke at y 100, a sticker, then a stroke at y 50; undo and redo
        // must walk them as one stack across both kinds.
        drag(40, 100, 200, 100);
        ImageView _sticker = addSticker();
        drag(40, 50, 200, 50);
        m_Activity.findViewById(R.id.imgUndo).performClick();
        // The first undo takes the y 50 stroke and leaves the sticker.
        assertEquals(0, pixel(120, 50));
        assertEquals(3, m_EditorView.getChildCount());
        m_Activity.findViewById(R.id.imgUndo).performClick();
        assertEquals(2, m_EditorView.getChildCount());
        m_Activity.findViewById(R.id.imgUndo).performClick();
        assertEquals(0, pixel(120, 100));
        // Redo brings items back in reverse order of undo: first the y 100 stroke, then the
        // sticker, then the y 50 stroke.
        m_Activity.findViewById(R.id.imgRedo).performClick();
        assertEquals(Color.BLACK, pixel(120, 100));
        assertEquals(2, m_EditorView.getChildCount());
        m_Activity.findViewById(R.id.imgRedo).performClick();
        assertEquals(_sticker, m_EditorView.getChildAt(2));
        assertEquals(0, pixel(120, 50));
        m_Activity.findViewById(R.id.imgRedo).performClick();
        assertEquals(Color.BLACK, pixel(120, 50));
    }

    private void save()
    {
        m_Activity.findViewById(R.id.imgSave).performClick();
        idle();
    }

    @Test
    public void saveWritesPictureAsShown()
    {
        start();
        // Granting write permission lets save go ahead without a request.
        shadowOf(m_Activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tool(0);
        drag(40, 100, 200, 100);
        addSticker();
        save();
        assertEquals("Saving...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The file at Common.FILE_PATH holds the stroke in black and a transparent corner.
        Bitmap _saved = BitmapFactory.decodeFile(Common.FILE_PATH);
        assertEquals(Color.BLACK, _saved.getPixel(120, 100));
        assertEquals(0, _saved.getPixel(5, 5));
        // After a good save the sticker is gone and the saved image becomes the picture, so a
        // later save includes both strokes.
        assertEquals(2, m_EditorView.getChildCount());
        assertTrue(shows(m_Activity.getWindow().getDecorView(), "Image saved"));
        assertEquals(Color.BLACK, picture().getPixel(120, 100));
        drag(40, 150, 200, 150);
        save();
        assertEquals(Color.BLACK, picture().getPixel(120, 150));
    }

    @Test
    public void saveFailsOnFolderAndDoesNothingWhenRefused()
    {
        start();
        new File(Common.FILE_PATH).delete();
        save();
        // With permission not yet granted, save first asks for write permission.
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(m_Activity).getLastRequestedPermission().requestedPermissions[0]);
        // -1 is PackageManager.PERMISSION_DENIED; a refusal writes no file.
        m_Activity.onRequestPermissionsResult(Common._READ_WRITE_STORAGE, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        idle();
        assertFalse(new File(Common.FILE_PATH).exists());
        // A folder at the file's path makes the write fail, which must show the failure message.
        new File(Common.FILE_PATH).mkdirs();
        shadowOf(m_Activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save();
        assertTrue(shows(m_Activity.getWindow().getDecorView(), "Failed to save the image"));
        // Removes the folder so that later tests start without it.
        new File(Common.FILE_PATH).delete();
    }

    @Test
    public void backPromptsWithEditsAndExitsOnSecondPressWithout()
    {
        start();
        // Without edits, the first Back only shows a hint and the second one finishes the
        // activity.
        m_Activity.onBackPressed();
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(m_Activity.isFinishing());
        m_Activity.onBackPressed();
        assertTrue(m_Activity.isFinishing());
        start();
        addSticker();
        m_Activity.onBackPressed();
        idle();
        AlertDialog _prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cancel", _prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Save", _prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // With an added sticker, Back asks first; the neutral button finishes the activity.
        _prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(m_Activity.isFinishing());
    }
}
