/*
 * Manages the home-screen shortcut to the service center: creating it, checking whether it is
 * pinned, and relabelling an old pinned one. From API 26 it uses ShortcutManager pin requests;
 * below that it sends the legacy launcher install broadcast and queries a launcher content
 * provider. Both checks recognise the shortcut by its intent action plus a deepLinkSource extra of
 * "shortcut". The relabel step instead matches the "service_center" ID and the old short label. A
 * cached boolean marks the relabel as no longer needed, and updateShortcutName checks it before
 * scheduling work on a pool thread.
 */
package app.util;

import com.vivo.space.component.R;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

import app.stats.VivoDataReportUtils;
import app.theme.TrackParametersCreator;
import app.threading.AppThreadPool;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

public final class ShortcutUtil {
    public static void addServiceCenterShortcut() {
        // The action and the deepLinkSource extra are what hasShortcutInstalled looks for, so
        // changing either makes existing shortcuts go unrecognised.
        Intent intent = new Intent("com.vivo.space.servicecenter");
        intent.putExtra("deepLinkSource", "shortcut");
        intent.setPackage("com.vivo.space");
        intent.setFlags(874512384);
        // The ID "service_center" is what findPinnedServiceCenterShortcut matches when
        // relabelling.
        addShortcut(R.string.space_component_service_shortcut_name, R.drawable.space_component_service_center_shortcut_icon_new, intent, "service_center");
        // Reported once addShortcut returns, even when it made no pin request.
        VivoDataReportUtils.reportImmediateEvent("00033|077", null);
    }

    @TargetApi(26)
    private static ShortcutInfo findPinnedServiceCenterShortcut() {
        try {
            List<ShortcutInfo> pinnedShortcuts = BaseApplication.getInstance().getSystemService(ShortcutManager.class).getPinnedShortcuts();
            if (pinnedShortcuts == null) {
                return null;
            }
            for (ShortcutInfo shortcutInfo : pinnedShortcuts) {
                if (TextUtils.equals(shortcutInfo.getId(), "service_center")) {
                    return shortcutInfo;
                }
            }
            return null;
        } catch (Exception e) {
            TrackParametersCreator.logException("Exception is: ", "ShortCutUtil", e);
            return null;
        }
    }

    public static boolean hasShortcutInstalled() {
        LogUtils.debug("ShortCutUtil", "------------ hasShortcutInstalled() -----------");
        if (Build.VERSION.SDK_INT >= 26) {
            ShortcutManager shortcutManager = BaseApplication.getInstance().getSystemService(ShortcutManager.class);
            // A launcher that cannot pin counts as installed. updateShortcutName's worker then
            // goes on to updateShortcutAboveOreo, which finds pinning unsupported and stores the
            // done flag.
            if (!shortcutManager.isRequestPinShortcutSupported()) {
                return true;
            }
            List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();
            if (pinnedShortcuts != null && pinnedShortcuts.size() > 0) {
                for (ShortcutInfo shortcutInfo : pinnedShortcuts) {
                    Intent intent = shortcutInfo.getIntent();
                    if (intent != null) {
                        String action = intent.getAction();
                        String source = intent.getStringExtra("deepLinkSource");
                        // Matching is by intent rather than ID, so a pinned shortcut with any ID
                        // but this action and extra counts.
                        if ("com.vivo.space.servicecenter".equals(action) && "shortcut".equals(source)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        // Older systems: look the shortcut up in the vivo launcher's favorites
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse("content://com.evmerel.launcher2.settings/favorites?notify=true");
            // Reads only the stored intent URI column of launcher rows whose itemType is 31.
            cursor = BaseApplication.getInstance().getContentResolver().query(uri, new String[]{"intent"}, "itemType = ?", new String[]{String.valueOf(31)}, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Each row's URI is parsed on its own; a row that fails to parse is logged and
                // skipped without ending the scan.
                while (cursor.moveToNext()) {
                    String intentUri = cursor.getString(0);
                    if (!TextUtils.isEmpty(intentUri)) {
                        try {
                            Intent intent = Intent.parseUri(intentUri, 0);
                            if (intent != null) {
                                String action = intent.getAction();
                                String source = intent.getStringExtra("deepLinkSource");
                                if ("com.vivo.space.servicecenter".equals(action) && "shortcut".equals(source)) {
                                    return true;
                                }
                            }
                        } catch (URISyntaxException e) {
                            LogUtils.errorWithThrowable("ShortCutUtil", "hasShortcutInstalled exception: ", e);
                        }
                    }
                }
            }
            return false;
        } catch (SQLException e) {
            LogUtils.errorWithThrowable("ShortCutUtil", "hasShortcutInstalled exception: ", e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static void updateShortcutName() {
        // When the flag is missing, the default is true below API 26, so older systems never
        // schedule the relabel; on 26 and up it is retried on each call until true is stored.
        if (CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.SPACE_SERVICE_CENTER_SHORTCUT_NAME_UPDATE", Build.VERSION.SDK_INT < 26)) {
            return;
        }
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                // When nothing is pinned, the flag is stored at once, so later calls skip the
                // check.
                if (ShortcutUtil.hasShortcutInstalled()) {
                    ShortcutUtil.updateShortcutAboveOreo(R.drawable.space_component_service_center_shortcut_icon_new, BaseApplication.getInstance().getResources().getString(R.string.space_component_service_shortcut_name), BaseApplication.getInstance().getResources().getString(R.string.space_component_service_shortcut_old_name));
                } else {
                    CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.SPACE_SERVICE_CENTER_SHORTCUT_NAME_UPDATE", true);
                }
            }
        });
    }

    @TargetApi(26)
    public static void updateShortcutAboveOreo(int i, String str, String str2) {
        LogUtils.debug("ShortCutUtil", "---------updateShortcutAboveOreo() ------------ ");
        try {
            Context context = BaseApplication.getInstance();
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (!shortcutManager.isRequestPinShortcutSupported()) {
                CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.SPACE_SERVICE_CENTER_SHORTCUT_NAME_UPDATE", true);
                return;
            }
            ShortcutInfo findPinnedServiceCenterShortcut = findPinnedServiceCenterShortcut();
            if (findPinnedServiceCenterShortcut != null && str2.equals(findPinnedServiceCenterShortcut.getShortLabel())) {
                boolean updateShortcuts = shortcutManager.updateShortcuts(Arrays.asList(new ShortcutInfo.Builder(context, findPinnedServiceCenterShortcut.getId()).setIcon(Icon.createWithResource(context, i)).setShortLabel(str).setLongLabel(str).setIntent(findPinnedServiceCenterShortcut.getIntent()).setActivity(findPinnedServiceCenterShortcut.getActivity()).build()));
                CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.SPACE_SERVICE_CENTER_SHORTCUT_NAME_UPDATE", updateShortcuts);
                LogUtils.debug("ShortCutUtil", "updateShortcutAboveOreo: " + updateShortcuts);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ShortCutUtil", "Exception is: ", e);
        }
    }

    /**
     * Asks to pin a shortcut labelled from string resource i, with icon resource i2 and launch
     * intent intent; str is its ID and is used only on API 26 and up. When pinning is unsupported,
     * it returns without doing anything. Below 26, the legacy broadcast carries the name, icon and
     * intent, with duplicate set to false.
     */
    public static void addShortcut(int i, int i2, Intent intent, String str) {
        BaseApplication baseApplication = BaseApplication.getInstance();
        String string = baseApplication.getString(i);
        if (Build.VERSION.SDK_INT >= 26) {
            ShortcutManager shortcutManager = (ShortcutManager) baseApplication.getSystemService("shortcut");
            if (shortcutManager == null) {
                LogUtils.error("ShortCutUtil", "Create shortcut failed");
                return;
            }
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // With a null callback, the app gets no notice of whether the user accepted the
                // pin.
                shortcutManager.requestPinShortcut(new ShortcutInfo.Builder(baseApplication, str).setShortLabel(string).setLongLabel(string).setIcon(Icon.createWithResource(baseApplication, i2)).setIntent(intent).build(), null);
                return;
            }
            return;
        }
        Intent intent2 = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent2.putExtra("android.intent.extra.shortcut.NAME", string);
        intent2.putExtra("duplicate", false);
        intent2.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(baseApplication, i2));
        intent2.putExtra("android.intent.extra.shortcut.INTENT", intent);
        BaseApplication.getInstance().sendBroadcast(intent2);
    }
}
