package app.notify;

import com.vivo.space.lib.sp.SettingPreferences;

/**
 * The user's three notification switches: 0 system (service) messages, 1 welfare (activity)
 * messages, 2 forum (interactive) messages. A switch never set follows the general push switch,
 * which is on by default.
 */
public final class NotifySwitchUtils {
    private NotifySwitchUtils() {
    }

    /**
     * A type outside 0 to 2 has no switch of its own and counts as open.
     */
    public static boolean isSwitchOpen(int type) {
        String key;
        switch (type) {
            case 0:
                key = "com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY";
                break;
            case 1:
                key = "com.vivo.space.spkey.KEY_SETTING_WELFARE_NOTIFY";
                break;
            case 2:
                key = "com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY";
                break;
            default:
                return true;
        }
        SettingPreferences preferences = SettingPreferences.getInstance();
        return preferences.getBoolean(key,
                preferences.getBoolean("com.vivo.space.spkey.KEY_SETTING_NEW_PUSH_MESSAGE", true));
    }
}
