package com.vivo.space.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.componentutil.ComponentCommonUtil;
import app.obveto.NetConnectTask;
import app.device.SystemInfoUtils;

/**
 * Window, keyboard, text and device helpers of the older screens.
 */
public final class StatusBarUtils {

    private static final String TAG = "StatusBarUtils";

    /**
     * Runs the screens' background tasks (image crop and upload) one after another.
     */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Dates as shown on the warranty screens, for example 2024-05-01.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private StatusBarUtils() {
    }

    // Window

    /** Cancels a request that may not have been made yet. */
    public static void cancelRequest(NetConnectTask task) {
        if (task != null) {
            task.cancel();
        }
    }

    public static void setStatusBarColor(Context context, int color) {
        app.device.StatusBarUtils.setStatusBarColor3(color, context);
    }

    public static void setStatusBarColor(int color, Context context) {
        setStatusBarColor(context, color);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }

    /**
     * True while the activity's window covers the status bar.
     */
    public static boolean isFullscreenActive(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean isLargeScreen() {
        return SystemInfoUtils.isLargeScreen(BaseApplication.getInstance());
    }

    // Keyboard

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    // Text

    /**
     * The text with every occurrence of keyword, in any case, in the theme colour.
     */
    public static CharSequence highlightKeyword(Context context, String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        String lowerText = text.toLowerCase(Locale.getDefault());
        String lowerKeyword = keyword.toLowerCase(Locale.getDefault());
        int color = LibExtendHelper.getThemeColor(context);
        int start = lowerText.indexOf(lowerKeyword);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + lowerKeyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerText.indexOf(lowerKeyword, start + lowerKeyword.length());
        }
        return spannable;
    }

    /**
     * The length of the text where each character outside ASCII, such as a Chinese one, counts
     * twice.
     */
    public static int getCharLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 0x7F ? 2 : 1;
        }
        return length;
    }

    public static int getCharCount(CharSequence text) {
        return text == null ? 0 : getCharLength(text.toString());
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * A QQ number: 5 to 12 digits, not starting with 0.
     */
    public static boolean isValidQq(String qq) {
        return qq != null && qq.matches("[1-9]\\d{4,11}");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Bytes per kilobyte, and kilobytes per megabyte.
     */
    public static int getSizeUnit() {
        return 1024;
    }

    /**
     * A call of the page's JavaScript function with the arguments as quoted strings, to load into
     * the web view.
     */
    public static String buildJsCall(String function, String[] args) {
        StringBuilder call = new StringBuilder("javascript:").append(function).append('(');
        for (int i = 0; args != null && i < args.length; i++) {
            if (i > 0) {
                call.append(',');
            }
            String arg = args[i] == null ? "" : args[i].replace("\\", "\\\\").replace("'", "\\'");
            call.append('\'').append(arg).append('\'');
        }
        return call.append(')').toString();
    }

    // Device

    /**
     * The phone's market name without the brand word, and with it when withBrand is set.
     */
    public static String getPhoneName(boolean withBrand) {
        return ComponentCommonUtil.getModelName(withBrand, true);
    }

    public static String getUserName(boolean withBrand) {
        return getPhoneName(withBrand);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the app is installed on the system image.
     */
    public static boolean isSystemApp() {
        ApplicationInfo info = BaseApplication.getInstance().getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String number) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "callPhone", e);
        }
    }

    public static void cancelNotification(int id) {
        NotificationManager manager = (NotificationManager) BaseApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }

    /** Stops a request a closing screen no longer waits for; null is ignored. */
    public static void release(app.obveto.NetConnectTask task) {
        if (task != null) {
            task.cancel();
        }
    }
}
