/*
 * Loads bytes, strings and bitmaps from either the app's assets or the file system, and unpacks
 * zip archives. The path helpers decide which source a path names and strip its asset prefix,
 * since the asset manager takes paths relative to the assets root. The byte loaders turn any
 * exception into null, and the string loaders decode their bytes as UTF-8. unZipFolder instead
 * lets IOException through to its caller.
 */
package com.vivo.videoeditorsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads the editor's resources, which live either in the app's assets (paths starting with
 * assets:/ or file:///android_asset/) or in files. A resource that can't be read gives null.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /**
     * A null path counts as a file path here.
     */
    public static boolean isAssetPath(String path) {
        return path != null && (path.startsWith(VideoEditorConfig.ASSTESFILEPREFIX)
                || path.startsWith(VideoEditorConfig.ANDROIDASSETSFILEPREFIX));
    }

    /** The asset prefix the path starts with, or "" for a file path. */
    public static String getAssetPathPrefix(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith(VideoEditorConfig.ASSTESFILEPREFIX)) {
            return VideoEditorConfig.ASSTESFILEPREFIX;
        }
        if (path.startsWith(VideoEditorConfig.ANDROIDASSETSFILEPREFIX)) {
            return VideoEditorConfig.ANDROIDASSETSFILEPREFIX;
        }
        return "";
    }

    /**
     * The stream is closed in finally, so it is closed on failure too. read returns -1 at the end,
     * which stops the loop.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public static byte[] loadBufferFromAssets(String assetPath) {
        try {
            // open takes a path relative to the assets root, without a prefix. Any exception,
            // whatever its source, yields null.
            return readAll(VideoEditorConfig.getContext().getAssets().open(assetPath));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] loadBufferFromFile(String filePath) {
        try {
            return readAll(new FileInputStream(filePath));
        } catch (Exception e) {
            return null;
        }
    }

    public static String loadStringFromAsset(String assetPath) {
        byte[] data = loadBufferFromAssets(assetPath);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static String loadStringFromFile(String filePath) {
        byte[] data = loadBufferFromFile(filePath);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static Bitmap loadBitmapFromAssets(String path) {
        // A path without an asset prefix is passed on unchanged.
        String assetPath = path.substring(getAssetPathPrefix(path).length());
        byte[] data = loadBufferFromAssets(assetPath);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap loadBitmapFromExternal(String path) {
        // BitmapFactory.decodeFile returns null for a missing or undecodable file.
        return BitmapFactory.decodeFile(path);
    }

    /** A bitmap from the assets or from a file, as the path says. */
    public static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        return isAssetPath(path) ? loadBitmapFromAssets(path) : loadBitmapFromExternal(path);
    }

    /** Unpacks the zip into the folder; entries that would leave the folder are skipped. */
    public static void unZipFolder(String zipPath, String destPath) throws IOException {
        File dest = new File(destPath);
        // The trailing separator keeps a sibling folder such as /data/out2 from matching the root
        // /data/out/. Example: the entry ../x resolves to /data/x and is skipped.
        String root = dest.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made even when the archive lists no directory entries for
                // them.
                out.getParentFile().mkdirs();
                // An existing file is overwritten. The inner loop stops at this entry's end, where
                // ZipInputStream.read returns -1.
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
