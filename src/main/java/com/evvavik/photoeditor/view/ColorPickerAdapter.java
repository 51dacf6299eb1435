/*
 * Shows the colours from Common.getDefaultColors_method as plain square views in a horizontal list
 * and reports the tapped colour to the listener. createView_method builds the whole list, which
 * both the brush sheet and the text dialog use.
 */
package com.evvavik.photoeditor.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvavik.photoeditor.Common;

import java.util.List;

/**
 * The colour swatches of Common.getDefaultColors_method, for the brush sheet and the text dialog.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>
{
    private final Context m_Context;
    private final List <Integer> m_ColorPickerColors;
    private final OnColorPickerClickListener m_OnColorPickerClickListener;

    public ColorPickerAdapter(Context context, OnColorPickerClickListener onColorPickerClickListener)
    {
        m_Context = context;
        // Read once at construction; the item count and every bound colour come from this list.
        m_ColorPickerColors = Common.getDefaultColors_method(context);
        m_OnColorPickerClickListener = onColorPickerClickListener;
    }

    public interface OnColorPickerClickListener
    {
        void onColorPickerClick_method(int colorCode);
    }

    /**
     * A row of the swatches on a grey ground, so that the white and the black swatch both show.
     */
    static RecyclerView createView_method(Context context, OnColorPickerClickListener onColorPickerClickListener)
    {
        RecyclerView _rvColors = new RecyclerView(context);
        _rvColors.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        _rvColors.setAdapter(new ColorPickerAdapter(context, onColorPickerClickListener));
        _rvColors.setBackgroundColor(Color.GRAY);
        return _rvColors;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View _swatch = new View(m_Context);
        // 80 by 80 with 8 on each side, in raw pixels rather than density-independent units.
        RecyclerView.LayoutParams _params = new RecyclerView.LayoutParams(80, 80);
        _params.setMargins(8, 8, 8, 8);
        _swatch.setLayoutParams(_params);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(_swatch)
        {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        holder.itemView.setBackgroundColor(m_ColorPickerColors.get(position));
        // A new listener is set at each bind, so a recycled swatch reports the colour of its
        // current position.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                m_OnColorPickerClickListener.onColorPickerClick_method(m_ColorPickerColors.get(position));
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return m_ColorPickerColors.size();
    }
}
