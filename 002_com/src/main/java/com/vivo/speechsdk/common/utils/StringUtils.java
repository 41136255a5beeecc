/*
 * Offers string helpers for URL query canonicalisation and general text handling. asciiSort splits
 * off the query and asciiSortQueryString orders its parameters case-insensitively, and each passes
 * its result through filterSpecialCharacters. The remaining helpers handle null-tolerant
 * concatenation, masking, JSON detection and line reading.
 */
package com.vivo.speechsdk.common.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class StringUtils {
    private static final String TAG = "StringUtils";

    /**
     * url请求的query排序
     *
     * @param url 待排序的Url
     * @return 排序完成的url
     */
    public static String asciiSort(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Only a URL with exactly one '?' has the part after '?' sorted. With no '?' the whole
        // string is treated as a query string, and with several it is returned unchanged.
        String[] urlParts = url.split("\\?");
        if (urlParts.length == 1) {
            return asciiSortQueryString(urlParts[0]);
        } else if (urlParts.length == 2) {
            StringBuilder result = new StringBuilder();
            result.append(urlParts[0]).append("?").append(asciiSortQueryString(urlParts[1]));
            return filterSpecialCharacters(result.toString());
        }
        return url;
    }

    public static String asciiSortQueryString(String queryString) {
        if (TextUtils.isEmpty(queryString)) {
            return queryString;
        }
        String[] queryStringParts = queryString.split("&");
        // Bubble sort over whole key=value pairs, compared case-insensitively and swapped only
        // when strictly greater. Example: "b=2&A=1" becomes "A=1&b=2".
        int n = queryStringParts.length - 1;
        while (n > 0) {
            for (int i = 0; i < n; i++) {
                if (queryStringParts[i].compareToIgnoreCase(queryStringParts[i + 1]) > 0) {
                    String temp = queryStringParts[i];
                    queryStringParts[i] = queryStringParts[i + 1];
                    queryStringParts[i + 1] = temp;
                }
            }
            n--;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < queryStringParts.length; ++i) {
            if (i == 0) {
                result.append(queryStringParts[i]);
            } else {
                result.append("&").append(queryStringParts[i]);
            }
        }
        return filterSpecialCharacters(result.toString());
    }

    public static String concat(Object... strings) {
        final int length = strings.length;
        if (length == 0) {
            return "";
        }
        if (length == 1) {
            return String.valueOf(strings[0]);
        }
        // A single argument goes through String.valueOf, so a lone null yields "null", whereas
        // with two or more arguments null entries are skipped. The builder capacity is only the
        // argument count, not the final length.
        StringBuilder stringBuilder = new StringBuilder(length);
        for (Object str : strings) {
            if (str != null) {
                stringBuilder.append(str);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 过滤特殊字符
     */
    public static String filterSpecialCharacters(String content) {
        // Turns '+' into %20 and decodes the percent escapes of ! ' ( ) ~ * - . _ back to the
        // characters themselves. The matches are case-sensitive, so "%7e" stays as is, and
        // "a+b%7E" becomes "a%20b~". Null input throws NullPointerException.
        return content.replaceAll("\\+", "%20")
                .replaceAll("\\%21", "!")
                .replaceAll("\\%27", "'")
                .replaceAll("\\%28", "(")
                .replaceAll("\\%29", ")")
                .replaceAll("\\%7E", "~")
                .replaceAll("\\%2A", "*")
                .replaceAll("\\%2D", "-")
                .replaceAll("\\%2E", ".")
                .replaceAll("\\%5F", "_");
    }

    /**
     * the function return non null string.
     *
     * @return If the str is null, return "",otherwise return the str
     */
    public static String formatStr(String str) {
        return null == str || "".equals(str) ? "" : str;
    }

    /**
     * 获取url的query部分
     */
    public static String getUrlQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int startIndex = url.indexOf("?");
        // Without a '?' the whole input is returned as if it were the query.
        if (startIndex >= 0) {
            url = url.substring(startIndex + 1);
        }
        return url;
    }

    /**
     * 保密字符串转换
     */
    public static String hideSensitiveWords(String str) {
        String ret = str;
        if (!TextUtils.isEmpty(str)) {
            StringBuilder sb = new StringBuilder(str);
            int sense_l = sb.length();
            // Length 1 becomes "*" and length 2 keeps the first character ("ab" to "a*"). Longer
            // strings keep the first and last characters with stars between, so "abcd" becomes
            // "a**d", and null or empty input is returned unchanged.
            if (sense_l == 1) {
                ret = "*";
            } else if (sense_l == 2) {
                sb.setCharAt(1, '*');
                ret = sb.toString();
            } else {
                int s_len = str.length() - 2;
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < s_len; i++) {
                    s.append("*");
                }
                sb.replace(1, str.length() - 1, s.toString());
                ret = sb.toString();
            }
        }
        return ret;
    }

    /**
     * 通过解析判断是否是json字符串
     *
     * @param jsonStr 带判定的字符串
     * @return true 是json False 不是json
     */
    public static boolean isJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }
        try {
            // Only JSON objects count: an array such as "[1]" fails the JSONObject constructor and
            // returns false.
            new JSONObject(jsonStr);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Read from a file with a set of lines.
     *
     * @param filePath to read from
     * @return List<String> with a set of lines
     */
    public static List<String> readAllLines(File filePath) {
        // A missing path returns the immutable Collections.emptyList(). Otherwise a new list holds
        // the non-empty lines read as UTF-8, and on a read error it holds whatever lines were read
        // before the error.
        if (filePath == null || !filePath.exists() || !filePath.isFile()) {
            return Collections.emptyList();
        }
        List<String> resultList = new ArrayList<>();
        try (
                InputStream inputStream = new FileInputStream(filePath);
                InputStreamReader inputReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                BufferedReader bufReader = new BufferedReader(inputReader)
        ) {
            String line;
            while ((line = bufReader.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                resultList.add(line);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage(), e);
        }
        return resultList;
    }

    public static String toString(Object obj) {
        return obj == null ? "null" : obj.toString();
    }
}
