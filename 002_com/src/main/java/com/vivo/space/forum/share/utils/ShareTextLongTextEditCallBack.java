/*
 * Web page callback that parses the page's toolbar icon JSON into
 * PostLongTextEditHelper.ToolbarIcons with Gson and hands it to the share text fragment's
 * updateButtonStatus. Parsing happens before the container check, so malformed data is logged even
 * when no fragment would receive it.
 */
package com.vivo.space.forum.share.utils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.forum.share.fragment.ShareTextFragment;
import com.vivo.space.forum.utils.PostLongTextEditHelper;

import app.logging.LogHelper;

/**
 * Passes the toolbar icon state reported by the page to the fragment.
 */
public final class ShareTextLongTextEditCallBack implements CallBack {
    public final FragmentActivity activity;

    public ShareTextLongTextEditCallBack(FragmentActivity activity) {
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
            PostLongTextEditHelper.ToolbarIcons keyboardUpDto = gs.fromJson(data, PostLongTextEditHelper.ToolbarIcons.class);
            // The fragment is reached only through an activity that implements ShareTextContainer;
            // otherwise the parsed state is dropped.
            ShareTextUtils.ShareTextContainer container = activity instanceof ShareTextUtils.ShareTextContainer ? (ShareTextUtils.ShareTextContainer) activity : null;
            if (container == null) {
                return;
            }
            ShareTextFragment fragment = container.getShareTextFragment();
            if (fragment == null) {
                return;
            }
            fragment.updateButtonStatus(keyboardUpDto);
        } catch (Exception e) {
            // Any exception, whether from Gson or from updateButtonStatus, is logged with the
            // ShareTextH5Helper tag and swallowed.
            LogHelper.logError("GSON fromJson err: ", e.getMessage(), "ShareTextH5Helper");
        }
    }
}
