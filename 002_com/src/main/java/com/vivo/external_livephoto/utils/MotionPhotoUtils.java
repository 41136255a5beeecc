/*
 * Static helpers for building and splitting motion photos, in which a still image and its video
 * share one file. createMotionPhotoFile tags the video with a prefixed id through
 * MediaExtendInfoUtil and then runs MotionPhotoMuxer. exportImage and exportVideo read the video's
 * start offset and size from the file's XMP via MotionPhotoXmpParser, then copy out the bytes
 * before or after that offset. The isMotionPhoto overloads test whether the live photo tag starts
 * with the same prefix, read either from the file or from a MediaStore row that postCheck may
 * refresh from the file. The static fields hold system properties read once at class load.
 */
package com.vivo.external_livephoto.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.FileUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.vivo.external_livephoto.LivePhoto;
import com.vivo.media.common.ErrorCode;
import com.vivo.media.common.bratavio.MotionPhotoMetadata;

import app.bratavio.MotionPhotoXmpParser;

import com.torviria.core.utils.VSystemPropertiesUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;

import bratavio.MotionPhotoMuxer;

import media.extend.MediaExtendInfoUtil;

@Keep
public class MotionPhotoUtils {
    private static final String TAG = MotionPhotoUtils.class.getSimpleName();
    /**
     * Parsed support property. It stays 0 when the value is not an integer.
     */
    public static int SUPPORT;

    /**
     * Parsed version property. It stays 0 when the value is not an integer.
     */
    public static int VERSION;

    static {
        String support = VSystemPropertiesUtils.get("ro.vivo.camera.livephoto.support",
                Integer.toString(0));
        try {
            SUPPORT = Integer.parseInt(support);
        } catch (Exception e) {
            // keep the default when the property is not a number
        }
        String version = VSystemPropertiesUtils.get("ro.vivo.camera.livephoto.version",
                Integer.toString(0));
        try {
            VERSION = Integer.parseInt(version);
        } catch (Exception e) {
            // keep the default when the property is not a number
        }
    }

    public static String PRODUCT = VSystemPropertiesUtils.get("ro.product.model.bbk", "").toUpperCase();
    /**
     * Turns on the timing logs in postCheck and isMotionPhoto(Context, Uri). Any value other than
     * a case-insensitive "true" parses as false.
     */
    public static boolean DEBUG = Boolean.parseBoolean(VSystemPropertiesUtils.get("debug.vivo.livephoto",
            Boolean.toString(false)));

    /**
     * Owner package whose rows postCheck re-reads from the file instead of using the live_photo
     * column.
     */
    public static String SAFE_CENTER = "com.vivo.safecenter";

    public static final String MOTION_PHOTO_PREFIX = "bratavio";
    public static final int MOTION_PHOTO_VERSION_1 = 1;
    public static final String MOTION_PHOTO_FOLDER_NAME = "motion_photo_temp_folder";

    public static boolean isMotionPhoto(String filePath) {
        // True when the file's live photo tag begins with "bratavio", the prefix
        // createMotionPhotoFile writes.
        return queryImageLiveInfo(filePath).startsWith(MOTION_PHOTO_PREFIX);
    }

    /**
     * Asks the media scanner, by broadcast, to index the file so that its current contents show up
     * in MediaStore queries.
     */
    public static void notifyMediaChange(Context context, File file) {
       Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
       intent.setData(Uri.fromFile(file));
       context.sendBroadcast(intent);
    }

    /**
     * Catches Throwable so that a failing close inside a finally block cannot replace the result
     * or exception already in flight. Null is ignored, so callers can pass streams that were never
     * opened.
     */
    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable thr) {
                Log.i(TAG, "close fail", thr);
            }
        }
    }

    /**
     * Copies at most size bytes in chunks of up to 8192, and stops early without error if input
     * ends first. For example, size 20000 reads 8192, 8192, then 3616. A size of 0 or less copies
     * nothing.
     */
    public static void copyStream(InputStream input, OutputStream output, long size)
             throws IOException {
        int READ_BUFFER_SIZE = 8192;
        byte[] buf = new byte[READ_BUFFER_SIZE];
        while (size > 0) {
            int r = input.read(buf, 0, (int) Math.min(READ_BUFFER_SIZE, size));
            if (r == -1) {
                break;
            }
            output.write(buf, 0, r);
            size -= r;
        }
    }

    /**
     * Returns true on success. Any failure in tagging or muxing is thrown as IOException, and the
     * muxer is released on both paths.
     */
    public static boolean createMotionPhotoFile(@NonNull String photoPath, String photoMime, long timestamp,
                                                boolean privateData, @NonNull String videoPath, String videoMime,
                                                @NonNull String outputPath, int version, int source) throws IOException {
        MotionPhotoMuxer motionPhotoMuxer = new MotionPhotoMuxer();
        try {
            HashMap<String, String> extendInfo = new HashMap<>();
            // zero-padded to 28 characters
            String idPackage = String.format("%-28s", MOTION_PHOTO_PREFIX + "000" + version).replace(' ', '0');
            extendInfo.put("com.android.camera.livephoto", idPackage);
            // Muxing starts only after the tag is written to the video file. A result of 0 or less
            // aborts with IOException.
            if (MediaExtendInfoUtil.appendExtendInfoToFile(videoPath, extendInfo, true) > 0) {
                motionPhotoMuxer.setPhotoPath(photoPath);
                motionPhotoMuxer.setVideoPath(videoPath);
                motionPhotoMuxer.setOutput(outputPath);
                motionPhotoMuxer.setPhotoPresentationTimestampUs(timestamp);
                // Measured after the tagging step, so the muxer receives the video file's length
                // as it stands at that point.
                final long videoFileSize = new File(videoPath).length();
                motionPhotoMuxer.setVideoFileSize(videoFileSize);
                motionPhotoMuxer.setPhotoMime(photoMime);
                motionPhotoMuxer.setVideoMime(videoMime);
                motionPhotoMuxer.setMotionPhoto(privateData);
                motionPhotoMuxer.setVMotionPhotoVersion(version);
                motionPhotoMuxer.setVMotionPhotoSource(source);
                ErrorCode errorCode = motionPhotoMuxer.execute();
                if (errorCode != ErrorCode.OK) {
                    throw new IOException("exportLivePhoto execute failed, errorCode:" + errorCode);
                }
            } else {
                throw new IOException("exportLivePhoto appendExtendInfo failed");
            }
        } finally {
            // Released in finally, so it is freed even when tagging or execute fails.
            motionPhotoMuxer.release();
        }
        return true;
    }

    /**
     * Writes the first videoStartPosition bytes of the motion photo, the part before the embedded
     * video, to the file at videoPath. Returns the ordinal of ErrorCode.OK or ErrorCode.FILE_IO.
     */
    public static int exportImage(String motionPhotoPath, String videoPath) {
        MotionPhotoMetadata motionPhotoMetadata =
                MotionPhotoXmpParser.parseMotionPhotoMeta(motionPhotoPath);
        Log.d(TAG, "getVideoMetaData motionPhotoPath:" + motionPhotoPath +
                " videoPath:" + videoPath + " motionPhotoMetadata:" + motionPhotoMetadata);
        // Stops when the XMP is missing, reports no video, or gives a negative start, since the
        // offsets used below would then mean nothing.
        if ((motionPhotoMetadata == null) || (motionPhotoMetadata.videoSize <= 0) || motionPhotoMetadata.videoStartPosition < 0) {
            Log.e(TAG, "getVideoMetaData motion photo xmp is empty, motionPhotoPath:"
                    + motionPhotoPath);
            return ErrorCode.FILE_IO.ordinal();
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = Files.newInputStream(FileSystems.getDefault().getPath(motionPhotoPath));
            outputStream = Files.newOutputStream(FileSystems.getDefault().getPath(videoPath), StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE);
            // the image part ends where the video starts
            copyStream(inputStream, outputStream, motionPhotoMetadata.videoStartPosition);
            return ErrorCode.OK.ordinal();
        } catch (IOException e) {
            Log.e(TAG, "getVideoMetaData file not found, motionPhotoPath:"
                    + motionPhotoPath + " e:" + e);
            return ErrorCode.FILE_IO.ordinal();
        } finally {
            closeSilently(inputStream);
            closeSilently(outputStream);
        }
    }

    /**
     * Copies the motion photo's bytes from videoStartPosition to the end into videoPath, and
     * records the presentation timestamp on livePhoto, which must be non-null. For example, a
     * 5,000,000-byte file with its start at 3,000,000 copies 2,000,000 bytes, which must equal
     * videoSize to succeed.
     */
    public static int exportVideo(String motionPhotoPath, String videoPath, LivePhoto livePhoto) {
        MotionPhotoMetadata motionPhotoMetadata =
                MotionPhotoXmpParser.parseMotionPhotoMeta(motionPhotoPath);
        Log.d(TAG, "getVideoMetaData motionPhotoPath:" + motionPhotoPath +
                " videoPath:" + videoPath + " motionPhotoMetadata:" + motionPhotoMetadata);
        if ((motionPhotoMetadata == null) || (motionPhotoMetadata.videoSize <= 0) || motionPhotoMetadata.videoStartPosition < 0) {
            Log.e(TAG, "getVideoMetaData motion photo xmp is empty, motionPhotoPath:"
                    + motionPhotoPath);
            return ErrorCode.FILE_IO.ordinal();
        }
        // Set before copying, so livePhoto keeps the timestamp even if the copy fails.
        livePhoto.setPhotoTimeStamp(motionPhotoMetadata.photoPresentationTimestampUs);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = Files.newInputStream(FileSystems.getDefault().getPath(motionPhotoPath));
            inputStream.skip(motionPhotoMetadata.videoStartPosition);
            outputStream = Files.newOutputStream(FileSystems.getDefault().getPath(videoPath), StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE);
            // FileUtils.copy reads to the end of the stream, so any bytes after the video make the
            // count exceed videoSize and the export returns FILE_IO.
            long size = FileUtils.copy(inputStream, outputStream);
            if (size != motionPhotoMetadata.videoSize) {
                Log.e(TAG, "getVideoMetaData copy failed, size:" + size + " motionPhotoMetadata.videoSize:" + motionPhotoMetadata.videoSize);
                return ErrorCode.FILE_IO.ordinal();
            }
            return ErrorCode.OK.ordinal();
        } catch (IOException e) {
            Log.e(TAG, "getVideoMetaData file not found, motionPhotoPath:"
                    + motionPhotoPath + " e:" + e);
            return ErrorCode.FILE_IO.ordinal();
        } finally {
            closeSilently(inputStream);
            closeSilently(outputStream);
        }
    }

    /**
     * One MediaStore row as read by queryImageLiveInfo(Context, Uri). postCheck may replace
     * liveInfo.
     */
    public static final class MediaInfo2 {
        public long mediaId;
        public String ownerPackage;
        public String dataPath;
        public String liveInfo;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("MediaInfo{_id=").append(mediaId).append(", owner=\'").append(ownerPackage).append("\', _data=\'").append(dataPath).append("\', live_photo=\'").append(liveInfo).append("\'}");
            return sb.toString();
        }
    }

    /**
     * For rows owned by SAFE_CENTER, replaces liveInfo with the tag read from the file itself,
     * timing the read when DEBUG is on. Other rows keep the column value.
     */
    public static void postCheck(MediaInfo2 info) {
        if (SAFE_CENTER.equals(info.ownerPackage)) {
            long t = System.currentTimeMillis();
            info.liveInfo = (String)MediaExtendInfoUtil.getLivePhotoValue(info.dataPath);
            if (DEBUG) {
                Log.d(TAG, "read file end cost: " + (System.currentTimeMillis() - t));
            }
        }
    }

    public static MediaInfo2 queryImageLiveInfo(Context context, Uri uri) {
        Cursor cursor = null;
        // The getLong(0) to getString(3) calls below index into this array, so reordering it
        // requires updating those reads.
        final String[] PROJECTION = new String[] { "_id", "_data", "live_photo", "owner_package_name" };
        Log.d(TAG, String.format("queryLivePhoto: %s", uri));
        try {
            cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
            // A null cursor or an empty result returns null, as does any exception below, so
            // callers must handle null.
            if (null == cursor || !cursor.moveToFirst()) {
                Log.i(TAG, String.format("%s is not a live photo.", uri));
                return null;
            }
            MediaInfo2 info = new MediaInfo2();
            info.mediaId = cursor.getLong(0);
            info.dataPath = cursor.getString(1);
            info.liveInfo = cursor.getString(2);
            info.ownerPackage = cursor.getString(3);
            postCheck(info);
            Log.d(TAG, "query result: " + info);
            return info;
        } catch (Exception e) {
            Log.e(TAG, "query error: " + e);
            return null;
        } finally {
            // Runs on every path, including the early returns, so the cursor is closed each time.
            closeSilently(cursor);
        }
    }

    public static boolean isMotionPhoto(Context context, Uri uri) {
        long t = System.currentTimeMillis();
        MediaInfo2 info = queryImageLiveInfo(context, uri);
        if (DEBUG) {
            Log.d(TAG, "isLivePhoto uri cost:" + (System.currentTimeMillis() - t));
        }
        // The null checks cover a failed or empty query and a row with no live_photo value.
        return null != info && null != info.liveInfo && info.liveInfo.startsWith(MOTION_PHOTO_PREFIX);
    }

    /**
     * Reads the live photo tag directly from the file's extended info. The cast throws
     * ClassCastException if getLivePhotoValue returns a value that is not a String.
     */
    public static String queryImageLiveInfo(String filePath) {
        String livePhotoMeta = (String) MediaExtendInfoUtil.getLivePhotoValue(filePath);
        return livePhotoMeta;
    }
}
