/*
 * Builds request signatures. signParams runs filterParams, then buildQuery with sorting on and
 * encoding off, then md5. Filtering drops empty values and existing signature keys, the remaining
 * pairs are sorted by key and joined as key=value, and the result is hashed with the MD5 of a
 * secret.
 */
package com.vivo.branotro.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUtil{

    /**
     * Example: {b=2, a=1, signature=x} filters to {a=1, b=2}, which gives the query a=1&b=2, and
     * the result is md5("a=1&b=2&" + md5(appSecret)).
     */
    public static String signParams(Map<String, String> paramsMap, String appSecret) {
        paramsMap = filterParams(paramsMap);
        String query = buildQuery(paramsMap, true, false);
        return md5(query + "&" + md5(appSecret));
    }

    public static Map<String, String> filterParams(Map<String, String> paramsMap) {
        // Despite its name this is a HashMap, so its order is unspecified and buildQuery's sort
        // supplies the order; a null or empty input yields an empty map, not null.
        Map<String, String> treeMap = new HashMap();
        if (paramsMap != null && paramsMap.size() > 0) {
            for (String key : paramsMap.keySet()) {
                String value = paramsMap.get(key);
                // Drops null and empty values and the keys signature and signMethod in any letter
                // case, so a signature already present is never signed into the new one.
                if (value != null && !value.equals("") && !key.equalsIgnoreCase("signature") && !key.equalsIgnoreCase("signMethod")) {
                    treeMap.put(key, value);
                }
            }
            return treeMap;
        }
        return treeMap;
    }

    public static String md5(String str) {
        if (str == null) {
            return null;
        }
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("utf-8"));
            byte[] bt = messageDigest.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < bt.length; i++) {
                // Each byte is masked to 0-255 and padded to two hex digits, e.g. 0x0A becomes
                // "0a" rather than "a", so a 16-byte digest always yields 32 lowercase characters.
                if (Integer.toHexString(bt[i] & 255).length() == 1) {
                    md5StrBuff.append("0").append(Integer.toHexString(bt[i] & 255));
                } else {
                    md5StrBuff.append(Integer.toHexString(bt[i] & 255));
                }
            }
            return md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            // If the algorithm or charset is unavailable, the input string itself is returned
            // unhashed.
            return str;
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    public static String buildQuery(Map<String, String> paramsMap, boolean isSort, boolean encode) {
        List<String> paramsList = new ArrayList(paramsMap.keySet());
        if (isSort) {
            // Natural String order is case-sensitive, with uppercase before lowercase, so the same
            // parameters give the same query whatever the map's iteration order.
            Collections.sort(paramsList);
        }
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < paramsList.size(); i++) {
            String key = (String) paramsList.get(i);
            String value = paramsMap.get(key);
            if (encode) {
                try {
                    // If encoding fails, the raw value is kept.
                    value = URLEncoder.encode(value, "utf-8");
                } catch (UnsupportedEncodingException e) {
                }
            }
            // The last pair gets no trailing '&'; an empty map gives an empty string.
            if (i == paramsList.size() - 1) {
                query.append(key).append("=").append(value);
            } else {
                query.append(key).append("=").append(value).append("&");
            }
        }
        return query.toString();
    }
}
