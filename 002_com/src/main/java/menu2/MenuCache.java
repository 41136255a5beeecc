package menu2;

import com.google.android.exoplayer2.k1_2;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.space.lib.sp.BaseMmkv;

import menu.ManualMenuListInfo;


public final class MenuCache extends BaseMmkv {

    public static final MenuCache instance = new MenuCache();

    static {
        // Runs once at class load, so initDefault has finished before any caller can reach
        // instance.
        instance.initDefault();
    }

    /**
     * Stores the list as JSON under "menu_list_cache". A failure from Gson or the write is logged
     * with its message and swallowed, so callers never see it.
     */
    public final void putMenuListCache(ManualMenuListInfo info) {
        try {
            putString("menu_list_cache", new Gson().toJson(info));
        } catch (Throwable th) {
            k1_2.c("putMenuListCache e: ", th.getMessage(), "ManualSp");
        }
    }

    /**
     * The list stored by putMenuListCache, or null when none is stored or it does not parse.
     */
    public final ManualMenuListInfo getMenuListCache() {
        String json = getString("menu_list_cache", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ManualMenuListInfo.class);
        } catch (Exception e) {
            k1_2.c("getMenuListCache e: ", e.getMessage(), "ManualSp");
            return null;
        }
    }

    /**
     * When the menu list was last requested from the network; 0 when never.
     */
    public final long getMenuListCacheTime() {
        return getLong("menu_list_cache_time", 0L);
    }

    public final void setMenuListCacheTime(long time) {
        putLong("menu_list_cache_time", time);
    }
}
