/*
 * Holds one lazily created StartPageTestUtils instance and two static request methods. Each
 * request method logs a debug line, then passes the LogoActivity's lifecycle scope and a new
 * StartPageTestUtils$...$1 object to kotlinx.coroutines.e_2.b.
 */
package com.vivo.space.utils;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.LogoActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * This is a utils for test push dialog in App Start Page
 */
public final class StartPageTestUtils {

    /**
     * SYNCHRONIZED mode runs the StartPageTestUtilsFactory initializer at most once, under a lock,
     * on the first getValue; later calls return that same object.
     */
    private static final Lazy<StartPageTestUtils> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new StartPageTestUtilsFactory());

    /**
     * 获取 StartPageTestUtils 的实例
     */
    public static final StartPageTestUtils getInstance() {
        return instanceLazy.getValue();
    }

    /**
     * Get HomePushDialog test data
     */
    public static void requestPushDialogTestData(LogoActivity logoActivity) {
        LogUtils.debug("PushDialogUtils", "requestHomePushDialogTestData");
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(logoActivity);
        // The block object is built with null and the call passes null for its two middle
        // arguments; the two request methods differ only in the block class and the log text.
        if (scope != null) {
            kotlinx.coroutines.e_2.b(scope, null, null,
                    new StartPageTestUtils$requestPushDialogTestData$1(null), 3);
        }
    }

    /**
     * Get StartPage Notification test data
     */
    public static void requestStartPageTestData(LogoActivity logoActivity) {
        LogUtils.debug("PushDialogUtils", "requestStartPageTestData");
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(logoActivity);
        if (scope != null) {
            kotlinx.coroutines.e_2.b(scope, null, null,
                    new StartPageTestUtils$requestStartPageTestData$1(null), 3);
        }
    }
}
