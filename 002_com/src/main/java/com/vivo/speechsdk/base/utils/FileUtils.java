/*
 * Changes POSIX permissions on an existing file or directory and reads asset files into byte
 * arrays. Failures are logged through LogUtil instead of thrown. One permission method applies a
 * fixed set and the other parses a caller string. Each passes its set to a different helper, and
 * both need API level 26.
 */
package com.vivo.speechsdk.base.utils;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.vivo.ic.multiwebview.multi.sys.PosixPermissionUtils;
import com.vivo.speechsdk.common.utils.IoUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.HashSet;
import java.util.Set;

public class FileUtils {

    private static String TAG = "FileUtils";

    /**
     * Applies the fixed mode rwxrwxr-x (octal 775), so others may read and execute but not write.
     * A missing file is logged and skipped, and errors while setting the mode are logged and
     * swallowed.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void changeFolderPermission(File file) {
        if (file == null || !file.exists()) {
            LogUtil.e(TAG, "file is null or not exists");
            return;
        }
        Set<PosixFilePermission> posixFilePermissions = new HashSet<>();
        posixFilePermissions.add(PosixFilePermission.OWNER_READ);
        posixFilePermissions.add(PosixFilePermission.OWNER_WRITE);
        posixFilePermissions.add(PosixFilePermission.OWNER_EXECUTE);
        posixFilePermissions.add(PosixFilePermission.GROUP_READ);
        posixFilePermissions.add(PosixFilePermission.GROUP_WRITE);
        posixFilePermissions.add(PosixFilePermission.GROUP_EXECUTE);
        posixFilePermissions.add(PosixFilePermission.OTHERS_READ);
        posixFilePermissions.add(PosixFilePermission.OTHERS_EXECUTE);
        try {
            // The raw HashSet cast matches the parameter type of
            // PosixPermissions.setPosixPermissions.
            PosixPermissions.setPosixPermissions(Paths.get(file.getAbsolutePath()),
                    (HashSet) posixFilePermissions);
        } catch (Exception e) {
            LogUtil.e(TAG, "Change folder " + file.getAbsolutePath() + " permission failed.");
        }
    }

    /**
     * perms must be nine characters in the form PosixFilePermissions.fromString expects, such as
     * "rwxr-x---". A malformed string throws IllegalArgumentException, which is logged like any
     * other permission failure.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void changeFolderPermissionFromString(File file, String perms) {
        if (file == null || !file.exists()) {
            LogUtil.e(TAG, "file is null or not exists");
            return;
        }

        try {
            Set<PosixFilePermission> posixFilePermissions = PosixFilePermissions.fromString(perms);
            PosixPermissionUtils.setPosixPermissions(Paths.get(file.getAbsolutePath()), posixFilePermissions);
        } catch (Exception e) {
            LogUtil.e(TAG, "Change folder " + file.getAbsolutePath() + " permission failed.");
        }
    }

    /**
     * Returns null when the asset cannot be opened. Otherwise the array is sized by available()
     * and filled by one read call.
     */
    public static byte[] readAssets(Context context, String hotWordGrammar) {
        InputStream open = null;
        byte[] buffer = null;
        try {
            open = context.getAssets().open(hotWordGrammar);
            buffer = new byte[open.available()];
            open.read(buffer);
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
        } finally {
            IoUtil.closeQuietly(open);
        }
        return buffer;
    }
}
