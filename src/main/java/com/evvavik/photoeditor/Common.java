/*
 * Central static holder shared across the app: request codes, preference keys, the save location,
 * the current brush color and size, and references to the running activity, which
 * MainActivity.onCreate fills in before building its editor. It also offers stateless helpers: two
 * View-geometry functions that move a view in parent space without a visual jump, an angle
 * wrapper, a launcher that opens the text dialog with its input packed into fragment arguments,
 * and the default color list.
 */
package com.evvavik.photoeditor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evvavik.photoeditor.view.FragmentTextDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Common {
    public static final int _CAMERA_REQUEST = 52;
    public static final int _PICK_REQUEST = 53;
    public static final String _EXTRA_INPUT_TEXT = "extra_input_text";
    public static final String _EXTRA_COLOR_CODE = "extra_color_code";
    /**
     * Same value as _CAMERA_REQUEST, 52; they do not meet because permission results arrive only
     * in onRequestPermissionsResult and activity results only in onActivityResult.
     */
    public static final int _READ_WRITE_STORAGE = _CAMERA_REQUEST;
    public static final String _Color_SharedPreferences = "Color_SharedPreferences";
    /**
     * Preference file and key for the saved brush color; MainActivity reads it with black as the
     * default when nothing was stored.
     */
    public static final String _Color_SharedPreferences_Value = "color_3";
    public static final String _Size_SharedPreferences = "Size_SharedPreferences";
    /**
     * Preference file and key for the saved brush size, read with a default of 10.
     */
    public static final String _Size_SharedPreferences_Value = "Size";
    public static final String TAG = "AppsTalking82";
    public static final float _TOUCH_TOLERANCE = 4.0F;
    /**
     * Built once when the class is loaded, so the millisecond timestamp is fixed for the process
     * and every save in one run targets the same file inside FILE_SAVE_PATH.
     */
    static public String FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + File.separator + "MyPicture" + File.separator + System.currentTimeMillis() + ".png";
    static public String FILE_SAVE_PATH = Environment.getExternalStorageDirectory() + File.separator + File.separator + "MyPicture";
    /**
     * Overwritten by MainActivity.onCreate from preferences; these initializers only hold until
     * then.
     */
    public static int _CURRENT_COLOR = 0;
    public static int _CURRENT_SIZE = 10;
    /**
     * Point at the most recently created MainActivity; assigned at the start of its onCreate.
     */
    public static Context _CONTEXT;
    public static Activity _ACTIVITY;

    public static void adjustTranslation_method(@NonNull View view, float deltaX, float deltaY)
    {
        // mapVectors applies the view's rotation and scale but not its translation, so a delta
        // measured along the view's own axes becomes movement in the parent; with a 90-degree
        // rotation (10, 0) becomes (0, 10), and with scale 2 it becomes (20, 0).
        float[] _deltaVector = {deltaX, deltaY};
        view.getMatrix().mapVectors(_deltaVector);
        view.setTranslationX(view.getTranslationX() + _deltaVector[0]);
        view.setTranslationY(view.getTranslationY() + _deltaVector[1]);
    }

    /**
     * Computes the rendring offset accouting for a pivot change while maintaining the same visual
     * position (AKA the top left corner).
     * @Method_Name computeRenderOffset_method
     * @param view view to copensate.
     * @param pivotX new horizontal pivot value in px.
     * @param pivotY new vertical pivot value in px.
     */
    public static void computeRenderOffset_method(@NonNull View view, float pivotX, float pivotY)
    {
        // Nothing moves when the pivot is unchanged, so the two matrix lookups are skipped.
        if (view.getPivotX() == pivotX && view.getPivotY() == pivotY)
        {
            return;
        }
        // Map the local origin through the matrix before and after the pivot change, then cancel
        // the difference in translation. Example: scale 2, pivot from (0, 0) to (50, 50); the
        // origin's position shifts by 50 * (1 - 2) = -50 on each axis, so translation grows by 50
        // and the corner stays put.
        float[] prevPoint = {0.0f, 0.0f};
        view.getMatrix().mapPoints(prevPoint);
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        float[] currPoint = {0.0f, 0.0f};
        view.getMatrix().mapPoints(currPoint);
        float offsetX = currPoint[0] - prevPoint[0];
        float offsetY = currPoint[1] - prevPoint[1];
        view.setTranslationX(view.getTranslationX() - offsetX);
        view.setTranslationY(view.getTranslationY() - offsetY);
    }

    /**
     * Ensures that an angle is within [-180, 180] bounds
     * @Method_Name adjustAngle_method
     * @param degrees input angle
     * @return Adjusted angle
     */
    public static float adjustAngle_method(float degrees)
    {
        // A single 360 shift, so only inputs between -540 and 540 land in range: 190 gives -170,
        // but 600 gives 240; exactly 180 and -180 are kept.
        if (degrees > 180.0f)
        {
            degrees -= 360.0f;
        }
        else if (degrees < -180.0f)
        {
            degrees += 360.0f;
        }

        return degrees;
    }

    /**
     * Method to display FragmentTextDialog.Callback class , This class will pass the input text and the current text color code and
     * @Method_Name show
     * it will return a selected color code and edited text from FragmentTextDialog class
     * @return FragmentTextDialog
     */
    @NonNull
    static public FragmentTextDialog show(@NonNull AppCompatActivity appCompatActivity, @NonNull String inputText, @ColorInt int colorCode) {
        // Input text and color travel as fragment arguments under the two _EXTRA keys, which the
        // framework restores if the fragment is recreated; the instance is returned so the caller
        // can attach its listener after show.
        Bundle _args = new Bundle();
        _args.putString(_EXTRA_INPUT_TEXT, inputText);
        _args.putInt(_EXTRA_COLOR_CODE, colorCode);
        FragmentTextDialog _fragment = new FragmentTextDialog();
        _fragment.setArguments(_args);
        _fragment.show(appCompatActivity.getSupportFragmentManager(), FragmentTextDialog.class.getSimpleName());
        return _fragment;
    }

    @NonNull
    public static FragmentTextDialog show(@NonNull AppCompatActivity appCompatActivity) {
        // Blank text and white are the defaults for a new text overlay.
        return show(appCompatActivity, "", ContextCompat.getColor(appCompatActivity, R.color.color_white));
    }

    /**
     * Method to set a List of Integer of default colors
     * @Method_Name getDefaultColors_method
     * @return List
     */
    public static List <Integer> getDefaultColors_method(Context context) {
        // Resolves twelve color resources to ARGB ints in the order added, building a fresh list
        // on every call.
        ArrayList <Integer> _colorPickerColors = new ArrayList <>();
        _colorPickerColors.add(ContextCompat.getColor(context, R.color.color_blue_color_picker));
        _colorPickerColors.add(ContextCompat.getColor(context, R.color.color_brown_color_picker));
        _colorPickerColors.add(ContextCompat.getColor(context, R.color.color_green_color_picker));
        _colorPickerColors.add(ContextCompat.getColor(context, R.color.color_orange_color_picker));
        _colorPickerColors.add(ContextCompat.getColor(context, R.color.color_red_color_picker));
        _colorPickerColors.add(ContextCompat.getColor(context, R.color.color_black));
        _colorPickerColors.add(ContextCompat.getColor(context, R.color.color_red_orange_color_picker));
        _colorPickerColors.add(ContextCompat.getColor(context, R.color.color_sky_blue_color_picker));
        _colorPickerColors.add(ContextCompat.getColor(context, R.color.color_violet_color_picker));
        _colorPickerColors.add(ContextCompat.getColor(context, R.color.color_white));
        _colorPickerColors.add(ContextCompat.getColor(context, R.color.color_yellow_color_picker));
        _colorPickerColors.add(ContextCompat.getColor(context, R.color.color_yellow_green_color_picker));
        return _colorPickerColors;
    }
}
