/*
 * Wraps a media list adapter so that accepted items get a MultiSelectItemView with a checkbox, and
 * decides what a tap on that checkbox does to the selection. getView builds or recycles the
 * wrapper, sends content clicks to the listener supplied by the grid, restores the check state
 * from the MediaSelector by item id, and reads the cursor row into a LocalMedia stored on the
 * checkbox. shouldToggle, installed as the box's ToggleInterceptor, reads that LocalMedia back. It
 * returns true after a toast for oversized files, unsupported video types, WebP paths and large
 * GIFs; otherwise it toggles the media in the MediaSelector.
 */
package com.vivo.space.widget.multiselect;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.component.mediaupload.UploadRestrict;
import com.vivo.space.component.mediaupload.data.LocalMedia;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox;

import app.media2.MediaCursorAdapter;
import app.gif.GifUtils;
import app.media.VideoMimeTypes;
import media.select.IndexFilter;
import media.select.MediaSelector;
import ui.toast.ToastUtils;

import java.io.File;

public final class MultiSelectionAdapter extends ListAdapterWrapper implements
    SpaceVCheckBox.ToggleInterceptor {

    /**
     * Holds the selection; it is built with this adapter, queried by int item id in getView and
     * toggled with a LocalMedia in shouldToggle.
     */
    private MediaSelector selectionManager;
    /**
     * Set only when the wrapped adapter implements IndexFilter; then only positions whose view
     * type it accepts get a checkbox wrapper, and when it is null every position does.
     */
    private IndexFilter filter;
    /**
     * Starts as NORMAL; getView reads it to decide whether to restore each box's checked state
     * from the selector.
     */
    private MultiSelectAble$Mode mode;
    /**
     * Supplied by MultiSelectionGridView; while it is null, clicks on content do nothing.
     */
    private AdapterView.OnItemClickListener itemClickListener;
    private Context context;

    /**
     * Assigns the inherited wrappedAdapter first, since every forwarding method in the base class
     * dereferences it.
     */
    public MultiSelectionAdapter(Context context, ListAdapter wrappedAdapter) {
        super();
        this.wrappedAdapter = wrappedAdapter;
        this.mode = MultiSelectAble$Mode.NORMAL;
        this.context = context;
        this.selectionManager = new MediaSelector(this);
        if (wrappedAdapter instanceof IndexFilter) {
            this.filter = (IndexFilter) wrappedAdapter;
        }
    }

    /**
     * Package-private, so only the grid view in this package routes its item click listener here.
     */
    final void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        Adapter wrappedAdapter = this.wrappedAdapter;
        IndexFilter filter = this.filter;
        if (filter == null ||
                filter.isSelectedIndex(wrappedAdapter.getItemViewType(position))) {
            // The item id is cast to int, keeping its low 32 bits, and that value is the key
            // looked up in the selector.
            int id = (int)wrappedAdapter.getItemId(position);
            // A new wrapper is built around freshly created content; a recycled wrapper instead
            // hands its old content view back to the wrapped adapter to be rebound, then reinserts
            // the result at child index 0.
            if (convertView == null) {
                View contentView = wrappedAdapter.getView(position, null, parent);
                view = new MultiSelectItemView(context, contentView);
            } else if (convertView instanceof MultiSelectItemView) {
                MultiSelectItemView selectionView = (MultiSelectItemView) convertView;
                View contentView = selectionView.getContentView();
                contentView = wrappedAdapter.getView(position, contentView, parent);
                selectionView.setContentView(contentView);
                view = convertView;
            } else {
                return null;
            }

            View contentView = ((MultiSelectItemView) view).getContentView();
            // Giving the content its own click listener delivers taps on the item body here,
            // because the grid overrides setOnItemClickListener without passing the listener to
            // GridView.
            contentView.setClickable(true);

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // v is the content view, its parent is the MultiSelectItemView and that
                        // view's parent is the grid, so the listener receives the grid as its
                        // AdapterView together with the captured position and the item's id.
                        itemClickListener.onItemClick((AdapterView<?>) v.getParent().getParent(),v, position, wrappedAdapter.getItemId(position));
                    }
                }
            });

            SpaceVCheckBox selectionBox = ((MultiSelectItemView)view).getCheckBox();
            if (mode == MultiSelectAble$Mode.NORMAL) {
                selectionBox.setVisibility(View.GONE);
            } else if (mode == MultiSelectAble$Mode.MULTISELECT) {
                selectionBox.setVisibility(View.VISIBLE);
                // The checked state is reset from the selector on every bind, because a recycled
                // wrapper still shows the previous item's state.
                if (selectionManager.containsIndex(id)) {
                    selectionBox.setChecked(true);
                } else {
                    selectionBox.setChecked(false);
                }
            }
            selectionBox.setTag(Integer.valueOf((int) wrappedAdapter.getItemId(position)));
            // Stays LocalMedia.EMPTY when the wrapped adapter is not a MediaCursorAdapter or the
            // cursor cannot reach this position, and shouldToggle then reads that value.
            LocalMedia localMedia = LocalMedia.EMPTY;
            if (wrappedAdapter instanceof MediaCursorAdapter) {
                MediaCursorAdapter cursorAdapter = (MediaCursorAdapter) wrappedAdapter;
                if (position >= 0) {
                    Cursor cur = cursorAdapter.getCursor();
                    // moveToPosition returns false for a position outside the cursor's rows, which
                    // leaves the empty media in place.
                    if (cur != null && cur.moveToPosition(position)) {
                        int id2 = cur.getInt(cur.getColumnIndex(MediaStore.Files.FileColumns._ID));
                        final String mimeType = cur.getString(cur.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                        String path = cur.getString(cur.getColumnIndex(MediaStore.MediaColumns.DATA));
                        String name = cur.getString(cur.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                        int itemDuration = cur.getInt(cur.getColumnIndex(MediaStore.MediaColumns.DURATION));
                        // Type 2 is video and type 1 is image, matching the checks in
                        // shouldToggle; an empty MIME type counts as image.
                        int mediaType = 2;
                        if (!TextUtils.isEmpty(mimeType)) {
                            switch (mimeType) {
                                case "video/webm":
                                case "video/3gpp2":
                                case "video/3gp":
                                case "video/x-msvideo":
                                case "video/avi":
                                case "video/x-matroska":
                                case "video/mpeg":
                                case "video/mp4":
                                case "video/quicktime":
                                case "video/3gpp":
                                case "video/mp2ts":
                                    mediaType = 2;
                                    break;
                                case "image/gif":
                                case "image/GIF":
                                case "image/JPEG":
                                case "image/jpeg":
                                case "image/PNG":
                                case "image/png":
                                case "image/WEBP":
                                case "image/webp":
                                case "image/bmp":
                                case "imagex-ms-bmp":
                                    mediaType = 1;
                                    break;
                                default:
                                    // Unlisted types fall back on their prefix: for example
                                    // video/x-flv gives 2 and image/heic gives 1. Matching is
                                    // case-sensitive, so only the spellings listed above hit the
                                    // explicit cases.
                                    if (mimeType.startsWith("video/")) {
                                        //兼容手机上本地mimetype为video/其它类型的情况
                                        mediaType = 2;
                                        break;
                                    }
                                    mediaType = 1;
                                    break;
                            }
                        } else {
                            mediaType = 1;
                        }
                        // The row id becomes the media id, the display name is stored as the
                        // compressed path and the duration column goes into the rotation field.
                        localMedia = new LocalMedia((long)id2, mediaType);
                        localMedia.setPath(path);
                        localMedia.setCompressedPath(name);
                        localMedia.setRotation(itemDuration);
                        localMedia.setMimeType(mimeType);
                    }
                }
            }
            // Keyed tag from which shouldToggle recovers this box's media; the untyped tag above
            // holds the int item id.
            selectionBox.setTag(R.id.multi_select_item_checkbox_data_tag, localMedia);
            // Installs this adapter as the box's ToggleInterceptor, whose shouldToggle follows
            // below.
            selectionBox.setToggleInterceptor(this);
            selectionBox.setVisibility(View.VISIBLE);
        } else {
            // Positions the filter rejects get the wrapped adapter's own view; a recycled wrapper
            // is first unwrapped to its content view, so the wrapped adapter is handed a view it
            // created.
            if (convertView != null && convertView instanceof MultiSelectItemView) {
                convertView = ((MultiSelectItemView)convertView).getContentView();
            }
            view = wrappedAdapter.getView(position, convertView, parent);
        }

        return view;
    }

    @Override
    public final boolean shouldToggle(SpaceVCheckBox checkBox) {
        // Cast without a null check: getView sets this tag before it installs the interceptor,
        // using LocalMedia.EMPTY when no cursor row was read.
        Object selectTag = checkBox.getTag(R.id.multi_select_item_checkbox_data_tag);
        LocalMedia localMedia = (LocalMedia) selectTag;
        String path = localMedia.getPath();
        String source = null;
        LogUtils.debug("MultiSelectionAdapter",
            "mSource = " + source);
        boolean isOverLimitSize = false;
        boolean isVideo;
        if (TextUtils.equals(source, "product_comment")) {
            int mime = localMedia.getMediaType();
            String mimeType = localMedia.getMimeType();
            int duration = localMedia.getRotation();
            if (!TextUtils.isEmpty(path)) {
                File imageFile = new File(path);
                if (imageFile.exists()) {
                    isVideo = mime == 1;
                    if (isVideo) {
                        isOverLimitSize = imageFile.length() > UploadRestrict.getsImageLimitSize();
                    } else {
                        isOverLimitSize = duration / 1000 >= UploadRestrict.getVideoLimitMaxTimeMinute();
                    }
                    if (isOverLimitSize) {
                        Toast.makeText(context,
                            context.getString(isVideo ? R.string.vivospace_upload_image_beyond_tip : R.string.vivospace_upload_video_beyond_tip,
                                isVideo ? UploadRestrict.getsImageLimitSizeM() : (UploadRestrict.getVideoLimitMaxTimeMinute() / 60)),
                            Toast.LENGTH_SHORT).show();
                    }
                    if (!isVideo && duration / 1000 < UploadRestrict.getVideoLimitMinTimeSecond()) {
                        Toast.makeText(context, context.getString(R.string.vivospace_upload_video_beyond_time_tip,
                            UploadRestrict.getVideoLimitMinTimeSecond()), Toast.LENGTH_SHORT).show();
                        isOverLimitSize = true;
                    }
                    if (!isOverLimitSize) {
                        if (mime == 2 && !VideoMimeTypes.isSupportedMimeType(mimeType)) {
                            Toast.makeText(context, context.getString(2131825305), Toast.LENGTH_SHORT).show();
                            isOverLimitSize = true;
                        }
                    }
                }
            }
            if (isOverLimitSize) {
                return true;
            }
        } else if (TextUtils.equals(source, "share_moment_type") || TextUtils.equals(source, "post_long_text")) {
            int mime = localMedia.getMediaType();
            String mimeType = localMedia.getMimeType();
            if (!TextUtils.isEmpty(path)) {
                File videoFile = new File(path);
                if (videoFile.exists()) {
                    LogUtils.debug("MultiSelectionAdapter",
                        "length " + videoFile.length());
                    isVideo = mime == 1;
                    long maxSize = isVideo ? UploadRestrict.getsImageLongTextLimitSize() : UploadRestrict.getMomentVideoLimitSize();
                    long sizeM = isVideo ? UploadRestrict.getsImageLongTextLimitSizeM() : UploadRestrict.getMomentVideoLimitSizeM();
                    isOverLimitSize = videoFile.length() > maxSize;
                    if (isOverLimitSize) {
                        Toast.makeText(context,
                            context.getString(isVideo ? 2131821694 : 2131821695, sizeM),
                            Toast.LENGTH_SHORT).show();
                    }
                    if (!isOverLimitSize) {
                        if (mime == 2 && !VideoMimeTypes.isSupportedMimeType(mimeType)) {
                            Toast.makeText(context, context.getString(2131821774), Toast.LENGTH_SHORT).show();
                            isOverLimitSize = true;
                        }
                    }
                }
            }
            if (isOverLimitSize) {
                return true;
            }
        } else {
            int mime = localMedia.getMediaType();
            String mimeType = localMedia.getMimeType();
            if (!TextUtils.isEmpty(path)) {
                File videoFile = new File(path);
                // Checks run only for a non-empty path that exists on disk; otherwise nothing is
                // flagged here, and the WebP and GIF checks below decide.
                if (videoFile.exists()) {
                    LogUtils.debug("SpaceCommonUtil",
                        "length " + videoFile.length());
                    isVideo = mime == 1;
                    // Type 1 (image, as set in getView) uses the image limit and any other type
                    // the video limit; a file exactly at the limit passes, because the test is
                    // strictly greater.
                    long maxSize = isVideo ? UploadRestrict.getsImageLimitSize() : UploadRestrict.getVideoLimitSize();
                    long sizeM = isVideo ? UploadRestrict.getsImageLimitSizeM() : UploadRestrict.getVideoLimitSizeM();
                    // Example: an image one byte larger than getsImageLimitSize() sets the flag,
                    // shows the image toast with getsImageLimitSizeM() as its format argument and
                    // returns true.
                    isOverLimitSize = videoFile.length() > maxSize;
                    if (isOverLimitSize) {
                        Toast.makeText(context,
                            context.getString(isVideo ? 2131821694 : 2131821695, sizeM),
                            Toast.LENGTH_SHORT).show();
                    }
                    // The video MIME check runs only after the size check has passed, so this
                    // block shows at most one toast.
                    if (!isOverLimitSize) {
                        if (mime == 2 && !VideoMimeTypes.isSupportedMimeType(mimeType)) {
                            Toast.makeText(context, context.getString(2131821774), Toast.LENGTH_SHORT).show();
                            isOverLimitSize = true;
                        }
                    }
                }
                LogUtils.debug("SpaceCommonUtil", "path " + path + " fileType " + mime);
            }
            if (isOverLimitSize) {
                return true;
            }
        }

        boolean isWebp = false;
        if (!TextUtils.isEmpty(path)) {
            // The extension is the text after the last dot, compared ignoring case, so a.WEBP
            // matches; with no dot, lastIndexOf gives -1 and the whole path is compared.
            int dotIndex = path.lastIndexOf(".");
            if ("webp".equalsIgnoreCase(path.substring(dotIndex + 1))) {
                isWebp = true;
            }
        }
        if (isWebp) {
            ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_qr_webp_cant_upload, Toast.LENGTH_SHORT).show();
            return true;
        }
        boolean isOverGif = false;
        // The GIF cap applies only while the box is unchecked, so it never blocks a box that is
        // already checked.
        if (!checkBox.isChecked()) {
            // gif 超过 2MB 时不允许选中
            if (!TextUtils.isEmpty(path) && GifUtils.isGifPath(path)) {
                File gifFile = new File(path);
                // Example: a 3 MB GIF is 3145728 bytes, which is over 2097152, so this returns
                // true after the too-large toast; a GIF of exactly 2097152 bytes passes.
                if (gifFile.exists() && gifFile.length() > 2097152L) {
                    isOverGif = true;
                }
            }
        }
        if (isOverGif) {
            ToastUtils.makeToastFromResource(context, R.string.space_media_too_large_gif, Toast.LENGTH_SHORT).show();
            return true;
        }
        // Example: with the box unchecked (false), a false result from toggleSelection makes this
        // return true, and a true result makes it return false.
        return selectionManager.toggleSelection(localMedia) == checkBox.isChecked();
    }
}
