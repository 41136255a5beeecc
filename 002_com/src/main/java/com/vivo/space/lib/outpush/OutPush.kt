/*
 * Gates and starts the external push service. Every public entry first asks shouldReturn, which
 * blocks push on vivo phones, in browse-style mode, or before the privacy agreement is accepted.
 * init marks the object initialized and then works on an IO coroutine: it initializes
 * OutPushManager, applies the stored on/off setting, fetches a token and registers a foreground
 * message callback. getTokenAndCallback runs init first when isInit is false.
 */
package com.vivo.space.lib.outpush

import android.os.Build
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.outpush.OutPushManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import push.ForegroundMessageCallback
import push.TokenCallback

object OutPush {
    const val TAG = "OutPush"

    /**
     * Only init sets this flag, and getTokenAndCallback reads it to decide whether init must run
     * first.
     */
    var isInit = false

    /**
     * 初始化外推，在 IO 线程中设置开关、获取 token 并注册前台消息回调
     */
    fun init(tokenCallBack: TokenCallback? = null) {
        LogUtils.d(TAG, "OutPush init ${Build.MANUFACTURER}")

        if (shouldReturn()) {
            LogUtils.d(TAG, "OutPush condition not match, return")
            return
        }

        // This is set before the coroutine starts, so the getTokenAndCallback call inside the
        // coroutine sees true and does not call init again.
        isInit = true

        CoroutineScope(Dispatchers.IO).launch {
            // The setting defaults to true, so push is enabled when the user has never changed it.
            val isOutPush = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.KEY_SETTING_OUT_PUSH", true)
            OutPushManager.init(BaseApplication.getInstance())
            if (isOutPush) {
                enable()
            } else {
                disable()
            }
            // A null callback from the caller is replaced with an empty TokenCallback, so
            // OutPushManager always receives a non-null one.
            getTokenAndCallback(tokenCallBack ?: object : TokenCallback {})
            registerForegroundNewMessage(object : ForegroundMessageCallback {})
        }
    }

    private fun registerForegroundNewMessage(tokenCallBack: ForegroundMessageCallback) {
        OutPushManager.registerForegroundNewMessage(tokenCallBack)
    }

    /**
     * 关闭外推功能
     */
    fun disable() {
        OutPushManager.disable()
    }

    /**
     * 打开外推功能
     */
    fun enable() {
        OutPushManager.enable()
    }

    /**
     * 获取 token 并回调，未初始化时先初始化
     */
    fun getTokenAndCallback(tokenCallBack: TokenCallback?) {
        // 若不满足外推三个条件，直接返回
        if (shouldReturn()) {
            LogUtils.d(TAG, "OutPush condition not match, return")
            return
        }

        if (!isInit) {
            LogUtils.d(TAG, "getTokenAndCallback not init, init first")
            init(tokenCallBack)
        }

        LogUtils.d(TAG, "OutPush getTokenAndCallback")

        OutPushManager.getToken(BaseApplication.getInstance(), tokenCallBack)
    }

    /**
     * 注册外推，OutPushManager 未初始化时先初始化
     */
    fun register() {
        LogUtils.d(TAG, "OutPush register")
        // 若不满足外推三个条件，直接返回
        if (shouldReturn()) {
            LogUtils.d(TAG, "OutPush register condition not match, return")
            return
        }

        // When OutPushManager is not yet initialized, this branch only initializes it and does not
        // call register.
        if (OutPushManager.isInited()) {
            OutPushManager.register()
        } else {
            OutPushManager.init(BaseApplication.getInstance())
        }
    }

    /**
     * 不满足外推条件
     * 1. vivo 设备
     * 2. 纯净版
     * 3. 隐私合规未同意
     */
    fun shouldReturn(): Boolean {
        val isVivo = AppInfoUtils.isVivoPhone()
        val isExtremeSimpleStyle = LibPreferences.getInstance().isBrowseStyleEnabled
        val isPrivacy = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false)
        LogUtils.d("PrivacyUtils", "isNew isAgree = $isPrivacy")
        LogUtils.d(TAG, "OutPush shouldReturn isVivo:$isVivo isExtremeSimpleStyle:$isExtremeSimpleStyle isPrivacyAgreement:$isPrivacy")
        // Example: a non-vivo phone with browse style off and the privacy agreement accepted gives
        // false || false || !true = false, so push proceeds. Any single true condition blocks
        // push.
        return isVivo || isExtremeSimpleStyle || !isPrivacy
    }
}
