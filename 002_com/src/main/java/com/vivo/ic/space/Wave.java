/*
 * Produces request signatures through a native library. Each public entry point gathers string
 * values: cookie map values, query-string values, post body values or a caller's list. getMValue
 * sorts them, and getSign joins them with ':' and strips 4-byte UTF-8 characters. The native
 * waveStringNet then turns that text into a number, which is prefixed and URL-encoded. Every other
 * public method first calls isReady, which loads the library with a bounded number of attempts
 * kept in static state, and returns "" or -9 when it is not loaded. Only values enter a signature,
 * never keys.
 */
package com.vivo.ic.space;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtil2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class Wave {
    private static final int MAX_TRY_TIME = 5;
    private static final String TAG = "Wave";
    private static final int VERSION = 2;
    /**
     * sReady and sTryTime are shared by every caller. Once the library loads, sReady stays true;
     * after five failed loads, isReady stops trying and keeps returning false.
     */
    private static boolean sReady = false;
    private static int sTryTime = 0;

    static {
        // Loading is first tried when the class initializes, so after a successful load here each
        // later isReady call returns at once.
        isReady();
    }

    /**
     * Copies the list, mapping null or empty entries to "" and, when decode is set, URL-decoding
     * the others as UTF-8.
     */
    private static ArrayList<String> checkList(ArrayList<String> params, boolean decode) {
        ArrayList<String> params2 = new ArrayList<>();
        for (int i = 0; i < params.size(); i++) {
            try {
                String param = params.get(i);
                if (TextUtils.isEmpty(param)) {
                    params2.add("");
                } else if (decode) {
                    params2.add(URLDecoder.decode(param, "UTF-8"));
                } else {
                    params2.add(param);
                }
            } catch (UnsupportedEncodingException e) {
                LogUtil2.logMessage(TAG, "UnsupportedEncodingException while getM2");
            }
        }
        return params2;
    }

    /**
     * Sorts pValue in place, so the signature does not depend on insertion or map iteration order,
     * then passes each value as a separate argument to getSign. A null or empty list yields ""
     * without reaching native code. The caller's own list is reordered.
     */
    private static String getMValue(Context context, ArrayList<String> pValue) {
        String sign = "";
        if (pValue != null && pValue.size() > 0) {
            Collections.sort(pValue);
            String[] params = new String[pValue.size()];
            for (int i = 0; i < pValue.size(); i++) {
                params[i] = pValue.get(i);
            }
            sign = getSign(context, (Object[]) params);
        }
        return sign;
    }

    /**
     * Collects only the map's values. Null values become "", and with decode set each value is
     * URL-decoded as UTF-8. A malformed escape such as "%zz" throws IllegalArgumentException,
     * which is caught, so the raw value is kept.
     */
    private static ArrayList<String> getPValue(HashMap<String, String> mapValues, boolean decode) {
        ArrayList<String> pValue = new ArrayList<>();
        if (mapValues != null && !mapValues.isEmpty()) {
            for (Map.Entry<String, String> entry : mapValues.entrySet()) {
                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }
                if (decode) {
                    try {
                        value = URLDecoder.decode(value, "UTF-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                pValue.add(value);
            }
        }
        return pValue;
    }

    /**
     * Writes ':' before each argument, so ("a", "b") gives ":a:b", with nulls as empty text. It
     * then removes 4-byte UTF-8 characters and passes the text to waveStringNet. The long it
     * returns is prefixed with "2|" and URL-encoded, so 123 becomes "2%7C123". Any exception along
     * the way yields "".
     */
    private static String getSign(Context context, Object... args) {
        if (context == null || args == null) {
            LogUtil2.logMessage(TAG, "getSign  params contains null!");
            return "";
        }
        try {
            StringBuffer stringBuffer = new StringBuffer();
            for (Object arg : args) {
                if (arg == null) {
                    arg = "";
                }
                stringBuffer.append(":").append(arg.toString());
            }
            String m2Utf8 = getUtf8StringOnly(stringBuffer.toString());
            return URLEncoder.encode("2|" + waveStringNet(context, m2Utf8), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Drops 4-byte UTF-8 sequences from the string
    private static String getUtf8StringOnly(String m2) {
        int index = 0;
        try {
            ArrayList<Byte> byteList = new ArrayList<>();
            byte[] m2Bytes = m2.getBytes("utf-8");
            int len = m2Bytes.length;
            for (int i = 0; i < len; i++) {
                // (b & 248) == 240 matches a lead byte of the form 11110xxx; that byte and the
                // three after it are skipped. For example, "a" followed by U+1F600 (bytes 61 F0 9F
                // 98 80) becomes "a". A lead byte with fewer than four bytes left is kept.
                if ((m2Bytes[i] & 248) != 240 || len - i < 4) {
                    byteList.add(Byte.valueOf(m2Bytes[i]));
                } else {
                    i += 3;
                }
            }
            int size = byteList.size();
            byte[] cleanByte = new byte[size];
            while (index < size) {
                cleanByte[index] = byteList.get(index).byteValue();
                index++;
            }
            return new String(cleanByte, "utf-8");
        } catch (Exception e) {
            LogUtil2.logError(TAG, e.getMessage(), new Throwable());
            return "";
        }
    }

    /**
     * Signs the cookie map's values after URL-decoding each one. A null context is not checked
     * here, but it makes getSign return "".
     */
    public static String getValueForCookies(Context context, HashMap<String, String> cookiesParams) {
        if (!isReady()) {
            return "";
        }
        if (cookiesParams == null) {
            LogUtil2.logError(TAG, "cookiesParams is null", new Throwable());
            return "";
        }
        return getMValue(context, getPValue(cookiesParams, true));
    }

    /**
     * Signs only the decoded query-string values of url. A query without any '=' gives an empty
     * list and so an empty signature.
     */
    public static String getValueForGetRequest(Context context, String url) {
        if (!isReady()) {
            return "";
        }
        if (TextUtils.isEmpty(url) || context == null) {
            LogUtil2.logError(TAG, "url is empty ", new Throwable());
            return "";
        }
        return getMValue(context, parseUrl(url));
    }

    /**
     * Signs the post body values, taken as they are without decoding, together with the decoded
     * query values of url. The combined list is sorted before signing, so body {k=b} with url
     * "...?x=a" signs ":a:b".
     */
    public static String getValueForPostRequest(Context context, String url, HashMap<String, String> postParams) {
        if (!isReady()) {
            return "";
        }
        if (TextUtils.isEmpty(url) || context == null) {
            LogUtil2.logError(TAG, "url or context is empty ", new Throwable());
            return "";
        } else if (postParams == null) {
            LogUtil2.logError(TAG, "postParams is null", new Throwable());
            return "";
        } else {
            ArrayList<String> keyUrl = parseUrl(url);
            ArrayList<String> pValue = getPValue(postParams, false);
            if (!(keyUrl == null || keyUrl.isEmpty())) {
                pValue.addAll(keyUrl);
            }
            return getMValue(context, pValue);
        }
    }

    /**
     * Signs the caller's values as given, with no decoding. An empty list is rejected here, with
     * an error log, before getMValue is reached.
     */
    public static String getValueLauncher(Context context, ArrayList<String> pValueforresult) {
        if (!isReady()) {
            return "";
        }
        if (pValueforresult == null || pValueforresult.isEmpty() || context == null) {
            LogUtil2.logError(TAG, "url is empty ", new Throwable());
            return "";
        }
        return getMValue(context, pValueforresult);
    }

    /**
     * URL-encodes signS as UTF-8 and runs it through the native waveStringEnd. The result is
     * turned into bytes with the default charset and read back as UTF-8. Returns "" when the
     * library is not loaded.
     */
    public static String getWaveEnd(String signS) {
        String retString;
        if (!isReady()) {
            return "";
        }
        try {
            retString = URLEncoder.encode(signS, "UTF-8");
            return EncodingUtils.getString(waveStringEnd(retString).getBytes(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            retString = "";
            e.printStackTrace();
            return retString;
        }
    }

    /**
     * Counts every call made while the library is not loaded, up to five attempts in total.
     * Throwable is caught because a missing library raises UnsatisfiedLinkError, which is an Error
     * rather than an Exception.
     */
    public static boolean isReady() {
        if (!sReady && sTryTime < 5) {
            sTryTime++;
            try {
                System.loadLibrary("vivo_space_wave");
                sReady = true;
            } catch (Throwable e) {
                LogUtil2.logError(TAG, "load failed ", e);
                sReady = false;
            }
        }
        return sReady;
    }

    /**
     * Returns the URL-decoded query values in query order; keys are used only to detect repeats.
     * The query is the text between the first and any second '?', or the whole url when there is
     * no '?'. Text without '=' gives an empty list. For example, "h/p?a=1&b=%20" gives ["1", " "].
     */
    private static ArrayList<String> parseUrl(String url) {
        ArrayList<String> value = new ArrayList<>();
        String keyUrl = url;
        if (url.contains("?")) {
            try {
                // A url ending in '?' splits into a single element, so index 1 throws and the
                // query is treated as empty.
                keyUrl = url.split("\\?")[1];
            } catch (Exception e) {
                e.printStackTrace();
                keyUrl = "";
            }
        }
        if (TextUtils.isEmpty(keyUrl) || !keyUrl.contains("=")) {
            LogUtil2.logMessage(TAG, "keyUrl is empty");
            return value;
        }
        String[] keys = keyUrl.split("&");
        HashMap<String, String> tmpMap = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            String[] param = keys[i].split("=");
            if (param.length > 1) {
                if (TextUtils.isEmpty(param[1])) {
                    param[1] = "";
                }
                // On a repeated key, the list drops one element equal to the raw value last stored
                // for that key and adds nothing. So "a=1&a=2" yields an empty list, while tmpMap
                // keeps the newer raw value.
                boolean isRepeatKey = tmpMap.containsKey(param[0]);
                if (isRepeatKey) {
                    value.remove(tmpMap.get(param[0]));
                } else {
                    try {
                        value.add(URLDecoder.decode(param[1], "UTF-8"));
                    } catch (UnsupportedEncodingException | IllegalArgumentException e2) {
                        e2.printStackTrace();
                    }
                }
                tmpMap.put(param[0], param[1]);
            } else if (param.length == 1) {
                boolean isRepeatKey3 = tmpMap.containsKey(param[0]);
                if (isRepeatKey3) {
                    value.remove(tmpMap.get(param[0]));
                } else {
                    try {
                        value.add(URLDecoder.decode("", "UTF-8"));
                    } catch (UnsupportedEncodingException e3) {
                        e3.printStackTrace();
                    }
                }
                tmpMap.put(param[0], "");
            }
        }
        tmpMap.clear();
        return value;
    }

    /**
     * Each realArg wrapper calls its native counterpart only when the library is loaded, and
     * otherwise returns "".
     */
    public static String realArg0(Context context) {
        if (isReady()) {
            return arg0(context);
        }
        return "";
    }

    public static String realArg1(Context context) {
        if (isReady()) {
            return arg1(context);
        }
        return "";
    }

    public static String realArg2(Context context) {
        if (isReady()) {
            return arg2(context);
        }
        return "";
    }

    /**
     * An instance method, unlike the other wrappers. It returns -9 when the library cannot be
     * loaded, and otherwise the native result.
     */
    public int realCloseFd(int fd) {
        if (isReady()) {
            return closeFd(fd);
        }
        return -9;
    }

    private static native String arg0(Context context);

    private static native String arg1(Context context);

    private static native String arg2(Context context);

    private native int closeFd(int i);

    private static native String waveFile(String str);

    private static native String waveString(String str);

    private static native String waveStringEnd(String str);

    private static native long waveStringLauncher(Context context, String str);

    private static native long waveStringNet(Context context, String str);
}
