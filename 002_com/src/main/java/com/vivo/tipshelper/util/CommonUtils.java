/*
 * Static helpers that read device details from system properties and hidden platform calls, and
 * turn them into values for the UI: pixel sizes, joined URLs, fonts, accent colours and corner
 * radii. getDeviceInfo builds a map of brand, model, product name and ROM version. getSystemInfo
 * extends that same map with locale, Android release, the tips app version and boot time.
 * getRomVersion feeds both maps and also getPrimaryColor, which parses its leading digits through
 * getRomMajorVersion to choose between two colour sources. Property reads go through ReflectUtil,
 * and reflection and lookup failures are caught and replaced by fallback values.
 */
package com.vivo.tipshelper.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.concurrent.futures.a_2;
import androidx.core.content.ContextCompat;

import com.torviria.core.utils.VThemeIconUtils;
import com.vivo.tipshelper.R;
import com.vivo.tipshelper.util.common.ReflectUtil;
import com.vivo.tipshelper.util.common.SLog;
import com.vivo.tipshelper.util.common.TipsUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public final class CommonUtils {
    private static final String FONT_TYPE_SYSTEM = "cur_font_type";
    private static final String FUNTOUCH_OS_PREFIX = "Funtouch OS";

    public static int dpToPx(final Context context, final float dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static String joinUrl(String baseUrl, String relativeUrl) {
        // An empty or null relative part yields null. Anything starting with "http" (so also
        // "https") is treated as absolute and returned unchanged, ignoring the base.
        if (TextUtils.isEmpty(relativeUrl)) {
            return null;
        }

        if (relativeUrl.startsWith("http")) {
            return relativeUrl;
        }

        if (TextUtils.isEmpty(baseUrl)) {
            return relativeUrl;
        }

        // When either side already supplies the slash the two are concatenated directly, e.g.
        // "a.com/" + "b" gives "a.com/b". Otherwise the helper call receives the slash as a
        // separate middle argument.
        if (baseUrl.endsWith("/") || relativeUrl.startsWith("/")) {
            return baseUrl + relativeUrl;
        } else {
            return a_2.b(baseUrl, "/", relativeUrl);
        }
    }

    public static HashMap getDeviceInfo() {
        HashMap eventInfo = new HashMap<>();
        // Brand prefers the manufacturer property and falls back to Build.BRAND when that is empty
        // or unreadable.
        String brand = ReflectUtil.getSystemProperties("ro.product.manufacturer");
        eventInfo.put("brand",
                TextUtils.isEmpty(brand) ? Build.BRAND : brand);
        // Model comes from the first non-empty of three properties, in priority order. Names from
        // the first two get the brand word prefixed unless it already appears, compared
        // case-insensitively. The third property and Build.MODEL are used as they are.
        String internalName = ReflectUtil.getSystemProperties("ro.vivo.internet.name");
        String model;
        if (!TextUtils.isEmpty(internalName)) {
            if (!internalName.toLowerCase(Locale.getDefault()).contains("vivo")) {
                model = "vivo " + internalName;
            } else {
                model = internalName;
            }
        } else {
            internalName = ReflectUtil.getSystemProperties("ro.vivo.market.name");
            if (!TextUtils.isEmpty(internalName)) {
                if (!internalName.toLowerCase(Locale.getDefault()).contains("vivo")) {
                    model = "vivo " + internalName;
                } else {
                    model = internalName;
                }
            } else {
                internalName = ReflectUtil.getSystemProperties("ro.product.model");
                model = !TextUtils.isEmpty(internalName) ? internalName : Build.MODEL;
            }
        }
        eventInfo.put("model", model);
        String productName = ReflectUtil.getSystemProperties("ro.vivo.product.model");
        // productName is null when the property cannot be read, and HashMap stores that null
        // value.
        eventInfo.put("productName", productName);
        String romVersion = getRomVersion();
        eventInfo.put("romVer", romVersion);
        return eventInfo;
    }

    public static HashMap getSystemInfo(Context context) {
        // Starts from getDeviceInfo's map, so all of its keys are present before the system fields
        // are added.
        HashMap eventInfo = getDeviceInfo();

        String bbkVersion = ReflectUtil.getSystemProperties("ro.build.version.bbk");
        // Falls back to a second version property when the first is empty.
        bbkVersion = TextUtils.isEmpty(bbkVersion) ? ReflectUtil.getSystemProperties("ro.vivo.product.version") : bbkVersion;
        eventInfo.put("sysver", bbkVersion);

        Locale locale = Locale.getDefault();
        String language = locale.getLanguage() + "_" + locale.getCountry();
        eventInfo.put("language", language);
        eventInfo.put("androidVer", Build.VERSION.RELEASE);
        eventInfo.put("ucver", getTipsVersionName(context));
        // Wall-clock time minus time since boot gives the boot moment in epoch milliseconds,
        // stored as a string.
        eventInfo.put("elapsedtime", String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime()));

        return eventInfo;
    }

    public static void applyFontType(TextView mTv, int sharedPreferencesFontSize) {
        if (mTv == null) {
            return;
        }

        // Values above 100 are treated as ten times the size, e.g. 750 becomes 75. Values of 100
        // or less are used as they are.
        int mFontSize = sharedPreferencesFontSize;
        if (sharedPreferencesFontSize > 100) {
            mFontSize = sharedPreferencesFontSize / 10;
        }

        long curFontType = 0l;
        try {
            // A missing setting throws and is caught, which leaves curFontType at 0, so the
            // typeface branch below is taken.
            curFontType = Settings.System.getLong(mTv.getContext().getContentResolver(), FONT_TYPE_SYSTEM);
            SLog.d("Util", "curFontType = " + curFontType);
        } catch (Exception e) {
            SLog.e("Util", "e = " + e);
        }
        // With a non-zero system font type, only sizes of 65 or more get the default bold face;
        // smaller sizes leave the view unchanged.
        if (curFontType != 0l) {
            if (mFontSize >= 65) {
                mTv.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            Typeface tf = null;
            try {
                // The typeface comes from TipsTypeFaceUtils for the computed size. Any failure
                // keeps the view's current typeface.
                tf = TipsTypeFaceUtils.getTextViewTypeface(mTv, mFontSize);
                mTv.setTypeface(tf);
            } catch (Exception e) {
                SLog.d("Util", e.toString());
            }
        }
    }

    public static String getTipsVersionName(Context context) {
        String versionName = "";
        // Returns "0.0.0" whenever tipsExist is false, which includes overseas devices. Returns
        // "-1" if the package lookup then fails; otherwise it returns the installed versionName.
        if (!TipsUtils.tipsExist(context)) {
            return "0.0.0";
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.vivo.Tips", 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "-1";
        }
        return versionName;
    }

    public static int getPrimaryColor(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The SDK's own colour resource is the default. It is returned unless the system colour is
        // both followed and enabled.
        int resultColor = ContextCompat.getColor(applicationContext, R.color.tips_sdk_primary_color);
        boolean followSystemColor = VThemeIconUtils.getFollowSystemColor();
        boolean colorModeEnable = VThemeIconUtils.isSystemColorModeEnable();
        String romVersion = getRomVersion();
        SLog.d("Util", "followSystemColor = " + followSystemColor
                + ", colorModeEnable = " + colorModeEnable
                + ", romVersion = " + romVersion);
        if (!followSystemColor) {
            return resultColor;
        }

        if (!colorModeEnable) {
            return resultColor;
        }

        // On ROM major version 14 or later the system colour list is used: index 1 in night mode
        // and index 2 otherwise. The default is kept if the list is invalid. For example, "14.0"
        // parses to 14 and takes this branch.
        if (getRomMajorVersion(romVersion) >= 14) {
            int[] systemColorList = VThemeIconUtils.getSystemColorList();
            if (VThemeIconUtils.isSystemColorValid(systemColorList)) {
                boolean nightMode = VThemeIconUtils.isNightMode(applicationContext);
                if (nightMode) {
                    resultColor = systemColorList[1];
                } else {
                    resultColor = systemColorList[2];
                }
            }
            return resultColor;
        }

        // Older ROMs use the single system primary colour, where -1 means none is available.
        int systemPrimaryColor = VThemeIconUtils.getSystemPrimaryColor();
        if (systemPrimaryColor == -1) {
            return resultColor;
        }

        return systemPrimaryColor;
    }

    public static String getRomVersion() {
        float romVersion = 0;
        String verName;
        try {
            // Asks the hidden platform build class for a float version. Values of 12 or more are
            // returned directly, e.g. 13.0f becomes "13.0". Lower values and any reflection
            // failure fall through to the property lookup.
            Class<?> clazz = Class.forName("android.os.FtBuild");
            Method method = clazz.getDeclaredMethod("getRomVersion");
            method.setAccessible(true);
            romVersion = (Float) method.invoke(null);
            if (romVersion >= 12) {
                return String.valueOf(romVersion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The default makes a missing property look like the prefix followed by "_2.0", which the
        // split below reduces to "2.0".
        verName = ReflectUtil.getSystemProperties("ro.vivo.os.build.display.id", FUNTOUCH_OS_PREFIX + "_" + "2.0");
        if (!TextUtils.isEmpty(verName)) {
            // Values without the prefix are returned unchanged. Prefixed ones keep only the part
            // after the single underscore, or "2.0" if the split does not give exactly two parts.
            if (!verName.contains(FUNTOUCH_OS_PREFIX)) {
                return verName;
            }
            String[] split = verName.split("_");
            if (split != null && split.length == 2) {
                verName = split[1];
            } else {
                verName = "2.0";
            }
            // After trimming, spaces become underscores, e.g. "9.2 beta" turns into "9.2_beta".
            if (verName != null && verName.contains(" ")) {
                verName = verName.trim().replaceAll(" ", "_");
            }
        } else {
            // Reached only when the display-id property is empty. The result is null if this
            // property cannot be read either.
            verName = ReflectUtil.getSystemProperties("ro.vivo.os.version");
            if (verName != null && verName.contains(" ")) {
                verName = verName.trim().replaceAll(" ", "_");
            }
        }
        return verName;
    }

    private static int getRomMajorVersion(String version) {
        if (version == null) {
            return 0;
        }
        // Reads the run of leading digits: "14.0" gives 14, while "v14" or null gives 0. A digit
        // run too long for an int throws and also gives 0.
        int end = 0;
        while (end < version.length() && Character.isDigit(version.charAt(end))) {
            end++;
        }
        try {
            return end == 0 ? 0 : Integer.parseInt(version.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isIqooSeries() {
        // Tablets always return false. On other devices the series property must equal the
        // expected name, ignoring case.
        if (isPadDevice()) {
            return false;
        }
        boolean isIqoo = false;
        String series = ReflectUtil.getSystemProperties("ro.vivo.product.series");
        if (series != null && series.equalsIgnoreCase("iqoo")) {
            isIqoo = true;
        }
        return isIqoo;
    }

    public static boolean isRomVersionAbove13() {
        boolean isROM13 = false;
        try {
            // True when the hidden build version is 13 or more. Any reflection failure, including
            // a missing class, yields false.
            final Class<?> FtBuild = Class.forName("android.os.FtBuild");
            final Method romVersion = FtBuild.getDeclaredMethod("getRomVersion");
            romVersion.setAccessible(true);
            if ((float)romVersion.invoke(null) >= 13) {
                isROM13 = true;
            }
        } catch (Exception e) {
        }
        return isROM13;
    }

    public static boolean isPadDevice() {
        // A missing property defaults to "phone", so only an explicit "tablet" value counts as a
        // pad.
        return TextUtils.equals(ReflectUtil.getSystemProperties("ro.vivo.device.type", "phone"), "tablet");
    }

    // Scales a corner radius by the system fillet level (0: small, 2: middle, 3: large)
    public static int adjustFilletSize(int defaultSize) {
        int result = defaultSize;
        // Other levels, including 1, keep the default. For 30 the results are 10 at level 0, 42 at
        // level 2 and 58 at level 3, since the cast truncates 58.8.
        switch (VThemeIconUtils.getSystemFilletLevel()) {
            case 0:
                result = (int) (defaultSize / 3.0d);
                break;
            case 2:
                result = (int) (defaultSize * 1.4d);
                break;
            case 3:
                result = (int) (defaultSize * 1.96d);
                break;
        }
        return result;
    }
}
