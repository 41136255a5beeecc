/*
 * Passes the parameters from buildParams, the path user/get_simple_userinfo, the method name GET
 * and a ResponseCallback around the caller's callback to HttpUtils.f, together with appId and the
 * SDK context.
 */
package app.user;

import android.os.Bundle;

import com.tencent.open.utils.HttpUtils;
import com.vivo.space.lib.utils.SelectedIndexHolder;

import callback2.ShareCallback;
import account.AccountStore;
import request.BaseRequest;
import sdk.SdkContext;

/**
 * 获取用户信息请求类
 */
public final class UserInfoRequest extends BaseRequest {

    public UserInfoRequest(AccountStore accountStore) {
        super(accountStore);
    }


    public final void requestUserInfo(ShareCallback callback) {
        Bundle params = buildParams();
        // The callback must also be a SelectedIndexHolder; any other ShareCallback makes this cast
        // throw ClassCastException.
        ResponseCallback responseCallback = new ResponseCallback((SelectedIndexHolder) callback);
        HttpUtils.f(appId, SdkContext.getContext(), "user/get_simple_userinfo", params, "GET", responseCallback);
    }

}
