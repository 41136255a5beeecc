/*
 * Copies the asset stream through a 4096-byte buffer into memory, decodes it once, and logs and
 * swallows any IOException from opening, reading or closing.
 */
package fileio;

import android.content.Context;

import com.vivo.space.lib.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a file bundled in the app's assets as UTF-8 text; a missing or unreadable file gives "".
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static String readFileToString(Context context, String assetName) {
        // Both streams close on every exit, the return included.
        try (InputStream input = context.getAssets().open(assetName);
             ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            // Decoding once after the loop keeps a UTF-8 character split across two reads intact.
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.e("FileUtils", "readFileToString " + assetName + " error = ", e);
            return "";
        }
    }
}
