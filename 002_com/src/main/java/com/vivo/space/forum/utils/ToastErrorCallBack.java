/*
 * Error listener that shows each error message as a toast on the application context and ignores
 * the request type.
 */
package com.vivo.space.forum.utils;

import callbacks.ErrorListener;
import com.vivo.space.lib.base.BaseApplication;


final class ToastErrorCallBack implements ErrorListener {

    public ToastErrorCallBack() {
    }

    @Override
    public void onError(int requestType, String msgInfo) {
        ForumExtend.showToast(BaseApplication.getInstance(), msgInfo);
    }
}
