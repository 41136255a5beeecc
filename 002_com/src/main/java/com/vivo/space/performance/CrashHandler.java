/*
 * Installs itself as the process-wide handler for uncaught exceptions and keeps the previous
 * handler, so each crash is still passed on to it after the local work. When
 * BaseApplication.enabled is set, it first broadcasts a text report to one explicitly named
 * package, holding the time, the package name and version, and the stack trace. init must run
 * before any crash reaches uncaughtException, because it both registers the handler and supplies
 * the context used to look up the process name.
 */
package com.vivo.space.performance;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.VivoSpaceApplication;
import com.vivo.space.utils.SpaceCommonUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.util7.DateUtils2;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private Context context;

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public final void init(VivoSpaceApplication vivoSpaceApplication) {
        // Read before the replacement so the earlier handler, which may be null, is still
        // reachable for delegation.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        context = vivoSpaceApplication.getApplicationContext();
    }

    /**
     * uncaughtException 回调函数
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        LogUtils.errorWithThrowable("CrashHandler", "uncaughtException ex=", ex);
        LogUtils.i("CrashHandler", "test flag: " + BaseApplication.enabled);
        if (BaseApplication.enabled) {
            Intent intent = new Intent("vivospace_toolkit_crash_action");
            // Stays empty when ex is null, and the broadcast is still sent with an empty extra.
            String toolkitErrorInfo = "";
            if (ex != null) {
                String toolbarInfo = DateUtils2.formatRelativeTime(System.currentTimeMillis());
                PackageInfo packageInfo = AppInfoUtils.getPackageInfo2();
                StringWriter writer = new StringWriter();
                PrintWriter pw = new PrintWriter(writer);
                ex.printStackTrace(pw);
                StringBuffer buffer = writer.getBuffer();
                toolkitErrorInfo = toolbarInfo + "\n" + packageInfo.packageName + " " + packageInfo.versionName + "\n" + buffer.toString();
            }
            LogUtils.d("CrashHandler", "errorInfo: " + toolkitErrorInfo);
            intent.putExtra("vivospace_toolkit_crash_key", toolkitErrorInfo);
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.setPackage("com.vivo.space.kit.uiadt");
            BaseApplication.getInstance().sendBroadcast(intent);
        }
        String processName = SpaceCommonUtil.getCurrentProcessName(context);
        // With no process name, the cause-chain check is skipped and the crash goes straight to
        // the previous handler.
        if (null == processName) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
            return;
        }
        int maxDepth = 5;
        Throwable cause = ex;
        // Walks at most five links of the cause chain, depths 0 to 4. For ex wrapping a
        // RuntimeException that wraps a SecurityException, the match is found at depth 2 and is
        // only logged, and only in the main process; the crash is passed on either way.
        for (int depth = 0; depth < maxDepth && cause != null; ++depth, cause = cause.getCause()) {
            if(cause instanceof SecurityException && processName.equals("com.vivo.space")){
                LogUtils.d("CrashHandler", "handleSecurityException in com.vivo.space");
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
