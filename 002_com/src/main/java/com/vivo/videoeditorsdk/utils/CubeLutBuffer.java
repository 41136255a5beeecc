/*
 * Loads a .cube colour table once per key and keeps it. The file is read from assets or disk
 * through FileUtil, and parse turns its text into a direct byte buffer of size³ RGB triples.
 */
package com.vivo.videoeditorsdk.utils;

import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A 3D colour lookup table read from the .cube file that VideoEditorConfig names for a key:
 * size x size x size RGB entries as bytes, red changing fastest, ready for a 3D texture.
 */
public final class CubeLutBuffer {
    private static final Map<String, CubeLutBuffer> CACHE = new HashMap<>();

    public final ByteBuffer rgbBuffer;
    public final int size;

    private CubeLutBuffer(ByteBuffer rgbBuffer, int size) {
        this.rgbBuffer = rgbBuffer;
        this.size = size;
    }

    /** The table for the key, read once; null when the key has no readable .cube file. */
    public static synchronized CubeLutBuffer getCubeLut(String key) {
        // containsKey is checked rather than a null result, so keys whose file failed are answered
        // from the cache too, without another read.
        if (CACHE.containsKey(key)) {
            return CACHE.get(key);
        }
        CubeLutBuffer lut = null;
        String path = VideoEditorConfig.getLutPath(key);
        if (path != null) {
            // The asset loader takes a path relative to the assets root, so the prefix is cut off
            // first.
            byte[] data = FileUtil.isAssetPath(path)
                    ? FileUtil.loadBufferFromAssets(path.substring(FileUtil.getAssetPathPrefix(path).length()))
                    : FileUtil.loadBufferFromFile(path);
            if (data != null) {
                lut = parse(new String(data, StandardCharsets.UTF_8));
            }
        }
        CACHE.put(key, lut);
        return lut;
    }

    static CubeLutBuffer parse(String text) {
        int size = 0;
        ByteBuffer buffer = null;
        int entries = 0;
        // Trimming each line also removes the \r of CRLF line ends.
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("LUT_3D_SIZE")) {
                size = Integer.parseInt(line.substring("LUT_3D_SIZE".length()).trim());
                // Example: a size of 33 gives 35937 entries, so 107811 bytes.
                buffer = ByteBuffer.allocateDirect(size * size * size * 3).order(ByteOrder.nativeOrder());
                continue;
            }
            char first = line.charAt(0);
            // Data rows start with a digit, a minus or a point. Keyword lines such as TITLE are
            // skipped, as are rows before LUT_3D_SIZE.
            if (buffer == null || !(Character.isDigit(first) || first == '-' || first == '.')) {
                continue;
            }
            String[] parts = line.split("\\s+");
            // Columns past the third are ignored, and so are rows past size³.
            if (parts.length < 3 || entries >= size * size * size) {
                continue;
            }
            for (int i = 0; i < 3; i++) {
                float v = Float.parseFloat(parts[i]);
                // Each value is clamped to 0..1 and scaled: 0.5 gives 127.5, which rounds to 128,
                // and -0.2 gives 0.
                buffer.put((byte) Math.round(Math.max(0f, Math.min(1f, v)) * 255f));
            }
            entries++;
        }
        // No LUT_3D_SIZE line, or fewer rows than size³, gives null.
        if (buffer == null || entries != size * size * size) {
            return null;
        }
        // Rewinds so that readers start at the first entry.
        buffer.position(0);
        return new CubeLutBuffer(buffer, size);
    }
}
