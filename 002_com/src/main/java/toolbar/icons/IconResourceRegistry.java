/*
 * Keeps one process-wide table of toolbar icon entries, each tying an icon code and a version to a
 * drawable resource, and answers lookups by code or resource id. The constructor fills in the
 * defaults. The first resolveIconRes call may add global-theme drawables for three codes at the
 * caller's version. A lookup prefers an entry whose version equals the one asked for, and
 * otherwise takes the highest version among the matches.
 */
package toolbar.icons;

import android.content.Context;

import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.widget.toolbar.R;

import java.util.Collection;
import java.util.HashMap;

/**
 * <p>按版本登记 Toolbar 图标编号与 drawable 资源的对应关系</p>
 */
public final class IconResourceRegistry {
    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully built
     * registry.
     */
    private static volatile IconResourceRegistry instance;
    /**
     * Each entry is stored as its own key; lookups scan the values instead of using the key.
     */
    protected final HashMap entries;
    /**
     * Guards the one-time theme registration in resolveIconRes; it is read and written only while
     * the registry's monitor is held.
     */
    private boolean initialized;

    /**
     * <p>登记默认图标资源</p>
     */
    protected IconResourceRegistry() {
        this.entries = new HashMap();
        this.initialized = false;
        // Codes 3907, 3909 and 3908 at version 14 share drawables with 3857, 3859 and 3874, so a
        // lookup by one of those drawable ids matches two entries of the same version.
        putEntry(14.0f, 3907, R.drawable.torviria_vtoolbar_icon_edit_rom13_5);
        putEntry(14.0f, 3909, R.drawable.torviria_toolbar_icon_back_rom13_5);
        putEntry(14.0f, 3908, R.drawable.torviria_vtoolbar_icon_add_rom13_5);
        putEntry(14.0f, 3857, R.drawable.torviria_vtoolbar_icon_edit_rom13_5);
        putEntry(14.0f, 3859, R.drawable.torviria_toolbar_icon_back_rom13_5);
        putEntry(14.0f, 3874, R.drawable.torviria_vtoolbar_icon_add_rom13_5);
        putEntry(13.5f, 3856, R.drawable.torviria_vtoolbar_icon_save_rom13_5);
        putEntry(13.5f, 3858, R.drawable.torviria_vtoolbar_icon_menu_rom13_5);
        putEntry(13.5f, 3860, R.drawable.torviria_vtoolbar_icon_share_rom13_5);
        putEntry(13.5f, 3861, R.drawable.torviria_vtoolbar_icon_more_rom13_5);
        putEntry(13.5f, 3862, R.drawable.torviria_vtoolbar_icon_timer_rom13_5);
        putEntry(13.5f, 3863, R.drawable.torviria_vtoolbar_icon_unlock_rom13_5);
        putEntry(13.5f, 3864, R.drawable.torviria_vtoolbar_icon_contact_rom13_5);
        putEntry(13.5f, 3865, R.drawable.torviria_vtoolbar_icon_list_rom13_5);
        putEntry(13.5f, 3866, R.drawable.torviria_vtoolbar_icon_sort_rom13_5);
        putEntry(13.5f, 3867, R.drawable.torviria_vtoolbar_icon_scan_rom13_5);
        putEntry(13.5f, 3868, R.drawable.torviria_vtoolbar_icon_delete_rom13_5);
        putEntry(13.5f, 3869, R.drawable.torviria_vtoolbar_icon_previous_rom13_5);
        putEntry(13.5f, 3870, R.drawable.torviria_vtoolbar_icon_next_rom13_5);
        putEntry(13.5f, 3871, R.drawable.torviria_vtoolbar_icon_settings_rom13_5);
        putEntry(13.5f, 3872, R.drawable.torviria_vtoolbar_icon_video_rom13_5);
        putEntry(13.5f, 3873, R.drawable.torviria_vtoolbar_icon_search_rom13_5);
        putEntry(13.5f, 3875, R.drawable.torviria_vtoolbar_icon_complete_rom13_5);
        putEntry(13.5f, 3876, R.drawable.torviria_vtoolbar_icon_message_rom13_5);
        putEntry(13.5f, 3877, R.drawable.torviria_vtoolbar_icon_option_rom13_5);
        putEntry(13.5f, 3878, R.drawable.torviria_vtoolbar_icon_choose_rom13_5);
        putEntry(13.5f, 3879, R.drawable.torviria_vtoolbar_icon_email_rom13_5);
        putEntry(13.5f, 3880, R.drawable.torviria_vtoolbar_icon_voice_rom13_5);
        putEntry(13.5f, 3881, R.drawable.torviria_vtoolbar_icon_adjust_font_rom13_5);
        putEntry(13.5f, 3884, R.drawable.torviria_vtoolbar_icon_camera_rom13_5);
        putEntry(13.5f, 3885, R.drawable.torviria_vtoolbar_icon_convert_doc_rom13_5);
        putEntry(13.5f, 3886, R.drawable.torviria_vtoolbar_icon_delivery_rom13_5);
        putEntry(13.5f, 3887, R.drawable.torviria_vtoolbar_icon_details_rom13_5);
        putEntry(13.5f, 3888, R.drawable.torviria_vtoolbar_icon_export_rom13_5);
        putEntry(13.5f, 3889, R.drawable.torviria_vtoolbar_icon_filter_rom13_5);
        putEntry(13.5f, 3890, R.drawable.torviria_vtoolbar_icon_fun_description_rom13_5);
        putEntry(13.5f, 3891, R.drawable.torviria_vtoolbar_icon_game_data_rom13_5);
        putEntry(13.5f, 3892, R.drawable.torviria_vtoolbar_icon_help_rom13_5);
        putEntry(13.5f, 3893, R.drawable.torviria_vtoolbar_icon_history_rom13_5);
        putEntry(13.5f, 3894, R.drawable.torviria_vtoolbar_icon_home_rom13_5);
        putEntry(13.5f, 3895, R.drawable.torviria_vtoolbar_icon_label_rom13_5);
        putEntry(13.5f, 3896, R.drawable.torviria_vtoolbar_icon_like_rom13_5);
        putEntry(13.5f, 3897, R.drawable.torviria_vtoolbar_icon_listen_off_rom13_5);
        putEntry(13.5f, 3898, R.drawable.torviria_vtoolbar_icon_listen_on_rom13_5);
        putEntry(13.5f, 3899, R.drawable.torviria_vtoolbar_icon_music_recognizer_rom13_5);
        putEntry(13.5f, 3900, R.drawable.torviria_vtoolbar_icon_palace_grid_rom13_5);
        putEntry(13.5f, 3901, R.drawable.torviria_vtoolbar_icon_picture_rom13_5);
        putEntry(13.5f, 3902, R.drawable.torviria_vtoolbar_icon_projection_screen_rom13_5);
        putEntry(13.5f, 3903, R.drawable.torviria_vtoolbar_icon_scan_card_rom13_5);
        putEntry(13.5f, 3904, R.drawable.torviria_vtoolbar_icon_schedule_rom13_5);
        putEntry(13.5f, 3905, R.drawable.torviria_vtoolbar_icon_shop_cart_rom13_5);
        putEntry(13.5f, 3906, R.drawable.torviria_vtoolbar_icon_traffic_switch_rom13_5);
        putEntry(13.5f, 3910, R.drawable.torviria_vtoolbar_icon_ring_bell_rom13_5);
        putEntry(13.5f, 3913, R.drawable.torviria_vtoolbar_icon_close_x_rom13_5);
        putEntry(13.5f, 3920, R.drawable.torviria_vtoolbar_icon_columns_rom13_5);
        putEntry(14.0f, 3923, R.drawable.torviria_toolbar_icon_store_rom16_0);
        // These codes map to resource 0, so resolving them returns 0, the same value as a miss.
        putEntry(13.5f, 3882, 0);
        putEntry(13.5f, 3883, 0);
        putEntry(13.5f, 3921, 0);
        putEntry(13.5f, 3922, 0);
        putEntry(13.5f, 3911, 0);
        putEntry(13.5f, 3912, 0);
    }

    /**
     * @return IconResourceRegistry 单例
     */
    public static IconResourceRegistry getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from building two registries.
        if (instance == null) {
            synchronized (IconResourceRegistry.class) {
                if (instance == null) {
                    instance = new IconResourceRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * <p>按版本查找图标对应的 drawable 资源</p>
     *
     * @param context     上下文
     * @param iconVersion 图标版本
     * @param iconResId   图标编号或资源 ID
     * @return 版本一致的资源，否则版本最高的匹配资源，找不到返回 0
     */
    public static int resolveIconRes(Context context, float iconVersion, int iconResId) {
        // Locking the singleton makes this first-call setup run one thread at a time with
        // putEntry, which synchronises on the same object.
        synchronized (IconResourceRegistry.getInstance()) {
            if (!IconResourceRegistry.getInstance().initialized) {
                // The flag is set before the version test, so the theme lookup happens at most
                // once: on the first call, and only when that call's version is 13.5 or lower. A
                // first call at version 14 means these three entries are never added.
                IconResourceRegistry.getInstance().initialized = true;
                if (!(iconVersion > 13.5f)) {
                    // Each global-theme id that is not usable falls back to the bundled drawable
                    // for the same code.
                    int editResId = VGlobalThemeUtils.getGlobalIdentifier(context, "vigour_btn_title_create_center_internet_light", "drawable", "vivo");
                    int goBackResId = VGlobalThemeUtils.getGlobalIdentifier(context, "vigour_btn_title_back_center_internet_light", "drawable", "vivo");
                    int newResId = VGlobalThemeUtils.getGlobalIdentifier(context, "vigour_btn_title_new_center_internet_light", "drawable", "vivo");
                    if (!VResUtils.isAvailableResId(editResId)) {
                        editResId = R.drawable.torviria_vtoolbar_icon_edit_rom13_5;
                    }
                    if (!VResUtils.isAvailableResId(goBackResId)) {
                        goBackResId = R.drawable.torviria_toolbar_icon_back_rom13_5;
                    }
                    if (!VResUtils.isAvailableResId(newResId)) {
                        newResId = R.drawable.torviria_vtoolbar_icon_add_rom13_5;
                    }
                    // These entries use the caller's version. Example: a first call at 13.0 adds
                    // (13.0, 3907, theme edit drawable), so a later resolveIconRes(context, 13.0,
                    // 3907) returns it as an exact match. A request at 13.5 for 3907 finds no
                    // exact match and falls back to the version 14 entry.
                    IconResourceRegistry.getInstance().putEntry(iconVersion, 3907, editResId);
                    IconResourceRegistry.getInstance().putEntry(iconVersion, 3909, goBackResId);
                    IconResourceRegistry.getInstance().putEntry(iconVersion, 3908, newResId);
                }
            }
        }
        ToolbarIconEntry preferredEntry = null;
        ToolbarIconEntry fallbackEntry = null;
        for (ToolbarIconEntry entry : (Collection<ToolbarIconEntry>) IconResourceRegistry.getInstance().entries.values()) {
            // An entry matches when the argument equals either its icon code or its resource id,
            // so a drawable id that is already resolved also resolves.
            if (iconResId == entry.getIconCode() || iconResId == entry.getResId()) {
                // Versions are compared as floats with ==, and the first exact match ends the
                // scan. Otherwise the highest-version match is kept; with >=, a later entry of
                // equal version replaces an earlier one, so ties follow HashMap iteration order.
                // Example: 3861 at version 15 finds only its 13.5 entry and returns that drawable.
                if (entry.getVersion() == iconVersion) {
                    preferredEntry = entry;
                    break;
                } else if (fallbackEntry == null || entry.getVersion() >= fallbackEntry.getVersion()) {
                    fallbackEntry = entry;
                }
            }
        }
        // Returns 0 when nothing matched.
        return preferredEntry != null ? preferredEntry.getResId()
                : (fallbackEntry != null ? fallbackEntry.getResId() : 0);
    }

    /**
     * <p>将指定版本的图标资源放入注册表</p>
     *
     * @param iconVersion 图标版本
     * @param iconResId   图标编号
     * @param resId       drawable 资源 ID
     */
    public final synchronized void putEntry(float iconVersion, int iconResId, int resId) {
        // Synchronized on the registry so that registrations from several threads do not update
        // the map at the same time.
        ToolbarIconEntry entry = new ToolbarIconEntry(iconVersion, iconResId, resId);
        this.entries.put(entry, entry);
    }
}
