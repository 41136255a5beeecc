/*
 * Collects stand-alone helpers for the customer-service screens. They cover wallet deep-link
 * detection, lenient JSON and integer parsing, and amount and float formatting with ten-thousand
 * and hundred-million units. Others save an image from a content Uri, scroll a list to its end,
 * limit input length and run small state checks. No method keeps state between calls; the only
 * mutable field is the public sInitFlag. Many failures are caught and turned into a fallback:
 * null, 0, an empty string or the input unchanged.
 */
package com.vivo.space.service.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cashier.ErrorLogUtil;
import app.fileio.FileIo;
import app.obveto.CommonNetParams;
import app.symbol.SymbolConfig;
import app.symbol.SymbolUtils;
import account2.UserInfoManager;
import ui.toast.ToastUtils;

import com.google.android.exoplayer2.k1_2;
import com.google.gson.Gson;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.jsonparser.customservice.QuestionPanelData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public final class ServiceCommonUtil {
    /**
     * Resolved once when the class loads, so BaseApplication must already be set up before any
     * method here is first used.
     */
    private static final String APP_NAME = BaseApplication.getInstance().getString(com.vivo.space.lib.R.string.space_lib_app_name_ch);
    public static final int DEFAULT_INT = 0;
    /** Read when the service tab loads its saved floors. */
    public static int sInitFlag;

    /**
     * Returns true when either of the two packages set below has an activity for a VIEW intent on
     * the same deep-link Uri. The second is checked only if the first does not resolve. A null
     * context or package manager gives false.
     */
    public static boolean canHandleWalletDeepLink(Context context) {
        LogUtils.debug("ServiceCommonUtil", "canDealWalletDeepLink");
        if (context == null) {
            LogUtils.debug("ServiceCommonUtil", "canDealWalletDeepLink return");
            return false;
        }
        Uri value = Uri.parse("vivowallet://com.vivo.wallet/");
        Intent walletIntent = new Intent("android.intent.action.VIEW", value);
        walletIntent.setPackage("com.vivo.wallet");
        Intent payIntent = new Intent("android.intent.action.VIEW", value);
        payIntent.setPackage("com.vivo.pay");
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            LogUtils.debug("ServiceCommonUtil", "canDealWalletDeepLink packageManager == null");
            return false;
        }
        boolean canDock = walletIntent.resolveActivity(pm) != null;
        if (!canDock) {
            canDock = payIntent.resolveActivity(pm) != null;
        }
        if (!canDock) {
            LogUtils.debug("ServiceCommonUtil", "canDealWalletDeepLink packageManager can not deal");
            return false;
        }
        LogUtils.debug("ServiceCommonUtil", "canDealWalletDeepLink packageManager can deal");
        return true;
    }

    /**
     * Null or empty input and any parse or mapping failure give null; Gson also returns null for
     * the literal JSON null.
     */
    public static Object jsonToBean(String json, Class classofT) {
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return new Gson().fromJson(json, classofT);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ServiceCommonUtil", "convertJsonToBean error = ", e);
            return null;
        }
    }

    /**
     * Null, empty and unparsable text come back unchanged. Example: "25000" is divided by 10000,
     * and "123456789" by 1e8, inside formatUnit.
     */
    public static String formatAmount(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            try {
                double realAmount = Double.parseDouble(amount);
                if (realAmount >= 100000000) {
                    amount = formatUnit(realAmount, 1.0E8d);
                } else if (realAmount >= 10000) {
                    amount = formatUnit(realAmount, 10000.0d);
                } else {
                    // Below 10000 the value is truncated toward zero: "9999.9" gives "9999" and
                    // "-5.7" gives "-5".
                    amount = String.valueOf((int) realAmount);
                }
            } catch (Exception e) {
            }
        }
        return amount;
    }

    /**
     * Divides by the unit and keeps two decimals, rounded down. Example: 123456789 / 1e8 gives
     * "1.23" and 19999 / 1e4 gives "1.99". Only units of exactly 1e4 or 1e8 get a suffix string;
     * any other unit gives null.
     */
    public static String formatUnit(double num, double mainUnitVal) {
        // Example: formatUnit(5000, 10000) returns null.
        if (num < mainUnitVal) {
            LogUtils.error("ServiceCommonUtil", "The number passed to the method is less than the target magnitude");
            return null;
        }
        DecimalFormat format = new DecimalFormat("######0.00");
        format.setRoundingMode(RoundingMode.DOWN);
        String amount = format.format(num / mainUnitVal);
        String unit;
        if (mainUnitVal == 1.0E8d) {
            unit = androidx.constraintlayout.core.a_2.b(trimDecimalZeros(amount, num)).append(BaseApplication.getInstance().getString(R.string.space_service_yi)).toString();
        } else if (mainUnitVal == 10000.0d) {
            unit = androidx.constraintlayout.core.a_2.b(trimDecimalZeros(amount, num)).append(BaseApplication.getInstance().getString(R.string.space_service_wan)).toString();
        } else {
            LogUtils.error("ServiceCommonUtil", "The default numerical magnitude does not exist,default numerical:" + mainUnitVal);
            unit = null;
        }
        return unit;
    }

    /**
     * The branch depends on num, the original amount before division, and on the formatted text.
     * Example: "123.45" from 1234567 takes the first branch, since num is at least one million.
     * "2.50" from 25000 matches the pattern and takes the second. "2.55" from 25500 is returned as
     * is.
     */
    public static String trimDecimalZeros(String number, double num) {
        if (number == null || number.isEmpty()) {
            return number;
        }

        if (number.endsWith(".00") || num >= 1000000) {
            number = androidx.core.content.a_2.a(3, 0, number);
        }
        else if (Pattern.matches("^(-?\\d+\\.[1-9])0$", number)) {
            number = androidx.core.content.a_2.a(1, 0, number);
        }
        return number;
    }

    /**
     * Whole values print without decimals: 3.0f gives "3". Otherwise two decimals are used,
     * dropping to one when the second is 0: 2.5f gives "2.5", 2.25f gives "2.25", and 2.999f
     * rounds to "3.00", so it gives "3.0". The default locale picks the decimal separator.
     */
    public static String formatFloat(float value) {
        if (Math.rint(value) == ((double) value)) {
            return String.valueOf((int) value);
        }
        String result = String.format("%.2f", value);
        if (result.endsWith("0")) {
            return String.format("%.1f", value);
        }
        return result;
    }

    /**
     * Light and dark modes share the same arrow resource as their shade but take different alpha
     * integers. The dark alpha comes from the application's resources.
     */
    public static Drawable buildSymbolDrawable(Context context) {
        SymbolConfig builder = new SymbolConfig();
        builder.setSymbolUnicode(BaseApplication.getInstance().getString(com.vivo.space.lib.R.string.space_lib_sym_code_103528));
        builder.setLightAlpha(k1_2.a(androidx.collection.c_2.a(builder, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10)), com.vivo.space.lib.R.integer.space_lib_sym_weight_500, builder).getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20));
        builder.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_40));
        builder.setLightShade(R.drawable.space_service_cts_question_arrow);
        builder.setDarkShade(R.drawable.space_service_cts_question_arrow);
        return SymbolUtils.getFontSymbolDrawable(context, builder);
    }

    /**
     * Adds the user's openid and account checksum to the base network parameters, overwriting any
     * key of the same name.
     */
    public static HashMap<String, String> getCommonParams() {
        HashMap<String, String> params = CommonNetParams.buildBaseParams();
        params.put("openid", UserInfoManager.getInstance().getOpenId());
        params.put("checksum", UserInfoManager.getInstance().getAccountCheckSum());
        return params;
    }

    /**
     * Writes the decoded image into the FileIo root folder under a random name and returns the
     * absolute path; any Exception gives "".
     */
    public static String saveImageFromUri(CustomServiceActivity activity, Uri uri) {
        FileOutputStream fileOutputStream = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
            Bitmap image;
            try {
                // A Uri that does not decode to an image leaves image null; the compress call
                // below then throws, and the method returns "".
                image = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            } finally {
                parcelFileDescriptor.close();
            }
            List<String> pathSegments = uri.getPathSegments();
            String suffix = null;
            if (!(pathSegments == null || pathSegments.size() <= 0 || TextUtils.isEmpty(pathSegments.get(pathSegments.size() - 1)))) {
                // The suffix is the text after the last dot of the last path segment: "photo.JPG"
                // gives ".JPG". A segment with no dot, such as "abc", gives ".abc", which fails
                // the check below and becomes ".png".
                String[] split = pathSegments.get(pathSegments.size() - 1).split("\\.");
                if (split != null) {
                    suffix = "." + split[split.length - 1];
                }
            }
            if (TextUtils.isEmpty(suffix) || !(suffix.equalsIgnoreCase(".png") || suffix.equalsIgnoreCase(".jpg") || suffix.equalsIgnoreCase(".jpeg") || suffix.equalsIgnoreCase(".gif"))) {
                suffix = ".png";
            }
            // The instance is discarded; the folder is then read through the static getRootPath.
            new FileIo(APP_NAME);
            // The name comes from a random UUID. An existing file with that name is deleted and
            // replaced.
            File imageFile = new File(FileIo.getRootPath(), UUID.randomUUID().toString() + suffix);
            if (imageFile.exists()) {
                imageFile.delete();
            }
            fileOutputStream = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 90 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            String imagepath = imageFile.getAbsolutePath();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
            return imagepath;
        } catch (Exception e) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                }
            }
            return "";
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e3) {
                }
            }
            // Errors that are not Exceptions, such as an OutOfMemoryError from decoding, are
            // rethrown after the stream is closed.
            throw th;
        }
    }

    /**
     * Uses the question panel title when the config is initialised and the title is non-empty;
     * otherwise it falls back to the default phone-dialog message.
     */
    public static String getDialogMessage() {
        QuestionPanelData questionPanelData;
        if (CtsConfig.INSTANCE.isConfigInit()) {
            questionPanelData = CtsConfig.INSTANCE.config.getQuestionPanelData();
        } else {
            questionPanelData = null;
        }
        String message = BaseApplication.getInstance().getString(com.vivo.space.lib.R.string.space_lib_service_phone_dialog_message);
        if (questionPanelData != null && !TextUtils.isEmpty(questionPanelData.getTitle())) {
            return questionPanelData.getTitle();
        }
        return message;
    }

    /**
     * Gives 0 for null, non-numeric or out-of-range text such as "12a" or "3000000000", after
     * logging. A real "0" and bad input therefore look the same.
     */
    public static int parseIntSafe(String ereaNumberStr) {
        int areaNumberInt = 0;
        try {
            areaNumberInt = Integer.parseInt(ereaNumberStr);
        } catch (Exception ex) {
            ErrorLogUtil.logError(ex, new StringBuilder(" ex: "), "ServiceCommonUtil");
        }
        return areaNumberInt;
    }

    /**
     * Index 5 maps to the icon_rebot drawable; negatives and anything above 5 fall back to index
     * 0's drawable.
     */
    public static int getPeopleIcon(int index) {
        switch (index) {
            case 0: {
                return R.drawable.space_service_ctservice_people_0;
            }
            case 1: {
                return R.drawable.space_service_ctservice_people_1;
            }
            case 2: {
                return R.drawable.space_service_ctservice_people_2;
            }
            case 3: {
                return R.drawable.space_service_ctservice_people_3;
            }
            case 4: {
                return R.drawable.space_service_ctservice_people_4;
            }
            case 5: {
                return R.drawable.space_service_ctservice_icon_rebot;
            }
            default: {
                return R.drawable.space_service_ctservice_people_0;
            }
        }
    }

    /**
     * An empty adapter does nothing. Any exception, including a ClassCastException from a layout
     * manager that is not a LinearLayoutManager, is logged and swallowed.
     */
    public static void scrollToBottom(RecyclerView listView) {
        try {
            if (listView != null && listView.getAdapter() != null) {
                int currentPosition = listView.getAdapter().getItemCount() - 1;
                if (currentPosition < 0) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
                if (layoutManager != null) {
                    // The negative offset places the last item's top 500 px above the list's top,
                    // so the lower part of a tall last item is shown.
                    layoutManager.scrollToPositionWithOffset(currentPosition, -500);
                }
            } else {
                LogUtils.error("ServiceCommonUtil", "gotoListViewBottom null listview or adapter");
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ServiceCommonUtil", "gotoListViewBottom failed", e);
        }
    }

    /**
     * Text over 800 chars raises a toast and is cut to its first 800, with the cursor moved to the
     * end. If this is called from a TextWatcher, setText fires it again, but that second call sees
     * exactly 800 chars and does nothing.
     */
    public static void limitTextLength(Context context, EditText view, CharSequence s) {
        if (s.length() > 800) {
            ToastUtils.makeToastFromString(context, 0,
                    context.getResources().getString(com.vivo.space.component.R.string.space_component_new_thread_reply_content_more_enough))
                    .show();
            try {
                view.setText(s.subSequence(0, 800));
                view.setSelection(800);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("ServiceCommonUtil", "ex", e);
            }
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Reads only the configuration's primary locale, so a Chinese locale lower in the user's list
     * does not count.
     */
    public static boolean isChineseLocale(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage().endsWith("zh");
    }

    /**
     * The share entry shows for a device whose e-warranty service is in force: states 1, 2, 7, 10
     * and 13, the qualified states of the e-warranty home. Null or any other state hides it.
     */
    public static boolean isShowShareEnter(Integer serviceState) {
        if (serviceState == null) {
            return false;
        }
        int state = serviceState;
        return state == 1 || state == 2 || state == 7 || state == 10 || state == 13;
    }

    /**
     * Exact, case-sensitive match; a null bizType gives false.
     */
    public static boolean isKingStyle(String bizType) {
        LogUtils.debug("ServiceCommonUtil", "isKingStyle bizType = " + bizType);
        return TextUtils.equals("wzry", bizType);
    }
}
