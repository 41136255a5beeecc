/*
 * Maps resource URLs to MIME types. getFileExtension strips the fragment, query and directory
 * parts of a URL and returns the text after the last dot. getMimeType looks that extension up in a
 * fixed table and asks the platform MimeTypeMap only when the table has no entry. IMAGE_EXTENSIONS
 * is a separate public list of extensions.
 */
package app.web.resource;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.preference.e_2;

import java.util.ArrayList;
import java.util.HashMap;

public final class MimeTypeUtils {
    /**
     * Keys are lower-case and matching is case-sensitive, so "PNG" misses here and goes to the
     * platform lookup.
     */
    private static final HashMap<String, String> MIME_TYPES = new HashMap<>();
    public static final ArrayList<String> IMAGE_EXTENSIONS =  new ArrayList<String>();
    static {
        MIME_TYPES.put("html", "text/html");
        MIME_TYPES.put("json", "application/json");
        MIME_TYPES.put("woff", "font/woff");
        MIME_TYPES.put("js", "application/javascript");
        MIME_TYPES.put("eot", "application/vnd.ms-fontobject");
        MIME_TYPES.put("ttf", "font/ttf");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("webp", "image/webp");
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("css", "text/css");
        MIME_TYPES.put("svg", "image/svg+xml");

        e_2.d(IMAGE_EXTENSIONS, "png", "jpg", "jpeg", "gif");
        IMAGE_EXTENSIONS.add("webp");
        IMAGE_EXTENSIONS.add("svg");
        IMAGE_EXTENSIONS.add("ico");
    }

    public static String getMimeType(String url) {
        String result;
        String ext = getFileExtension(url);
        result = TextUtils.isEmpty(ext)
                ? null
                : MIME_TYPES.get(ext);
        // A null or empty table result triggers the fallback; an empty extension returns null on
        // both paths.
        if (TextUtils.isEmpty(result)) {
            result = !TextUtils.isEmpty(ext)
                    ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                    : null;
        }
        return result;
    }

    public static String getFileExtension(String fileUrl) {
        int lastDotPos;
        String ext = "";
        if (!TextUtils.isEmpty(fileUrl)) {
            // The values 35, 63, 47 and 46 are the characters '#', '?', '/' and '.'. Example:
            // "a/b/img.png?x=1#top" loses "#top", then "?x=1", then "a/b/", leaving "img.png" and
            // the extension "png". A '#' or '?' at index 0 is kept, because these tests need a
            // position above 0.
            int lastAnchorPos = fileUrl.lastIndexOf(35);
            if (lastAnchorPos > 0) {
                fileUrl = fileUrl.substring(0, lastAnchorPos);
            }
            int lastQueryPos = fileUrl.lastIndexOf(63);
            if (lastQueryPos > 0) {
                fileUrl = fileUrl.substring(0, lastQueryPos);
            }
            int lastPathPos = fileUrl.lastIndexOf(47);
            if (lastPathPos >= 0) {
                fileUrl = fileUrl.substring(lastPathPos + 1);
            }
            // A name with no dot gives "", and a name ending in a dot also gives "".
            if ((!fileUrl.isEmpty()) && ((lastDotPos = fileUrl.lastIndexOf(46)) >= 0)) {
                ext = fileUrl.substring(lastDotPos + 1);
            }
        }
        return ext;
    }
}
