/*
 * Reads an asset or a raw resource fully into memory; failures are logged, not thrown, so callers
 * must check for null bytes or an empty string.
 */
package app.display2;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import log.util.FreLog;

/**
 * 文件工具类
 */
public final class FileUtils2 {
    private static final String TAG = "FileUtils";

    /**
     * @param source AssetSource
     * @return byte[]
     */
    public static byte[] readAssetBytes(AssetSource source) {
        // Stays null if opening or reading throws, and that null is what is returned.
        var bytes = (byte[]) null;
        try (var inputStream = source.getContext().getAssets().open(source.getPath());
             var dataInputStream = new DataInputStream(inputStream)) {

            // The buffer is sized from available() and readFully then fills it exactly;
            // try-with-resources closes both streams on every path.
            bytes = new byte[inputStream.available()];
            dataInputStream.readFully(bytes);
        } catch (IOException e) {
            FreLog.logError(TAG, e.getMessage());
        }
        return bytes;
    }

    /**
     * 根据资源Id获取文本
     *
     * @param id      资源Id
     * @param context context
     * @return String
     */
    public static String readRawResourceText(int id, Context context) {
        try {
            var inputStream = context.getResources().openRawResource(id);
            var bytes = new byte[inputStream.available()];
            new DataInputStream(inputStream).readFully(bytes);
            inputStream.close();
            // Any exception, including a failed open, yields an empty string instead of
            // propagating.
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            FreLog.logError(TAG, e.toString());
            return "";
        }
    }
}
