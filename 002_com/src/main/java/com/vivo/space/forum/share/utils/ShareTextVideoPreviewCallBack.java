/*
 * Web page callback that parses a video preview description from the page into
 * ShareTextVideoPreviewDto with Gson and asks the share text fragment to preview it.
 */
package com.vivo.space.forum.share.utils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.forum.entity.ShareTextVideoPreviewDto;
import com.vivo.space.forum.share.fragment.ShareTextFragment;

import app.logging.LogHelper;

/**
 * on video preview callback
 */
public final class ShareTextVideoPreviewCallBack implements CallBack {
    public final FragmentActivity activity;

    public ShareTextVideoPreviewCallBack(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String text) {
        // invalid activity
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            // There is no empty-data check before parsing; Gson returns null for null or empty
            // input, so previewVideo may receive null.
            Gson gs = new Gson();
            ShareTextVideoPreviewDto previewDto = gs.fromJson(data, ShareTextVideoPreviewDto.class);
            ShareTextUtils.ShareTextContainer container = activity instanceof ShareTextUtils.ShareTextContainer ? (ShareTextUtils.ShareTextContainer) activity : null;
            if (container == null) {
                return;
            }
            ShareTextFragment fragment = container.getShareTextFragment();
            if (fragment == null) {
                return;
            }
            fragment.previewVideo(previewDto);
        } catch (Exception e) {
            // Malformed JSON and exceptions from previewVideo are logged and swallowed, so they do
            // not propagate to the caller.
            LogHelper.logError("JSONException fromJson editVoteInfo err: ", e.getMessage(), "ShareTextH5Helper");
        }
    }
}
