/*
 * Builds the brush sheet in code as a vertical layout, with the swatch list first and the size bar
 * second, an order the tests rely on. Each colour pick and each size change updates the shared
 * value in Common, stores it in shared preferences with apply, and then tells the
 * PropertiesChangeListener. That listener must be set before the sheet is used.
 */
package com.evvavik.photoeditor.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.evvavik.photoeditor.Common;

/**
 * The brush sheet: colour swatches and a size bar. A pick is told to the listener and kept in the
 * shared preferences that MainActivity.onCreate reads at the next start.
 */
public class FragmentProperties extends BottomSheetDialogFragment implements ColorPickerAdapter.OnColorPickerClickListener, SeekBar.OnSeekBarChangeListener
{
    private PropertiesChangeListener m_Properties;

    public interface PropertiesChangeListener
    {
        void onColorChanged_method(int colorCode);

        void onBrushSizeChanged_method(int brushSize);
    }

    public void setPropertiesChangeListener_method(PropertiesChangeListener properties)
    {
        m_Properties = properties;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LinearLayout _layout = new LinearLayout(getContext());
        _layout.setOrientation(LinearLayout.VERTICAL);
        _layout.addView(ColorPickerAdapter.createView_method(getContext(), this));
        SeekBar _sbSize = new SeekBar(getContext());
        _sbSize.setMax(100);
        // Starts from the current size. The listener is attached afterwards, so this initial value
        // is neither written back nor reported.
        _sbSize.setProgress(Common._CURRENT_SIZE);
        _sbSize.setOnSeekBarChangeListener(this);
        _layout.addView(_sbSize);
        return _layout;
    }

    @Override
    public void onColorPickerClick_method(int colorCode)
    {
        Common._CURRENT_COLOR = colorCode;
        // apply writes in the background, while Common._CURRENT_COLOR already holds the new value
        // for this run.
        getContext().getSharedPreferences(Common._Color_SharedPreferences, Context.MODE_PRIVATE).edit().putInt(Common._Color_SharedPreferences_Value, colorCode).apply();
        m_Properties.onColorChanged_method(colorCode);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // fromUser is ignored, so a size set in code, as the tests do, is stored and reported just
        // like a drag; the bar's range is 0 to 100.
        Common._CURRENT_SIZE = progress;
        getContext().getSharedPreferences(Common._Size_SharedPreferences, Context.MODE_PRIVATE).edit().putInt(Common._Size_SharedPreferences_Value, progress).apply();
        m_Properties.onBrushSizeChanged_method(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
