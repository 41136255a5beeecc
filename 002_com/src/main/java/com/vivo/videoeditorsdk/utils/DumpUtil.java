/*
 * Saves a GL texture or a Bitmap as a PNG under /sdcard/VideoEditor/dump, named after the name
 * argument, replacing any earlier file with that name.
 */
package com.vivo.videoeditorsdk.utils;

import android.graphics.Bitmap;

import com.vivo.videoeditorsdk.render.GlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 将数据写到图片的辅助类
 */
public class DumpUtil {

    public static void dumpBitmap(int texture, int width, int height, boolean keepRatio, String name) {
        Bitmap helpBmp = GlUtil.textureToBitmap(texture, width, height, keepRatio);
        dumpBitmap(helpBmp, name);
    }

    public static void dumpBitmap(Bitmap bitmap, String name) {
        File mediaStorageDir = new File("/sdcard/VideoEditor/dump");
        if (!mediaStorageDir.exists())
            mediaStorageDir.mkdirs();
        String path = "/sdcard/VideoEditor/dump" + File.separator + name + ".png";
        File fMap = new File(path);
        if(fMap.exists()){
            fMap.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(fMap);
            // PNG is lossless, so the quality value 90 has no effect; write errors are swallowed
            // and can leave a partial file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
        }
    }

}
