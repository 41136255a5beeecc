/*
 * Static helpers for a device maintenance mode: isMaintainModeOpen reads the current user handle
 * through reflection on UserManager.getUserHandle and caches it, and isMaintainSupported combines
 * an API-level floor, a system property, the owner check and that mode check. Two small string and
 * deeplink helpers return false or null instead of throwing on empty or bad input.
 */
package maintain;

import android.net.Uri;
import android.os.Build;
import android.os.UserManager;
import android.text.TextUtils;

import androidx.appcompat.widget.view.d_2;

import app.cashier.ErrorLogUtil;
import app.device.SystemInfoUtils;
import app.util.AppUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Method;

public final class MaintainUtil {
    /**
     * -1 means not yet read and is also kept when the read fails, so a failed read is retried on
     * the next call.
     */
    private static int maintainState = -1;

    // Maintenance mode runs under user handle 888; the handle read is cached.
    public static boolean isMaintainModeOpen() {
        if (maintainState == -1) {
            int state = -1;
            Method method = null;
            try {
                // If the method cannot be found, state stays -1 and the check returns false.
                method = UserManager.class.getDeclaredMethod("getUserHandle");
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("isMaintainModeOpen/method:getUserHandle not found : "), "MaintainUtil");
            }
            if (method != null) {
                try {
                    AppUtils.getInstance();
                    UserManager userManager = (UserManager) BaseApplication.getInstance().getSystemService("user");
                    if (userManager == null) {
                        LogUtils.warn("MaintainUtil", "isMaintainModeOpen/userManager is null");
                    } else {
                        // Unboxes the Integer from invoke; any successfully read handle is cached
                        // for the life of the process, so a read of 0 returns false on every later
                        // call.
                        state = (int) (Integer) method.invoke(userManager);
                    }
                } catch (Exception e) {
                    ErrorLogUtil.logError(e, new StringBuilder("isMaintainModeOpen error: "), "MaintainUtil");
                }
            }
            maintainState = state;
        }
        return 888 == maintainState;
    }

    public static boolean isMaintainSupported() {
        // API 28 and below report unsupported without reading anything.
        if (Build.VERSION.SDK_INT <= 28) {
            return false;
        }

        boolean result;
        boolean support;
        // Only the exact value "1" counts as support; when the property is unset the default "0"
        // gives false, and an empty result returns early.
        String properties = SystemInfoUtils.getSystemProperty("persist.vivo.service.model", "0");
        if (TextUtils.isEmpty(properties)) {
            LogUtils.debug("MaintainUtil", "not found properties");
            return false;
        } else {
            support = TextUtils.equals(properties, "1");
        }
        AppUtils.getInstance();
        boolean isOwner = AppInfoUtils.isCurrentUserOwner();
        boolean isOpen = isMaintainModeOpen();
        // Needs the property plus either the owner user or the maintenance handle; property 1, a
        // non-owner and handle 888 give true. isMaintainModeOpen runs even when support is false,
        // so its cache is filled either way.
        result = support && (isOwner || isOpen);
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("MaintainUtil",
                d_2.a(support, "support result: ", " id: ", " open: ", isOwner), isOpen);
        return result;
    }

    /**
     * Empty or null text or prefix gives false, unlike String.startsWith, which returns true for
     * an empty prefix; the length check only returns early with the result startsWith would give.
     */
    public static boolean startsWith(String text, String prefix) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(prefix)) {
            if (text.length() < prefix.length()) {
                return false;
            }
            return text.startsWith(prefix);
        }
        return false;
    }

    /**
     * Returns null for a null uri, an empty key, a missing parameter or any exception from
     * getQueryParameter, such as the one thrown for a non-hierarchical URI; only the exception
     * case is logged.
     */
    public static String getDeeplinkParam(Uri uri, String key) {
        if (uri != null && !TextUtils.isEmpty(key)) {
            try {
                return uri.getQueryParameter(key);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("queryDeeplinkParam ex : "), "MaintainUtil");
            }
        }
        return null;
    }
}
