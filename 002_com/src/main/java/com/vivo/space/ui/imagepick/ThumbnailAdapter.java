/*
 * RecyclerView adapter that shows each Bitmap of the given list as one thumbnail in the video
 * editor strip, inflating editor_video_thumbnail_item for each item.
 */
package com.vivo.space.ui.imagepick;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.R;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;

import java.util.ArrayList;

final class ThumbnailAdapter
        extends RecyclerViewQuickAdapter {
    final VideoEditorActivity activity;

    ThumbnailAdapter(VideoEditorActivity activity, ArrayList<Bitmap> bitmapList) {
        super(bitmapList);
        this.activity = activity;
    }

    @Override
    public final void onBindItem(VH holder, Object itemData, int position) {
        Bitmap bitmap = (Bitmap) itemData;
        ImageView thumbnail = (ImageView) holder.itemView.findViewById(R.id.thumbnail_imageview);
        ((RecyclerView.LayoutParams) thumbnail.getLayoutParams()).width = VideoEditorActivity.getItemWidth(activity);
        thumbnail.setImageBitmap(bitmap);
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.editor_video_thumbnail_item;
    }
}
