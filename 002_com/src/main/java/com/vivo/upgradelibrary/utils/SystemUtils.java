package com.vivo.upgradelibrary.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import app.device.DeviceIdProvider;

/** The phone's identifiers the upgrade requests send. */
public final class SystemUtils {
    private static final String UFSID_PATH = "/sys/ufs/ufsid";

    private SystemUtils() {
    }

    /** The IMEI, or "" when it can't be read. */
    public static String getImei(Context context) {
        return DeviceIdProvider.getImei(context);
    }

    /** The UFS storage id, or "" on phones without one or where it can't be read. */
    public static String getUfsid() {
        try {
            String ufsid = FileHelperUtils.readTextFile(new File(UFSID_PATH), 0, null);
            return ufsid != null ? ufsid.trim() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
