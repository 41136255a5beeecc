/*
 * Web view bridge callback that parses a JSON message into a PostImageLink with Gson. It forwards
 * the link's picture URL, file ID and origin flag to the hosting activity's onSelectionChanged. A
 * null activity, one that does not implement PostEditCallback, empty data and a finishing activity
 * are all skipped. Parse errors are logged.
 */
package com.vivo.space.forum.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.ic.multiwebview.CallBack;

import payment.bean.ExceptionLogger;

final class PostLongTextEditCallback implements CallBack {
    private final FragmentActivity activity;

    PostLongTextEditCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String name) {
        if (!(activity instanceof PostEditCallback) || TextUtils.isEmpty(data)) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            // activity is finishing
            return;
        }
        try {
            Gson gson = new Gson();
            // Gson returns null for a JSON null literal. The dereference on the next line then
            // throws, and the catch logs it.
            PostLongTextEditHelper.PostImageLink imageLink = gson.fromJson(data, PostLongTextEditHelper.PostImageLink.class);
            ((PostEditCallback) activity).onSelectionChanged(imageLink.getPicUrl(), imageLink.getFileId(),
                    imageLink.isOrigin());
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("GSON fromJson err: "), TAG);
        }
    }

    private static final String TAG = "PostLongTextEditHelper";
}
