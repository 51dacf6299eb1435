/*
 * Holds the edit state of one PP_EditorView. Added texts and images become child views that share
 * one touch listener, and brush strokes arrive from PP_BrushDrawingView through addItem_method, so
 * both kinds land in one list that undo_method and redo_method walk as stacks. Brush settings are
 * written straight into the brush layer's fields. Each change is reported to PP_EditorListener,
 * which must be set through setOnPhotoEditorListener_method before any item is added, undone or
 * touched. saveAsFile_method renders the editor view into a PNG and can clear all items
 * afterwards.
 */
package com.evvavik.photoeditor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvavik.photoeditor.Common;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits the picture of a PP_EditorView: brush and eraser strokes, added texts and stickers that a
 * finger moves, scales and turns, undo and redo, and saving what is shown.
 */
public class PP_Editor
{
    private final Context m_Context;
    private final PP_EditorView m_EditorView;
    private final PP_BrushDrawingView m_BrushDrawingView;
    private final boolean m_PinchTextScalable;
    /**
     * Added views and brush strokes, oldest first: what undo_method takes back, last first.
     */
    private final List <Object> m_AddedItems = new ArrayList <>();
    /**
     * Items taken back by undo_method, with the last one undone at the end; any new item empties
     * this list, so redo only follows undo.
     */
    private final List <Object> m_RedoItems = new ArrayList <>();
    PP_EditorListener m_Listener;
    /**
     * One listener serves every added view; its gesture state is overwritten at each first
     * finger-down.
     */
    private final View.OnTouchListener m_TouchListener = new MultiTouchListener();

    private PP_Editor(Builder builder)
    {
        m_Context = builder.m_Context;
        m_EditorView = builder.m_EditorView;
        m_PinchTextScalable = builder.m_PinchTextScalable;
        m_BrushDrawingView = m_EditorView.m_BrushDrawingView;
        // Links the brush layer back to this editor so its finished strokes reach addItem_method
        // and the listener.
        m_BrushDrawingView.m_Editor = this;
    }

    public void setOnPhotoEditorListener_method(PP_EditorListener onPhotoEditorListener)
    {
        m_Listener = onPhotoEditorListener;
    }

    public void setBrushDrawingMode_method(boolean brushDrawingMode)
    {
        m_BrushDrawingView.m_DrawingEnabled = brushDrawingMode;
        // Switching drawing on or off, or changing the colour or size, leaves eraser mode; only
        // brushEraser_method turns it on.
        m_BrushDrawingView.m_Eraser = false;
    }

    public void setBrushColor_method(int colorCode)
    {
        m_BrushDrawingView.m_BrushColor = colorCode;
        m_BrushDrawingView.m_Eraser = false;
    }

    public void setBrushSize_method(float brushSize)
    {
        m_BrushDrawingView.m_BrushSize = brushSize;
        m_BrushDrawingView.m_Eraser = false;
    }

    public void brushEraser_method()
    {
        m_BrushDrawingView.m_DrawingEnabled = true;
        m_BrushDrawingView.m_Eraser = true;
    }

    public void addText_method(String text, int colorCode)
    {
        TextView _textView = new TextView(m_Context);
        // New texts start at 30 scaled pixels; editText_method then sets the words and colour, the
        // same step that later changes an existing text.
        _textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        editText_method(_textView, text, colorCode);
        addView_method(_textView, PP_ViewType.TEXT);
    }

    /**
     * Casts view to TextView, so it accepts only a text view such as one made by addText_method.
     */
    public void editText_method(View view, String inputText, int colorCode)
    {
        ((TextView) view).setText(inputText);
        ((TextView) view).setTextColor(colorCode);
    }

    public void addImage_method(Bitmap bitmap)
    {
        ImageView _imageView = new ImageView(m_Context);
        _imageView.setImageBitmap(bitmap);
        addView_method(_imageView, PP_ViewType.IMAGE);
    }

    private void addView_method(View view, PP_ViewType viewType)
    {
        RelativeLayout.LayoutParams _params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Each new view starts centred; later moves, scales and turns come from view properties,
        // not from these params.
        _params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setOnTouchListener(m_TouchListener);
        m_EditorView.addView(view, _params);
        addItem_method(view, viewType);
    }

    void addItem_method(Object item, PP_ViewType viewType)
    {
        m_AddedItems.add(item);
        // A new item empties the redo list, so after a fresh edit there is nothing to redo.
        m_RedoItems.clear();
        m_Listener.onAddViewListener_method(viewType, m_AddedItems.size());
    }

    private static PP_ViewType getViewType_method(Object item)
    {
        // TextView is tested first because it is also a View; anything that is not a View is
        // reported as a brush stroke.
        return item instanceof TextView ? PP_ViewType.TEXT : item instanceof View ? PP_ViewType.IMAGE : PP_ViewType.BRUSH_DRAWING;
    }

    public void undo_method()
    {
        if (m_AddedItems.isEmpty())
        {
            return;
        }
        // Takes the newest item. A View is removed from the layout; anything else is removed from
        // the brush layer's stroke list, which is then redrawn.
        Object _item = m_AddedItems.remove(m_AddedItems.size() - 1);
        m_RedoItems.add(_item);
        if (_item instanceof View)
        {
            m_EditorView.removeView((View) _item);
        }
        else
        {
            m_BrushDrawingView.m_Strokes.remove(_item);
            m_BrushDrawingView.invalidate();
        }
        // Both overloads of the remove callback are called, each with the count left after
        // removal.
        m_Listener.onRemoveViewListener_method(m_AddedItems.size());
        m_Listener.onRemoveViewListener_method(getViewType_method(_item), m_AddedItems.size());
    }

    public void redo_method()
    {
        if (m_RedoItems.isEmpty())
        {
            return;
        }
        Object _item = m_RedoItems.remove(m_RedoItems.size() - 1);
        m_AddedItems.add(_item);
        if (_item instanceof View)
        {
            // addView without params reuses the params the view kept from its first add, so it
            // returns centred and above the other added views, with its translation, scale and
            // rotation unchanged.
            m_EditorView.addView((View) _item);
        }
        else
        {
            // Anything that is not a View is treated as a stroke Pair and put back into the brush
            // layer's list.
            m_BrushDrawingView.m_Strokes.add((android.util.Pair) _item);
            m_BrushDrawingView.invalidate();
        }
        m_Listener.onAddViewListener_method(getViewType_method(_item), m_AddedItems.size());
    }

    public void clearAllViews_method()
    {
        // Only views are removed one by one; strokes are cleared from the brush layer all at once
        // below.
        for (Object _item : m_AddedItems)
        {
            if (_item instanceof View)
            {
                m_EditorView.removeView((View) _item);
            }
        }
        m_AddedItems.clear();
        m_RedoItems.clear();
        m_BrushDrawingView.m_Strokes.clear();
        m_BrushDrawingView.invalidate();
    }

    public boolean isCacheEmpty_method()
    {
        return m_AddedItems.isEmpty();
    }

    /**
     * Writes the picture as it is shown as a PNG to imagePath.
     */
    public void saveAsFile_method(@NonNull String imagePath, @NonNull PP_Save saveSettings, @NonNull OnSaveListener onSaveListener)
    {
        try (FileOutputStream _out = new FileOutputStream(imagePath))
        {
            // Sized from the editor view's current layout; a zero width or height makes
            // createBitmap throw, which ends up in onFailure_method.
            Bitmap _bitmap = Bitmap.createBitmap(m_EditorView.getWidth(), m_EditorView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas _canvas = new Canvas(_bitmap);
            if (!saveSettings.m_TransparencyEnabled)
            {
                // Painted before the editor view draws, so white shows only where the picture and
                // items leave pixels transparent.
                _canvas.drawColor(Color.WHITE);
            }
            m_EditorView.draw(_canvas);
            _bitmap.compress(Bitmap.CompressFormat.PNG, 100, _out);
        }
        catch (Exception e)
        {
            // On any failure the items are kept and success is not reported.
            onSaveListener.onFailure_method(e);
            return;
        }
        // Runs only after the stream has closed without error, so the items are cleared only once
        // the file is written.
        if (saveSettings.m_ClearViewsEnabled)
        {
            clearAllViews_method();
        }
        onSaveListener.onSuccess_method(imagePath);
    }

    public interface OnSaveListener
    {
        void onSuccess_method(@NonNull String imagePath);

        void onFailure_method(@NonNull Exception exception);
    }

    /**
     * One finger moves an added view; two fingers scale it and turn it around their middle. The
     * points are in the view's own axes, so they are compared with where the fingers went down:
     * once the view has followed, the fingers stand there again.
     */
    private class MultiTouchListener implements View.OnTouchListener
    {
        private float m_DownX;
        private float m_DownY;
        private float m_DownSpan;
        private float m_DownAngle;
        private boolean m_Moved;

        @Override
        public boolean onTouch(View view, MotionEvent event)
        {
            switch (event.getActionMasked())
            {
                case MotionEvent.ACTION_DOWN:
                    // The down point is in the view's own coordinates; single-finger moves are
                    // measured from it.
                    m_DownX = event.getX();
                    m_DownY = event.getY();
                    m_Moved = false;
                    m_Listener.onStartViewChangeListener_method(getViewType_method(view));
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Moves the pivot to the fingers' midpoint while keeping the view where it is
                    // shown, so the scale and turn below happen around that point.
                    Common.computeRenderOffset_method(view, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    // The span and angle of the second finger from the first at the start of the
                    // pinch; each later move is compared with them.
                    m_DownSpan = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                    m_DownAngle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                    // A pinch never counts as a tap, so it never opens the text editor.
                    m_Moved = true;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // With two fingers, the finger still down is index 1 if index 0 lifted, and
                    // index 0 otherwise. Its point becomes the new down point, so the remaining
                    // finger goes on moving the view without a jump.
                    int _index = event.getActionIndex() == 0 ? 1 : 0;
                    m_DownX = event.getX(_index);
                    m_DownY = event.getY(_index);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() > 1)
                    {
                        float _x = event.getX(1) - event.getX(0);
                        float _y = event.getY(1) - event.getY(0);
                        // Texts scale only when the builder allowed pinch scaling; rotation
                        // applies to every view.
                        if (m_PinchTextScalable || !(view instanceof TextView))
                        {
                            // Ratio of the current span to the starting span: fingers 40 apart
                            // spreading to 80 give scale 1 × 80 / 40 = 2. Because points are in
                            // the view's scaled axes, the same fingers then measure 40 apart
                            // again, and the scale holds at 2.
                            float _scale = view.getScaleX() * (float) Math.hypot(_x, _y) / m_DownSpan;
                            view.setScaleX(_scale);
                            view.setScaleY(_scale);
                        }
                        // Adds the turn since the pinch began; for example, 0 to 90 degrees gives
                        // 90. adjustAngle_method then shifts the sum once by 360 when it falls
                        // outside −180 to 180.
                        view.setRotation(Common.adjustAngle_method(view.getRotation() + (float) Math.toDegrees(Math.atan2(_y, _x)) - m_DownAngle));
                    }
                    else
                    {
                        float _deltaX = event.getX() - m_DownX;
                        float _deltaY = event.getY() - m_DownY;
                        // Once set, m_Moved stays true for the rest of the gesture, so a drag that
                        // returns to its start is not a tap.
                        m_Moved |= Math.abs(_deltaX) >= Common._TOUCH_TOLERANCE || Math.abs(_deltaY) >= Common._TOUCH_TOLERANCE;
                        // The delta is in the view's axes and adjustTranslation_method turns it
                        // into the parent's: with rotation 90, a delta of (10, 0) moves the view
                        // down 10.
                        Common.adjustTranslation_method(view, _deltaX, _deltaY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A text tapped without moving is handed back for editing with its current
                    // words and colour.
                    if (!m_Moved && view instanceof TextView)
                    {
                        m_Listener.onEditTextChangeListener_method(view, ((TextView) view).getText().toString(), ((TextView) view).getCurrentTextColor());
                    }
                    m_Listener.onStopViewChangeListener_method(getViewType_method(view));
                    break;
            }
            // Consuming every event keeps the whole gesture, including later pointers, on this
            // view.
            return true;
        }
    }

    public static class Builder
    {
        private final Context m_Context;
        private final PP_EditorView m_EditorView;
        /**
         * False unless set, so texts are not pinch-scaled by default.
         */
        private boolean m_PinchTextScalable;

        public Builder(Context context, PP_EditorView editorView)
        {
            m_Context = context;
            m_EditorView = editorView;
        }

        public Builder setPinchTextScalable_method(boolean pinchTextScalable)
        {
            m_PinchTextScalable = pinchTextScalable;
            return this;
        }

        public PP_Editor build_method()
        {
            return new PP_Editor(this);
        }
    }
}
