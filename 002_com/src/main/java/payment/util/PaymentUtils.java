/*
 * Static helpers: a display-width measure where chars outside 0x00–0xFF count double, two trimmers
 * that drop the single longest label when a set of labels is too wide, conversion of amounts
 * divided by 100 into short decimal strings, a package version lookup, an IPv4 lookup that tries
 * Wi-Fi first and then the network interfaces, query-string building with URL encoding, and a
 * count of selectable payment ways. Helpers that catch exceptions log them and return a default
 * value instead of throwing.
 */
package payment.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import payment.bean.PayWay;
import payment.bean.SubWay;

import vivo.util.VLog;

/**
 * 支付工具类
 */
public final class PaymentUtils {

    /**
     * Counts each char from 0x00 to 0xFF as 1 and every other char as 2, so "ab" gives 2 and two
     * CJK characters give 4; null or empty gives 0. A character outside the Basic Multilingual
     * Plane is two chars and so counts 4.
     */
    public static int getDisplayLength(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int length = 0;
        char[] texts = str.toCharArray();
        for (char s : texts) {
            if (String.valueOf(s).matches("[^\\x00-\\xff]")) {
                length = length + 2;
            } else {
                length = length + 1;
            }
        }
        return length;
    }

    /**
     * 标签文本长度裁剪
     *
     * @param labelPxWidth [输入]标签宽度
     * @param labelList    [输入/输出]展示的标签列表
     */
    public static void trimLabelList(int labelPxWidth, List labelList) {
        // Sums the display lengths of non-empty entries and remembers the first longest one, since
        // the strict > keeps the earliest on a tie. If the sum exceeds labelPxWidth, that one
        // entry is removed from the caller's list in place, and the rest can still be too wide.
        // Example: "abcd", "ef", "ghijk" sum to 11; with width 10 index 2 goes, leaving 6.
        if (labelList != null && labelList.size() > 0) {
            int length = 0;
            int lengthMaxIndex = 0;
            int maxLength = 0;
            for (int i = 0; i < labelList.size(); i++) {
                if (!TextUtils.isEmpty((String) labelList.get(i))) {
                    LogUtils.debug("PaymentUtils", "dealLabelContentData  i = " + i + ", list.get(i) = " + labelList.get(i));
                    length = length + getDisplayLength((String) labelList.get(i));
                    if (getDisplayLength((String) labelList.get(i)) > maxLength) {
                        maxLength = getDisplayLength((String) labelList.get(i));
                        lengthMaxIndex = i;
                    }
                }
            }
            PaymentLog.logIndexAndLength(lengthMaxIndex, length, "dealLabelContentData  lengthMaxIndex = ", "  length = ", "PaymentUtils");
            if (length > labelPxWidth && lengthMaxIndex < labelList.size()) {
                LogUtils.debug("PaymentUtils", "dealLabelContentData  remove  text = " +
                        labelList.get(lengthMaxIndex));
                labelList.remove(lengthMaxIndex);
            }
        }
    }

    /**
     * 标签文本长度裁剪
     *
     * @param bean [剪裁对象]
     * @return [输出]展示的标签列表
     */
    public static ArrayList trimPayWayLabels(PayWay bean) {
        ArrayList<PayWay.CornerMarkInfo> newArr;
        LogUtils.debug("PaymentUtils", "dealLabelData()  payWaysBean = " + bean);
        // Copies the bean's list so removing here leaves the bean unchanged; a null list gives an
        // empty result.
        if (bean.getCornerMarkInfoListV2() != null) {
            newArr = new ArrayList<PayWay.CornerMarkInfo>(bean.getCornerMarkInfoListV2());
        } else {
            newArr = new ArrayList<>();
        }

        if (newArr.size() > 0) {
            int length = 0;
            int lengthMaxIndex = 0;
            int maxLength = 0;
            for (int i = 0; i < newArr.size(); i++) {
                if (!TextUtils.isEmpty(newArr.get(i).getContent())) {
                    LogUtils.debug("PaymentUtils", "dealLabelContentData  i = " + i + ", list.get(i) = " + newArr.get(i));
                    length = length + PaymentUtils.getDisplayLength(newArr.get(i).getContent());
                    if (PaymentUtils.getDisplayLength(newArr.get(i).getContent()) > maxLength) {
                        maxLength = PaymentUtils.getDisplayLength(newArr.get(i).getContent());
                        lengthMaxIndex = i;
                    }
                }
            }
            PaymentLog.logIndexAndLength(lengthMaxIndex, length, "dealLabelContentData  lengthMaxIndex = ", "  length = ", "PaymentUtils");
            // Same pass as trimLabelList over each entry's content, with a fixed limit of 24:
            // contents of lengths 10, 12 and 6 sum to 28, so the 12-unit entry is removed.
            if (length > 24 && lengthMaxIndex < newArr.size()) {
                LogUtils.debug("PaymentUtils", "dealLabelContentData  remove  text = " +
                        newArr.get(lengthMaxIndex));
                newArr.remove(lengthMaxIndex);
            }
        }
        return newArr;
    }

    /**
     * 将float格式的金额转换为带小数的金额
     *
     * @param price 金额price
     * @return 最终显示的金额 单位-元
     */
    public static String formatFloatPrice(float price) {
        // NaN and infinity return "0" up front, as new BigDecimal would throw
        // NumberFormatException on their string forms.
        if (Float.isNaN(price)) {
            return "0";
        }
        if (Float.isInfinite(price)) {
            return "0";
        }
        String result = "0";
        try {
            // Float.toString keeps the short decimal form, so 0.1f becomes 0.1 rather than its
            // exact binary value 0.100000001490116...; dividing by 100 then rounds half up to 2
            // places: 1999 gives 19.99, and 1000 gives 10.00, shown as "10".
            BigDecimal a = new BigDecimal(Float.toString(price));
            BigDecimal b = new BigDecimal("100");
            BigDecimal c = a.divide(b, 2, RoundingMode.HALF_UP);
            // Zero, including inputs that round to it such as 0.4, returns plain "0" without going
            // through stripTrailingZeros.
            if (c.signum() == 0) {
                result = new BigDecimal(BigInteger.ZERO, 0).toPlainString();
            } else {
                c = c.stripTrailingZeros();
                result = c.toPlainString();
            }
        } catch (Exception e) {
            VLog.e("PaymentUtils", "formatPrice exception=", e);
        }
        return result;

    }

    /**
     * @param price 金额，单位分
     * @return 转换成元，不含小数点后面的零
     */
    public static String formatStringPrice(String price) {
        // Null, empty or all-blank input returns "0"; otherwise the trimmed text is used, so "
        // 12345 " gives 123.45, "50" gives 0.5 and "-150" gives -1.5.
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(price.trim())) {
            return "0";
        }
        String result = "0";
        try {
            BigDecimal a = new BigDecimal(price.trim());
            BigDecimal b = new BigDecimal("100");
            BigDecimal c = a.divide(b, 2, RoundingMode.HALF_UP);
            if (c.signum() == 0) {
                result = new BigDecimal(BigInteger.ZERO, 0).toPlainString();
            } else {
                c = c.stripTrailingZeros();
                result = c.toPlainString();
            }
        } catch (Exception e) {
            VLog.e("PaymentUtils", "formatPrice exception=", e);
        }
        return result;
    }

    /**
     * 获取包名对应apk的版本号
     * @param pkgName 包名
     * @return 版本号，获取不到时为-1
     */
    public static int getPackageVersionCode(String pkgName) {
        // Stays -1 when the package is not installed, since getPackageInfo then throws
        // NameNotFoundException and the catch below keeps this value.
        int curCode = -1;
        try {
            PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
            PackageInfo pi = packageManager.getPackageInfo(pkgName, 0);
            if (pi != null) {
                curCode = pi.versionCode;
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("PaymentUtils", "ex", e);
        }
        LogUtils.debug("PaymentUtils", "pkgName = " + pkgName + "curCode = " + curCode);
        return curCode;
    }

    /**
     * 获取ip地址
     *
     * @return string
     */
    @SuppressWarnings("deprecation")
    private static String getLocalIpAddress() {
        String result = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en != null &&
                    en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements(); ) {
                    InetAddress ip = inet.nextElement();
                    if (!(ip instanceof Inet6Address) && !"127.0.0.1".equals(ip.getHostAddress())) {
                        result = ip.getHostAddress();
                        break;
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtils.errorWithThrowable("PaymentUtils", "ex", ex);
        }
        return result;
    }

    public static String getWifiIpAddress() {
        String ipAddress = "";
        try {
            WifiManager wifiManager = (WifiManager) BaseApplication.
                    getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // With Wi-Fi off the interface scan is used, which can return null rather than "".
            if (!wifiManager.isWifiEnabled()) {
                return getLocalIpAddress();
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return "";
            }
            int ip = wifiInfo.getIpAddress();
            ipAddress = (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("PaymentUtils", "ex", e);
        }
        return ipAddress;
    }

    public static String appendQueryParams(String url, HashMap params) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // HashMap order is unspecified, so parameters can come out in any order; URLEncoder turns
        // a space into + and a ? or & into %3F or %26.
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Null keys are skipped; a null value becomes an empty one, as in b=.
            if (key == null) {
                continue;
            }
            try {
                key = URLEncoder.encode(key, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils.errorWithThrowable("PaymentUtils", "ex=", e);
            }
            if (value != null) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LogUtils.errorWithThrowable("PaymentUtils", "ex=", e);
                }
            } else {
                value = "";
            }
            url = url + "&" + key + "=" + value;
        }
        // Encoded parameters hold no ?, so this tests the original url. Otherwise the first &
        // turns into ?: "/pay" with a = "1 2" becomes "/pay&a=1+2", then "/pay?a=1+2"; if the url
        // already had an &, that one is replaced.
        if (url.contains("?")) {
            return url;
        } else {
            return url.replaceFirst("\\&", "\\?");
        }
    }

    /**
     * 统计支持的支付方式数量
     *
     * @param subWayList 数据列表
     */
    public static int countValidPaymentMethods(List<SubWay> subWayList) {
        int count = 0;
        if (subWayList == null || subWayList.isEmpty()) {
            return count;
        }
        // Counts entries whose satisfyLimit is neither -1 nor 1 and whose copywritings list is
        // non-empty: limits 0, 1, -1 and 2, all with copywritings, give 2.
        for (SubWay subWay : subWayList) {
            if (subWay.getSatisfyLimit() == -1) {
                continue;
            }
            if (subWay.getSatisfyLimit() == 1) {
                continue;
            }
            if (subWay.getCopywritings() == null || subWay.getCopywritings().isEmpty()) {
                continue;
            }
            count++;
        }
        return count;
    }

    public static final int ZERO = 0;
    private static final BigDecimal ONE_HUNDRED = new BigDecimal("100");
}
