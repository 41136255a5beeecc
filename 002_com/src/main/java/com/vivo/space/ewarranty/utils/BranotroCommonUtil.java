/*
 * Gathers static helpers for the device-care screens. They add screen-state parameters to URLs,
 * turn an IMEI into a stretched CODE_128 bitmap, query all device-care data over Retrofit, format
 * numbers and RAM/storage sizes as short labels, and decide from the clock and a device ID whether
 * a background request should go out now. The methods share no state. The network query reads the
 * verify code from BranotroManager and the open ID from UserInfoManager, and it writes the reply
 * to DeviceCardCache before calling back.
 */
package com.vivo.space.ewarranty.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.fenlalin.data.StorageSizeBean;
import com.vivo.space.branotro.data.uibean.BranotroAllDeviceBean;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.ewarranty.network.EwRetrofitService;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import account2.UserInfoManager;
import app.util.AppUtils;
import app.componentutil.ComponentCommonUtil;
import cache.DeviceCardCache;
import app.device.SystemInfoUtils;
import app.obveto.NetRequestUtils;
import app.network2.RetrofitClients;
import storage.StorageInfoProvider;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BranotroCommonUtil {
    /**
     * Appends isInnerScreen and space_o, using "&" when the URL already has a "?" and "?"
     * otherwise; for example "a?x=1" becomes "a?x=1&isInnerScreen=false&space_o=1" when the device
     * is not on the foldable main screen and is in portrait (1).
     */
    public static String appendScreenParams(String url) {
        Context context = AppContext.getApplication();
        boolean isFolded = SystemInfoUtils.isFoldableMainScreen(context);
        int orientation = context.getResources().getConfiguration().orientation;

        // String.valueOf turns a null URL into the text "null", which then takes the "?"
        // separator.
        StringBuilder builder = new StringBuilder(String.valueOf(url));
        String separator = url != null && url.contains("?") ? "&" : "?";
        builder.append(separator)
                .append("isInnerScreen=")
                .append(isFolded)
                .append("&space_o=")
                .append(orientation);

        return builder.toString();
    }

    /**
     * Returns "" for any non-empty input that contains "null" anywhere, such as "null" or
     * "nullable"; empty or null input comes back unchanged.
     */
    public static String filterNullString(String input) {
        if (!TextUtils.isEmpty(input) && input.contains("null")) {
            return "";
        }
        return input;
    }

    /**
     * Returns null for empty input or any encoding error. Otherwise the bars are cropped to their
     * dark extent and stretched to about 768 by 147 pixels.
     */
    public static Bitmap createBarCodeBitmap(String imeiStr) {
        int width = 768;
        int height = 1;
        if (TextUtils.isEmpty(imeiStr)) {
            return null;
        }
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // A one-pixel-tall matrix is enough because a linear barcode is the same on every row;
            // any quiet-zone margin the writer adds is trimmed below.
            BitMatrix bitMatrix = multiFormatWriter.encode(imeiStr, BarcodeFormat.CODE_128, width, height);
            int left = -1;
            int right = -1;
            // Scans from both ends at once for the first and last dark module and stops as soon as
            // both are found.
            for (int i = 0; i < bitMatrix.getWidth(); i++) {
                if (bitMatrix.get(i, 0) && left == -1) {
                    left = i;
                }
                if (bitMatrix.get(bitMatrix.getWidth() - i - 1, 0) && right == -1) {
                    right = bitMatrix.getWidth() - i - 1;
                }
                if (left != -1 && right != -1) {
                    break;
                }
            }
            // Example: dark modules at 40 and 727 give a strip 688 pixels wide.
            int barWidth = right - left + 1;
            int[] pixels = new int[barWidth];
            for (int i = 0; i < barWidth; i++) {
                pixels[i] = bitMatrix.get(i + left, 0) ? Color.BLACK : Color.WHITE;
            }
            Bitmap newBitmap = Bitmap.createBitmap(barWidth, height, Bitmap.Config.RGB_565);
            newBitmap.setPixels(pixels, 0, barWidth, 0, 0, barWidth, height);

            Matrix matrix = new Matrix();
            // Stretches the strip back to 768 pixels wide (688 gives 768/688 ≈ 1.116) and 147
            // times taller; the filtered copy is kept and the unscaled source is recycled.
            float scaleX = (float) width / ((float) barWidth * height);
            matrix.postScale(scaleX, 147);

            Bitmap scaledBitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(), newBitmap.getHeight(), matrix, true);
            newBitmap.recycle();
            return scaledBitmap;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("BranotroCommonUtil", "createBarCodeBitmap error", e);
            return null;
        }
    }

    public interface DeviceInfoCallback {
        void onDeviceInfoResult(boolean success, BranotroAllDeviceBean data);
    }

    /**
     * Both response paths invoke the callback, so callers must pass a non-null one.
     */
    public static void queryDeviceInfo(final DeviceInfoCallback callback) {
        LogUtils.debug("BranotroCommonUtil", "ewQueryDeviceInfoRequest()");
        AppUtils.getInstance().getClass();
        BaseApplication context = BaseApplication.getInstance();
        String verifyCode = BranotroManager.getInstance().getVerifyCode();
        HashMap<String, String> params = NetRequestUtils.getParamsWithOptionalImei(context);
        String modelName = ComponentCommonUtil.getModelName(false, true);
        // On top of the parameters from NetRequestUtils, the request sends the model name, the
        // verify code as emmcid, and the account open ID.
        params.put("phoneName", modelName);
        params.put("emmcid", verifyCode);
        params.put("openId", UserInfoManager.getInstance().getOpenId());

        // Tablets also send the vendor serial number, or an empty string when there is none.
        if (SystemInfoUtils.isTabletDevice()) {
            String sn = SystemInfoUtils.getVendorSerialNo();
            params.put("sn", TextUtils.isEmpty(sn) ? "" : sn);
        }

        EwRetrofitService service = RetrofitClients.careRetrofit.create(EwRetrofitService.class);
        params.put("activity_source", "vivo_space");
        service.branotroAllDevice("https://care.example/care/maodun/home/queryAllCareInfos", params).enqueue(new Callback<BranotroAllDeviceBean>() {
            @Override
            public void onResponse(@NonNull Call<BranotroAllDeviceBean> call, @NonNull Response<BranotroAllDeviceBean> response) {
                LogUtils.debug("BranotroCommonUtil", "ewQueryDeviceInfoRequest() onResponse ");
                // Only a non-null body is cached, but success is reported as true even when the
                // body is null, so callers must check the data themselves.
                if (response.body() != null) {
                    LogUtils.debug("BranotroCommonUtil", "ewQueryDeviceInfoRequest()  response.body() = " + response.body());
                    DeviceCardCache.getCacheFlow().getValue().saveAllDeviceBean(response.body());
                }
                BranotroAllDeviceBean result = response.body();
                callback.onDeviceInfoResult(true, result);
            }

            @Override
            public void onFailure(@NonNull Call<BranotroAllDeviceBean> call, @NonNull Throwable t) {
                LogUtils.errorWithThrowable("BranotroCommonUtil", "ewQueryDeviceInfoRequest()  onFailure  ", t);
                // Network or parse failures report false with null data and leave the cache
                // untouched.
                callback.onDeviceInfoResult(false, null);
            }
        });
    }

    /**
     * 最多保留两位小数，整数不带小数  1.0为 1   1.1就为1.1
     */
    public static String formatFloat(float value) {
        //int型
        if (Math.rint(value) == (double) value) {
            // Whole values drop the fraction, so 3.0 gives "3".
            return String.valueOf((int) value);
        }
        //浮点型 四舍五入 保留两位小数点
        String priceFormat = String.format("%.2f", value);
        // 以字符串末尾哪位是否"0"判断是否需要格式化   ，是 ：保留1位小数  ，不是：保留2位小数，
        if (priceFormat.endsWith("0")) {
            // When two places end in a zero, the value is reprinted with one place: 1.1 gives
            // "1.10" and then "1.1", and 1.999 gives "2.00" and then "2.0", while 1.234 stays
            // "1.23".
            return String.format("%.1f", value);
        }
        return priceFormat;
    }

    //获取运行内存
    public static String getRamDescription() {
        // Below API 30 no RAM figure is read and the result is empty.
        if (Build.VERSION.SDK_INT >= 30) {
            StorageSizeBean bean = StorageInfoProvider.getRamInfo();
            StringBuilder builder = new StringBuilder();

            //构造运行内存值
            Long totalRam = bean.getTotalRam();
            // The total prints as whole gigabytes, for example 8 gives "8GB"; zero or less gives
            // "".
            if (totalRam > 0) {
                builder.append(totalRam).append("GB");
                return builder.toString();
            }
            return "";
        } else {
            return "";
        }
    }

    //获取机身存储
    public static String getRomDescription() {
        if (Build.VERSION.SDK_INT >= 30) {
            StorageSizeBean bean = StorageInfoProvider.getRomInfo();
            StringBuilder builder = new StringBuilder();

            //构造机身存储
            long sum = bean.getTotalRom();
            if (sum > 0) {
                // Exact multiples of 1024 print as terabytes, so 1024 gives "1TB" and 2048 gives
                // "2TB", while 512 stays "512GB".
                if (sum % 1024 == 0) {
                    builder.append(sum / 1024).append("TB");
                } else {
                    builder.append(sum).append("GB");
                }
                return builder.toString();
            }
            return "";
        } else {
            return "";
        }
    }

    //获取运行内存加机身存储的整体描述
    public static String getStorageDescription() {
        StringBuilder desc = new StringBuilder();
        String memoryDescription = getRamDescription();
        String romDescription = getRomDescription();

        // The combined label, such as "8GB+256GB", appears only when both parts are non-empty;
        // otherwise the result is "".
        if (!TextUtils.isEmpty(memoryDescription) && !TextUtils.isEmpty(romDescription)) {
            desc.append(getRamDescription()).append("+").append(getRomDescription());
        }
        return desc.toString();
    }

    /**
     * 随机分散网络请求：取设备ID末两位加当天序号，对100取模作为随机因子，
     * 仅在10点到22点之间按时段判断是否发请求
     */
    public static boolean shouldPerformRequest(String deviceId) {
        Calendar calendar = Calendar.getInstance();
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        Integer idCount = 10;

        //凌晨4、5、6、7、10、12点，在0-10分钟内通过随机数因子随机过滤掉1/4的网络请求
        if (hour < 10 || hour >= 22) {
            return false;
        } else {
            // Inside the allowed window this applies at 10:00–10:09 and 12:00–12:09, where a
            // 1-in-4 random draw returns false before the slot check.
            int[] arr = {0, 4, 5, 6, 7, 10, 12};
            for (int i = 0; i < arr.length; i++) {
                if (hour == arr[i] && minute < 10) {
                    int divisor = 4;
                    int randomFactor = new SecureRandom().nextInt(divisor);
                    if (randomFactor == 0) {
                        return false;
                    }
                }
            }
        }

        int idCountLast = 2;
        int idInner = 0;
        int idLast = 0;
        try {
            // A null ID, or one whose last two characters are not digits, falls into the catch and
            // uses a random 0–9 instead; an ID of length 0 or 1 leaves the factor at 0.
            if (deviceId.length() > 1) {
                String idLastTwo = deviceId.substring(deviceId.length() - idCountLast, deviceId.length());
                idInner = Integer.parseInt(idLastTwo);
                idLast = dayOfYear + idInner;
            }
        } catch (Exception e) {
            idInner = new SecureRandom().nextInt(10);
            idLast = dayOfYear + idInner;
        }

        // Example: day 100 with an ID ending in "47" gives 147, so the factor is 47.
        int randomFactorInner = idLast % 100;
        long totalMinutes = (hour - 10) * 60 + minute;
        long minutesSinceLatest = 0;
        // Five segments follow 10:00, each split into equal slots: 10 slots of 25 minutes, 7 of
        // 20, 5 of 20, 4 of 10 and 3 of 20. That is 250, 140, 100, 40 and 60 minutes, so the
        // segments end 590 minutes later at 19:50.
        Integer[] arrayTime = {25, 20, 20, idCount, 20};
        Integer[] arrayTimeMod = {idCount, 7, 5, 4, 3};
        ArrayList<Integer> arrayList = new ArrayList<>();
        ArrayList<Integer> arrayListMod = new ArrayList<>();
        arrayList.addAll(Arrays.asList(arrayTime));
        arrayListMod.addAll(Arrays.asList(arrayTimeMod));
        for (int i = 0; i < arrayList.size(); i++) {
            long segmentMinutes = (long) arrayList.get(i) * arrayListMod.get(i);
            //当前处于某一时段内
            int divisas = (int) (totalMinutes - minutesSinceLatest);
            // Within the segment that holds the current time, only the slot matching factor mod
            // slot count passes. At 11:30 (90 minutes) the open slot is 90/25 = 3, so factor 47
            // (47 mod 10 = 7) gets false.
            if (divisas < segmentMinutes) {
                int slotIndex = divisas / arrayList.get(i);
                //当前时间段内最新结果命中
                if (slotIndex == (randomFactorInner % arrayListMod.get(i))) {
                    LogUtils.debug("BranotroCommonUtil", "shouldPerformRequest: true");
                    return true;
                } else if (hour < 6) {
                    //6点前，后两个结果也命中
                    boolean offer2 = slotIndex == ((randomFactorInner + 1) % arrayListMod.get(i));
                    boolean after2 = slotIndex == ((randomFactorInner + 2) % arrayListMod.get(i));
                    if (offer2 || after2) {
                        LogUtils.debug("BranotroCommonUtil", "shouldPerformRequest before 6 : true");
                        return true;
                    }
                }
                return false;
            }
            minutesSinceLatest = minutesSinceLatest + (arrayList.get(i) * arrayListMod.get(i));
        }

        //超出所有时段后，随机因子不大于超出的分钟数时发请求
        if (randomFactorInner <= (int) (totalMinutes - minutesSinceLatest)) {
            LogUtils.debug("BranotroCommonUtil", "shouldPerformRequest: true");
            return true;
        }
        return false;
    }
}
