/*
 * Reads the starting colour and text from the fragment's arguments, which must hold both keys. It
 * builds the edit field, swatch list and Done button in that child order and keeps the chosen
 * colour in m_ColorCode. Colour taps recolour the edit field at once. Done dismisses the dialog,
 * then passes the typed text and held colour to the TextEditorListener, which must be set
 * beforehand.
 */
package com.evvavik.photoeditor.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvavik.photoeditor.Common;
import com.evvavik.photoeditor.R;

/**
 * The text dialog that Common.show makes: an edit field that starts with the given text and colour,
 * the colour swatches, and Done, which closes the dialog and hands the text and colour on.
 */
public class FragmentTextDialog extends DialogFragment implements ColorPickerAdapter.OnColorPickerClickListener
{
    private EditText m_AddTextEditText;
    /**
     * Starts as the colour from the arguments, so Done without a swatch tap returns the colour the
     * text already had.
     */
    private int m_ColorCode;
    private TextEditorListener m_TextEditor;

    public interface TextEditorListener
    {
        void onDone_method(String inputText, int colorCode);
    }

    public void setOnTextEditorListener_method(TextEditorListener textEditor)
    {
        m_TextEditor = textEditor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        m_ColorCode = getArguments().getInt(Common._EXTRA_COLOR_CODE);
        LinearLayout _layout = new LinearLayout(getContext());
        _layout.setOrientation(LinearLayout.VERTICAL);
        // Grey, so that white and black text both stay readable.
        _layout.setBackgroundColor(Color.GRAY);
        m_AddTextEditText = new EditText(getContext());
        m_AddTextEditText.setText(getArguments().getString(Common._EXTRA_INPUT_TEXT));
        m_AddTextEditText.setTextColor(m_ColorCode);
        _layout.addView(m_AddTextEditText);
        _layout.addView(ColorPickerAdapter.createView_method(getContext(), this));
        TextView _txtDone = new TextView(getContext());
        _txtDone.setText(R.string.string_Done);
        _txtDone.setPadding(24, 24, 24, 24);
        _txtDone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
                // The text is read after dismiss, but from the field reference kept in
                // m_AddTextEditText.
                m_TextEditor.onDone_method(m_AddTextEditText.getText().toString(), m_ColorCode);
            }
        });
        _layout.addView(_txtDone);
        return _layout;
    }

    @Override
    public void onColorPickerClick_method(int colorCode)
    {
        m_ColorCode = colorCode;
        // Recolours the field at once, so the pick shows before Done.
        m_AddTextEditText.setTextColor(colorCode);
    }
}
