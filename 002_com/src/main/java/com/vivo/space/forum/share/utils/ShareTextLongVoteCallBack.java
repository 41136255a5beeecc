/*
 * Web page callback that parses vote information from the page into a ForumPostLongVoteBean with
 * Gson and asks the share text fragment to open its vote editor with it. Empty data or a finishing
 * activity stop it before parsing.
 */
package com.vivo.space.forum.share.utils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.forum.entity.ForumPostLongVoteBean;
import com.vivo.space.forum.share.fragment.ShareTextFragment;

import app.logging.LogHelper;

/**
 * Open vote editing page
 */
public final class ShareTextLongVoteCallBack implements CallBack {
    public final FragmentActivity activity;

    public ShareTextLongVoteCallBack(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String text) {
        // invalid content.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // invalid activity
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            Gson gs = new Gson();
            // A JSON null payload parses to null, which is then passed to openVoteEditor as is.
            ForumPostLongVoteBean longVoteInfo = gs.fromJson(data, ForumPostLongVoteBean.class);
            // A non-container activity and a missing fragment both end the call silently.
            ShareTextUtils.ShareTextContainer container = activity instanceof ShareTextUtils.ShareTextContainer ? (ShareTextUtils.ShareTextContainer) activity : null;
            if (container == null) {
                return;
            }
            ShareTextFragment fragment = container.getShareTextFragment();
            if (fragment == null) {
                return;
            }
            fragment.openVoteEditor(longVoteInfo);
        } catch (Exception e) {
            // Parse errors and exceptions thrown by openVoteEditor are logged under the
            // ShareTextH5Helper tag rather than rethrown.
            LogHelper.logError("JSONException fromJson editVoteInfo err: ", e.getMessage(), "ShareTextH5Helper");
        }
    }
}
