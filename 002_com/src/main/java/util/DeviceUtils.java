package util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.MediaStore;

import com.vivo.space.lib.base.BaseApplication;

import app.display.FontSizeUtil;

/** What the phone is set up as, for screens that lay out or pick differently. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The phone shows large text throughout (the elder-friendly setting): FontSizeUtil's large levels. */
    public static boolean isElderMode() {
        return FontSizeUtil.isLargeFontLevel(BaseApplication.getInstance());
    }

    /** A phone (no tablet) held upright. */
    public static boolean isPortraitPhone(Context context) {
        return !device.DeviceUtils.isPad(context)
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** Pictures are picked in the phone's own gallery app (one answers the pick request). */
    public static boolean useDeviceAlbum() {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return pick.resolveActivity(BaseApplication.getInstance().getPackageManager()) != null;
    }
}
