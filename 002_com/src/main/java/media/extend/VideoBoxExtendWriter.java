/*
 * Writes the video-format extend info block to the end of an open file. The block is a 4-byte
 * big-endian total length, a uuid marker and a fixed tag, then the JSON-encoded payload and an
 * optional live-photo or joint-shoot block. The class extends MediaExtendInfo to use its length
 * reader, encoder, block builders and debug flag.
 */
package media.extend;

import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

import org.json.JSONObject;

public final class VideoBoxExtendWriter extends MediaExtendInfo {
    private static final String TAG = "_V_MediaExtendInfoForVideoBoxFormat";
    protected static final byte[] UUID_TAG = "uuid".getBytes();//uuidkey，uuid的key值
    protected static final byte[] VIVO_EXT_TAG = "vivoMediaExtInfo".getBytes();//uuid_value，mp4中uuid结构的固定值

    /**
     * The existing block measured by getExtendInfoLength is cut off first, so the new block
     * replaces it. This happens before the empty check, so an empty map still strips an old block
     * and returns 0. Returns the declared length, and IOExceptions reach the caller.
     */
    protected static int writeExtendInfo(final RandomAccessFile dest, final HashMap srcInfos)
            throws IOException {
        int extendInfoLength = MediaExtendInfo
                .getExtendInfoLength(new RandomAccessFileReader(dest), true);
        if (extendInfoLength > 0) {
            dest.setLength(dest.length() - extendInfoLength);
        }

        final int MAX_BUFFER_SIZE_APPEND = 1024 * 10;
        if (srcInfos.isEmpty()) {
            Log.i(TAG, "appendExtendInfo empty infos ");
            return 0;
        }

        int totalLength = 0;

        dest.seek(dest.length());//跳到文件结尾，准备写入扩展信息

        Log.i(TAG, "appendExtendInfo  infos =" + srcInfos);
        byte[] extendLength = new byte[4];//扩展信息长度，总长度，包括4个长度字节
        byte[] uuid_value = {117, 117, 105, 100};//uuid值 "uuid"
        byte[] media_ext_tag = VIVO_EXT_TAG;//扩展data标识
        totalLength += extendLength.length + uuid_value.length + media_ext_tag.length;

        // 添加扩展信息版本号
        srcInfos.put("version", 2014);
        // The version key was just added to the caller's map, so it is encoded into the JSON and
        // stays in the map afterwards.
        byte[] extendInfo = MediaExtendInfo.encodeExtendInfo(new JSONObject(srcInfos));
        // A payload of 10240 bytes or more is left out of the length unless extendDebug is set,
        // and the write below skips it under the same condition, so the header matches what is
        // written.
        if (extendInfo.length < MAX_BUFFER_SIZE_APPEND || extendDebug) {
            totalLength += extendInfo.length;
        }

        byte[] bytes2write = null;
        boolean ContainJointShootInfo =
                srcInfos.containsKey("com.android.camera.joint.fullview") ||
                srcInfos.containsKey("com.android.camera.joint.conshoot") ||
                srcInfos.containsKey("com.android.camera.joint.motioncapture");
        // A live-photo value must be a String and takes priority. The joint-shoot keys are used
        // only when it is absent: missing keys read as false or 0, and present values must be a
        // Boolean or an Integer, or a ClassCastException escapes.
        if (srcInfos.containsKey("com.android.camera.livephoto")) {
            String livePhotoHashcode = (String)srcInfos.get("com.android.camera.livephoto");
            Log.i(TAG, "appendExtendInfo livePhotoHashcode = " + livePhotoHashcode);

            bytes2write = MediaExtendInfo.buildLivePhotoBlock(livePhotoHashcode);
            totalLength += 47;
        } else if (ContainJointShootInfo) {
            Object isFullViewObj = srcInfos.get("com.android.camera.joint.fullview");
            Object orientationObj = srcInfos.get("com.android.camera.joint.fullview.orientation");
            Object groupIdObj = srcInfos.get("com.android.camera.joint.conshoot");
            Object bestMomentFlagObj = srcInfos.get("com.android.camera.joint.motioncapture");

            boolean isFullView = isFullViewObj != null ? (boolean)isFullViewObj : false;
            int orientation = orientationObj != null ? (int)orientationObj : 0;
            int groupId = groupIdObj != null ? (int)groupIdObj : 0;
            int bestMomentFlag = bestMomentFlagObj != null ? (int)bestMomentFlagObj : 0;
            Log.i(TAG, "appendExtendInfo isFullView = " + isFullView +
                                       " orientation = " + orientation +
                                       " groupId = " + groupId +
                                       " bestMomentFlag = " + bestMomentFlag);
            bytes2write =
                    MediaExtendInfo.buildJointInfoBlock(orientation, groupId, bestMomentFlag, isFullView);

            totalLength += 31;
        }

        // 将totalLength转换为4个长度字节
        extendLength[0] = (byte) ((totalLength & 0xff000000) >> 24);
        extendLength[1] = (byte) ((totalLength & 0x00ff0000) >> 16);
        extendLength[2] = (byte) ((totalLength & 0x0000ff00) >> 8);
        extendLength[3] = (byte) (totalLength & 0x000000ff);

        //写入4个长度字节，即先写入扩展信息总长度
        dest.write(extendLength);
        dest.write(uuid_value);
        dest.write(media_ext_tag);

        if (extendInfo.length > 0) {
            int total = extendInfo.length;
            // Writes 1 KB chunks followed by a shorter tail. An oversized payload is skipped with
            // a warning, but the header already written still stands.
            if (total > 0 && (total < MAX_BUFFER_SIZE_APPEND || extendDebug)) {
                final int PER_COPY_SIZE = 1024; //1K
                int done = 0;
                int copy_count = 0;
                while (total > done + PER_COPY_SIZE) {
                    dest.write(extendInfo, done, PER_COPY_SIZE);
                    ++copy_count;
                    done = PER_COPY_SIZE * copy_count;
                }
                if (total > done) {
                    dest.write(extendInfo, done, total - done);
                }
            } else {
                Log.w(TAG, "size " + total + " over " + MAX_BUFFER_SIZE_APPEND
                                   + " is not allowed to append!");
            }
        }

        // The trailing block is written last, after the payload. The fixed 47 or 31 added earlier
        // stands for it in the declared length.
        if (bytes2write != null) {
            dest.write(bytes2write);
        }

        return totalLength;
    }
}
