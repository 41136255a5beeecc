/*
 * Preference key names suffixed with the current user's open id. They are computed once when the
 * class loads, so a later account change does not update them.
 */
package app.film;

import account2.UserInfoManager;

import app.legacy.LegacyMarker;

public final class FilmSpKeys extends LegacyMarker {
    public static final String LAST_FILM_TIME_KEY = "com.vivo.space.spkey.LAST_FILM_TIME" + UserInfoManager.getInstance().getOpenId();
    public static final String YEAR_LEVEL_TIME_FLAG_KEY = "com.vivo.space.spkey.YEAR_LEVEL_TIME_FLAG" + UserInfoManager.getInstance().getOpenId();

    static {
        UserInfoManager.getInstance().getOpenId();
    }
}
