/*
 * Writes and reads the extend info block stored at the end of a media file. appendExtendInfoToFile
 * opens an existing file and passes it to either the video writer or the picture writer.
 * writeExtendInfo writes the same video-style block to a stream that is already open.
 * getExtendInfos and getLivePhotoValue parse the block back into a map. getMediaExtendLength
 * measures how many bytes at the file's end hold the extend info plus any stream records and
 * stream data stored before it. Every method closes the handle it uses, including the stream
 * passed to writeExtendInfo.
 */
package media.extend;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final public class MediaExtendInfoUtil {

    /**
     * Returns the byte count reported by the chosen writer, or 0 when the map is empty, the file
     * is missing or an IOException occurs. The "rwd" mode writes each content change to storage
     * synchronously, and try-with-resources closes the file even after a failure.
     */
    public static int appendExtendInfoToFile(String dest,
            HashMap src, boolean isVideo) {
        int length = 0;
        if (isVideo) {
            byte[] uuid_tag = VideoBoxExtendWriter.UUID_TAG;
            Log.i("_V_MediaExtendInfoForVideoBoxFormat", "appendExtendInfo filePath = " + dest);
            if (src.isEmpty()) {
                Log.i("_V_MediaExtendInfoForVideoBoxFormat", "appendExtendInfo empty infos ");
            } else {
                File f = new File(dest);
                // The existence check matters because opening in "rwd" mode would otherwise create
                // an empty file and write the block into it.
                if (!f.exists()) {
                    Log.w("_V_MediaExtendInfoForVideoBoxFormat", "appendExtendInfo file not exists!");
                } else {
                    try (RandomAccessFile file = new RandomAccessFile(f, "rwd")) {
                        // The video writer first cuts off any block already at the end, so calling
                        // this again replaces the info instead of adding a second copy.
                        length = VideoBoxExtendWriter.writeExtendInfo(file, src);
                    } catch (IOException e) {
                        Log.w("_V_MediaExtendInfoForVideoBoxFormat", "appendExtendInfo IOException e = " + e);
                    }
                }
            }
        } else {
            int version = MediaExtendInfoForPic.VERSION;
            Log.i("_V_MediaExtendInfoForPic", "appendExtendInfo filePath = " + dest);
            if (src.isEmpty()) {
                Log.i("_V_MediaExtendInfoForPic", "appendExtendInfo empty infos ");
            } else {
                File f = new File(dest);
                if (!f.exists()) {
                    Log.w("_V_MediaExtendInfoForPic", "appendExtendInfo file not exists!");
                } else {
                    try (RandomAccessFile file = new RandomAccessFile(f, "rwd")) {
                        length = MediaExtendInfoForPic.appendExtendInfo(file, src);
                    } catch (IOException e) {
                        Log.w("_V_MediaExtendInfoForPic", "appendExtendInfo IOException e = " + e);
                    }
                }
            }
        }
        return length;
    }

    /**
     * Does not strip earlier data. The stream is closed in the finally clause, so the caller must
     * not write to it afterwards. Returns the declared length, or 0 for an empty map or after a
     * logged failure. Bytes written before a failure are not undone.
     */
    public static int writeExtendInfo(FileOutputStream file, HashMap src) {
        final int MAX_BUFFER_SIZE_APPEND = 1024 * 10;
        int totalLength = 0;
        int version = 2014;
        byte[] uuid_tag = VideoBoxExtendWriter.UUID_TAG;
        if (src.isEmpty()) {
            Log.i("_V_MediaExtendInfoForVideoBoxFormat", "appendExtendInfo empty infos ");
            return 0;
        }
        try {
            Log.i("_V_MediaExtendInfoForVideoBoxFormat", "appendExtendInfo  infos = " + src);
            byte[] extendLength = new byte[4];
            byte[] uuid_value = {117, 117, 105, 100};// "uuid"
            byte[] media_ext_tag = VideoBoxExtendWriter.VIVO_EXT_TAG;
            // The fixed header is 4 length bytes, the 4-byte uuid marker and the 16-byte tag, so
            // 24 bytes come before any payload.
            totalLength = extendLength.length + uuid_value.length + media_ext_tag.length;
            // This puts the version key into the caller's map, so the key is in the JSON payload
            // and stays in the map after the call.
            src.put("version", version);
            byte[] extendInfo = MediaExtendInfo.encodeExtendInfo(new JSONObject(src));
            // A payload of 10240 bytes or more is left out of both the length and the output
            // unless MediaExtendInfo.extendDebug is set. The header is still written in that case.
            if (extendInfo.length < MAX_BUFFER_SIZE_APPEND || MediaExtendInfo.extendDebug) {
                totalLength += extendInfo.length;
            }

            byte[] bytes2write = null;
            boolean ContainJointShootInfo =
                    src.containsKey("com.android.camera.joint.fullview") ||
                    src.containsKey("com.android.camera.joint.conshoot") ||
                    src.containsKey("com.android.camera.joint.motioncapture");
            // A live-photo entry takes priority over the joint-shoot entries, so at most one
            // trailing block is written. Its value must be a String.
            if (src.containsKey("com.android.camera.livephoto")) {
                String livePhotoHashcode = (String)
                        src.get("com.android.camera.livephoto");
                Log.i("_V_MediaExtendInfoForVideoBoxFormat", "appendExtendInfo livePhotoHashcode = " + livePhotoHashcode);

                bytes2write = MediaExtendInfo.buildLivePhotoBlock(livePhotoHashcode);
                totalLength += 47;
            } else if (ContainJointShootInfo) {
                Object isFullViewObj = src.get("com.android.camera.joint.fullview");
                Object orientationObj = src.get("com.android.camera.joint.fullview.orientation");
                Object groupIdObj = src.get("com.android.camera.joint.conshoot");
                Object bestMomentFlagObj = src.get("com.android.camera.joint.motioncapture");

                // A missing key falls back to false or 0. A present value must be a Boolean or an
                // Integer, or the cast throws.
                boolean isFullView = isFullViewObj != null ? (boolean)isFullViewObj : false;
                int orientation = orientationObj != null ? (int)orientationObj : 0;
                int groupId = groupIdObj != null ? (int)groupIdObj : 0;
                int bestMomentFlag = bestMomentFlagObj != null ? (int)bestMomentFlagObj : 0;
                Log.i("_V_MediaExtendInfoForVideoBoxFormat", "appendExtendInfo isFullView = " + isFullView +
                                           " orientation = " + orientation +
                                           " groupId = " + groupId +
                                           " bestMomentFlag = " + bestMomentFlag);
                bytes2write =
                        MediaExtendInfo.buildJointInfoBlock(orientation, groupId, bestMomentFlag, isFullView);

                totalLength += 31;
            }

            // The total is written big-endian, so 300 becomes the bytes 0, 0, 1, 44.
            extendLength[0] = (byte) ((totalLength & 0xff000000) >> 24);
            extendLength[1] = (byte) ((totalLength & 0x00ff0000) >> 16);
            extendLength[2] = (byte) ((totalLength & 0x0000ff00) >> 8);
            extendLength[3] = (byte) (totalLength & 0x000000ff);
            file.write(extendLength);
            file.write(uuid_value);
            file.write(media_ext_tag);

            if (extendInfo.length > 0) {
                int total = extendInfo.length;
                if (total > 0 && (total < MAX_BUFFER_SIZE_APPEND || MediaExtendInfo.extendDebug)) {
                    final int PER_COPY_SIZE = 1024; //1K
                    int done = 0;
                    int copy_count = 0;
                    // Writes in 1 KB chunks. For 2500 bytes it writes chunks at 0 and 1024, then
                    // the remaining 452 bytes from 2048. For exactly 2048 bytes the loop writes
                    // one chunk and the tail write covers the second.
                    while (total > done + PER_COPY_SIZE) {
                        file.write(extendInfo, done, PER_COPY_SIZE);
                        ++copy_count;
                        done = PER_COPY_SIZE * copy_count;
                    }
                    if (total > done) {
                        file.write(extendInfo, done, total - done);
                    }
                } else {
                    Log.w("_V_MediaExtendInfoForVideoBoxFormat", "size " + total + " over " + MAX_BUFFER_SIZE_APPEND
                                       + " is not allowed to append!");
                }
            }

            if (bytes2write != null) {
                file.write(bytes2write);
            }
        } catch (ClassCastException e) {
            throw e;
        } catch (Exception e) {
            Log.e("_V_MediaExtendInfoForVideoBoxFormat", "appendExtendInfo Error = " + e);
            totalLength = 0;
        } finally {
            try {
                file.close();
            } catch (Exception e2) {
                Log.e("_V_MediaExtendInfoForVideoBoxFormat", "appendExtendInfo Error2 = " + e2);
            }
        }
        return totalLength;
    }

    /**
     * When opening or parsing throws, the initial empty map is returned.
     */
    public static HashMap getExtendInfos(String path) {
        Log.d("_V_MediaExtendInfoUtil", "getExtendInfos filePath=" + path);
        HashMap infosList = new HashMap();
        RandomAccessFileReader reader = null;
        try {
            reader = new RandomAccessFileReader(path);
            infosList = MediaExtendInfo.readExtendInfos(reader);
        } catch (Exception ee) {
            Log.e("_V_MediaExtendInfoUtil", "getExtendInfos Error=" + ee);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ex) {
                    Log.e("_V_MediaExtendInfoUtil", "getExtendInfos Error2=" + ex);
                }
            }
        }
        return infosList;
    }

    /**
     * Returns null when no info was read or the live-photo key is absent. Otherwise it returns the
     * stored value unchanged.
     */
    public static Object getLivePhotoValue(String path) {
        Log.i("_V_MediaExtendInfoUtil", "getExtendInfo key=com.android.camera.livephoto");
        Map infos = getExtendInfos(path);
        if (!infos.isEmpty()) {
            return infos.get("com.android.camera.livephoto");
        } else
            return null;
    }

    /**
     * The result counts the extend info and, when all stream records pass their checks, the
     * 13-byte count block, 19 bytes per record and each stream's size plus 10. For example, 200
     * bytes of info and streams of 1000 and 500 give 200 + 38 + 13 + 1010 + 510 = 1771.
     * FileNotFoundException comes from opening the reader. Later failures are logged and return
     * the length set so far, or 0 if none was set.
     */
    public static int getMediaExtendLength(@NonNull String filePath) throws FileNotFoundException {
        RandomAccessFileReader reader = new RandomAccessFileReader(filePath);
        int length_from_end = 0;
        try {
            int mediaExtendLength = MediaExtendInfo.getExtendInfoLength(reader, false);
            // the 13-byte stream count block sits right before the extend info
            reader.seek(reader.length() - mediaExtendLength - 13);

            int streamCount = PicStreamConstants.PIC_VALUE;
            byte[] streamCountByte = reader.readBytes(13);
            // The block starts with the 11-byte streamcount code. Bytes 11 and 12 hold a 16-bit
            // big-endian count, so 0x01 0x02 gives 258. On a mismatch the count stays at
            // PIC_VALUE, which means no streams.
            if (MediaExtendStream.checkCode(MediaExtendStream.STREAM_COUNT_TAG, streamCountByte,
                    0, "CHECK_CODE_COUNT Check failure")) {
                streamCount = ((streamCountByte[12] & 0x000000ff)
                        | ((streamCountByte[11] << 8) & 0x0000ff00));
            } else {
                Log.i(MediaExtendStream.TAG, "stream_count check code mismatch ");
            }

            if (streamCount != PicStreamConstants.PIC_VALUE) {
                ArrayList<MediaExtendStream.StreamInfo> streamInfo =
                        MediaExtendStream.getStreamInfos(reader, streamCount, mediaExtendLength);
                // Records with a bad marker are dropped, so a shorter list makes this fall back to
                // reporting only the extend info length.
                if (streamInfo.size() != streamCount) {
                    Log.e("_V_MediaExtendStreamForPic", "<getMediaExtendLength> streamCount is"
                            + " not equal to streamInfo size");
                    length_from_end = mediaExtendLength;
                } else {
                    length_from_end =
                            mediaExtendLength + streamCount * 19 + 13;
                    for (int i = 0; i < streamInfo.size(); i++) {
                        length_from_end += streamInfo.get(i).getSize()
                                + 10;
                    }
                }
            } else {
                length_from_end = mediaExtendLength;
            }
        } catch (Exception e) {
            Log.e("_V_MediaExtendStreamForPic",
                    "<getMediaExtendLength> " + e);
        }

        try {
            reader.close();
        } catch (IOException e) {
            Log.e("_V_MediaExtendInfoUtil", "<getMediaExtendLength> reader close failed");
        }
        return length_from_end;
    }
}
