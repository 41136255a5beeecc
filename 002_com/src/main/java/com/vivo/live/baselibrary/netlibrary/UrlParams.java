package com.vivo.live.baselibrary.netlibrary;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns request parameters into the query text that follows a bare url.
 */
public final class UrlParams {
    /** "?k1=v1&k2=v2" in key order, each part URL-encoded as UTF-8; "" for no parameters. */
    public static final Joiner JOINER = new Joiner();

    private UrlParams() {
    }

    public static final class Joiner {
        private Joiner() {
        }

        public String join(Map<String, String> params) {
            if (params == null || params.isEmpty()) {
                return "";
            }
            // Key order keeps the text the same for the same parameters, so a signature over it
            // is stable.
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                sb.append(sb.length() == 0 ? '?' : '&')
                        .append(encode(entry.getKey()))
                        .append('=')
                        .append(encode(entry.getValue()));
            }
            return sb.toString();
        }

        private static String encode(String text) {
            if (text == null) {
                return "";
            }
            try {
                return URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return text;
            }
        }
    }
}
