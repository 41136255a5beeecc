/*
 * Task that refreshes forum auth state for a logged-in user. It fetches it with a blocking
 * Retrofit execute() call and stores the joined-group flag in SignFlags, then syncs browsing
 * history with the server. Because execute() blocks, the task must run off the main thread.
 */
package com.vivo.space.forum.activity.fragment;

import android.util.Log;

import account2.LoginHelper;

import app.realname.SignFlags;
import app.realname.SignedRequestParams;

import com.vivo.space.component.forumauth.AuthResponse;
import com.vivo.space.component.forumauth.ForumAuthInsService;
import com.vivo.space.forum.utils.ForumBrowsingHistoryHelper;
import com.vivo.space.lib.utils.AppInfoUtils;

import retrofit2.Response;

public final class ForumAuthRefreshTask implements Runnable {
    @Override
    public final void run() {
        try {
            LoginHelper.getInstance().getClass();
            if (LoginHelper.isLoggedIn()) {
                Response<AuthResponse> response = ForumAuthInsService.instance.newForumAuth(new SignedRequestParams()).execute();
                // The flag changes only on a vivo phone, with an HTTP success and a response code
                // of 0. Otherwise it keeps its previous value, and the history sync below still
                // runs.
                if (AppInfoUtils.isVivoPhone() && response.isSuccessful()) {
                    AuthResponse authResponse = response.body();
                    if (authResponse != null && authResponse.getCode() == 0) {
                        AuthResponse body = response.body();
                        if (body != null) {
                            AuthResponse.AuthData data = body.getData();
                            if (data != null) {
                                SignFlags.setEnabled(data.isJoinedGroup());
                            }
                        }
                    }
                }
                ForumBrowsingHistoryHelper.syncHistoryForServer();
            }
        } catch (Exception e) {
            Log.e("ForumAuthRefreshTask", "forum auth refresh failed", e);
        }
    }
}
