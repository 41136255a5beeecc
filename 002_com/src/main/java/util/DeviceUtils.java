package util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.MediaStore;

import com.vivo.space.lib.base.BaseApplication;

/** What the phone is set up as, for screens that lay out or pick differently. */
public final class DeviceUtils {
    /** The system font scale from which the phone counts as set up for elder users. */
    private static final float ELDER_FONT_SCALE = 1.3f;

    private DeviceUtils() {
    }

    /** The phone shows large text throughout (the elder-friendly setting). */
    public static boolean isElderMode() {
        return Resources.getSystem().getConfiguration().fontScale >= ELDER_FONT_SCALE;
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
