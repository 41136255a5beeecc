/*
 * Sends log messages to the Android log with every tag prefixed by "H5TURBO_". RenreNiaConfig is
 * read on each call: when its enabled flag is set, output goes through TaggedLog, and otherwise
 * straight to android.util.Log. logLongInfo splits one long string into chunks that each encode to
 * at most 4000 UTF-8 bytes, then logs them in order under a fixed tag.
 */
package app.util3;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.util.ArrayList;

import pelvazo.RenreNiaConfig;

/**
 * 统一打印日志
 */

public final class H5Logger {

    /**
     * Tags always get the "H5TURBO_" prefix. When RenreNiaConfig is enabled, output goes through
     * TaggedLog.
     */
    public static void logDebug(String tag, String msg) {
        if (RenreNiaConfig.getInstance().enabled) {
            TaggedLog.debug("H5TURBO_".concat(tag), msg);
        } else {
            Log.d("H5TURBO_".concat(tag), msg);
        }

    }

    public static void logError(String tag, String msg) {
        if (RenreNiaConfig.getInstance().enabled) {
            TaggedLog.error("H5TURBO_".concat(tag), msg);
        } else {
            Log.e("H5TURBO_".concat(tag), msg);
        }
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable tr) {
        if (RenreNiaConfig.getInstance().enabled) {
            TaggedLog.errorWithThrowable("H5TURBO_".concat(tag), msg, tr);
        } else {
            Log.e("H5TURBO_".concat(tag), msg, tr);
        }
    }

    public static void logExceptionError(String tag, Throwable tr) {
        if (RenreNiaConfig.getInstance().enabled) {
            TaggedLog.errorWithThrowable("H5TURBO_".concat(tag), "", tr);
        } else {
            Log.e("H5TURBO_".concat(tag), "", tr);
        }
    }

    /**
     * Chunk boundaries follow the encoder's progress, so no character is split. 10,000 ASCII
     * characters give chunks of 4000, 4000 and 2000, while 3-byte characters fit 1333 per chunk
     * (3999 bytes). An empty string still logs one empty line.
     */
    public static void logLongInfo(String inResult) {
        //模板整包日志过长，log打印会造成截断，这里进行切分
        // 输出的编码
        String encoding = "UTF-8";
        int bufferSize = 4000;
        CharsetEncoder encoder = Charset.forName(encoding).newEncoder();

        ByteBuffer byteBuffer = ByteBuffer.allocate(bufferSize);
        CharBuffer charBuffer = CharBuffer.wrap(inResult);
        int start = 0;
        ArrayList<String> list = new ArrayList<>();
        for (; ; ) {
            CoderResult r = encoder.encode(charBuffer, byteBuffer, true);
            // The characters consumed so far equal the total length minus what is left in the
            // CharBuffer.
            int end = inResult.length() - charBuffer.length();
            list.add(inResult.substring(start, end));
            ((Buffer) byteBuffer).rewind();
            // Only an overflow continues. An underflow, a malformed result or an unmappable result
            // ends the loop.
            if (r.isOverflow()) {
                start = end;
                continue;
            }
            break;
        }
        for (String s : list.toArray(new String[0])) {
            if (RenreNiaConfig.getInstance().enabled) {
                TaggedLog.info("H5TURBO_WebTemplateManager", s);
            } else {
                Log.i("H5TURBO_WebTemplateManager", s);
            }
        }
    }

    public static void logWarn(String tag, String msg) {
        if (RenreNiaConfig.getInstance().enabled) {
            TaggedLog.warn("H5TURBO_".concat(tag), msg);
        } else {
            Log.w("H5TURBO_".concat(tag), msg);
        }
    }
}
