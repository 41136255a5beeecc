/*
 * String helpers for truncation, URL host lookup and query removal, URL encoding, reading a text
 * asset, counting Chinese characters, "null" text checks and MD5 hex digests. Each method is a
 * standalone static; the character pattern and DEFAULT_INT (zero, used as start index and counter
 * seed) are set once at class load.
 */
package app.util7;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.k1_2;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.util.EncodingUtils;

public final class StringUtils2 {
    public static final int DEFAULT_INT;
    private static Pattern chineseCharPattern;

    static {
        DEFAULT_INT = 0;
        chineseCharPattern = Pattern.compile("[一-龥]");
    }

    /**
     * Returns str unchanged when len is zero or less, when str is empty or null, or when str
     * already fits. Otherwise it returns the first len characters, so len 3 turns "abcdef" into
     * "abc".
     */
    public static String truncate(int len, String str) {
        String rt = str;
        if (len <= DEFAULT_INT || TextUtils.isEmpty(str) || str.length() <= len) {
            return rt;
        }

        rt = str.substring(DEFAULT_INT, len);
        return rt;
    }

    /**
     * Gives "" for empty input or for text that URL rejects, such as a link without a scheme;
     * otherwise returns the host part.
     */
    @Nullable
    public static String getUrlHost(String link) {
        if (TextUtils.isEmpty(link)) {
            return "";
        }
        URL url = null;
        try {
            url = new URL(link);
        }
        catch (MalformedURLException e) {
            LogUtils.error("StrUtils", "isSecurityLink error: " + e.getMessage());
        }
        if( url == null )
            return "";
        return url.getHost();
    }

    /**
     * Reads the whole asset, sized by available(), in a single read and decodes it as UTF-8. An
     * empty asset (read returns 0) gives null, as does any exception; the stream is closed in
     * finally.
     */
    public static String readAssetFile(BaseApplication context, String assetFile) {
        InputStream is = null;
        String assetFileStr = null;
        try {
            is = context.getResources().getAssets().open(assetFile);
            int available = is.available();
            byte[] buff = new byte[available];
            int readLength = is.read(buff);
            if (readLength == 0) {
                LogUtils.error("StrUtils", "读取失败");
                return null;
            }
            assetFileStr = EncodingUtils.getString(buff, "UTF-8");
        } catch (Exception e) {
            LogUtils.errorWithThrowable("StrUtils", "ex", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                    LogUtils.errorWithThrowable("StrUtils", "ex", e2);
                }
            }
        }
        return assetFileStr;
    }

    public static int countChineseChars(String str) {
        int runningCount = DEFAULT_INT;
        if (TextUtils.isEmpty(str)) {
            return runningCount;
        }
        Matcher matcher = chineseCharPattern.matcher(str); // counts the Chinese characters
        while (matcher.find()) {
            // The pattern has no groups, so groupCount() is 0 and the loop adds exactly one per
            // match.
            for (int i = DEFAULT_INT; i <= matcher.groupCount(); i++) {
                runningCount++;
            }
        }
        return runningCount;
    }

    public static boolean isEmptyOrNull(String str) {
        // Also true for the literal text "null" in any letter case, such as "NULL".
        return TextUtils.isEmpty(str) || "null".equals(str.toLowerCase());
    }

    public static String md5(String str) {
        // Lowercase hex of the MD5 digest of str's UTF-8 bytes, always 32 characters.
        return new String(Hex.encodeHex(DigestUtils.md5(str)));
    }

    /**
     * Keeps the text before the first '?', so "a?b=1" gives "a" and "?x" gives "". A lone "?"
     * splits into no parts, and the caught exception leaves "?" unchanged; null input also comes
     * back as null.
     */
    public static String removeUrlParams(String url) {
        String link = url;
        try {
            String regex = "\\?";
            if (link.contains("?")) {
                link = link.split( regex)[0];
            }
        }
        catch (Exception e) {
            k1_2.c("removeUrlParams is error: ", url, "StrUtils");
        }
        return link;
    }

    /**
     * Empty or null input gives "". Otherwise the result is form-encoded UTF-8, so a space becomes
     * "+"; on failure the original string is returned.
     */
    public static String urlEncode(String str) {
        String encodeStr = str;
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            encodeStr = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            LogUtils.errorWithThrowable("StrUtils", "ex", e);
        }
        return encodeStr;
    }

}
