package com.vivo.space.web;

import android.widget.Toast;

import com.vivo.space.component.R;
import com.vivo.space.component.share.component.util.ImageSaveCallback;

import app.share2.ShareContent;

/**
 * Result of saving a web page's share poster (the "xiazai" channel): a toast either way, and a
 * successful save ends the share for the page with code 1, as the poster dialog's own save does.
 */
final class PosterSaveCallback implements ImageSaveCallback {
    final WebActivity activity;
    final ShareContent content;

    PosterSaveCallback(WebActivity activity, ShareContent content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void onSaveSuccess(String path) {
        Toast.makeText(activity, activity.getString(R.string.space_component_image_save_successed), Toast.LENGTH_SHORT).show();
        activity.onShareFailed(1, "xiazai");
    }

    @Override
    public final void onSaveFailed() {
        Toast.makeText(activity, activity.getString(R.string.space_component_image_save_failed), Toast.LENGTH_SHORT).show();
    }
}
