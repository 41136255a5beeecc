/*
 * Picks media permissions by OS version, with Android 13 (API 33) as the split: from 33 up the
 * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO pair, and below it READ_EXTERNAL_STORAGE. The outer
 * static methods delegate to the nested MediaPermissions, and most of its checks rest on
 * isAndroid13Plus.
 */
package permission3;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.vivo.space.component.NoticeBaseActivity;

import java.util.ArrayList;

import kotlin.jvm.JvmStatic;

public final class PermissionUtils {

    @JvmStatic
    public static boolean isLegacyStorage() {
        return MediaPermissions.isBelowAndroid13();
    }

    @JvmStatic
    public static boolean isLegacyPermissionMode() {
        // isLegacyStorageOnly reduces to the same test as isBelowAndroid13, since both of its
        // conditions mean an API level under 33.
        return MediaPermissions.isLegacyStorageOnly();
    }

    public static final class MediaPermissions {

        @JvmStatic
        public static boolean isBelowAndroid13() {
            return !isAndroid13Plus();
        }

        private static boolean isAndroid13Plus() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        }

        /**
         * Returns the list of media permissions required based on the OS version. Android 13
         * (Tiramisu) and above need specific media permissions, while lower versions need external
         * storage.
         */
        @JvmStatic
        public static ArrayList<String> getMediaPermissions() {
            ArrayList<String> permissions = new ArrayList<>();

            if (isAndroid13Plus()) {
                permissions.add("android.permission.READ_MEDIA_IMAGES");
                permissions.add("android.permission.READ_MEDIA_VIDEO");
            } else if (isBelowAndroid13()) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }

            return permissions;
        }

        /**
         * Checks which media permissions are missing and returns them in an appropriate array format.
         * Returns empty array if all possible permissions are granted.
         */
        @JvmStatic
        public static String[] getMissingPermissions(NoticeBaseActivity activity) {
            if (isAndroid13Plus()) {
                boolean hasImages = ContextCompat.checkSelfPermission(activity,
                        "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED;
                boolean hasVideos = ContextCompat.checkSelfPermission(activity,
                        "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED;

                // If either permission is missing, both are returned so the request asks for the
                // pair. Example: images granted and video denied gives both strings.
                if (!hasImages || !hasVideos) {
                    return new String[]{
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_VIDEO"
                    };
                }
            } else if (isBelowAndroid13()) {
                boolean hasStorage = ContextCompat.checkSelfPermission(activity,
                        "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;

                if (!hasStorage) {
                    return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                }
            }

            // Also reached when everything needed is granted. An empty array means there is
            // nothing to request.
            return new String[0];
        }

        /**
         * Checks whether the app has all-files access (Android 11 and above)
         */
        @JvmStatic
        public static boolean hasAllFilesAccess() {
            // The version test runs first, so isExternalStorageManager, added in API 30, is never
            // called on older systems, which return false.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && Environment.isExternalStorageManager();
        }

        @JvmStatic
        public static boolean isMediaPermissionRequired() {
            return isAndroid13Plus();
        }

        @JvmStatic
        public static boolean isLegacyStorageOnly() {
            return !isAndroid13Plus() && isBelowAndroid13();
        }
    }
}
