/*
 * Binds media-store rows to list item views. For each row it reads the ID and MIME type, decides
 * whether the row is an image or a video, and builds a content URI under the matching external
 * collection, which it hands to NetImageLoader. getItemId reads the same _ID column from the
 * adapter's cursor. getView drops recycled views that are not RelativeLayouts, so the base adapter
 * builds a fresh view for them. As an IndexFilter it reports only position 0 as selected.
 */
package app.media2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.RelativeLayout;

import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;

import app.image3.NetImageLoader;
import media.select.IndexFilter;

public final class MediaCursorAdapter extends CursorAdapter implements IndexFilter {
    final class ViewHolder {

    }

    protected MediaCursorAdapter() {
        super(null, null);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        throw null;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // The holder lives under a keyed tag, so it is separate from the plain tag set below; a
        // view without one is left unbound.
        ViewHolder holder = (ViewHolder) view.getTag(2131298074);
        if (holder == null) {
            return;
        }

        final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
        final String mime = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
        cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION));

        final boolean isImage;
        // A null or empty MIME type is treated as an image.
        if (TextUtils.isEmpty(mime)) {
            isImage = true;
        } else {
            switch (mime) {
                case "video/3gpp":
                case "video/avi":
                case "video/3gpp2":
                case "video/x-msvideo":
                case "video/quicktime":
                case "video/mp4":
                case "video/x-matroska":
                case "video/mpeg":
                case "video/mp2ts":
                case "video/webm":
                case "video/3gp":
                    isImage = false;
                    break;
                case "image/JPEG":
                case "image/GIF":
                case "image/PNG":
                case "image/WEBP":
                case "imagex-ms-bmp":
                case "image/jpeg":
                case "image/gif":
                case "image/png":
                case "image/webp":
                case "image/bmp":
                    isImage = true;
                    break;
                default:
                    // Unlisted types count as images unless they start with "video/", so
                    // "video/ogg" goes to the video collection and "audio/mpeg" to the image
                    // collection.
                    isImage = !mime.startsWith("video/");
            }
        }

        final Uri uri;
        if (isImage) {
            uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        // The plain tag is replaced with the row ID, while the keyed holder tag read above stays
        // in place.
        view.setTag(id);

        // For an image row with ID 42 this yields the image collection URI with "/42" appended.
        String path = uri.buildUpon()
                .appendPath(Long.toString(id)).build().toString();
        NetImageLoader.displayWithOption(null, path, null,
                DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);

        if (isImage) {
            // 图片
            throw null;
        } else {
            // 视频
            throw null;
        }
    }

    @Override
    public final long getItemId(int position) {
        // Negative positions return 0 without touching the cursor.
        if (position < 0) {
            return 0;
        }

        // A missing cursor or a position past the end also gives 0; a successful call leaves the
        // shared cursor moved to that position.
        return getCursor() != null && getCursor().moveToPosition(position)
                ? getCursor().getInt(getCursor().getColumnIndex(MediaStore.Files.FileColumns._ID))
                : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView makes CursorAdapter call newView before bindView, so only
        // RelativeLayout views are reused.
        if (!(convertView instanceof RelativeLayout)) {
            convertView = null;
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    public final boolean isSelectedIndex(int position) {
        return position == 0;
    }
}
