/*
 * Reads a whole InputStream as UTF-8 text. It first peeks at the first two bytes and unpacks the
 * stream with GZIPInputStream when they are the gzip signature. Any exception is printed and the
 * method returns null. The wrapping streams are closed at the end, which also closes the caller's
 * stream.
 */
package point.sdk;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

/**
 * 流相关的工具
 *
 */
public final class StreamUtils {

    /**
     * 读取流中的文本
     *
     * @param is 输入流
     */
    public static String readStreamAsString(final InputStream is) {
        InputStream uis = null;
        InputStreamReader reader = null;
        BufferedInputStream bis = null;
        String result = null;
        try {
            bis = new BufferedInputStream(is);
            // mark(2) with the later reset() lets the two header bytes be peeked and still be read
            // again by the gzip or text reader.
            bis.mark(Short.SIZE / Byte.SIZE);
            final byte[] header = new byte[2];
            final int num = bis.read(header);
            bis.reset();
            // For gzip, 0x1f shifted left 8 gives 7936, and 0x8b masked gives 139, for 8075. The
            // mask stops the second byte from sign-extending. A stream shorter than two bytes
            // leaves zeros in header and is read as plain text.
            int head = ((header[0] << 8) | (header[1] & 0xFF));
            // gzip头两个字节为 0x1f 0x8b
            if (num != -1 && head == 8075) {
                uis = new GZIPInputStream(bis);
            } else {
                uis = bis;
            }
            reader = new InputStreamReader(uis, "utf-8");
            char[] data = new char[100];
            StringBuffer buffer = new StringBuffer();
            int readcount;
            while ((readcount = reader.read(data)) > 0) {
                buffer.append(data, 0, readcount);
            }
            result = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (uis != null) {
                    uis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
