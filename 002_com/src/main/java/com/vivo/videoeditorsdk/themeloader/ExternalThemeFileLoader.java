/*
 * Resolves theme assets against a root directory given at construction and turns them into
 * bitmaps, raw bytes, UTF-8 strings or OpenGL texture ids. Relative paths are joined to that root
 * with the platform separator. The string loader reads through the byte loader, and the texture
 * loader decodes through the bitmap loader, uploads the bitmap via GlUtil and then recycles it.
 * Read failures come back as null, or as texture id 0 from loadTexture, instead of as exceptions.
 */
package com.vivo.videoeditorsdk.themeloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.graphics.a0_2;

import com.google.android.exoplayer2.h3_2;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.utils.FileUtil;
import com.vivo.videoeditorsdk.utils.Logger;

import java.io.File;
import java.io.FileInputStream;

/**
 * The theme file loader, load theme file in external path
 */

public class ExternalThemeFileLoader implements ThemeFileLoader {

    /**
     * Root that every relative path is joined to; root "/sdcard/theme" and path "img/a.png" give
     * "/sdcard/theme/img/a.png".
     */
    String mThemePath;
    static String TAG = "ExternalThemeFileLoader";

    ExternalThemeFileLoader(String themePath){
        mThemePath = themePath;
    }

    @Override
    public Bitmap loadBitmap(String path) {
        String imagePath = mThemePath + File.separator + path;
        Logger.v(TAG, "loadBitmap, image path " + imagePath);

        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, so
        // callers must check the result.
        Bitmap image = BitmapFactory.decodeFile(imagePath);

        return image;
    }

    @Override
    public byte[] loadBufferFromFile(String filePath){
        String fileFullPath = mThemePath + File.separator + filePath;
        h3_2.a("loadBufferFromFile ", fileFullPath, TAG);
        try {
            File file = new File(fileFullPath);
            // A missing path or a directory gives null here instead of an exception.
            if (file.exists() && file.isFile()) {
                FileInputStream fis = new FileInputStream(file);
                int length = fis.available();
                byte[] buffer = new byte[length];
                fis.read(buffer);
                fis.close();
                return buffer;
            }
        }catch (Exception e){
            a0_2.d("loadBufferFromFile exception ", TAG, e);
        }
        return null;
    }

    @Override
    public String loadStringFromFile(String filePath) {
        try {
            String buf = null;
            byte[] buffer = loadBufferFromFile(filePath);
            // A null buffer means the file could not be read, and it is passed on as null rather
            // than decoded.
            if(buffer == null){
                return buf;
            }
            buf = new String(buffer, "UTF-8");
            return buf;
        }catch (Exception e){
            a0_2.d("loadStringFromFile exception ", TAG, e);
            return null;
        }
    }

    @Override
    public int loadTexture(String path) {
        Bitmap lutImage = loadBitmap(path);
        if(lutImage == null){
            h3_2.a("load bitmap failed path ", path, TAG);
            return 0;
        }

        // The bitmap is only needed for the upload and is recycled straight after, so the returned
        // id is the only handle left.
        int lut = GlUtil.initTexture(lutImage);
        lutImage.recycle();
        return lut;
    }

    @Override
    public int loadTextureAbsolutePath(String imagePath) {
        Logger.v(TAG, "loadTextureAbsolutePath, image path " + imagePath);

        // Unlike loadTexture, this path is used as given and is not joined to the theme root.
        Bitmap image = FileUtil.loadBitmapFromExternal(imagePath);

        int lut = GlUtil.initTexture(image);
        image.recycle();
        return lut;
    }
}
