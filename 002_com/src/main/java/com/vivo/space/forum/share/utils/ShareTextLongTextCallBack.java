/*
 * Web page callback that turns a JSON image link from the page into a preview request on the share
 * text fragment. Gson parses the payload into PostImageLink, then its picture URL, file id and
 * origin flag go to previewImage. Empty data, a finishing activity, a non-container activity or a
 * missing fragment end the call early.
 */
package com.vivo.space.forum.share.utils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.forum.share.fragment.ShareTextFragment;
import com.vivo.space.forum.utils.PostLongTextEditHelper;

import app.logging.LogHelper;

public final class ShareTextLongTextCallBack implements CallBack {
    public final FragmentActivity activity;

    public ShareTextLongTextCallBack(FragmentActivity activity) {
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
            // Gson yields null for a JSON null literal; the getter calls below then throw, and the
            // catch logs that.
            PostLongTextEditHelper.PostImageLink postImageLink = gs.fromJson(data, PostLongTextEditHelper.PostImageLink.class);
            ShareTextUtils.ShareTextContainer container = activity instanceof ShareTextUtils.ShareTextContainer ? (ShareTextUtils.ShareTextContainer) activity : null;
            if (container == null) {
                return;
            }
            ShareTextFragment fragment = container.getShareTextFragment();
            if (fragment == null) {
                return;
            }
            fragment.previewImage(postImageLink.getPicUrl(), postImageLink.getFileId(), postImageLink.isOrigin());
        } catch (Exception e) {
            // Catching Exception covers both malformed JSON and failures inside previewImage, so
            // none of them escape onCallBack.
            LogHelper.logError("GSON fromJson err: ", e.getMessage(), "ShareTextH5Helper");
        }
    }
}
