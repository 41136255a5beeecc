/*
 * Builds a profile request through NetConnectTask with a UserInfoParser and hands its result back
 * as a UserInfo or null. One presenter keeps one listener and one request, so each loadUserInfo
 * call sends the answer to its latest listener.
 */
package com.vivo.space.ui.manage.personal;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.space.jsonparser.UserInfoParser;
import com.vivo.space.jsonparser.data.UserInfo;
import com.vivo.space.utils.UrlConstants;

import java.util.HashMap;

import app.obveto.NetConnectTask;

/** Loads another user's profile for a screen showing it; a newer load replaces one still out. */
final class UserInfoPresenter implements NetConnectTask.ResultListener<Object> {
    private final Context context;
    private OnUserInfoLoadedListener listener;
    private NetConnectTask request;

    UserInfoPresenter(Context context) {
        this.context = context;
    }

    void loadUserInfo(String userId, OnUserInfoLoadedListener listener) {
        // The listener is swapped before the old request is cancelled, so any result that still
        // arrives goes to the new listener.
        this.listener = listener;
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // A null or empty userId sends the request with no uid parameter at all.
        if (!TextUtils.isEmpty(userId)) {
            params.put("uid", userId);
        }
        request = new NetConnectTask(context, this, new UserInfoParser(false), UrlConstants.USER_PROFILE_URL, params);
        request.execute();
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        if (listener != null) {
            // A network error or any result that is not a UserInfo reaches the listener as null.
            listener.onUserInfoLoaded(!networkError && result instanceof UserInfo ? (UserInfo) result : null);
        }
    }
}
