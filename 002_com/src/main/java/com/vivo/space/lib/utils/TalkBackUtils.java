/*
 * Provides screen-reader helpers. They build content descriptions from string resources for the
 * shop and cart badges, thumb buttons and combined text, override click reporting, make
 * announcements and cache whether TalkBack is on. Each helper that changes a view, except
 * announce, returns early below API 28 and swallows exceptions, so on failure the view keeps its
 * previous description. isTalkBackEnabled only returns the value last stored by
 * updateTalkBackState, which is false until that method sets it.
 */
package com.vivo.space.lib.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.cashier.ErrorLogUtil;

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;

public final class TalkBackUtils {
    private static final String TAG = "TalkBackUtils";
    /**
     * Cached result written only by updateTalkBackState.
     */
    private static boolean talkBackEnabled = false;

    public static boolean isAccessibilitySupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * Builds the base message text, then adds "unread" when unreadDot is VISIBLE, or the count
     * from mfhTxt when unreadDot is GONE and the text is non-empty, then adds the button suffix.
     * For example, GONE with "3" yields shop_car_msg + shop_num_unread("3") + shop_button. An
     * INVISIBLE unreadDot adds neither part.
     */
    public static void setShopMsgDescription(View subscriptDot, View unreadDot, TextView mfhTxt) {
        try {
            if (!isAccessibilitySupported()) {
                return;
            }
            Resources res = BaseApplication.getInstance().getResources();
            // Any null view or null resources leaves the description untouched.
            if (subscriptDot == null || unreadDot == null || mfhTxt == null || res == null) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(res.getString(R.string.space_lib_shop_car_msg));
            if (unreadDot.getVisibility() == View.VISIBLE) {
                stringBuilder.append(res.getString(R.string.space_lib_shop_unread));
            }
            if (unreadDot.getVisibility() == View.GONE && mfhTxt.getText() != null && !TextUtils.isEmpty(mfhTxt.getText().toString())) {
                stringBuilder.append(res.getString(R.string.space_lib_shop_num_unread, mfhTxt.getText().toString()));
            }
            stringBuilder.append(res.getString(R.string.space_lib_shop_button));
            subscriptDot.setContentDescription(stringBuilder.toString());
        } catch (Exception ignored) {
        }
    }

    /**
     * The count part is added whenever mfhTxt is VISIBLE with non-null text, even empty text, e.g.
     * visible "5" yields shop_car + subscript_content("5") + shop_button.
     */
    public static void setShopCarDescription(TextView mfhTxt, View cartSubscriptDot) {
        try {
            if (!isAccessibilitySupported()) {
                return;
            }
            Resources res = BaseApplication.getInstance().getResources();
            if (cartSubscriptDot == null || mfhTxt == null || res == null) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(res.getString(R.string.space_lib_shop_car));
            if (mfhTxt.getVisibility() == View.VISIBLE && mfhTxt.getText() != null) {
                stringBuilder.append(res.getString(R.string.space_lib_shop_car_subscript_content, mfhTxt.getText().toString()));
            }
            stringBuilder.append(res.getString(R.string.space_lib_shop_button));
            cartSubscriptDot.setContentDescription(stringBuilder.toString());
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns "" for a null context, for -1, for an id whose top byte or next byte is zero, or
     * when the lookup throws. For example, 0x7f0a0012 is looked up, while 0x00000005 is not. The
     * explicit -1 test is needed because 0xFFFFFFFF passes both byte tests.
     */
    public static String getStringSafely(Context context, int resId, Object... args) {
        if (context == null) {
            return "";
        }
        // only real resource ids (package and type bytes set) are looked up
        if (!((resId == -1) || (resId & 0xFF000000) == 0 || (resId & 0x00FF0000) == 0)) {
            try {
                return context.getString(resId, args);
            } catch (Exception ex) {
                ErrorLogUtil.logError(ex, new StringBuilder("getString ex = "), TAG);
            }
        }
        return "";
    }

    public static void updateTalkBackState() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                talkBackEnabled = false;
                return;
            }
            // The flag is cleared only when both the OS version is below 13.0 and the SDK is below
            // 33; if either is newer, the checks continue.
            if ((AppInfoUtils.getOsVersion() < 13.0f) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                talkBackEnabled = false;
                return;
            }
            AccessibilityManager am = (AccessibilityManager) BaseApplication.getInstance().getSystemService(Context.ACCESSIBILITY_SERVICE);
            // With touch exploration off, the result is false no matter which services are
            // enabled.
            if (!am.isTouchExplorationEnabled()) {
                talkBackEnabled = false;
                return;
            }
            String services = Settings.Secure.getString(
                    BaseApplication.getInstance().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (TextUtils.isEmpty(services)) {
                talkBackEnabled = false;
                return;
            }
            // The setting holds colon-separated flattened component names. Each is unflattened and
            // compared with the TalkBack service, and compareTo returns 0 only when both package
            // and class match. For example, in
            // "a/.X:com.google.android.marvin.talkback/com.google.android.marvin.talkback.TalkBackService"
            // the second entry matches.
            TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
            splitter.setString(services);
            ComponentName expectedComponentName = new ComponentName("com.google.android.marvin.talkback", "com.google.android.marvin.talkback.TalkBackService");
            while (splitter.hasNext()) {
                String string = splitter.next();
                // unflattenFromString returns null for an entry without '/', and such entries are
                // skipped.
                ComponentName enabledService = ComponentName.unflattenFromString(string);
                if (enabledService != null && enabledService.compareTo(expectedComponentName) == 0) {
                    talkBackEnabled = true;
                    return;
                }
            }
        } catch (Exception ex) {
            // After an exception the flag keeps its previous value.
            LogUtils.errorWithThrowable(TAG, "updateTalkBackState error", ex);
        }
    }

    public static boolean isTalkBackEnabled() {
        return talkBackEnabled;
    }

    /**
     * Replaces any existing accessibility delegate on the view. The node reports the given
     * clickable state but loses its click action, so the screen reader offers no click on it.
     */
    public static void setClickableState(final View targetView, final boolean clickable) {
        try {
            if (!isAccessibilitySupported()) {
                return;
            }
            ViewCompat.setAccessibilityDelegate(targetView, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    info.setClickable(clickable);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Each non-empty part is followed by a newline, e.g. ("A", null, "B") gives "A\nB\n". With no
     * non-empty parts the description becomes "".
     */
    public static void setCombinedDescription(View view, String... stringParts) {
        try {
            if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (String part : stringParts) {
                if (!TextUtils.isEmpty(part)) {
                    stringBuilder.append(part);
                    stringBuilder.append("\n");
                }
            }
            view.setContentDescription(stringBuilder.toString());
        } catch (Exception ignored) {
        }
    }

    /**
     * Interrupts current feedback first so the new text is not queued behind it. A null or empty
     * text, or a null context, is only logged.
     */
    public static void announce(View view, String text) {
        if (view == null || TextUtils.isEmpty(text)) {
            LogUtils.error(TAG, "announceForAccessibility null");
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            LogUtils.error(TAG, "announceForAccessibility context null");
            return;
        }
        try {
            AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            am.interrupt();
            view.announceForAccessibility(text);
        } catch (Exception ex) {
            ErrorLogUtil.logError(ex, new StringBuilder("announceForAccessibility exception = "), TAG);
        }
    }

    /**
     * Sets the description to thumbed or thumb and relabels the click action as cancel when
     * thumbed, activate otherwise, so the spoken action matches the current state.
     */
    public static void setThumbDescription(@NonNull View thumbView, boolean isThumbed) {
        try {
            if (!isAccessibilitySupported()) {
                return;
            }
            Resources res = BaseApplication.getInstance().getResources();
            if (res == null) {
                return;
            }
            thumbView.setContentDescription(res.getString(isThumbed ? R.string.space_lib_thumbed : R.string.space_lib_thumb));
            ViewCompat.replaceAccessibilityAction(thumbView, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, res.getString(isThumbed ? R.string.space_lib_cancel : R.string.space_lib_activate)),
                    res.getString(isThumbed ? R.string.space_lib_cancel : R.string.space_lib_activate), null);
        } catch (Exception ex) {
        }
    }
}
