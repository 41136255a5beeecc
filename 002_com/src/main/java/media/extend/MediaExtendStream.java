/*
 * Reads the fixed-size stream records stored just before a picture's extend info. checkCode
 * matches a marker against bytes at an offset. getStreamInfos seeks back from the file's end,
 * parses each record into a StreamInfo and gives each one a tail offset. getStaticValue reads an
 * Android system property through reflection and is called only from the static initializer.
 */
package media.extend;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class MediaExtendStream {
    protected static final byte[] STREAM_INFO_TAG = "streaminfo".getBytes();//stream_info_tag
    protected static final byte[] STREAM_COUNT_TAG = "streamcount".getBytes();//count_tag
    protected static final String TAG = "_V_MediaExtendStream";
    static {
        "streamdata".getBytes();
        // the debug property is read, its result is not kept
        "yes".equals((String) getStaticValue("debug.camera.extendinfo", "no"));
    }

    /**
     * Returns true only when every byte of src matches dest starting at start, so an empty src
     * always matches. If dest is too short, the IndexOutOfBoundsException is caught and the result
     * is false. On a mismatch, up to the first 100 bytes of dest are logged as characters.
     */
    protected static boolean checkCode(byte[] src, byte[] dest, int start, String info) {
        try {
            for (int i = 0; i < src.length; ++i) {
                if (src[i] != dest[start + i]) {
                    String sourse = "";
                    for (int j = 0; j < dest.length && j < 100; ++j) {
                        sourse = sourse + (char)dest[j];
                    }
                    Log.d(TAG, "<checkCodeCheck> error" + dest.length + " " + sourse + " " + info);
                    return false;
                }
            }
            return true;
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "<checkCodeCheck> IndexOutOfBounds " + e);
            return false;
        }
    }

    protected static ArrayList<StreamInfo> getStreamInfos(
            final RandomAccessFileReader reader, int streamCount, int mediaExtendInfoLength)
            throws IOException {
        ArrayList<StreamInfo> streamInfos = new ArrayList();
        if (streamCount == 0) {
            Log.i(TAG, "<getStreamInfo> stream count is 0, return empty stream info");
            return streamInfos;
        }

        // each record: "streaminfo" check code, key(4), type(1), size(4)
        int streamInfoLength = streamCount
                * 19;
        // The records end 13 bytes plus the extend info length before the end of the file. With 2
        // streams and 200 bytes of info, reading starts at length - 200 - 13 - 38.
        reader.seek(reader.length()
                - mediaExtendInfoLength - 13 - streamInfoLength);
        byte[] streamInfoData = reader.readBytes(streamInfoLength);
        for (int i = 0; i < streamCount; ++i) {
            int index = i * 19;
            // A record whose marker fails is skipped without error, so the list can be shorter
            // than streamCount. The key and size are big-endian, and the type is an unsigned byte.
            if (checkCode(STREAM_INFO_TAG, streamInfoData, index, "CHECK_CODE_INFO Check failure")) {
                int key = ((streamInfoData[10 + index] << 24) & 0xff000000)
                        | ((streamInfoData[11 + index] << 16) & 0x00ff0000)
                        | ((streamInfoData[12 + index] << 8) & 0x0000ff00)
                        | (streamInfoData[13 + index] & 0x000000ff);
                int type = (int)(streamInfoData[14 + index] & 0x000000ff);
                int size = ((streamInfoData[15 + index] << 24) & 0xff000000)
                        | ((streamInfoData[16 + index] << 16) & 0x00ff0000)
                        | ((streamInfoData[17 + index] << 8) & 0x0000ff00)
                        | (streamInfoData[18 + index] & 0x000000ff);
                streamInfos.add(new StreamInfo(key, type, size));
            }
        }
        // offsets are counted from the end of the file, last stream first
        int tail_offset = streamInfoLength +
                13 + mediaExtendInfoLength;
        // Sizes accumulate backwards from a base of records + 13 + info. With 200 bytes of info
        // and sizes 1000 then 500, the base is 251, the last stream gets 251 + 510 = 761 and the
        // first gets 761 + 1010 = 1771.
        for (int i = streamInfos.size() - 1; i >= 0; --i) {
            StreamInfo info = streamInfos.get(i);
            tail_offset += info.getSize() + 10;
            info.setTailOffset(tail_offset);
            Log.d(TAG, "<calculateStreamOffset> getStreamInfo " + info.toString()
                    + " mediaExtendInfoLength " + mediaExtendInfoLength);
        }
        return streamInfos;
    }

    /**
     * Integer and Long arguments map to primitive parameter types and others to their runtime
     * class, so two Strings select get(String, String). Any failure, such as the class being
     * absent off Android, gives null.
     */
    private static Object getStaticValue(Object... args) {
        Object result = null;
        try {
            Class[] classParamTypes = new Class[args.length];
            final Class<?> clazz = Class.forName("android.os.SystemProperties");

            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof Integer) {
                    classParamTypes[i] = Integer.TYPE;
                } else if (args[i] instanceof Long) {
                    classParamTypes[i] = Long.TYPE;
                } else {
                    classParamTypes[i] = args[i].getClass();
                }
            }
            final Method method = clazz.getMethod("get", classParamTypes);
            method.setAccessible(true);
            result = method.invoke(null, args);
        } catch (Exception e) {
            Log.e(TAG, "getStaticValue: className= android.os.SystemProperties, methodName= get, e= " + e);
        }
        return result;
    }

    protected static final class StreamInfo {
        private int key;
        private int type;
        private int size; //int length of current data
        private int tailOffset = -1; //seek offset from the end of the file

        public StreamInfo(int key, int type, int size) {
            this.key = key;
            this.type = type;
            this.size = size;
        }

        public final int getSize() {
            return size;
        }

        /**
         * A second call only logs a warning; the new offset still replaces the old one.
         */
        public final void setTailOffset(int offset) {
            if (tailOffset != -1) {
                Log.w(TAG, "streamInfo secondary changes");
            }
            this.tailOffset = offset;
        }

        @Override
        @NonNull
        public final String toString() {
            String sb = "Key:" + key + " Type:"
                            + type + " Size:" + size + " tailOffset:" + tailOffset;
            // Puts the default Object string, the class name and hash, in front of the field
            // summary.
            return super.toString() + sb;
        }
    }
}
