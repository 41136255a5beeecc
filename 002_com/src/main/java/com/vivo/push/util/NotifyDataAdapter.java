/*
 * Chooses notification icon drawables for the running device ROM and decides between custom and
 * system notification modes. The five ROM flags are fixed when the class loads, by
 * substring-matching each tag against two system properties. init must supply the package name and
 * Resources before either icon method runs. Both icon methods test the flags in the same order and
 * fall back to a generic drawable when the ROM-specific one is missing.
 */
package com.vivo.push.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.vivo.push.core.proto.MqttPublishPayload$NotificationInfo;
import com.vivo.space.utils.SystemProperties;

public class NotifyDataAdapter implements BaseNotifyDataAdapter {
    public static final int NOTIFY_CUSTOM = 1;
    public static final int NOTIFY_SYSTEM = 2;
    private static final String ROM10 = "rom_1.0";
    private static final String ROM2 = "rom_2";
    private static final String ROM20 = "rom_2.0";
    private static final String ROM25 = "rom_2.5";
    private static final String ROM3 = "rom_3";
    /**
     * Several flags can be true at once: a ROM reporting rom_2.5 sets both isRom25 and isRom2,
     * because checkRom matches substrings.
     */
    public static final boolean isRom10 = checkRom(ROM10);
    public static final boolean isRom20 = checkRom(ROM20);
    public static final boolean isRom25 = checkRom(ROM25);
    public static final boolean isRom3 = checkRom(ROM3);
    public static final boolean isRom2 = checkRom(ROM2);
    private String mPkgName;
    private Resources mResources;

    @Override
    public void init(Context appContext) {
        this.mPkgName = appContext.getPackageName();
        this.mResources = appContext.getResources();
    }

    @Override
    public int getDefaultNotifyIcon() {
        int resourceId = 0;
        // isRom2 is tested last because rom_2 is contained in rom_2.0 and rom_2.5, so it decides
        // only for ROMs that matched neither longer tag.
        if (isRom25) {
            resourceId = this.mResources.getIdentifier("vivo_push_rom25_notifyicon", "drawable", this.mPkgName);
        } else if (isRom20) {
            resourceId = this.mResources.getIdentifier("vivo_push_rom2_notifyicon", "drawable", this.mPkgName);
        } else if (isRom10) {
            resourceId = this.mResources.getIdentifier("vivo_push_rom1_notifyicon", "drawable", this.mPkgName);
        } else if (isRom3) {
            resourceId = this.mResources.getIdentifier("vivo_push_rom3_notifyicon", "drawable", this.mPkgName);
        } else if (isRom2) {
            resourceId = this.mResources.getIdentifier("vivo_push_rom25_notifyicon", "drawable", this.mPkgName);
        }
        // getIdentifier returns 0 for a name that does not exist, and resourceId also stays 0 when
        // no flag matched; the generic lookup can itself return 0.
        if (resourceId <= 0) {
            return this.mResources.getIdentifier("vivo_push_notifyicon", "drawable", this.mPkgName);
        }
        return resourceId;
    }

    @Override
    public int getDefaultSmallIconId() {
        int resourceId = 0;
        if (isRom25) {
            resourceId = this.mResources.getIdentifier("vivo_push_rom25_icon", "drawable", this.mPkgName);
        } else if (isRom20) {
            resourceId = this.mResources.getIdentifier("vivo_push_rom2_icon", "drawable", this.mPkgName);
        } else if (isRom10) {
            resourceId = this.mResources.getIdentifier("vivo_push_rom1_icon", "drawable", this.mPkgName);
        } else if (isRom3) {
            resourceId = this.mResources.getIdentifier("vivo_push_rom3_icon", "drawable", this.mPkgName);
        } else if (isRom2) {
            resourceId = this.mResources.getIdentifier("vivo_push_rom25_icon", "drawable", this.mPkgName);
        }
        if (resourceId <= 0) {
            return this.mResources.getIdentifier("vivo_push_notifyicon", "drawable", this.mPkgName);
        }
        return resourceId;
    }

    @Override
    public int getNotifyMode(MqttPublishPayload$NotificationInfo notify) {
        // The notification argument is not read: API level 21 or higher gives NOTIFY_SYSTEM (2),
        // older levels give NOTIFY_CUSTOM (1).
        return Build.VERSION.SDK_INT >= 21 ? NOTIFY_SYSTEM : NOTIFY_CUSTOM;
    }

    private static boolean checkRom(String rom) {
        boolean check = false;
        String romName = SystemProperties.get("ro.vivo.rom", "");
        String romVersion = SystemProperties.get("ro.vivo.rom.version", "");
        // The version property is read only when the name property lacks the tag; a null property
        // counts as no match.
        if (romName != null && romName.contains(rom)) {
            check = true;
        }
        if (check) {
            return check;
        }
        check = romVersion != null ? romVersion.contains(rom) : false;
        return check;
    }
}
