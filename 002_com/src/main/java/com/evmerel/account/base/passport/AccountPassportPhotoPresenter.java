/*
 * Requests the logged-in user's avatar URL from the passport server and reports it to one
 * listener. getAccountPhoto checks login, stores the listener in a field and posts the uuid. The
 * response callback then routes stat 200 to onPhotoLoad and everything else to onPhotoError.
 */
package com.evmerel.account.base.passport;

import ai.b_2;

import com.evmerel.account.base.OnAccountPhotoDataListener;
import com.evmerel.account.base.abspresenter.AbsGetAccountPhotoPresenter;
import com.evmerel.account.base.passport.constant.RequestUrlConstants;
import com.evmerel.account.base.passport.net.Method;
import com.evmerel.account.base.passport.net.RequestCallBack;
import com.evmerel.account.base.passport.net.RequestConnectManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 用户头像获取接口
 *
 */
public class AccountPassportPhotoPresenter extends AbsGetAccountPhotoPresenter {

    private final static String TAG = "AccountPassportPhotoPresenter";
    /**
     * There is a single slot, so a second getAccountPhoto call before the first answers sends both
     * results to the newer listener.
     */
    private OnAccountPhotoDataListener mOnAccountPhotoDataListener;

    @Override
    public void getAccountPhoto(final OnAccountPhotoDataListener listener) {
        // When no account is logged in, the method returns before storing the listener, so that
        // listener gets no callback at all.
        if (!VivoAccountInfoProvider.getInstance().isLogin()) {
            b_2.c(TAG, "GetAccountPhotoPresenter, account not login return");
            return;
        }
        b_2.a(TAG, "GetAccountPhotoPresenter, account is login");

        this.mOnAccountPhotoDataListener = listener;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uuid", VivoAccountInfoProvider.getInstance().getUuid());

        RequestConnectManager.getInstance().request(Method.POST,
                RequestUrlConstants.ACCOUNT_GET_AVATAR_URL, params, false, new RequestCallBack<String>() {
                    @Override
                    public void onResponse(String result, String wup) {
                        try {
                            JSONObject retJson = new JSONObject(result);
                            int stat = retJson.optInt("stat");
                            // optString yields "" when avatarURL is absent, so onPhotoLoad can be
                            // called with stat 200 and an empty URL.
                            if (stat == 200) {
                                callBackSuccess(stat, retJson.optString("avatarURL"));
                            } else {
                                String failed = retJson.optString("msg");
                                callBackFailed(stat, failed);
                            }
                        } catch (Exception e) {
                            // A malformed body is reported with the same stat 13 and network-error
                            // message as a transport failure.
                            b_2.d(TAG, "", e);
                            callBackFailed(13, "网络连接错误");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error) {
                        callBackFailed(13, "网络连接错误");
                    }
                });
    }

    @Override
    public void unregisterListener() {
        // Later responses find no listener and are dropped.
        mOnAccountPhotoDataListener = null;
    }

    /**
     * Both result paths check for null, so delivery stops once unregisterListener has run.
     */
    private void callBackFailed(int stat, String failed) {
        if (mOnAccountPhotoDataListener != null) {
            b_2.a(TAG, "callBackResult callback");
            mOnAccountPhotoDataListener.onPhotoError(stat, failed);
        }
    }

    private void callBackSuccess(int stat, String result) {
        if (mOnAccountPhotoDataListener != null) {
            b_2.a(TAG, "callBackResult callback");
            mOnAccountPhotoDataListener.onPhotoLoad(stat, result);
        }
    }
}
