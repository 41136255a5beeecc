package com.vivo.videoeffect;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/** Stand-in for the maker's effect engine file helpers (com.vivo.videoeffect.FileUtils): asset paths and asset images. */
public final class FileUtils {
    private static final String[] ASSET_PREFIXES = {"assets:/", "file:///android_asset/"};

    private FileUtils() {
    }

    public static boolean isAssetPath(String path) {
        if (path == null) {
            return false;
        }
        for (String prefix : ASSET_PREFIXES) {
            if (path.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** The path inside the assets, without its asset prefix. */
    public static String getNoPreAssetPath(String path) {
        if (path == null) {
            return null;
        }
        for (String prefix : ASSET_PREFIXES) {
            if (path.startsWith(prefix)) {
                return path.substring(prefix.length());
            }
        }
        return path;
    }

    public static boolean isAssetFileExist(AssetManager assets, String path) {
        try (InputStream in = assets.open(getNoPreAssetPath(path))) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static Bitmap getBitmapFromAssets(AssetManager assets, String path) {
        try (InputStream in = assets.open(getNoPreAssetPath(path))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
