/*
 * Tells whether a file path or a URI string names a GIF by its extension.
 */
package app.gif;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

public final class GifUtils {
    public static final int NONE = 0;

    static {
        new ArrayList<>();
    }

    /**
     * Takes the text from the last dot and compares it without regard to case, so a/b.GIF is true.
     * A path with no dot makes substring(-1) throw, which is caught and gives false.
     */
    public static boolean isGifPath(String path) {
        boolean isGif = false;
        try {
            if (!TextUtils.isEmpty(path)) {
                String extension = path.substring(path.lastIndexOf("."));
                if (!TextUtils.isEmpty(extension) && ".gif".equalsIgnoreCase(extension)) {
                    isGif = true;
                }
            }
        } catch (Exception e) {
        }
        return isGif;
    }

    /**
     * Only the URI's path part is checked, and the match is case-sensitive: /img/a.gif?v=2 is
     * true, while /img/a.GIF is false.
     */
    public static boolean isGifUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        try {
            String path = Uri.parse(uri).getPath();
            if (TextUtils.isEmpty(path) || !path.endsWith(".gif")) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public GifUtils() {
    }
}
