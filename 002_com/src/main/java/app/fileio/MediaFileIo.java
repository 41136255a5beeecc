/*
 * Returns the app's media storage path and hides the middle characters of a string.
 */
package app.fileio;

import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.io.File;

/**
 * Media 文件目录以及敏感信息打码
 */
public final class MediaFileIo {

    /**
     * Uses the first app-specific external media directory, falling back to FileIo.getBasePath
     * when the platform lists none or the call throws.
     */
    public static String getMediaPath() {
        String path = "";
        try {
            File[] files = BaseApplication.getInstance().getExternalMediaDirs();
            if (files != null && files.length > 0) {
                path = files[0].getPath();
            } else {
                path = FileIo.getBasePath();
            }
        } catch (Exception e) {
             path = FileIo.getBasePath();
        }
        LogUtils.debug("MediaFileIO", "final path = " + path);
        return path;
    }

    /**
     * Empty values and values containing @ are returned unchanged. Otherwise up to four middle
     * characters, and at most half the length, become *. For example, 13812345678 (11 chars) masks
     * 4 characters from index 3, giving 138****5678, and abc gives a*c.
     */
    public static String maskSecret(String value) {
        if (TextUtils.isEmpty(value) || value.contains("@")) {
            return value;
        }
        try {
            int valueLength = value.length();

            int centerMaskLength = Math.min(valueLength / 2, 4);
            if (valueLength >= centerMaskLength + 1) {
                int maskStartIndex = (valueLength - centerMaskLength) / 2;
                StringBuilder sb = new StringBuilder();
                sb.append(value.substring(0, maskStartIndex));
                for (int i = 0; i < centerMaskLength; i++) {
                    sb.append("*");
                }
                sb.append(value.substring(maskStartIndex + centerMaskLength));
                return sb.toString();
            }
            return "";
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SecretInfoUtils", "exception=", e);
        }
        return value;
    }
}
