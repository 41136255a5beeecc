/*
 * Web-view callback that turns a JSON payload describing toolbar icons into a ToolbarIcons object
 * and hands it to the hosting activity's onEditAction.
 */
package com.vivo.space.forum.utils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.ic.multiwebview.CallBack;

import payment.bean.ExceptionLogger;

final class EditResultCallBack implements CallBack {

    final FragmentActivity activity;

    EditResultCallBack(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String extra) {
        // Nothing happens unless the host implements PostEditCallback, the payload is non-empty
        // and the activity is not finishing.
        if (!(activity instanceof PostEditCallback)
                || TextUtils.isEmpty(data) || activity == null || activity.isFinishing()) {
            return;
        }
        try {
            PostLongTextEditHelper.ToolbarIcons toolbarIcons = new Gson().fromJson(data, PostLongTextEditHelper.ToolbarIcons.class);
            ((PostEditCallback)activity).onEditAction(toolbarIcons);
        } catch (Exception e) {
            // Any exception from parsing or from onEditAction is logged here and swallowed, so the
            // host simply gets no update.
            ExceptionLogger.log(e, new StringBuilder("GSON fromJson err: "), "PostLongTextEditHelper");
        }
    }
}
