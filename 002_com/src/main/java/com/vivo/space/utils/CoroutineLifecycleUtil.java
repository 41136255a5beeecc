/*
 * Offers Java callers a static entry point that hands a Runnable, wrapped in a generated coroutine
 * block object, to a coroutine helper together with a LogoActivity's lifecycle scope.
 */
package com.vivo.space.utils;

import androidx.lifecycle.LifecycleOwnerKt;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.LogoActivity;

import kotlin.jvm.JvmStatic;

/**
 * 协程工具类
 */
public final class CoroutineLifecycleUtil {
    private static final String TAG = "CoroutineLifecycleUtil";

    /**
     * 在onResume生命周期中启动一个协程
     * @param activity 当前需要接口协程的界面
     * @param runnable 执行内容
     */
    @JvmStatic
    public static final void launchWhenResumed(LogoActivity activity, Runnable runnable) {
        LogUtils.debug(TAG, "launchWhenResumed");
        // The lifecycle scope is cancelled when the activity is destroyed.
        kotlinx.coroutines.e_2.b(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new CoroutineLifecycleUtil$launchWhenResumed$1(activity, runnable, null), 3);
    }
}
