/*
 * Logs messages through Android's Log at the matching level and also holds unrelated static
 * helpers for strings, MD5 signatures and collections. Two process-wide flags, set through showLog
 * and showStackTrace, decide whether anything is printed and whether a caller description from
 * describeStackTrace is appended. The four single-message levels append that description, while
 * error with a Throwable hands the throwable to Log instead. buildSignature drops blank and
 * excluded parameters, sorts and joins the rest, and calls md5 twice: once on the appId and once
 * on the joined text.
 */
package com.vivo.space.ewarranty.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.template.ILogger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Print log
 */
public final class ArouterLogger implements ILogger {
    /**
     * Static, so one call sets it for every instance; false until showLog(true) is called, so
     * nothing is logged by default.
     */
    private static boolean showLog;
    /**
     * Also static and false by default, so describeStackTrace adds nothing until
     * showStackTrace(true) is called.
     */
    private static boolean showStackTrace;

    @Override
    public void showLog(boolean showLog) {
        ArouterLogger.showLog = showLog;
    }

    @Override
    public void showStackTrace(boolean showStackTrace) {
        ArouterLogger.showStackTrace = showStackTrace;
    }

    @Override
    public void debug(String tag, String message) {
        if (showLog) {
            // Index 3 skips the stack-capture frames and this method itself, so on Android's
            // runtime the frame describes whoever called the logger.
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
            // A null or empty tag falls back to "ARouter::", the same value getDefaultTag returns.
            Log.d(TextUtils.isEmpty(tag) ? "ARouter::" : tag, message + describeStackTrace(stackTraceElement));
        }
    }

    @Override
    public void info(String tag, String message) {
        if (showLog) {
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
            Log.i(TextUtils.isEmpty(tag) ? "ARouter::" : tag, message + describeStackTrace(stackTraceElement));
        }
    }

    @Override
    public void warning(String tag, String message) {
        if (showLog) {
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
            Log.w(TextUtils.isEmpty(tag) ? "ARouter::" : tag, message + describeStackTrace(stackTraceElement));
        }
    }

    @Override
    public void error(String tag, String message) {
        if (showLog) {
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
            Log.e(TextUtils.isEmpty(tag) ? "ARouter::" : tag, message + describeStackTrace(stackTraceElement));
        }
    }

    @Override
    public void error(String tag, String message, Throwable error) {
        if (showLog) {
            // Unlike the other levels, no caller description is appended; the throwable's own
            // stack trace goes to Log.
            Log.e(TextUtils.isEmpty(tag) ? "ARouter::" : tag, message, error);
        }
    }

    /**
     * Describe of stack trace
     *
     * @param stackTraceElement want to describe stackTraceElement
     * @return log info
     */
    public static String describeStackTrace(StackTraceElement stackTraceElement) {
        // Returns "" when the flag is off, so callers can always concatenate the result; otherwise
        // it yields text such as "[ThreadId=1 & ThreadName=main & FileName=A.java &
        // ClassName=com.x.A & MethodName=run & LineNumber=42 ] " for the current thread.
        return showStackTrace ? new StringBuilder("[ThreadId=").append(Thread.currentThread().getId())
                .append(" & ThreadName=").append(Thread.currentThread().getName())
                .append(" & FileName=").append(stackTraceElement.getFileName())
                .append(" & ClassName=").append(stackTraceElement.getClassName())
                .append(" & MethodName=").append(stackTraceElement.getMethodName())
                .append(" & LineNumber=").append(stackTraceElement.getLineNumber()).append(" ] ").toString() : "";
    }

    @Override
    public void monitor(String message) {

    }

    @Override
    public boolean isMonitorMode() {
        // Always reports monitor mode as off.
        return false;
    }

    @Override
    public String getDefaultTag() {
        return "ARouter::";
    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * 重排字符串：奇数长度取首字符，偶数长度取末字符，再递归处理剩余部分
     *
     * @param str 需要重排的字符串
     * @return String 重排之后的字符串
     */
    public static String reorderChars(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Recursion depth equals the string length; "abcd" (even) takes 'd' and leaves "abc",
        // which (odd) takes 'a' and leaves "bc", which takes 'c' and leaves "b", giving "dacb";
        // null or "" gives "".
        return new StringBuilder().append(str.length() % 2 == 1 ? str.substring(0, 1) : str.substring(str.length() - 1, str.length())).append(reorderChars(str.length() % 2 == 1 ? str.substring(1, str.length()) : str.substring(0, str.length() - 1))).toString();
    }

    /**
     * 对参数进行排序后签名
     *
     * @param pappId     参与签名的appId，md5后拼接在参数串末尾
     * @param signparams 参数：参数按照key进行排序，拼接的时候要剔除signature，signMethod这两个参数及空值；
     *                   key=value按照&来拼接
     * @return String
     */
    public static String buildSignature(String pappId, HashMap<String, String> signparams) {
        /**第一步，对参数名进行排序**/
        HashMap<String, String> tmpMap = new HashMap<String, String>();
        // signparams must be non-null, because size() is called on it directly; entries with null
        // or "" values never reach tmpMap.
        if (signparams.size() > 0) {
            Iterator<String> tmpIterator = signparams.keySet().iterator();
            while (tmpIterator.hasNext()) {
                String key = (String) tmpIterator.next();
                String value = signparams.get(key);
                if (value == null || value.equals("")) {
                    continue;
                }
                // Both names are matched ignoring case, so "Signature" or "SIGNMETHOD" are dropped
                // as well.
                if (key.equalsIgnoreCase("signature") || key.equalsIgnoreCase("signMethod")) {

                } else {
                    tmpMap.put(key, value);
                }
            }

        }
        // 序列化
        List<String> keys = new ArrayList<String>(tmpMap.keySet());
        // Natural String order compares char codes and is case-sensitive, so "B" sorts before "a".
        Collections.sort(keys);
        StringBuilder signString = new StringBuilder("");
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = (String) tmpMap.get(key);
            // The last pair gets no trailing '&'; for example, {b=2, a=1} becomes "a=1&b=2".
            if (i == keys.size() - 1) {
                signString.append(key).append("=").append(value);
            } else {
                signString.append(key).append("=").append(value).append("&");
            }
        }

        /**第二步，用&连接排序后的参数字符串与md5后的appId，再整体md5**/
        String passWord = pappId;
        // A null appId makes md5 return null, which StringBuilder.append writes as the text
        // "null".
        passWord = md5(passWord);

        // With no parameters left, the signed text is just "&" followed by the hashed appId.
        signString.append("&").append(passWord);

        // For {b=2, a=1}, the text hashed here is "a=1&b=2&" plus md5(appId); the result is 32
        // lowercase hex characters.
        return md5(signString.toString());
    }

    /**
     * md5加密
     */
    public static String md5(String str) {
        // Null in gives null out, with no hashing.
        if (str == null) {
            return null;
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.reset();

            messageDigest.update(str.getBytes("utf-8"));
        } catch (NoSuchAlgorithmException e) {

            // If MD5 or UTF-8 is unavailable, the input string is returned unhashed.
            return str;
        } catch (UnsupportedEncodingException e) {

            return str;
        }

        byte[] byteArray = messageDigest.digest();

        StringBuffer md5StrBuff = new StringBuffer();

        for (int i = 0; i < byteArray.length; i++) {
            // 0xFF & turns the signed byte into 0..255, so -5 becomes 251 and gives "fb"; values
            // below 16 give a single digit and get a leading '0' (10 gives "0a"), so every byte
            // adds exactly two characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        return md5StrBuff.toString();
    }

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Gives the same answer as isEmpty, for a raw List: true for null or for no elements.
     */
    public static boolean isListEmpty(List list) {
        if (list != null && !list.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }
}
