/*
 * Static helpers for a media picker that turn byte counts and millisecond durations into display
 * text, resolve a content or file Uri to a file path or MIME type, test for live photos, and read
 * resources, mostly through the application instance. No state is kept between calls.
 * formatFileSize takes its unit templates from getString, getRealPath reports read errors through
 * log, and both live-photo checks consult isLivePhotoSupported before creating the live-photo
 * factory.
 */
package app.media4;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.external_livephoto.VivoLivePhotoFactory;
import com.vivo.external_livephoto.LivePhotoProvider;
import com.vivo.space.imagepicker.picker.R;
import com.vivo.space.imagepicker.picker.repository.CursorExtend;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.ranges.RangesKt;

public final class MediaUtils {
    /**
     * Decimal units (1000) on API 26 and up, binary units (1024) below; formatFileSize divides by
     * this once for KB and twice for MB.
     */
    public static final int getUnitSize() {
        return Build.VERSION.SDK_INT >= 26 ? 1000 : 1024;
    }

    /**
     * The unit is picked by integer division, then the value is floored to at most two decimals
     * with trailing zeros dropped. With a 1000 unit, 1,234,567 bytes gives 1234567/1000/1000 = 1,
     * so the MB branch shows "1.23". 999,999 bytes gives 0 MB and 999 KB, so it shows "999.99"
     * rather than being rounded up to 1 MB.
     */
    public static final String formatFileSize(long size) {
        String text;
        // 不小于1M
        if (size / getUnitSize() / getUnitSize() >= 1) {
            // 以M做单位
            String format = getString(R.string.image_pick_size_mb);
            Object[] args = new Object[1];
            double value = (double) size / getUnitSize() / getUnitSize();
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            // FLOOR instead of DecimalFormat's default half-even rounding means a value never
            // shows larger than it is, so 1.999 becomes "1.99".
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            args[0] = decimalFormat.format(value);
            // The resource template receives the number already formatted as a string, as its only
            // argument.
            text = String.format(format, Arrays.copyOf(args, 1));
        } else if (size / getUnitSize() >= 1) {
            // 以KB做单位
            String format = getString(R.string.image_pick_size_kb);
            Object[] args = new Object[1];
            double value = (double) size / getUnitSize();
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            args[0] = decimalFormat.format(value);
            text = String.format(format, Arrays.copyOf(args, 1));
        } else {
            // KB以下, 以B单位.
            // 小数位最多保留两位, 末尾为零的位数不显示.
            String format = getString(R.string.image_pick_size_byte);
            Object[] args = new Object[1];
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            // Below one unit the byte count is whole, so this prints plain digits such as "512".
            args[0] = decimalFormat.format((double) size);
            text = String.format(format, Arrays.copyOf(args, 1));
        }
        return text;
    }

    /**
     * Rounds to the nearest whole second before formatting, then switches to an hour field only
     * when the rounded value reaches one hour. 3,599,499 ms rounds to 3,599,000 and shows "59:59",
     * while 3,599,500 ms rounds to 3,600,000 and shows "01:00:00".
     */
    public static final String formatDuration(long durationMs) {
        String str = "0:00";
        String timeString = str;
        try {
            // Adding 500 and truncating to whole seconds rounds half up, so 1,499 ms becomes 1,000
            // and 1,500 ms becomes 2,000.
            if ((durationMs + 500) / 1000 * 1000 >= 3600000) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                // Formatting in GMT reads the value as elapsed time from the epoch, so no local
                // offset shifts the hours.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                timeString = simpleDateFormat.format(Long.valueOf((durationMs + 500) / 1000 * 1000));
            } else {
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("mm:ss", Locale.CHINA);
                simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                // mm:ss pads both fields, so five seconds gives "00:05", while a failed format
                // keeps the unpadded "0:00".
                timeString = simpleDateFormat2.format(Long.valueOf((durationMs + 500) / 1000 * 1000));
            }
        } catch (IllegalArgumentException e) {
            // the default "0:00" is returned
        }
        return timeString;
    }

    /**
     * Only an Activity's own resources are used. Any other context, including null (instanceof is
     * false for null), falls back to the application resources.
     */
    public static final int getPixelDimension(int dimenRes, Context context) {
        Resources resources = (context instanceof Activity) ? context.getResources() : null;
        if (resources == null) {
            resources = BaseApplication.getInstance().getResources();
        }
        return resources.getDimensionPixelSize(dimenRes);
    }

    public static final int getColor(int containerId) {
        return BaseApplication.getInstance().getResources().getColor(containerId);
    }

    public static final Drawable getDrawable(int containerId) {
        return BaseApplication.getInstance().getResources().getDrawable(containerId);
    }

    /**
     * Reads from the application resources, so no caller context is needed; formatFileSize relies
     * on this for its unit templates.
     */
    public static final String getString(int containerId) {
        return BaseApplication.getInstance().getResources().getString(containerId);
    }

    public static final void showToast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns "" when a content query finds no row or fails to read, the Uri path for file Uris
     * (or "" if there is none), and the Uri text for any other scheme, including a missing one.
     */
    public static final String getRealPath(Context context, Uri uri) {
        String path = "";
        String scheme = uri.getScheme();
        if (scheme != null) {
            if (scheme.equals("content")) {
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    try {
                        // coerceAtLeast turns a missing _data column (index -1) into 0, so column
                        // 0 is read instead of passing a negative index.
                        path = cursor.getString(RangesKt.coerceAtLeast(cursor.getColumnIndex("_data"), 0));
                    } catch (Exception e) {
                        log("Cursor.getRealPath() err: " + e.getMessage() + "   cursor.isClosed = " + cursor.isClosed() + "    count = " + cursor.getCount(), "CursorExtend");
                    }
                }
                // Runs after both a successful read and a caught read error, so the cursor is
                // released in both cases.
                if (cursor != null) {
                    cursor.close();
                }
                return path;
            } else if (scheme.equals("file")) {
                String path2 = uri.getPath();
                if (path2 == null) {
                    return path;
                }
                return path2;
            }
        }
        // schemes other than content and file keep the uri itself
        return uri.toString();
    }

    /**
     * Only content Uris are queried. Every other scheme, and any query or read failure, yields "".
     * The type comes from CursorExtend.getMimeTypeFromCursor on the first row.
     */
    public static final String getMimeType(Context context, Uri uri) {
        LogUtils.debug("CursorExtend", "getMimeType scheme = " + uri.getScheme());
        String scheme = uri.getScheme();
        String mimeType = "";
        if (scheme != null && scheme.equals("content")) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    mimeType = CursorExtend.getMimeTypeFromCursor(cursor);
                }
            } catch (Exception e2) {
                LogUtils.errorWithThrowable("CursorExtend", "getMimeType error", e2);
            } finally {
                // Closing in finally releases the cursor even when the query or the MIME lookup
                // throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
            LogUtils.debug("CursorExtend", "getMimeType mimeType = " + mimeType);
        }
        return mimeType;
    }

    /**
     * Needs both LivePhotoProvider.checkDeviceSupport() and API 33 or higher. Both live-photo checks below return false
     * otherwise.
     */
    public static final boolean isLivePhotoSupported() {
        return LivePhotoProvider.checkDeviceSupport() && Build.VERSION.SDK_INT >= 33;
    }

    /**
     * Returns false for a null context, an unsupported device or API level, or any exception
     * thrown while creating the factory or checking the Uri; such an exception is logged first.
     */
    public static final boolean isLivePhoto(Context context, Uri uri) {
        try {
            if (!isLivePhotoSupported() || context == null) {
                return false;
            }
            return VivoLivePhotoFactory.create(context).isLivePhoto(uri);
        } catch (Exception e2) {
            LogUtils.errorWithThrowable("CursorExtend", "isLivePhoto error", e2);
        }
        return false;
    }

    public static final boolean isLivePhotoPath(Context context, String path) {
        try {
            // Besides the support and context checks, an empty or null path also returns false
            // before the factory is created.
            if (isLivePhotoSupported() && context != null && !TextUtils.isEmpty(path)) {
                return VivoLivePhotoFactory.create(context).isLivePhoto(path, true);
            }
            return false;
        } catch (Exception e2) {
            LogUtils.errorWithThrowable("CursorExtend", "isLivePhoto error", e2);
        }
        return false;
    }

    /**
     * The level is fixed at "v", so every call ends in LogUtils.verbose. Note that text comes
     * before tag here, the reverse of LogUtils' argument order.
     */
    public static void log(String text, String tag) {
        String verbose = "v";
        switch (verbose) {
            case "d":
                LogUtils.debug(tag, text);
                break;
            case "e":
                LogUtils.error(tag, text);
                break;
            case "i":
                LogUtils.info(tag, text);
                break;
            case "v":
                LogUtils.verbose(tag, text);
                break;
            case "w":
                LogUtils.warn(tag, text);
                break;
            default:
                break;
        }
    }
}
