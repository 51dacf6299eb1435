/*
 * Fills the tools list with one plain TextView for each entry of _TOOL_NAMES. On a tap it hands
 * the listener the ToolsType at the tapped position, so the label order and the enum order must
 * stay the same.
 */
package com.evvavik.photoeditor.task;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvavik.photoeditor.R;

/**
 * The tools bar: one item a tool, showing its word; a tap tells the listener which tool it is.
 */
public class ToolsAdapter extends RecyclerView.Adapter <ToolsAdapter.ViewHolder>
{
    /**
     * String resources in the same order as the ToolsType constants. The click handler maps a
     * position to ToolsType.values() by index, so reordering one without the other makes a tap
     * report the wrong tool.
     */
    private static final int[] _TOOL_NAMES = {R.string.string_Brush, R.string.string_Text, R.string.string_Eraser, R.string.string_Sticker, R.string.string_Photo, R.string.string_Camera};
    private final OnItemSelected m_OnItemSelected;
    private final Context m_Context;

    public ToolsAdapter(OnItemSelected onItemSelected, Context context)
    {
        m_OnItemSelected = onItemSelected;
        m_Context = context;
    }

    public interface OnItemSelected
    {
        void onToolSelected_function(ToolsType toolType);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Built in code with the adapter's context rather than inflated; the padding is in pixels
        // and the text size in scaled pixels.
        TextView _textView = new TextView(m_Context);
        _textView.setPadding(24, 24, 24, 24);
        _textView.setTextSize(16);
        return new ViewHolder(_textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        ((TextView) holder.itemView).setText(_TOOL_NAMES[position]);
    }

    @Override
    public int getItemCount()
    {
        return _TOOL_NAMES.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        ViewHolder(View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // getAdapterPosition gives the item's current position, which indexes
                    // ToolsType.values() directly.
                    m_OnItemSelected.onToolSelected_function(ToolsType.values()[getAdapterPosition()]);
                }
            });
        }
    }
}
