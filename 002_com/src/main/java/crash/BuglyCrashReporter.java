/*
 * Implements CrashReporter on top of Bugly. initReport sets the device model, SDK extra data,
 * channel, package name and version on a user strategy, then starts crash reporting. The other
 * methods forward logging, the user id and shutdown to Bugly.
 */
package crash;

import android.content.Context;

import com.tencent.bugly.idasc.crashreport.BuglyLog;
import com.tencent.bugly.idasc.crashreport.CrashReport;
import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;

import drarezo.live.LiveManager;

public final class BuglyCrashReporter implements CrashReporter {
    @Override
    public final void closeReport() {
        // Native reporting is closed first, then Bugly as a whole.
        CrashReport.closeNativeReport();
        CrashReport.closeBugly();
    }

    @Override
    public final void logDebug(String str, String str2) {
        BuglyLog.d(str, str2);
    }

    @Override
    public final void logInfo(String str, String str2) {
        BuglyLog.i(str, str2);
    }

    @Override
    public final void initReport(Context context) {
        // All setup below goes through the application context, never the passed context itself.
        Context applicationContext = context.getApplicationContext();
        CrashReport.setDeviceModel(applicationContext, Param.getDeviceModel());
        CrashReport.setSdkExtraData(applicationContext, "YOUR_BUGLY_APP_ID", LiveManager.getVersion());
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(applicationContext);
        userStrategy.setCrashHandleCallback(new BuglyCrashCallback());
        userStrategy.setAppChannel("normalPro");
        userStrategy.setAppPackageName(context.getApplicationContext().getPackageName());
        userStrategy.setAppVersion(LiveManager.getVersion());
        CrashReport.putUserData(applicationContext, "wb", "normalPro");
        // Initialization comes last, after the device model, extra data, user data and strategy
        // are set.
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false, userStrategy);
    }

    @Override
    public final void setUserId(String str) {
        CrashReport.setUserId(str);
    }
}
