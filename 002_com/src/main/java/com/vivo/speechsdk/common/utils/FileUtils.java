/*
 * File and asset helpers: POSIX permission changes on API 26 and above, reading a whole asset or
 * text file, and reading a byte range at an offset. Each method catches its checked failures and
 * reports them by logging or through its return value rather than throwing.
 */
package com.vivo.speechsdk.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import androidx.annotation.RequiresApi;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.HashSet;
import java.util.Set;

public class FileUtils {

    private static String TAG = FileUtils.class.getSimpleName();

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static boolean changeFolderPermission(File file) {
        if (file == null || !file.exists()) {
            LogUtil.e(TAG, "file is null or not exists");
            return false;
        }
        try {
            Path filePath = Paths.get(file.getAbsolutePath());
            Set<PosixFilePermission> posixFilePermissions = Files.getPosixFilePermissions(filePath);
            String rwxPermission = PosixFilePermissions.toString(posixFilePermissions);
            // Returns false when the mode is already rwxrwxr-x, so true means the mode was
            // actually changed.
            if ("rwxrwxr-x".equals(rwxPermission)) {
                LogUtil.i(TAG, file.getAbsolutePath() + "：rwxrwxr-x");
                return false;
            }
            // Every permission except OTHERS_WRITE, which is rwxrwxr-x (775).
            Set<PosixFilePermission> permissionSet = new HashSet<>();
            permissionSet.add(PosixFilePermission.OWNER_READ);
            permissionSet.add(PosixFilePermission.OWNER_WRITE);
            permissionSet.add(PosixFilePermission.OWNER_EXECUTE);
            permissionSet.add(PosixFilePermission.GROUP_READ);
            permissionSet.add(PosixFilePermission.GROUP_WRITE);
            permissionSet.add(PosixFilePermission.GROUP_EXECUTE);
            permissionSet.add(PosixFilePermission.OTHERS_READ);
            permissionSet.add(PosixFilePermission.OTHERS_EXECUTE);
            Files.setPosixFilePermissions(filePath, permissionSet);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "Change folder " + file.getAbsolutePath() + " permission failed.");
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void changeFolderPermissionFromString(File file, String permission) {
        if (file != null && file.exists()) {
            try {
                // An invalid permission string throws IllegalArgumentException here, and the catch
                // below logs it.
                Set<PosixFilePermission> permissionSet = PosixFilePermissions.fromString(permission);
                androidx.core.graphics.drawable.a_2.b(Paths.get(file.getAbsolutePath()), permissionSet);
            } catch (Exception e) {
                LogUtil.e(TAG, "Change folder " + file.getAbsolutePath() + " permission failed.");
            }
        } else {
            LogUtil.e(TAG, "file is null or not exists");
        }
    }

    public static byte[] readAssets(Context context, String name) {
        InputStream is = null;
        byte[] bytes = null;
        try {
            is = context.getAssets().open(name, AssetManager.ACCESS_BUFFER);
            // Returns null if the asset cannot be opened. The array is sized from available() and
            // filled by a single read call.
            bytes = new byte[is.available()];
            is.read(bytes);
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
        } finally {
            IoUtil.closeQuietly(is);
        }
        return bytes;
    }

    public static String readFile(File file) {
        FileInputStream fis = null;
        String jsonStr = "";
        try {
            fis = new FileInputStream(file);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without separators, so the result loses its line breaks. Any
                // IOException leaves the empty string as the result.
                stringBuilder.append(line);
            }
            jsonStr = stringBuilder.toString();
        } catch (IOException e) {
        } finally {
            IoUtil.closeQuietly(fis);
        }
        return jsonStr;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void setFolderPermission(File file) {
        if (file != null && file.exists()) {
            // Recurses toward the root first, so ancestors change before the file: /a/b handles /,
            // then /a, then /a/b. The recursion ends when getParentFile returns null, and each
            // result of changeFolderPermission is ignored.
            setFolderPermission(file.getParentFile());
            changeFolderPermission(file);
        }
    }

    // 根据绝对路径读取文件。如果读取成功，返回读取的长度，否则返回0
    public static int readFile(File file, byte[] data, int size, long position) {
        int readLength = 0;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            // Seeking past the end is allowed; the read then returns -1, which is reported below
            // as 0.
            randomAccessFile.seek(position);
            // May return fewer than size bytes; data must hold at least size bytes from index 0.
            readLength = randomAccessFile.read(data, 0, size);
            // 已经到达文件末尾
            if (readLength == -1) {
                readLength = 0;
            }
        } catch (Exception e) {
            // Failures to open, seek or read are logged and return 0, the same as reading at end
            // of file.
            LogUtil.e(TAG, "readFile", e);
        } finally {
            IoUtil.closeQuietly(randomAccessFile);
        }
        return readLength;
    }

}
