/*
 * Looks up the missing half of a shared picture or video on a worker thread, then hands the result
 * to the screen on the UI thread. A negative mediaId with a path is resolved to an id through the
 * file's DATA column, and a non-negative id without a path is resolved to a path through _ID. Any
 * other pairing runs no query. The dialog opens only when a non-negative id is known after the
 * lookup.
 */
package com.vivo.space.ui.manage.customservice;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.vivo.ic.VLog;
import com.vivo.space.func.mediaupload.data.LocalMedia;

/**
 * A picture or video shared into the chat (ACTION_SEND), looked up off the main thread: a shared
 * file gets its media store id, a shared media store item its file path. The screen then offers
 * to send it.
 */
final class ShareMediaRunnable implements Runnable {
    private final CustomServiceActivity activity;
    private final String path;
    private final int mediaId;
    private final int mediaType;

    ShareMediaRunnable(CustomServiceActivity activity, String path, int mediaId, int mediaType) {
        this.activity = activity;
        this.path = path;
        this.mediaId = mediaId;
        this.mediaType = mediaType;
    }

    @Override
    public void run() {
        // A mediaType of 2 picks the video table; every other value picks the images table.
        Uri table = mediaType == 2 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        long id = mediaId;
        String file = path;
        Cursor cursor = null;
        try {
            // At most one query runs: with both id and path given nothing is looked up, and with
            // neither the id stays negative, so the run stops at the id check below.
            if (id < 0 && file != null) {
                cursor = activity.getContentResolver().query(table, new String[] { MediaStore.MediaColumns._ID },
                        MediaStore.MediaColumns.DATA + " = ?", new String[] { file }, null);
                if (cursor != null && cursor.moveToFirst()) {
                    id = cursor.getLong(0);
                }
            } else if (id >= 0 && file == null) {
                cursor = activity.getContentResolver().query(table, new String[] { MediaStore.MediaColumns.DATA },
                        MediaStore.MediaColumns._ID + " = ?", new String[] { String.valueOf(id) }, null);
                if (cursor != null && cursor.moveToFirst()) {
                    file = cursor.getString(0);
                }
            }
        } catch (Exception e) {
            VLog.e("CustomServiceActivity", "shared media lookup failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // For example, a shared path the media store has not indexed returns no row, so id keeps
        // its negative value and no dialog is offered.
        if (id < 0) {
            VLog.d("CustomServiceActivity", "shared media not in the media store");
            return;
        }
        final LocalMedia media = new LocalMedia(id, mediaType);
        // The path can still be null here if the id lookup found no row.
        media.setPath(file);
        // The dialog touches views, so it is posted to the UI thread rather than shown from this
        // worker.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomServiceActivity.showShareMediaDialog(activity, media);
            }
        });
    }
}
