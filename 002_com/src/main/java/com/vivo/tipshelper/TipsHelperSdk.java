/*
 * Exposes one process-wide entry point that host apps call to check whether the tips feature is
 * available, open its pages, fetch app parameters, send report events and start a
 * picture-in-picture service. The singleton keeps the application context and the host's
 * PackageInfo, which init fills. Calls made without a Context, and the exposure report, need that
 * state. So init must run before them, or they throw RuntimeException. Most methods only pass
 * their arguments to TipsJumpUtils, TipsUtils, ExperienceUtils or AppInfoFetcher, filling in
 * default flags where an overload leaves them out.
 */
package com.vivo.tipshelper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import app.tips.report.TipsStatisticsReporter;

import com.vivo.tipshelper.callback.OnResponseListener;
import com.vivo.tipshelper.data.NetEnv;
import com.vivo.tipshelper.util.common.SLog;
import com.vivo.tipshelper.util.common.TipsUtils;
import com.vivo.tipshelper.util.AppInfoFetcher;
import com.vivo.tipshelper.util.ExperienceUtils;
import com.vivo.tipshelper.util.IntentUtils;
import com.vivo.tipshelper.util.TipsJumpUtils;
import com.vivo.tipshelper.util.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * 小助手SDK 接入时使用
 * 如果 UI 跳转不太符合预期，可以调用 {@link TipsHelperSdk#getJumpToTipsIntent(Context, int, boolean)} 获取到 Intent，
 * 接入方可以根据实际情况调用 startActivity(Intent) 来跳转
 */

public class TipsHelperSdk {
    private static final String TAG = "TipsHelperSdk";

    /**
     * Application context saved by init. The overloads without a Context reach it through
     * getContext().
     */
    private Context mContext;
    /**
     * PackageInfo of the host app. init, getCurPackageInfo(Context) or setTestPackageInfo can set
     * it. Once it is non-null, init does not look it up again.
     */
    private PackageInfo curPackageInfo;

    /**
     * Holder-class idiom: the JVM creates the instance when the holder class is first loaded, on
     * the first getInstance call, and class initialization makes this thread-safe without locking.
     */
    private static final class SingletonHolder {
        public static final TipsHelperSdk instance = new TipsHelperSdk();
    }

    private TipsHelperSdk() {

    }

    public static TipsHelperSdk getInstance() {
        return TipsHelperSdk.SingletonHolder.instance;
    }

    /**
     * 初始化方法
     */
    public TipsHelperSdk init(Context context) {
        // Only the first call that finds no info queries PackageManager. Info set earlier through
        // setTestPackageInfo is kept. If the lookup throws NameNotFoundException, the field stays
        // null and later getCurPackageInfo() calls throw.
        if (curPackageInfo == null){
            SLog.i(TAG, "init");
            try {
                String packageName = context.getPackageName();
                PackageManager pm = context.getPackageManager();
                curPackageInfo = pm.getPackageInfo(packageName, 0);
                SLog.i(TAG, "curPackageInfo:" + curPackageInfo.packageName + " "+ curPackageInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                SLog.e(TAG, e);
            }
        }
        // Runs on every call, even when package info is already cached, and keeps the application
        // context rather than the caller's, so a passed Activity is not retained.
        mContext = context.getApplicationContext();
        return this;
    }

    /**
     * 切换环境
     */
    public void setRunEnv(NetEnv env) {
        TipsJumpUtils.setEnv(env);
    }

    public void setDebugMode(boolean debugMode) {
        SLog.setDebugMode(debugMode);
    }

    public Context getContext() {
        // A null context means init has not run. Failing fast here stops the no-Context overloads
        // below from passing null on.
        if (mContext == null) {
            SLog.i(TAG, "mContext null");
            throw new RuntimeException("you should TipsHelperSdk.getInstance().init() first.");
        }
        return mContext;
    }

    /**
     * Because init skips its lookup when this field is non-null, calling this before init makes
     * init keep the supplied info.
     */
    public void setTestPackageInfo(PackageInfo info) {
        curPackageInfo = info;
    }

    public PackageInfo getCurPackageInfo() {
        // Unlike getCurPackageInfo(Context), this getter never loads the info itself, so
        // reportContainerExposureData fails unless init or the Context overload ran first.
        if (curPackageInfo == null) {
            SLog.i(TAG, "getCurPackageInfo null");
            throw new RuntimeException("you should TipsHelperSdk.getInstance().init() first.");
        }
        return curPackageInfo;
    }

    /**
     * 获取跳转指定的tips的intent
     */
    public Intent getJumpToTipsIntent(Context context, int level1, boolean versionCode) {
        // Uses the same defaults as the shorter jumpToTips overload: false for type and true for
        // appFirst.
        return TipsJumpUtils.getJumpIntent(context, level1, versionCode, false, true);
    }

    /**
     * 判断当前系统是否支持 tips 帮助指引
     */
    public boolean isTipsSupport(Context context) {
        return TipsUtils.tipsHelpGuideSupport(context);
    }

    public boolean isSupport(Context context, boolean isNativeScheme, int type) {
        return TipsUtils.helpGuideSupport(context, isNativeScheme, type);
    }

    /**
     * 判断当前系统是否支持 tips 帮助指引（含可安装的情况）
     */
    public boolean isTipsSupportInstall(Context context) {
        return TipsUtils.tipsHelpGuideSupportInstall(context);
    }

    /**
     * 判断当前系统tips是否支持技巧搜集
     */
    public boolean isTipsGatherSupport(Context context) {
        return TipsUtils.tipsGatheringsSupport(context);
    }

    /**
     * 判断当前系统tips是否支持技巧搜集（含可安装的情况）
     */
    public boolean isTipsGatherSupportInstall(Context context) {
        return TipsUtils.tipsGatheringsSupportInstall(context);
    }

    public boolean isSupportTipsGather(Context context, boolean isNativeScheme, int type) {
        return TipsUtils.helpGuideSupportTipsGather(context, isNativeScheme, type);
    }

    /**
     * 跳转指定的tips
     */
    public void jumpToTips(final Context context, final int level1, final boolean versionCode) {
        TipsJumpUtils.jumpToHelpGuide(context, level1, versionCode, false, true);
    }

    /**
     * 跳转指定的tips
     *
     * @param context     上下文
     * @param level1      一级分类ID
     */
    public void jumpToTips(final Context context, final int level1, final boolean versionCode, final boolean type) {
        // Leaves appFirst at true. The five-argument overload lets the caller choose it.
        TipsJumpUtils.jumpToHelpGuide(context, level1, versionCode, type, true);
    }

    public void jumpToTips(final Context context, final int level1, final boolean versionCode, final boolean type, boolean appFirst) {
        TipsJumpUtils.jumpToHelpGuide(context, level1, versionCode, type, appFirst);
    }

    public void installTips(Context context) {
        // TipsJumpUtils builds the install intent and IntentUtils starts it.
        IntentUtils.launchIntent(context, TipsJumpUtils.getInstallIntent(context));
    }

    public void jumpToTipsSupportGather(final Context context, final int level1, final boolean versionCode) {
        TipsJumpUtils.jumpToGatherings(context, level1, versionCode, false, true);
    }

    /**
     * 跳转指定的使用技巧搜集活动
     *
     * @param context     上下文
     * @param level1      一级分类ID
     */
    public void jumpToTipsSupportGather(final Context context, final int level1, final boolean versionCode, final boolean type) {
        TipsJumpUtils.jumpToGatherings(context, level1, versionCode, type, true);
    }

    /**
     * 跳转指定的使用技巧搜集活动
     *
     * @param context     上下文
     * @param level1      一级分类ID
     * @param appFirst    是否应用优先跳转
     */
    public void jumpToTipsSupportGather(final Context context, final int level1, final boolean versionCode, final boolean type, boolean appFirst) {
        TipsJumpUtils.jumpToGatherings(context, level1, versionCode, type, appFirst);
    }

    /**
     * 获取跳转指定的tips的intent
     *
     * @return Intent;
     */
    public Intent getJumpToTipsIntent(Context context, int level1, boolean versionCode, boolean type, boolean appFirst) {
        return TipsJumpUtils.getJumpIntent(context, level1, versionCode, type, appFirst);
    }

    /**
     * 获取跳转指定的tips的intent
     *
     * @return Intent;
     */
    public Intent getJumpToTipsIntent(Context context, int level1, boolean versionCode, boolean type) {
        return TipsJumpUtils.getJumpIntent(context, level1, versionCode, type, true);
    }

    /**
     * 同步获取参数;<br>
     * 该方法只能在非ui线程使用,否则会抛出异常
     *
     * @return String; jsonData字符串
     */
    public String getTipsParamsSync() {
        SLog.i(TAG, "getTipsParamsSync:");

        // Throws only on the main thread. A worker thread without a Looper gets null from
        // myLooper(), which differs from the main looper, so it passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalArgumentException("Don't call getTipsParamsSync on the main thread");
        }

        // A null listener is passed and run() executes on the caller's thread, so the params can
        // be read as soon as run() returns.
        AppInfoFetcher fetcher = new AppInfoFetcher(null);
        fetcher.run();
        return fetcher.getParams();
    }

    public String getTipsAppInfoSync() {
        SLog.i(TAG, "getTipsParamsSync:");

        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalArgumentException("Don't call getTipsAppInfoSync on the main thread");
        }

        // Same synchronous fetch as getTipsParamsSync, except it returns getAppInfo() instead of
        // getParams().
        AppInfoFetcher fetcher = new AppInfoFetcher(null);
        fetcher.run();
        return fetcher.getAppInfo();
    }

    /**
     * 异步获取参数,结果通过 listener 回调
     *
     * @param listener     结果回调
     */
    public void getTipsParams(OnResponseListener listener) {
        SLog.i(TAG, "getTipsParams:");
        // Same fetcher, but handed to TaskExecutor with the caller's listener. This method returns
        // at once and the listener receives the result.
        TaskExecutor.execute(new AppInfoFetcher(listener));
    }

    /**
     * 上报容器曝光数据
     */
    public void reportContainerExposureData(Context context, int container_id) {
        int value = TipsJumpUtils.DEFAULT_VALUE;
        SLog.v("LibUtil", "reportContainerExposureData");
        Map<String, String> dataParamMap = new HashMap<>();
        dataParamMap.put("control_id", String.valueOf(container_id));
        // Goes through the singleton's strict getter, so without prior init this throws
        // RuntimeException instead of reporting.
        String packageName = TipsHelperSdk.getInstance().getCurPackageInfo().packageName;
        dataParamMap.put("show_pkg", packageName);
        // TipsJumpUtils resolves the display label, so the event carries both the package name and
        // the label.
        dataParamMap.put("show_pkg_name", TipsJumpUtils.getAppLabel(context, packageName));
        // Sends the three-entry map (control_id, show_pkg, show_pkg_name) with a fixed event
        // identifier.
        TipsStatisticsReporter.getInstance().report(context, "46|36|1|7", dataParamMap);
    }

    /**
     * 获取当前应用的 PackageInfo
     *
     * @param context
     * @return
     */
    public PackageInfo getCurPackageInfo(Context context) {
        // Fills the shared field on first use, so the no-argument getter succeeds afterwards. It
        // catches any Exception and then returns null.
        if (curPackageInfo == null) {
            PackageManager pm = context.getPackageManager();
            try {
                curPackageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                SLog.e(TAG, e);
            }
        }
        return curPackageInfo;
    }

    /**
     * 上报容器点击数据
     */
    public void reportContainerClickData(Context context, int instanceId, int level1) {
        TipsJumpUtils.reportClick(context, instanceId, level1);
    }

    /**
     * 读取 tips_jump 中记录的值，未记录时返回 -1
     *
     * @param context
     * @return
     */
    public int getAppJumpCompletedVer(Context context, int packageName) {
        int value = TipsJumpUtils.DEFAULT_VALUE;
        // Reads the private "tips_jump" preferences. The key is the argument's decimal string, so
        // 42 reads key "42", and a missing key gives -1.
        SharedPreferences preferences = context.getSharedPreferences("tips_jump", Context.MODE_PRIVATE);
        int isJumpCompleted = preferences.getInt(String.valueOf(packageName), -1);
        SLog.i("LibUtil", "isJumpCompleted:" + isJumpCompleted);
        return isJumpCompleted;
    }

    public boolean isShowJumpToExperience(String deepLinkOrBundle) {
        // Uses the context from init, so this throws before init. The next overload takes an
        // explicit context instead.
        return ExperienceUtils.isJumpAvailableFromJson(getInstance().getContext(), deepLinkOrBundle);
    }

    public boolean isShowJumpToExperience(Context context, String deepLinkOrBundle) {
        return ExperienceUtils.isJumpAvailableFromJson(context, deepLinkOrBundle);
    }

    public boolean jumpByDeeplink(String deepLinkOrBundle) {
        // jumpByDeeplink and jumpToExperience make the same ExperienceUtils call. Each returns
        // performJumpFromJson's result.
        return ExperienceUtils.performJumpFromJson(getInstance().getContext(), deepLinkOrBundle);
    }

    public boolean jumpByDeeplink(Context context, String deepLinkOrBundle) {
        return ExperienceUtils.performJumpFromJson(context, deepLinkOrBundle);
    }

    public boolean jumpToExperience(String deepLinkOrBundle) {
        return ExperienceUtils.performJumpFromJson(getInstance().getContext(), deepLinkOrBundle);
    }

    public boolean jumpToExperience(Context context, String deepLinkOrBundle) {
        return ExperienceUtils.performJumpFromJson(context, deepLinkOrBundle);
    }

    public boolean startPictureInPictureAppService(Context context, String sourcePackage, Intent targetIntent) {
        try {
            // Fixed arguments: mirrorType 0, freeform true, freeformType 2, windowingMode 2.
            // Because freeform is true, the matching source package gets freeform_type 1, and the
            // 2 is never used.
            Intent intent = getStartPictureInPictureServiceIntent(sourcePackage, 0, true, 2, targetIntent, 2);
            // Returns true once startService returns without throwing. Any exception is logged and
            // turned into false.
            context.startService(intent);
            SLog.i(TAG, "start startPictureInPictureAppService App successfully --targetIntent=" + targetIntent);
            return true;
        } catch (Exception e) {
            SLog.e(TAG, "Exception start startPictureInPictureAppService App failed .--targetIntent="
                    + targetIntent + ", Exception e=" + e);
        }
        return false;
    }

    /**
     * 构造发给 com.vivo.smartmultiwindow 的服务 Intent
     */
    public Intent getStartPictureInPictureServiceIntent(String sourcePackage, int mirrorType, boolean freeform, int freeformType, Intent targetIntent, int windowingMode) {
        // Fixed action plus setPackage, so only that one target package can resolve the service
        // intent.
        Intent intent = new Intent();
        intent.setAction("com.vivo.smartmultiwindow.manager_smartmultiwindow_state");
        intent.setPackage("com.vivo.smartmultiwindow");
        Bundle bundle = new Bundle();
        bundle.putInt("mirror_type", mirrorType);
        // freeform_type is added only for this one source package. freeform true gives 1.
        // Otherwise a positive freeformType is copied. With freeform false and freeformType 0 the
        // key is left out.
        if (TextUtils.equals("com.vivo.gamecube", sourcePackage)) {
            if (freeform) {
                bundle.putInt("freeform_type", 1);
            } else if (freeformType > 0) {
                bundle.putInt("freeform_type", freeformType);
            }
        }
        bundle.putString("source_package_name", sourcePackage);
        // With a null targetIntent, start_mode, intent and component_name are all left out. If
        // targetIntent has no explicit component, component_name is stored as null.
        if (targetIntent != null) {
            ComponentName componentInfo = targetIntent.getComponent();
            bundle.putInt("start_mode", windowingMode);
            bundle.putParcelable("intent", targetIntent);
            bundle.putParcelable("component_name", componentInfo);
        }
        // All values go in as one Bundle of extras, so the receiver reads them by the keys set
        // above.
        intent.putExtras(bundle);
        return intent;
    }
}
