/*
 * Builds and launches intents that open the Tips help guide, or the gatherings page, for the app
 * registered in TipsHelperSdk. Each entry point tries three options in order: open the Tips
 * component directly when supported, go through TipsJumperActivity when useJumper is set, or offer
 * to install the bundled Tips APK. After a jump, saveJumpVersion records the caller's versionCode
 * per jumpId in the "tips_jump" preferences. The static env and baseUrl hold the selected server
 * environment and change only through setEnv. reportClick sends click statistics tagged with the
 * current package and its label.
 */
package com.vivo.tipshelper.util;

import com.vivo.tipshelper.R;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.tips.report.TipsStatisticsReporter;

import com.vivo.tipshelper.TipsHelperSdk;
import com.vivo.tipshelper.data.NetEnv;
import com.vivo.tipshelper.ui.TipsJumperActivity;
import com.vivo.tipshelper.util.common.TipsUtils;

import java.io.File;
import java.util.HashMap;

/**
 * description: The util of tips jump.
 */
public final class TipsJumpUtils {
    /**
     * The default value
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * The env of net
     */
    private static NetEnv env = NetEnv.ENV_USER;

    /**
     * The base url of tips
     */
    private static String baseUrl = "https://tips.example";

    /**
     * 获取Tips小贴士帮助指南跳转Intent
     *
     * @param context    上下文
     * @param jumpId     跳转ID
     * @param needFilter 是否过滤
     * @param useJumper  是否使用跳转
     * @param hookWebView  是否使用HOOK
     * @return Intent
     */
    public static Intent getJumpIntent(Context context, int jumpId, boolean needFilter, boolean useJumper, boolean hookWebView) {
        // Order matters: the direct component wins over the jumper, and the install intent is only
        // a last resort when useJumper is false.
        Intent intent = null;
        if (TipsUtils.tipsHelpGuideSupport(context)) {
            intent = buildHelpGuideIntent(context, jumpId, needFilter);
        } else if (useJumper) {
            // Unlike jumpViaTipsJumper, this intent also carries isHookWebView.
            intent = new Intent(context, TipsJumperActivity.class);
            intent.putExtra("jumpId", jumpId);
            intent.putExtra("needFilter", needFilter);
            intent.putExtra("isHookWebView", hookWebView);
            // A non-Activity context has no task to start into, so NEW_TASK is required.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else if (TipsUtils.tipsHelpGuideSupportInstall(context)) {
            intent = getInstallIntent(context);
        }
        // The version is saved as soon as any intent is built, before it is launched; the jump
        // methods save only after a successful launch.
        if (intent != null) {
            saveJumpVersion(jumpId, context);
        }
        return intent;
    }

    /**
     * get the base url
     *
     * @return the base url
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Get application label.
     *
     * @param packageName the package name
     * @return String     the application label
     */
    public static String getAppLabel(Context context, String packageName) {
        // Any lookup failure, such as a package that is not installed, yields an empty label.
        PackageManager packageManager = context.getPackageManager();
        String label;
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            label = packageManager.getApplicationLabel(appInfo).toString();
        } catch (Exception e) {
            label = "";
        }
        return label;
    }

    /**
     * Report the click for the sdk client
     *
     * @param controlId the control id
     * @param clickId   the click id
     */
    public static void reportClick(Context context, int controlId, int clickId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("control_id", String.valueOf(controlId));
        // The package and label come from the SDK's current package info, not from context.
        String packageName = TipsHelperSdk.getInstance().getCurPackageInfo().packageName;
        map.put("show_pkg", packageName);
        String appLabel = getAppLabel(context, packageName);
        map.put("show_pkg_name", appLabel);
        map.put("click_id", String.valueOf(clickId));
        // 上报点击事件
        TipsStatisticsReporter.getInstance().report(context, "46|37|1|10", map);
    }

    /**
     * 设置网络环境
     *
     * @param env 环境值（Pre、User、Test）
     */
    public static void setEnv(NetEnv env) {
        // Overseas builds ignore the call entirely, so both env and baseUrl stay unchanged.
        if (TipsUtils.isOverseas()) {
            return;
        }
        TipsJumpUtils.env = env;
        // ENV_PRE and ENV_TEST get their own hosts; every other value, including ENV_USER, maps to
        // the production host.
        switch (env) {
            case ENV_PRE:
                baseUrl = "https://tips-pre.example";
                break;
            case ENV_TEST:
                baseUrl = "https://tips-api-test.example";
                break;
            default:
                baseUrl = "https://tips.example";
                break;
        }
    }

    /**
     * 获取本地Tips安装Intent
     *
     * @param context 上下文
     * @return Intent
     */
    public static Intent getInstallIntent(Context context) {
        // Points at a fixed system path; the file is not checked for existence here.
        final File file = new File("/system/custom/app/VivoTips/VivoTips.apk");
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("install_tip", context.getResources().getString(R.string.tips_sdk_install_tip));
        intent.putExtra("system_install", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // setDataAndType is needed because setData alone clears the type and setType alone clears
        // the data.
        intent.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk"));
        return intent;
    }

    /**
     * 获取当前网络环境
     * @return Env
     */
    public static NetEnv getEnv() {
        return env;
    }

    /**
     * 跳转帮助指南
     *
     * @param context    Context
     * @param jumpId     Jump ID
     * @param needFilter Filter
     * @param useJumper  是否使用跳转
     * @param hookWebView 是否使用HOOK
     */
    public static void jumpToHelpGuide(Context context, int jumpId, boolean needFilter, boolean useJumper, boolean hookWebView) {
        // Only the direct and jumper paths set isSuccess; launching the install intent never
        // records a jump version.
        boolean isSuccess = false;
        if (TipsUtils.tipsHelpGuideSupport(context)) {
            Intent intent = buildHelpGuideIntent(context, jumpId, needFilter);
            isSuccess = IntentUtils.launchIntent(context, intent);
        } else if (useJumper) {
            isSuccess = jumpViaTipsJumper(context, jumpId, needFilter);
        } else if (TipsUtils.tipsHelpGuideSupportInstall(context)) {
            IntentUtils.launchIntent(context, getInstallIntent(context));
        }
        if (isSuccess) {
            saveJumpVersion(jumpId, context);
        }
        // The click is reported whenever both flags are set, whichever path ran and whether or not
        // the launch succeeded.
        if (useJumper && hookWebView) {
            reportClick(context, jumpId, TipsJumpUtils.DEFAULT_VALUE);
        }
    }

    /**
     * The key is the jumpId as a string, so jumpId 5 stores "5" mapped to the current versionCode.
     * apply writes asynchronously.
     */
    private static void saveJumpVersion(int jumpId, Context context) {
        SharedPreferences sp = context.getSharedPreferences("tips_jump", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = sp.edit();
        spEditor.putInt(String.valueOf(jumpId), TipsHelperSdk.getInstance().getCurPackageInfo().versionCode);
        spEditor.apply();
    }

    /**
     * 跳转乐园
     *
     * @param context    Context
     * @param jumpId     Jump ID
     * @param needFilter Filter
     * @param useJumper  是否使用跳转
     * @param hookWebView 是否使用HOOK
     */
    public static void jumpToGatherings(Context context, int jumpId, boolean needFilter, boolean useJumper, boolean hookWebView) {
        boolean isSuccess = false;
        // Gated by gatherings support, yet it builds the same help-guide intent and falls back to
        // the help-guide install check.
        if (TipsUtils.tipsGatheringsSupport(context)) {
            Intent intent = buildHelpGuideIntent(context, jumpId, needFilter);
            isSuccess = IntentUtils.launchIntent(context, intent);
        } else if (useJumper) {
            isSuccess = jumpViaTipsJumper(context, jumpId, needFilter);
        } else if (TipsUtils.tipsHelpGuideSupportInstall(context)) {
            IntentUtils.launchIntent(context, getInstallIntent(context));
        }
        if (isSuccess) {
            saveJumpVersion(jumpId, context);
        }
        if (useJumper && hookWebView) {
            reportClick(context, jumpId, TipsJumpUtils.DEFAULT_VALUE);
        }
    }

    /**
     * Carries no isHookWebView extra, unlike the intent from getJumpIntent.
     */
    private static boolean jumpViaTipsJumper(Context context, int jumpId, boolean needFilter) {
        Intent intent = new Intent(context, TipsJumperActivity.class);
        intent.putExtra("jumpId", jumpId);
        intent.putExtra("needFilter", needFilter);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return IntentUtils.launchIntent(context, intent);
    }

    /**
     * The target activity class depends on whether the device is overseas; the action and extras
     * are the same for both.
     */
    private static Intent buildHelpGuideIntent(Context context, int jumpId, boolean needFilter) {
        Intent intent = new Intent();
        if (TipsUtils.isOverseas()) {
            intent.setComponent(new ComponentName("com.vivo.Tips", "com.vivo.mvvm.helpguide.activity.HelpGuideActivity"));
        } else {
            intent.setComponent(new ComponentName("com.vivo.Tips", "com.vivo.Tips.activity.TipsHelpGuideActivity"));
        }
        intent.setAction("com.vivo.Tips.action.LOAD_SDK_CONTENT");
        intent.putExtra("jumpId", jumpId);
        // appPkg and appVersion tell the Tips app which caller's content to load.
        intent.putExtra("appPkg", TipsHelperSdk.getInstance().getCurPackageInfo().packageName);
        intent.putExtra("appVersion", TipsHelperSdk.getInstance().getCurPackageInfo().versionCode);
        intent.putExtra("needFilter", needFilter);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
