/*
 * Reads and writes live photos that keep their video inside the JPEG as a motion photo, and defers
 * every other kind to the inherited V1 logic. Each read path first gets a live hash, either from
 * queryLivePhoto for a file path or from the media-store record for a Uri. Empty hashes end the
 * call with null or false, "bratavio" hashes go to the motion-photo XMP and export helpers, and
 * other hashes go to queryVideoByHash or the superclass. The encode paths tag the video with a
 * version marker and then mux it with the photo into one JPEG. The Uri encode delegates to the
 * stream encode, which delegates to MotionPhotoMuxer.
 */
package com.vivo.external_livephoto.v2;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.d_2;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.core.a_2;

import com.vivo.external_livephoto.LivePhoto;
import com.vivo.external_livephoto.LivePhotoConstants;
import com.vivo.external_livephoto.VideoPlayerInfo;
import com.vivo.external_livephoto.utils.MotionPhotoUtils;
import com.vivo.external_livephoto.v1.VivoLivePhotoV1;
import com.vivo.media.common.ErrorCode;
import com.vivo.media.common.bratavio.MotionPhotoMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.bratavio.MotionPhotoXmpParser;
import bratavio.MotionPhotoMuxer;
import bratavio.MotionPhotoXmpRemover;
import bradevo.PackageIds;
import com.vivo.space.lib.utils.LogUtils;
import media.extend.MediaExtendInfoUtil;
import mediautil.IoUtil2;

/**
 * VivoLivePhotoV2解析实现类
 */
class VivoLivePhotoV2 extends VivoLivePhotoV1 {

    /**
     * A live hash starting with "bratavio" means the video is stored inside the image file
     * itself, and those cases are handled here. Any other non-empty hash is looked up as a
     * separate video through queryVideoByHash or handed to the V1 implementation.
     */
    private final static String TAG = VivoLivePhotoV2.class.getSimpleName();

    public VivoLivePhotoV2(Context context) {
        super(context);
    }

    /**
     * Pulls the embedded video out of a motion-photo image into a new file and returns a LivePhoto
     * pointing at the source image and that file. The export result is only logged, so the
     * LivePhoto comes back with both paths set whatever exportVideo returned.
     */
    private LivePhoto getLivePhotoFromImage(String imagePath, String outPutDir, String outPutFileName) {
        Log.d(TAG, "getLivePhotoFromImage() called with: imagePath = [" + imagePath + "], outPutDir = [" + outPutDir + "], outPutFileName = [" + outPutFileName + "]");
        long start = System.currentTimeMillis();
        String videoPath = d_2.a(a_2.b(outPutDir), File.separator, outPutFileName);

        LivePhoto livePhoto = new LivePhoto();
        // exportVideo also receives livePhoto, so it may fill further fields before the paths are
        // set below.
        int result = MotionPhotoUtils.exportVideo(imagePath, videoPath, livePhoto);
        Log.d(TAG, "getLivePhotoFromImage succeed: " + result);
        livePhoto.setImagePath(imagePath);
        livePhoto.setVideoPath(videoPath);
        if (MotionPhotoUtils.DEBUG) {
            Log.d(TAG, "getLivePhotoFromImage cost:" + (System.currentTimeMillis() - start));
        }
        return livePhoto;
    }

    /**
     * Decides whether a live hash leads to a playable video without opening any file. Embedded
     * hashes count as valid at once. Other hashes need a media-store match whose dataPath is
     * non-empty, and that path is not checked on disk.
     */
    private boolean isVideoPathValid(String strLiveHash) {
        Log.d(TAG, "isVideoPathValid() called with: liveHash = [" + strLiveHash + "]");
        if (strLiveHash.startsWith("bratavio")) {
            return true;
        }else {
            // A null result means no video record carries this hash, so the photo is reported as
            // not live.
            MotionPhotoUtils.MediaInfo2 mediaInfo = queryVideoByHash(strLiveHash);
            if (mediaInfo == null) {
                Log.i(TAG, "Error. can not find refer video liveHash. " + strLiveHash);
                return false;
            }
            return !TextUtils.isEmpty(mediaInfo.dataPath);
        }
    }

    /**
     * Returns null when the image has no live hash, so callers must null-check before using the
     * result.
     */
    @Override
    public LivePhoto decode(String imagePath, String outPutDir, String outPutFileName) {
        String strLiveHash = queryLivePhoto(imagePath);
        Log.d(TAG, "decode() called with: livePhoto = [" + strLiveHash + "], imagePath = [" + imagePath + "]," +
                " outPutDir = [" + outPutDir + "], outPutFileName = [" + outPutFileName + "]");
        if (TextUtils.isEmpty(strLiveHash)) {
            Log.i(TAG, imagePath + " is not a livePhoto. it has not a live photo hash string");
            return null;
        }
        // Embedded videos are extracted locally here, and only separate-file live photos reach the
        // V1 decode below.
        if (strLiveHash.startsWith("bratavio")) {
            return getLivePhotoFromImage(imagePath, outPutDir, outPutFileName);
        }
        return super.decode(imagePath, outPutDir, outPutFileName);
    }

    /**
     * Builds a motion photo at outPutDir/outPutFileName plus the JPEG suffix from a photo file and
     * a video file. It returns the ordinal of the resulting ErrorCode, so the numbers callers see
     * follow that enum's declaration order.
     */
    @Override
    public int encode(String outPutDir, String outPutFileName, String imagePath, String videoPath, long timestampUs) {
        Log.d(TAG, "encode() called with: outPutDir = [" + outPutDir + "], outPutFileName = [" + outPutFileName + "]," +
                " imagePath = [" + imagePath + "], videoPath = [" + videoPath + "], timestampUs = [" + timestampUs + "]");
        // With VERSION below 1 the call goes to the V1 encode, which takes no timestamp, so
        // timestampUs is ignored on that path.
        if (MotionPhotoUtils.VERSION >= 1) {
            Context context = mContext;
            ErrorCode errorCode;
            StringBuilder imageDestPathBuilder = a_2.b(outPutDir)
                    .append(File.separator)
                    .append(outPutFileName)
                    .append(LivePhotoConstants.Suffix.JPEG.value());
            String imageDestPath = imageDestPathBuilder.toString();

            HashMap<String, Object> extendInfo = new HashMap<>();
            // Worked example: with VERSION 1 the text "bratavio0001" is 15 characters,
            // left-padded to 28 with spaces, and the spaces become '0', giving "bratavio0001"
            // followed by 13 zeros. It starts with the "bratavio" prefix the decode, export and
            // player-info paths branch on.
            String vMotionPhotoVersion = String.format("%-28s", "bratavio000" + MotionPhotoUtils.VERSION).replace(' ', '0');
            // This tag is what later makes queryLivePhoto report a "bratavio" hash, which routes
            // reads of the result through the embedded-video branches.
            extendInfo.put("com.android.camera.livephoto", vMotionPhotoVersion);

            try {
                //修改视频MediaMeta
                MediaExtendInfoUtil.appendExtendInfoToFile(videoPath, extendInfo, true);
                {
                    MotionPhotoMuxer muxer = new MotionPhotoMuxer();
                    muxer.setMotionPhoto(true);
                    muxer.setPhotoPresentationTimestampUs(timestampUs);
                    // The size is read only after the extend info has been appended to the video
                    // file, so it includes those added bytes. Moving this above the append would
                    // give the muxer a stale length.
                    muxer.setVideoFileSize(new File(videoPath).length());
                    muxer.setVideoPath(videoPath);
                    muxer.setPhotoPath(imagePath);
                    muxer.setOutput(imageDestPath);
                    muxer.setPhotoMime("image/jpeg");
                    muxer.setVideoMime("video/mp4");
                    LogUtils.log("MotionPhotoMuxer", "setAppendPhotoFile false");
                    muxer.setVMotionPhotoVersion(MotionPhotoUtils.VERSION);
                    muxer.setVMotionPhotoSource(PackageIds.getAppId(context.getPackageName()));
                    // release is called only when execute returns. An IOException from the append
                    // or from execute skips it and jumps straight to the FAIL assignment.
                    errorCode = muxer.execute();
                    muxer.release();
                }
            } catch (IOException e) {
                Log.d("a", "execute error: " + e);
                errorCode = ErrorCode.FAIL;
            }
            // The media scan is requested for the destination whether the mux succeeded or failed.
            MotionPhotoUtils.notifyMediaChange(mContext, new File(outPutDir, a_2.b(outPutFileName).append(LivePhotoConstants.Suffix.JPEG.value()).toString()));
            return errorCode.ordinal();
        }
        return super.encode(outPutDir, outPutFileName, imagePath, videoPath);
    }

    /**
     * Returns the path of a still JPEG cut from a live photo, or null when the image carries no
     * live hash. The destination path is built before the hash check but used only on the embedded
     * branch.
     */
    @Override
    public String exportImage(String imagePath, String outPutDir, String outPutFileName) {
        StringBuilder destFilePath = a_2.b(outPutDir)
                .append(File.separator)
                .append(outPutFileName)
                .append(LivePhotoConstants.Suffix.JPEG.value());

        final String strLiveHash = queryLivePhoto(imagePath);
        Log.d(TAG, "exportImage() called with: livePhoto = [" + strLiveHash + "], imagePath = [" + imagePath + "]," +
                " outPutDir = [" + outPutDir + "], outPutFileName = [" + outPutFileName + "]");
        if (TextUtils.isEmpty(strLiveHash)) {
            Log.i(TAG, imagePath + " is not a livePhoto. it has not a live photo hash string");
            return null;
        }
        // For embedded videos the image part is copied out and its motion-photo XMP is removed.
        // Without that step the exported still would still claim to hold a video. The return value
        // of exportImage is not checked.
        if (strLiveHash.startsWith("bratavio")) {
            String strPhotoPath = destFilePath.toString();
            MotionPhotoUtils.exportImage(imagePath, strPhotoPath);
            MotionPhotoXmpRemover.removeMotionPhotoXmp(strPhotoPath);
            return strPhotoPath;
        }
        return super.exportImage(imagePath, outPutDir, outPutFileName);
    }

    /**
     * Describes where a player can find the video. For an embedded video that means the image path
     * plus a byte range, and for a separate video it means the video file path and its length.
     */
    @Override
    public VideoPlayerInfo getVideoPlayerInfo(String imagePath) {
        Log.d(TAG, "getVideoPlayerInfo() called with: imagePath = [" + imagePath + "]");
        final String strLiveHash = queryLivePhoto(imagePath);
        if (TextUtils.isEmpty(strLiveHash)) {
            Log.i(TAG, imagePath + " is not a livePhoto. it has not a live photo hash string");
            return null;
        }
        if (strLiveHash.startsWith("bratavio")) {
            MotionPhotoMetadata motionPhotoMeta =
                    MotionPhotoXmpParser.parseMotionPhotoMeta(imagePath);
            Log.d(TAG, "getVideoMetaData" + " motionPhotoPath:" + imagePath + " motionPhotoMetadata:" + motionPhotoMeta);
            // The XMP must give a positive size and a non-negative start. For example, a start of
            // 2,000,000 and a size of 3,000,000 tell the player to read bytes 2,000,000 through
            // 4,999,999 of the JPEG.
            if (motionPhotoMeta == null || motionPhotoMeta.videoSize <= 0 || motionPhotoMeta.videoStartPosition < 0) {
                Log.e(TAG, "getVideoMetaData" + " motion photo xmp is empty" + ", motionPhotoPath:" + imagePath);
                return null;
            }

            final long videoSize = motionPhotoMeta.videoSize;
            final long videoOffset = motionPhotoMeta.videoStartPosition;
            final VideoPlayerInfo videoMetaData = new VideoPlayerInfo();
            videoMetaData.setPath(imagePath);
            videoMetaData.setOffset(videoOffset);
            videoMetaData.setSize(videoSize);
            return videoMetaData;
        }

        // Non-embedded hashes resolve to a separate file, so no offset is set and the player reads
        // that file from its start.
        MotionPhotoUtils.MediaInfo2 videoMeta = queryVideoByHash(strLiveHash);
        if (videoMeta == null) {
            Log.e(TAG, "Error. can not find refer video. " + imagePath);
        } else {
            VideoPlayerInfo videoMetaData = new VideoPlayerInfo();
            videoMetaData.setPath(videoMeta.dataPath);
            // File.length returns 0 for a missing file, so a stale media record yields an info
            // object with size 0 rather than null.
            videoMetaData.setSize(new File(videoMeta.dataPath).length());
            return videoMetaData;
        }
        return null;
    }

    /**
     * Uses the media-store live info for the Uri instead of reading the file, then applies the
     * same video check as the path variant.
     */
    @Override
    public boolean isLivePhoto(Uri imageUri) {
        Log.d(TAG, "isLivePhoto() called with: imageUri = [" + imageUri + "]");
        MotionPhotoUtils.MediaInfo2 media = MotionPhotoUtils.queryImageLiveInfo(mContext, imageUri);
        if (media == null || TextUtils.isEmpty(media.liveInfo)) {
            Log.i(TAG, String.format("%s is not a livePhoto. it has not a live photo hash string", imageUri));
            return false;
        }
        return isVideoPathValid(media.liveInfo);
    }

    /**
     * Only when checkFileExit is true is the hash resolved to a video. Otherwise the one-argument
     * V1 check decides.
     */
    @Override
    public boolean isLivePhoto(String imagePath, boolean checkFileExit) {
        Log.d(TAG, "isLivePhoto() called with: imagePath = [" + imagePath + "], checkVideoExist = [" + checkFileExit + "]");
        if (checkFileExit) {
            String strLiveHash = queryLivePhoto(imagePath);
            if (TextUtils.isEmpty(strLiveHash)) {
                Log.i(TAG, imagePath + " is not a livePhoto. it has not a live photo hash string");
                return false;
            }
            return isVideoPathValid(strLiveHash);
        }

        return super.isLivePhoto(imagePath);
    }

    /**
     * The inputStream argument is only logged. A fresh stream is opened on the image or video file
     * instead, and the caller owns closing the stream placed in the result.
     */
    @Override
    public VideoPlayerInfo getVideoPlayerInfo(String imagePath, FileInputStream inputStream) throws IOException {
        Log.d(TAG, "getVideoPlayerInfo() called with: imagePath = [" + imagePath + "], inputStream = [" + inputStream + "]");
        final String strLiveHash = queryLivePhoto(imagePath);
        if (TextUtils.isEmpty(strLiveHash)) {
            Log.i(TAG, imagePath + " is not a livePhoto. it has not a live photo hash string");
            return null;
        }
        if (strLiveHash.startsWith("bratavio")) {
            MotionPhotoMetadata motionPhotoMeta =
                    MotionPhotoXmpParser.parseMotionPhotoMeta(imagePath);
            Log.d(TAG, "getVideoMetaData" + " motionPhotoPath:" + imagePath + " motionPhotoMetadata:" + motionPhotoMeta);
            if (motionPhotoMeta == null || motionPhotoMeta.videoSize <= 0 || motionPhotoMeta.videoStartPosition < 0) {
                Log.e(TAG, "getVideoMetaData" + " motion photo xmp is empty" + ", motionPhotoPath:" + imagePath);
                return null;
            }

            final long videoSize = motionPhotoMeta.videoSize;
            final long videoOffset = motionPhotoMeta.videoStartPosition;
            // The player reads from this stream starting at videoOffset, so the stream starts at
            // the beginning of the JPEG rather than at the video.
            FileInputStream fileInputStream = new FileInputStream(imagePath);
            final VideoPlayerInfo videoMetaData = new VideoPlayerInfo();
            videoMetaData.setInputStream(fileInputStream);
            videoMetaData.setOffset(videoOffset);
            videoMetaData.setSize(videoSize);
            return videoMetaData;
        }

        MotionPhotoUtils.MediaInfo2 videoMeta = queryVideoByHash(strLiveHash);
        if (videoMeta == null) {
            Log.e(TAG, "Error. can not find refer video. " + imagePath);
        } else {
            FileInputStream fileInputStream = new FileInputStream(videoMeta.dataPath);
            VideoPlayerInfo videoMetaData = new VideoPlayerInfo();
            videoMetaData.setInputStream(fileInputStream);
            // For a FileInputStream on a regular file freshly opened, available() gives the bytes
            // left, which here is the whole file length.
            videoMetaData.setSize(fileInputStream.available());
            return videoMetaData;
        }
        return null;
    }

    /**
     * Like the path decode, except the live hash and the image path both come from the media-store
     * record for the Uri.
     */
    @Override
    public LivePhoto decode(Uri imageUri, String outPutDir, String outPutFileName) {
        MotionPhotoUtils.MediaInfo2 imageMedia =
                MotionPhotoUtils.queryImageLiveInfo(mContext, imageUri);
        if (imageMedia == null || TextUtils.isEmpty(imageMedia.liveInfo)) {
            Log.i(TAG, String.format("%s is not a livePhoto. it has not a live photo hash string", imageUri));
            return null;
        }
        Log.d(TAG, "decode() called with: imageMedia.live_photo = [" + imageMedia.liveInfo + " ]," +
                " imageUri = [" + imageUri + "], outPutDir = [" + outPutDir + "]," +
                " outPutFileName = [" + outPutFileName + "]");
        // imageMedia.dataPath is used as the source file, so extraction depends on the media store
        // holding a real path.
        if (imageMedia.liveInfo.startsWith("bratavio")) {
            return getLivePhotoFromImage(imageMedia.dataPath, outPutDir, outPutFileName);
        }
        return super.decode(imageUri, outPutDir, outPutFileName);
    }

    /**
     * Mirrors the path-based exportImage, but the destination is built by plain concatenation and
     * the source path comes from the media-store record.
     */
    @Override
    public String exportImage(Uri imageUri, String outPutDir, String outPutFileName) {
        Log.d(TAG, "exportImage() called with: imageUri = [" + imageUri + "], outPutDir = [" + outPutDir + "]," +
                " outPutFileName = [" + outPutFileName + "]");
        final String destFilePath = outPutDir + File.separator + outPutFileName + LivePhotoConstants.Suffix.JPEG.value();
        MotionPhotoUtils.MediaInfo2 imageMedia =
                MotionPhotoUtils.queryImageLiveInfo(mContext, imageUri);
        if (imageMedia == null || TextUtils.isEmpty(imageMedia.liveInfo)) {
            Log.i(TAG, String.format("%s is not a livePhoto. it has not a live photo hash string", imageUri));
            return null;
        }
        String imagePath = imageMedia.dataPath;
        if (imageMedia.liveInfo.startsWith("bratavio")) {
            MotionPhotoUtils.exportImage(imagePath, destFilePath);
            MotionPhotoXmpRemover.removeMotionPhotoXmp(destFilePath);
            return destFilePath;
        }
        // A super call is not dispatched virtually, so the non-embedded case runs V1's path logic
        // directly and this class does not look up the hash again.
        return super.exportImage(imagePath, outPutDir, outPutFileName);
    }

    /**
     * Stream variant of encode with the same tagging and muxing. Because the tag must follow the
     * video bytes, the video is first spooled to a temporary .mp4.
     */
    @Override
    public int encode(String outPutDir, String outPutFileName, InputStream imageStream, InputStream videoStream, long timestampUs) {
        Log.d(TAG, "encode() called with: outPutDir = [" + outPutDir + "], outPutFileName = [" + outPutFileName + "]," +
                " imageStream = [" + imageStream + "], videoStream = [" + videoStream + "], timestampUs = [" + timestampUs + "]");
        if (MotionPhotoUtils.VERSION >= 1) {
            Log.d(TAG, "encode() called with: outPutDir = [" + outPutDir + "], outPutFileName = [" + outPutFileName + "]," +
                    " imageStream = [" + imageStream + "], videoStream = [" + videoStream + "]");
            long startTime = System.currentTimeMillis();
            File tmpFile = null;
            Context context = mContext;

            // These casts sit outside the try, so any stream that is not a FileInputStream throws
            // ClassCastException to the caller instead of yielding FAIL.
            FileInputStream videoStream1 = (FileInputStream) videoStream;
            FileInputStream imageStream1 = (FileInputStream) imageStream;
            {
                ErrorCode errorCode;
                StringBuilder imageDestPathBuilder = a_2.b(outPutDir)
                        .append(File.separator)
                        .append(outPutFileName)
                        .append(LivePhotoConstants.Suffix.JPEG.value());
                String imageDestPath = imageDestPathBuilder.toString();

                HashMap<String, Object> metaMap = new HashMap<>();
                String vMotionPhotoVersion = String.format("%-28s", "bratavio000" + MotionPhotoUtils.VERSION).replace(' ', '0');
                metaMap.put("com.android.camera.livephoto", vMotionPhotoVersion);

                try {
                    Log.d("a", "pack start: ");
                    // The temp file goes to the default temp directory and is deleted in the
                    // finally block whether packing succeeds or throws.
                    tmpFile = File.createTempFile("temp_" + System.currentTimeMillis(), ".mp4");
                    try (FileOutputStream outputStream = new FileOutputStream(tmpFile)) {
                    IoUtil2.copy(videoStream1, outputStream);
                    Log.d("a", "pack end size: " + tmpFile.length());

                    Log.d("a", "appendExtendInfo start: ");
                    // The extend info is written to the same stream right after the copied video,
                    // so it lands after the video bytes, as the path variant's append does.
                    int imageResult = MediaExtendInfoUtil.writeExtendInfo(outputStream, metaMap);
                    // Closing here flushes everything before tmpFile.length() is read for the
                    // muxer. The later automatic close of the try-with-resources then does nothing
                    // more on the already-closed FileOutputStream.
                    outputStream.close();
                    Log.d("a", "appendExtendInfo end imageResult: " + imageResult);
                    }
                    MotionPhotoMuxer muxer = new MotionPhotoMuxer();
                    muxer.setMotionPhoto(true);
                    muxer.setPhotoPresentationTimestampUs(timestampUs);
                    // This length is taken after the close above, so it counts both the copied
                    // video and the extend info.
                    muxer.setVideoFileSize(tmpFile.length());
                    muxer.setVideoDataSource(new FileInputStream(tmpFile));
                    muxer.setPhotoDataSource(imageStream1);
                    muxer.setOutput(imageDestPath);
                    muxer.setPhotoMime("image/jpeg");
                    muxer.setVideoMime("video/mp4");
                    LogUtils.log("MotionPhotoMuxer", "setAppendPhotoFile false");
                    muxer.setVMotionPhotoVersion(MotionPhotoUtils.VERSION);
                    muxer.setVMotionPhotoSource(PackageIds.getAppId(context.getPackageName()));
                    Log.d("a", "execute start: ");
                    errorCode = muxer.execute();
                    Log.d("a", "execute end errorCode: " + errorCode);
                    muxer.release();
                } catch (Exception e) {
                    Log.d("a", "execute error: " + e);
                    errorCode = ErrorCode.FAIL;
                } finally {
                    // The temporary video is removed after execute and release have returned, so
                    // the muxer has finished with the data it read from the file.
                    if (tmpFile != null) {
                        tmpFile.delete();
                    }
                }
                if (MotionPhotoUtils.DEBUG) {
                    Log.d(TAG, "encode stream cost:" + (System.currentTimeMillis() - startTime));
                }
                // As in the path variant, the scan is requested even when errorCode is FAIL.
                MotionPhotoUtils.notifyMediaChange(mContext, new File(outPutDir, a_2.b(outPutFileName).append(LivePhotoConstants.Suffix.JPEG.value()).toString()));
                return errorCode.ordinal();
            }
        }
        return super.encode(outPutDir, outPutFileName, imageStream, videoStream);
    }

    /**
     * Opens both Uris through the ContentResolver and hands the streams to the stream encode, so
     * all muxing happens there. FileNotFoundException from either open reaches the caller.
     */
    @Override
    public int encode(String outPutDir, String outPutFileName, Uri imageUri, Uri videoUri, long timestampUs) throws FileNotFoundException {
        if (MotionPhotoUtils.VERSION >= 1) {
            long startTime = System.currentTimeMillis();
            // The image is opened before the try, so a failure here leaves nothing open, while a
            // failure opening the video still closes the image in finally.
            InputStream imageStream = mContext.getContentResolver().openInputStream(imageUri);
            InputStream videoStream = null;
            try {
            videoStream = mContext.getContentResolver().openInputStream(videoUri);
            {
                // The stream encode casts both streams to FileInputStream, so this path relies on
                // the resolver returning file-backed streams.
                int result = encode(outPutDir, outPutFileName, imageStream, videoStream, timestampUs);
                if (MotionPhotoUtils.DEBUG) {
                    Log.d(TAG, "encode uri cost:" + (System.currentTimeMillis() - startTime));
                }
                // The stream encode has already requested this scan, so the same destination file
                // is notified a second time here.
                MotionPhotoUtils.notifyMediaChange(mContext, new File(outPutDir, a_2.b(outPutFileName).append(LivePhotoConstants.Suffix.JPEG.value()).toString()));
                return result;
            }
            } finally {
                // Both streams are closed here because the stream encode does not close the
                // streams it is given.
                MotionPhotoUtils.closeSilently(imageStream);
                MotionPhotoUtils.closeSilently(videoStream);
            }
        }
        // Falls back to V1's Uri encode, which takes no timestamp.
        return super.encode(outPutDir, outPutFileName, imageUri, videoUri);
    }

}
