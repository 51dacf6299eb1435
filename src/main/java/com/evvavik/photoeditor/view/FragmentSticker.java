/*
 * Shows the drawables of _STICKERS in a three-column grid built in code with an anonymous adapter.
 * A tap decodes that drawable into a new Bitmap and hands it to the StickerListener, which must be
 * set before the sheet is shown. The sheet then dismisses itself, so one sheet adds one sticker.
 */
package com.evvavik.photoeditor.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvavik.photoeditor.R;

/**
 * The sticker sheet: a grid of stickers; a tap hands that sticker's bitmap to the listener and
 * closes the sheet.
 */
public class FragmentSticker extends BottomSheetDialogFragment
{
    /**
     * Grid order follows this array; both the item count and the decoding index it by position.
     */
    private static final int[] _STICKERS = {R.drawable.sticker_circle, R.drawable.sticker_square, R.drawable.sticker_triangle, R.drawable.sticker_diamond};
    private StickerListener m_StickerListener;

    public interface StickerListener
    {
        void onStickerClick_method(Bitmap bitmap);
    }

    public void setStickerListener_method(StickerListener stickerListener)
    {
        m_StickerListener = stickerListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        RecyclerView _rvSticker = new RecyclerView(getContext());
        _rvSticker.setLayoutManager(new GridLayoutManager(getContext(), 3));
        _rvSticker.setAdapter(new RecyclerView.Adapter <RecyclerView.ViewHolder>()
        {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
            {
                ImageView _imgSticker = new ImageView(getContext());
                // 16 pixels of padding on each side of every cell.
                _imgSticker.setPadding(16, 16, 16, 16);
                return new RecyclerView.ViewHolder(_imgSticker)
                {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
            {
                ((ImageView) holder.itemView).setImageResource(_STICKERS[position]);
                holder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Decodes the resource afresh rather than reusing the shown drawable, so
                        // each added sticker gets its own bitmap; the listener runs before the
                        // sheet is dismissed.
                        m_StickerListener.onStickerClick_method(BitmapFactory.decodeResource(getResources(), _STICKERS[position]));
                        dismiss();
                    }
                });
            }

            @Override
            public int getItemCount()
            {
                return _STICKERS.length;
            }
        });
        return _rvSticker;
    }
}
