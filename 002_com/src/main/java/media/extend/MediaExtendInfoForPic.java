/*
 * Rewrites the metadata trailer of a picture file opened for writing. Any trailer already present
 * is cut off first, then the map is written as an encoded JSON trailer followed by at most one
 * binary block, with live photo taking precedence over joint info. The return value counts the
 * bytes appended.
 */
package media.extend;

import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

import org.json.JSONObject;

public final class MediaExtendInfoForPic extends MediaExtendInfo {
    public static final int VERSION;

    static {
        VERSION = 0;
    }


    protected static int appendExtendInfo(RandomAccessFile raf, HashMap infos)
            throws IOException {
        RandomAccessFileReader raFileReader = new RandomAccessFileReader(raf);
        // Measuring and truncating the old trailer means repeated calls replace the metadata
        // instead of stacking it.
        int extendInfoLength = getExtendInfoLength(raFileReader, false);
        // extendInfoLength = 0 : error or normal JPEG
        if (extendInfoLength > 0) {
            raf.setLength(raf.length() - extendInfoLength); // reset len to
                                                            // origin JPEG len
        }
        // The old trailer is already removed at this point, so an empty map strips the metadata
        // and returns 0.
        if (infos.isEmpty()) {
            Log.i("_V_MediaExtendInfoForPic", "appendExtendInfo empty infos ");
            return 0;
        }
        raf.seek(raf.length());

        Log.i("_V_MediaExtendInfoForPic", "appendExtendInfo  infos =" + infos);
        // Adds the entry to the caller's map, so it persists after the call.
        infos.put("version", 2014);
        int err = 0;
        JSONObject jObject = new JSONObject(infos);
        byte[] jsuchar = encodeExtendInfo(jObject);
        int len = 0;

        if (jsuchar.length > 0) {
            len = jsuchar.length;
            // Same 10240 limit the readers apply. Over the limit the JSON is skipped, but a block
            // is still written and only its bytes are counted.
            if (len > 0 && (len < 10240 || extendDebug)) {
                int uwCurrOffset = 0; // 当前偏移量
                int buffSize = 1024; // 每次写入流的大小
                int i = 0;
                // Writes in 1024-byte chunks; e.g. 2500 bytes go out as 1024, 1024, then 452
                // below, and exactly 2048 as 1024 here plus 1024 below.
                for (; len > uwCurrOffset + buffSize; ++i, uwCurrOffset = i * buffSize) {
                    raf.write(jsuchar, uwCurrOffset, buffSize); // 写入JPEG文件
                }
                if (len > uwCurrOffset) {
                    raf.write(jsuchar, uwCurrOffset, len - uwCurrOffset);
                }
                err = jsuchar.length;
            } else {
                Log.w("_V_MediaExtendInfoForPic", "size " + len
                        + " over 10240 is not allowed to append!");
            }
        }

        boolean isFullView = infos.containsKey("com.android.camera.joint.fullview");
        boolean isContinueShot = infos.containsKey("com.android.camera.joint.conshoot");
        boolean isMotionCapture = infos.containsKey("com.android.camera.joint.motioncapture");
        // The block goes after the JSON so readers find it within the file's last 47 bytes.
        if (infos.containsKey("com.android.camera.livephoto")) {
            String livePhotoHashcode = (String) infos.get("com.android.camera.livephoto");
            Log.i("_V_MediaExtendInfoForPic", "appendExtendInfo livePhotoHashcode = " + livePhotoHashcode);
            byte[] buzf = buildLivePhotoBlock(livePhotoHashcode);
            raf.write(buzf);
            err += 47;
        } else if (isFullView || isContinueShot || isMotionCapture) {
            Object fullview = infos.get("com.android.camera.joint.fullview");
            Object orientation = infos.get("com.android.camera.joint.fullview.orientation");
            Object group = infos.get("com.android.camera.joint.conshoot");
            Object cinfo4 = infos.get("com.android.camera.joint.motioncapture");
            // Missing keys default to false or 0; values of other types than Boolean or Integer
            // throw ClassCastException.
            boolean isFullView2 = fullview != null ? (boolean) fullview : false;
            int orientation2 = orientation != null ? (int) orientation : 0;
            int group2 = group != null ? (int) group : 0;
            int cinfo42 = cinfo4 != null ? (int) cinfo4 : 0;
            Log.i("_V_MediaExtendInfoForPic", "appendExtendInfo isFullView = " + isFullView2
                    + " orientation = " + orientation2 + " groupId = " + group2 + " bestMomentFlag = " + cinfo42);
            //write byte array file
            byte[] buzf = buildJointInfoBlock(orientation2,group2,cinfo42,isFullView2);
            raf.write(buzf);
            err += 31;
        }
        // JSON bytes plus block bytes; 0 when neither was written.
        return err;
    }

}
