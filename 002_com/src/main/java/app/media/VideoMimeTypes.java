/*
 * Tells whether a MIME type string is in a static list of video types, filled on the first lookup
 * that finds the list empty.
 */
package app.media;

import android.text.TextUtils;

import androidx.preference.e_2;

import java.util.ArrayList;

public final class VideoMimeTypes {
    public static final int DEFAULT_FLAG = 0;
    private static ArrayList<String> supportedMimeTypes = new ArrayList<>();

    /**
     * Null or empty input returns false. Matching is exact and case-sensitive because
     * ArrayList.contains uses String.equals, so "VIDEO/MP4" is rejected.
     */
    public static boolean isSupportedMimeType(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        ArrayList<String> arrayList = supportedMimeTypes;
        if (arrayList.size() > 0) {
            return arrayList.contains(str);
        }
        if (arrayList.size() == 0) {
            e_2.d(arrayList, "video/mp4", "video/x-flv", "video/x-matroska", "video/3gp");
            arrayList.add("video/3gpp");
            arrayList.add("video/3gpp2");
            arrayList.add("video/quicktime");
        }
        return arrayList.contains(str);
    }
}
