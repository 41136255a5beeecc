package shop.network;

import android.text.TextUtils;

import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

import account2.UserInfoManager;

public final class AddressUtils {
    /**
     * The switch is checked only when str is non-empty. Returns false when no one is logged in,
     * and on any exception.
     */
    public static boolean needRequestDefaultAddress(String str, boolean force) {
        try {
            if (!TextUtils.isEmpty(str) && !CachePreferences.getInstance().getBoolean("space_cc_get_person_address_info_switch", true)) {
                LogUtils.debug("AddressUtils", "isNeedRequestDefaultAddress switch is false");
                return false;
            } else if (TextUtils.isEmpty(UserInfoManager.getInstance().getOpenId())) {
                LogUtils.debug("AddressUtils", "openID is empty");
                return false;
            } else if (force) {
                return true;
            } else {
                // The default of 0 makes the first call return true. Math.abs means a stored time
                // in the future also counts as expired.
                long j = SettingPreferences.getInstance().getLong("com.vivo.space.ikey.DEFAULT_RECEIVER_CITY_MODIFY_TIME", 0L);
                // more than three days since the last modification
                if (Math.abs(System.currentTimeMillis() - j) > 259200000) {
                    LogUtils.debug("AddressUtils", "isNeedRequestDefaultAddress = true");
                    return true;
                }
                LogUtils.debug("AddressUtils", "isNeedRequestDefaultAddress = false");
                return false;
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("AddressUtils", "isNeedRequestDefaultAddress error ", e);
            return false;
        }
    }
}
