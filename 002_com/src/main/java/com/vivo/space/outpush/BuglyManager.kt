/*
 * Starts Bugly crash reporting once through a singleton enum, then reinstalls the default
 * uncaught-exception handler that was captured when INSTANCE was created. Any handler set between
 * that moment and init() is therefore replaced by the captured one.
 */
package com.vivo.space.outpush

import android.content.Context
import android.util.Log
import com.tencent.bugly.crashreport.CrashReport

/**
 * 腾讯 Bugly 初始化桥接。
 *
 * 时序：保存默认 handler → init → 恢复默认 handler
 */
enum class BuglyManager {
    INSTANCE;

    companion object {
        private const val TAG = "BuglyManager"
    }

    /** 保存系统（或上层已安装）的默认异常处理器 */
    val previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Becomes true only after initCrashReport and the handler restore both finish without
     * throwing.
     */
    private var inited = false
    val isInited get() = inited

    fun init(context: Context) {
        if (inited) {
            Log.d(TAG, "init: already initialized, skip")
            return
        }
        Log.d(TAG, "init: start, previousHandler=${previousHandler?.javaClass?.name}")
        try {
            val strategy = CrashReport.UserStrategy(context)
            // debug=false
            CrashReport.initCrashReport(context.applicationContext, "YOUR_BUGLY_APP_ID", false, strategy)
            // 恢复之前保存的 handler
            Thread.setDefaultUncaughtExceptionHandler(previousHandler)
            inited = true
            // Read back so the log shows which handler is actually installed after the restore.
            val current = Thread.getDefaultUncaughtExceptionHandler()
            Log.d(TAG, "init: success, currentHandler=${current?.javaClass?.name}")
        } catch (e: Exception) {
            // The flag stays false here, so a later init() call tries again.
            Log.e(TAG, "init: failed", e)
        }
    }
}
