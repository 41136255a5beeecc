/*
 * Static helpers shared by the passport screens: a click throttle, accessibility and night mode
 * queries, writes to the "accountsp" preferences file, dimming for the verify popup, and rewriting
 * HTML links into clickable spans, plus small JSON and login screen lookups. The click throttle
 * keeps its state in a static field shared by all callers. Both save methods write the same
 * private preferences file, used for keys such as "isGoogleOauthClosed".
 */
package com.evmerel.account.base.passport;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.passport.activity.LoginActivity;
import com.evmerel.account.base.passport.activity.LoginActivityOverSeas;
import com.evmerel.account.base.passport.activity.VerifyPopupActivity;

import org.json.JSONObject;

import java.util.Map;

public final class PassportUtils {
    public static float cachedDimAmount = -1f;

    /**
     * Time of the last isClickAllowed call in epoch milliseconds, shared by every caller; starting
     * at 0 lets the first call pass.
     */
    public static long lastClickTime;

    /**
     * 防止快速点击，屏蔽快速点击的事件
     *
     * @return boolean
     */
    public static boolean isClickAllowed() {
        // The time is recorded even when the click is refused, so steady tapping stays blocked:
        // calls at 1000, 1300 and 1700 ms give true, false, false (gaps 300 and 400), and one at
        // 2200 gives true.
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = currentTime - lastClickTime >= 500;
        lastClickTime = currentTime;
        return isAllowClick;
    }

    /**
     * 获取手机是否开启talkback
     *
     * @return 是否开启
     */
    public static boolean isTalkBackEnabled() {
        try {
            AccessibilityManager accessibilityManager = (AccessibilityManager) AccountBaseLib.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            // If the manager reports accessibility enabled, this returns true at once; the
            // TalkBack component search below runs only otherwise.
            if (accessibilityManager.isEnabled()) {
                PassportLog.info("FunctionUtils", "accessibility isEnable");
                return true;
            } else {
                String serviceName = "com.google.android.marvin.talkback";
                String clazzName = "com.google.android.marvin.talkback.TalkBackService";
                ComponentName expectedComponentName = new ComponentName(serviceName, clazzName);
                TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
                // The setting lists enabled services as flattened component names separated by
                // colons, and each is parsed and compared with the TalkBack service component.
                String settingValue = Settings.Secure.getString(AccountBaseLib.getContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (settingValue != null) {
                    colonSplitter.setString(settingValue);
                }
                while (colonSplitter.hasNext()) {
                    String componentNameString = colonSplitter.next();
                    ComponentName enabledService = ComponentName.unflattenFromString(componentNameString);
                    if (enabledService != null && 0 == enabledService.compareTo(expectedComponentName)) {
                        PassportLog.info("FunctionUtils", "talkback====enabledService");
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and falls through to false.
            PassportLog.errorWithThrowable("FunctionUtils", "", e);
        }
        PassportLog.info("FunctionUtils", "talkback====false");
        return false;
    }

    /**
     * 存储字符串到SharePreference中
     *
     * @param context context上下文
     * @param key     要存储的key
     * @param value   要存储的value
     */
    public static void saveString(final Context context, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        SharedPreferences preferences = context.getSharedPreferences("accountsp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * 存储boolean到SharePreference中
     *
     * @param context context上下文
     * @param key     要存储的key
     * @param value   要存储的value
     */
    public static void saveBoolean(final Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("accountsp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * 是否为夜间模式
     *
     * @return 是否为夜间模式
     */
    public static boolean isNightModeEnabled() {
        boolean isNigthMode = false;
        try {
            String value = Settings.System.getString(AccountBaseLib.getContext().getContentResolver(), "vivo_nightmode_used");
            // Only the exact value "1" counts as night mode; a missing setting, any other value or
            // an exception gives false.
            if (!TextUtils.isEmpty(value) && value.equals("1")) {
                isNigthMode = true;
            }
            PassportLog.info("FunctionUtils", "isNightMode(), value=" + value + ",isNigthMode=" + isNigthMode);
        } catch (Exception e) {
            PassportLog.errorWithThrowable("FunctionUtils", "", e);
        }
        return isNigthMode;
    }

    /**
     * 设置弹窗背景的变暗程度
     *
     * @param context context上下文
     */
    public static void applyDimAmount(VerifyPopupActivity context) {
        if (context.getWindow() == null) {
            PassportLog.debug("FunctionUtils", "activity is null");
            return;
        }
        // Dims what lies behind the popup window to 40 percent of full dimming.
        context.getWindow().setDimAmount(0.40f);
    }

    public static void applyClickableLinks(Spanned htmlText, TextView textView, final BaseActivity2 activity, BannerUrlOpener urlOpener) {
        int colorId = R.color.accountsdk_vivo_theme_blue_color;
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(htmlText);
        final SpannableStringBuilder builder = new SpannableStringBuilder(spannable);
        try {
            // Each URLSpan is removed and replaced by a ClickableUrlSpan over the same range,
            // carrying the theme color and the urlOpener; a span with a negative start or an empty
            // range is dropped without replacement.
            URLSpan[] ur = builder.getSpans(0, builder.length(), URLSpan.class);
            for(URLSpan span : ur) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                builder.removeSpan(span);
                ClickableUrlSpan clickableUrlSpan = new ClickableUrlSpan(urlOpener, span, activity, colorId);
                if(start > -1 && start < end) {
                    builder.setSpan(clickableUrlSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // LinkMovementMethod is what lets taps reach the spans; if anything above throws, the
            // stack trace is printed and the new text is not set.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(builder);
        } catch(Throwable e) {
            e.printStackTrace();
        }
    }

    /** Whether the text holds at least one character. */
    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** The map's entries as a JSON object, or null when they can't be converted. */
    public static JSONObject jsonEnclose(Map<?, ?> map) {
        Object json = PassportUtils2.convertToJson(map);
        return json instanceof JSONObject ? (JSONObject) json : null;
    }

    /** The password login screen, the overseas one outside the home region. */
    public static Class<?> getLoginActivity() {
        return RegionConfig.isOverseas() ? LoginActivityOverSeas.class : LoginActivity.class;
    }
}
