package com.evvavik.photoeditor.util;

import android.view.View;

/**
 * Told by PP_Editor of what happens to the items on the picture.
 */
public interface PP_EditorListener
{
    /**
     * An added text was tapped without being moved.
     */
    void onEditTextChangeListener_method(View rootView, String text, int colorCode);

    void onAddViewListener_method(PP_ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener_method(int numberOfAddedViews);

    void onRemoveViewListener_method(PP_ViewType viewType, int numberOfAddedViews);

    /**
     * A finger went down on an added view, or a brush stroke started.
     */
    void onStartViewChangeListener_method(PP_ViewType viewType);

    void onStopViewChangeListener_method(PP_ViewType viewType);
}
