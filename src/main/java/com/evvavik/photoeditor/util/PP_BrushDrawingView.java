/*
 * Records finger strokes as Path and Paint pairs in m_Strokes and redraws them all on each draw.
 * PP_Editor turns drawing and eraser mode on or off, sets the colour and size, and owns undo, redo
 * and clearing of the same list. A stroke shows as soon as the finger goes down, but it is handed
 * to PP_Editor.addItem_method only when the finger lifts, with start and stop reported to the
 * editor's listener around it.
 */
package com.evvavik.photoeditor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.evvavik.photoeditor.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer of PP_EditorView that brush and eraser strokes are drawn on, while drawing is on.
 */
class PP_BrushDrawingView extends View
{
    /**
     * Shared with PP_Editor, which removes, re-adds and clears entries for undo, redo and
     * clearing; strokes are drawn in list order, so a later eraser stroke clears earlier ones.
     */
    final List <Pair <Path, Paint>> m_Strokes = new ArrayList <>();
    boolean m_DrawingEnabled;
    boolean m_Eraser;
    int m_BrushColor = Color.BLACK;
    float m_BrushSize = 10;
    PP_Editor m_Editor;
    private Pair <Path, Paint> m_Stroke;
    private float m_TouchX;
    private float m_TouchY;

    PP_BrushDrawingView(Context context)
    {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // A layer of its own, so that eraser strokes clear strokes and not the picture below.
        int _count = canvas.saveLayer(null, null);
        for (Pair <Path, Paint> _stroke : m_Strokes)
        {
            canvas.drawPath(_stroke.first, _stroke.second);
        }
        canvas.restoreToCount(_count);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning false leaves the gesture unconsumed, so nothing is drawn and the event can go
        // elsewhere.
        if (!m_DrawingEnabled)
        {
            return false;
        }
        float _x = event.getX();
        float _y = event.getY();
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                // A fresh Paint for each stroke fixes the colour, width and eraser mode current at
                // finger-down, so later setting changes leave finished strokes as they were.
                Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                _paint.setStyle(Paint.Style.STROKE);
                _paint.setStrokeJoin(Paint.Join.ROUND);
                _paint.setStrokeCap(Paint.Cap.ROUND);
                _paint.setStrokeWidth(m_BrushSize);
                _paint.setColor(m_BrushColor);
                if (m_Eraser)
                {
                    _paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                m_Stroke = new Pair <>(new Path(), _paint);
                m_Stroke.first.moveTo(_x, _y);
                m_Strokes.add(m_Stroke);
                m_TouchX = _x;
                m_TouchY = _y;
                // m_Editor and its listener must be set by now; PP_Editor's constructor sets
                // m_Editor.
                m_Editor.m_Listener.onStartViewChangeListener_method(PP_ViewType.BRUSH_DRAWING);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves shorter than the tolerance on both axes are dropped and the last point is
                // kept, so small jitter adds no segments.
                if (Math.abs(_x - m_TouchX) >= Common._TOUCH_TOLERANCE || Math.abs(_y - m_TouchY) >= Common._TOUCH_TOLERANCE)
                {
                    // The previous point is the control point and the midpoint is the end, which
                    // smooths corners: a move from (40,100) to (56,100) ends the curve at
                    // (48,100).
                    m_Stroke.first.quadTo(m_TouchX, m_TouchY, (_x + m_TouchX) / 2, (_y + m_TouchY) / 2);
                    m_TouchX = _x;
                    m_TouchY = _y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Ends the path at the last accepted point, not at the point where the finger
                // lifted.
                m_Stroke.first.lineTo(m_TouchX, m_TouchY);
                m_Editor.addItem_method(m_Stroke, PP_ViewType.BRUSH_DRAWING);
                m_Editor.m_Listener.onStopViewChangeListener_method(PP_ViewType.BRUSH_DRAWING);
                break;
        }
        invalidate();
        return true;
    }
}
