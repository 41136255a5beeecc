/*
 * Receives the editor's content as a JSON string from a WebView value callback and decides how to
 * leave the long-text editor. If the content has info or images still loading, it gets the
 * activity's circle and topic attached and leads to an image-loading dialog or a save-draft
 * dialog. Otherwise the cached long text is cleared and the activity finishes.
 */
package com.vivo.space.forum.activity;

import android.webkit.ValueCallback;

import com.google.gson.Gson;
import com.vivo.space.forum.utils.PostLongTextEditHelper;
import com.vivo.space.lib.utils.LogUtils;

public final class PostLongTextDetailCallback implements ValueCallback {
    public final PostLongTextActivity activity;

    public PostLongTextDetailCallback(PostLongTextActivity activity) {
        this.activity = activity;
    }

    public void onReceiveValue(Object o) {
        String detailJsonStr = (String) o;
        int i = PostLongTextActivity.ZERO_VALUE;
        PostLongTextActivity activity = this.activity;
        activity.getClass();
        try {
            PostLongTextEditHelper.PostLongTextEditData detail = (PostLongTextEditHelper.PostLongTextEditData) new Gson().fromJson(detailJsonStr, PostLongTextEditHelper.PostLongTextEditData.class);
            if (detail.isHasInfo() || detail.isImageLoading()) {
                detail.setForumId(activity.mCircleId);
                detail.setForumName(activity.mCircleName);
                detail.setTopicId(activity.topicId);
                detail.setTopicName(activity.topicName);
                // Loading images take priority, so content that both has info and is still loading
                // images shows the image-loading dialog rather than the draft dialog.
                if (detail.isImageLoading()) {
                    activity.showImageLoadingDialog(detail);
                    return;
                } else {
                    activity.showSaveDraftDialog(detail);
                    return;
                }
            }
            activity.cacheLongText("");
            activity.finish();
        } catch (Exception e) {
            LogUtils.error("PostLongTextActivity", "get detailBean err: " + e.getMessage());
            activity.finish();
        }
    }
}
