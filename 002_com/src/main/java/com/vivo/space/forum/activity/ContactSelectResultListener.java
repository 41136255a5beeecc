/*
 * Receives the contact picker's fragment result and inserts each chosen contact as an @-mention in
 * the long-post web editor. The list stored under select_contact_result_key is walked in order.
 * Each SelContactBean becomes a JSON object with name and id, which is sent to the page's insertAt
 * JS function through the activity's JS bridge.
 */
package com.vivo.space.forum.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.vivo.space.forum.contact.SelContactBean;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContactSelectResultListener implements FragmentResultListener {
    public final PostLongTextActivity activity;

    public ContactSelectResultListener(PostLongTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        int i = PostLongTextActivity.ZERO_VALUE;
        PostLongTextActivity activity = this.activity;
        activity.getClass();
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("select_contact_result_key");
        // A missing list means no contact came back, so nothing is inserted.
        if (parcelableArrayList != null) {
            Iterator it = parcelableArrayList.iterator();
            while (it.hasNext()) {
                SelContactBean info = (SelContactBean) it.next();
                String userName = info.getName();
                String userId = info.getUserId();
                JSONObject object = new JSONObject();
                try {
                    object.put("name", userName);
                    object.put("id", userId);
                } catch (JSONException e) {
                    LogUtils.errorWithThrowable("PostLongTextActivity", "ex", e);
                }
                String mAtUserJson = object.toString();
                activity.mJsBridge.evaluateJs("insertAt", mAtUserJson, null);
                LogUtils.error("PostLongTextActivity", "onActivityResult: mAttUserName = " + userName + "---mAttUserId:" + userId);
            }
        }
    }
}
