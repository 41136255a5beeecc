/*
 * Forwards each web view callback to the hosting activity's onTextChanged, passing the method name
 * and ignoring the message, but only while that activity implements PostEditCallback and is not
 * finishing.
 */
package com.vivo.space.forum.utils;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;

/**
 * Webview回调时，转给实现 PostEditCallback 且未结束的页面处理
 */

public final class ForumFragmentWebCallBack implements CallBack {
    public final FragmentActivity mActivity;

    public ForumFragmentWebCallBack(FragmentActivity fragmentActivity) {
        mActivity = fragmentActivity;
    }

    @Override
    public void onCallBack(String methodName, String message) {
        if (mActivity instanceof PostEditCallback && mActivity != null && !mActivity.isFinishing()) {
            ((PostEditCallback) mActivity).onTextChanged(methodName);
        }
    }
}
