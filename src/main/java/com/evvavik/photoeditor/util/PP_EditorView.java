package com.evvavik.photoeditor.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The picture area: the source picture, above it the layer that brush strokes are drawn on, and
 * above both the texts and stickers that PP_Editor adds.
 */
public class PP_EditorView extends RelativeLayout
{
    private final ImageView m_ImgSource;
    final PP_BrushDrawingView m_BrushDrawingView;

    public PP_EditorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        m_ImgSource = new ImageView(context);
        addView(m_ImgSource, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        m_BrushDrawingView = new PP_BrushDrawingView(context);
        addView(m_BrushDrawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource_method()
    {
        return m_ImgSource;
    }
}
