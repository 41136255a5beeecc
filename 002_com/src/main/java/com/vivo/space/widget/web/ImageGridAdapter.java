/*
 * Maps grid positions onto rows of a media cursor for a grid of square cells. Each position-based
 * method (getCount, getItemId, getMedia, getView) subtracts offset() before touching the cursor,
 * so setAllAlbum shifts all of them together and redraws. getView draws the camera cell itself;
 * for other cells it moves the cursor and calls newView and bindView, the steps CursorAdapter
 * would take without the shift.
 */
package com.vivo.space.widget.web;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vivo.space.func.mediaupload.data.LocalMedia;
import com.vivo.space.func.mediaupload.data.MediaTypeUtils;

import java.io.File;

/**
 * The cells of the image picker's grid, one per row of the media cursor (columns _id, _data,
 * mime_type, _display_name, duration). In the "all" album a camera cell comes first; tapping it
 * goes to the OnTakePhotoListener.
 */
public class ImageGridAdapter extends CursorAdapter {
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_MEDIA = 1;

    private OnTakePhotoListener takePhotoListener;
    /**
     * False until setAllAlbum(true), so a new adapter shows no camera cell.
     */
    private boolean allAlbum;

    public ImageGridAdapter(Context context, Cursor cursor) {
        // Flags 0 registers no content observer and no auto-requery, so new media appear only when
        // another cursor is given to the adapter.
        super(context, cursor, 0);
    }

    public final void setTakePhotoListener(OnTakePhotoListener listener) {
        this.takePhotoListener = listener;
    }

    /**
     * Only the "all" album shows the camera cell; the grid is redrawn when this changes.
     */
    public final void setAllAlbum(boolean allAlbum) {
        if (this.allAlbum != allAlbum) {
            this.allAlbum = allAlbum;
            notifyDataSetChanged();
        }
    }

    /**
     * Example: in the all album, grid position 5 reads cursor row 4.
     */
    private int offset() {
        return allAlbum ? 1 : 0;
    }

    private boolean isCamera(int position) {
        return allAlbum && position == 0;
    }

    @Override
    public int getCount() {
        Cursor cursor = getCursor();
        // Example: a 10-row cursor gives 11 cells in the all album, and a null cursor still gives
        // the lone camera cell there.
        return (cursor == null ? 0 : cursor.getCount()) + offset();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isCamera(position) ? TYPE_CAMERA : TYPE_MEDIA;
    }

    @Override
    public Object getItem(int position) {
        return getMedia(position);
    }

    @Override
    public long getItemId(int position) {
        if (isCamera(position)) {
            // The camera cell has no cursor row, so its id is -1.
            return -1;
        }
        return super.getItemId(position - offset());
    }

    /**
     * The media of a cell, or LocalMedia.EMPTY for the camera cell and for positions the cursor
     * doesn't hold. The MIME type travels in the thumbnail path, as the detail screen reads it.
     */
    public final LocalMedia getMedia(int position) {
        Cursor cursor = getCursor();
        // moveToPosition fails for rows outside the cursor, and that failure becomes EMPTY rather
        // than an exception; on success the cursor is left on that row.
        if (isCamera(position) || cursor == null || !cursor.moveToPosition(position - offset())) {
            return LocalMedia.EMPTY;
        }
        // The three OrThrow columns must be in the cursor, or IllegalArgumentException is thrown;
        // duration below is optional.
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
        LocalMedia media = new LocalMedia(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                MediaTypeUtils.fromMimeType(mimeType));
        media.setPath(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
        media.setUri(cursor.getString(cursor.getColumnIndexOrThrow("_display_name")));
        // getColumnIndex gives -1 when the column is absent, which leaves the duration unset.
        int durationIndex = cursor.getColumnIndex("duration");
        if (durationIndex >= 0) {
            media.setDuration(cursor.getInt(durationIndex));
        }
        media.setThumbnailPath(mimeType);
        return media;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isCamera(position)) {
            ImageView cameraView = convertView instanceof SquareImageView ? (SquareImageView) convertView
                    : new SquareImageView(parent.getContext());
            // CENTER keeps the camera icon at its own size, unlike the CENTER_CROP thumbnails.
            cameraView.setScaleType(ImageView.ScaleType.CENTER);
            cameraView.setImageResource(com.vivo.space.imagepicker.picker.R.drawable.take_photo_icon);
            cameraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after the cell was drawn still
                    // gets the tap; with none set, the tap does nothing.
                    if (takePhotoListener != null) {
                        takePhotoListener.takePhoto();
                    }
                }
            });
            return cameraView;
        }
        Cursor cursor = getCursor();
        // Because getView is overridden, the shifted row must be reached here; a failed move
        // throws, as CursorAdapter itself does.
        if (cursor == null || !cursor.moveToPosition(position - offset())) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        View view = convertView != null ? convertView : newView(parent.getContext(), cursor, parent);
        bindView(view, parent.getContext(), cursor);
        return view;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        SquareImageView imageView = new SquareImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        // A null path gives Glide a null model instead of a File.
        Glide.with(context).load(path == null ? null : new File(path)).centerCrop().into((ImageView) view);
    }

    /**
     * A cell as tall as it is wide, so the grid's columns give square thumbnails.
     */
    static final class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
            // AbsListView params let the cell fill the width of its grid column.
            setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed for both sides, so the height equals the width: a 120 px
            // column gives a 120 × 120 cell.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
