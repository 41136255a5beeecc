/*
 * Implements a live-photo provider in which a live photo is a JPEG and an MP4 stored as separate
 * files, linked by a shared hash value. Encoding copies both inputs into an output directory and
 * writes the same hash into each file's extend info under "com.android.camera.livephoto". It then
 * asks the media scanner to pick the files up. Decoding reads the image's hash, either from
 * MediaStore or from the file, and looks up the video row in MediaStore whose live_photo column
 * matches. The encode variants that take an offset, the Uri exportImage, getVideoPlayerInfo and
 * the mime-type isLivePhoto return fixed values.
 */
package com.vivo.external_livephoto.v1;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.external_livephoto.LivePhoto;
import com.vivo.external_livephoto.LivePhotoConstants;
import com.vivo.external_livephoto.LivePhotoProvider;
import com.vivo.external_livephoto.VideoPlayerInfo;
import com.vivo.external_livephoto.utils.MotionPhotoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import media.extend.MediaExtendInfoUtil;

/**
 * Holds a Context for content-resolver queries and broadcasts, and an external-storage root path.
 * All lookups go through MediaStore or MediaExtendInfoUtil, so the class keeps no per-photo state
 * between calls.
 */
public class VivoLivePhotoV1 implements LivePhotoProvider {
    private static final String TAG = VivoLivePhotoV1.class.getSimpleName();
    protected final Context mContext;
    /**
     * Set to the absolute external storage path at construction; insertMediaToDatabase strips this
     * prefix to build a relative_path, and subclasses may reassign it.
     */
    protected String mRootPath;

    // products known to support live photos
    static {
        // The list is consulted only when MotionPhotoUtils.SUPPORT is neither 1 nor 2, and
        // membership is an exact string match against MotionPhotoUtils.PRODUCT, which is why
        // suffixed variants such as the "HA" and "FA" codes appear as separate entries.
        livePhotoCache.add("PD2203");
        livePhotoCache.add("PD2190");
        livePhotoCache.add("PD2207");
        livePhotoCache.add("PD2244");
        livePhotoCache.add("PD2239");
        livePhotoCache.add("PD2245");
        livePhotoCache.add("PD2282");
        livePhotoCache.add("PD2283");
        livePhotoCache.add("PD2285");
        livePhotoCache.add("PD2284");
        livePhotoCache.add("PD2323");
        livePhotoCache.add("PD2334");
        livePhotoCache.add("PD2344");
        livePhotoCache.add("PD2241");
        livePhotoCache.add("PD2242");
        livePhotoCache.add("PD2227");
        livePhotoCache.add("PD2309");
        livePhotoCache.add("PD2324");
        livePhotoCache.add("PD2324HA");
        livePhotoCache.add("PD2359");
        livePhotoCache.add("PD2366");
        livePhotoCache.add("PD2303");
        livePhotoCache.add("PD2337");
        livePhotoCache.add("PD2307");
        livePhotoCache.add("PD2329");
        livePhotoCache.add("PD2362");
        livePhotoCache.add("PD2364");
        livePhotoCache.add("PD2406");
        livePhotoCache.add("PD2429");
        livePhotoCache.add("PD2430");
        livePhotoCache.add("PD2405");
        livePhotoCache.add("PD2415");
        livePhotoCache.add("PD2419");
        livePhotoCache.add("PD2266");
        livePhotoCache.add("PD2338");
        livePhotoCache.add("PD2339");
        livePhotoCache.add("PD2339FA");
        livePhotoCache.add("PD2403");
    }

    public VivoLivePhotoV1(Context context) {
        mContext = context;
        mRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    @Override
    public boolean isDeviceSupportLivePhoto() {
        Log.d(TAG, "PRODUCT:" + MotionPhotoUtils.PRODUCT + ", SUPPORT:" + MotionPhotoUtils.SUPPORT);
        long beginTime = System.currentTimeMillis();
        // SUPPORT acts as an override: 1 forces support on and 2 forces it off, both returning
        // before the list lookup; any other value falls through, and only that path logs its cost.
        if (MotionPhotoUtils.SUPPORT == 1) {
            return true;
        } else if (MotionPhotoUtils.SUPPORT == 2) {
            return false;
        }
        boolean result = livePhotoCache.contains(MotionPhotoUtils.PRODUCT);
        if (MotionPhotoUtils.DEBUG) {
            Log.d(TAG, "isDeviceSupportLivePhoto cost:" + (System.currentTimeMillis() - beginTime));
        }
        return result;
    }

    @Override
    public int encode(String outPutDir, String outPutFileName, String imagePath,
            String videoPath, long offset) {
        return -1;
    }

    @Deprecated
    public int encode(String outPutDir, String outPutFileName, InputStream imageStream,
            InputStream videoStream, long offset) {
        return -1;
    }

    public int encode(String outPutDir, String outPutFileName, Uri imageUri,
            Uri videoUri, long offset) throws FileNotFoundException {
        return -1;
    }

    /**
     * The caller keeps ownership of both input streams; only the two output streams are closed
     * here. Returns 0 on success, and -1 after deleting both output files if any step throws.
     */
    public int encode(String outPutDir, String outPutFileName,
            InputStream imageStream, InputStream videoStream) {
        Log.d(TAG, "encode() called with: outPutDir = [" + outPutDir +
                "], outPutFileName = [" + outPutFileName + "], imageStream = [" + imageStream +
                "], videoStream = [" + videoStream + "]");
        long beginTime = System.currentTimeMillis();
        Uri[] insertedUri = new Uri[2];
        // Output names are the given base name plus the JPEG or MP4 suffix, so "clip" in dir D
        // yields D/clip.jpg-style and D/clip.mp4-style pairs sharing one hash.
        File imageFile = new File(outPutDir, outPutFileName + LivePhotoConstants.Suffix.JPEG.value());
        File videoFile = new File(outPutDir, outPutFileName + LivePhotoConstants.Suffix.MP4.value());
        // One hash is generated per call and written into both files; decode later relies on the
        // two values being identical to pair the image with its video.
        String livePhotoHash = getLivePhotoHashCode();
        Log.d(TAG, "encoding live photo: " + livePhotoHash + ", output dir:" + outPutDir +
                ", file:" + outPutFileName);
        OutputStream imageOutput = null;
        OutputStream videoOutput = null;

        try {
            imageOutput = Files.newOutputStream(imageFile.toPath());
            byte[] buffer = new byte[1024];
            int len;
            while ((len = imageStream.read(buffer)) != -1) {
                imageOutput.write(buffer, 0, len);
            }
            // The image bytes must be fully written before getExtendInfos reads back whatever
            // extend info the copied image already carries, so the hash is merged into existing
            // entries rather than replacing them.
            imageOutput.flush();

            HashMap<String, String> imageExtendInfo =
                    MediaExtendInfoUtil.getExtendInfos(imageFile.getAbsolutePath());
            imageExtendInfo.put("com.android.camera.livephoto", livePhotoHash);
            // The image is written with flag false and the video below with true; apart from that
            // the two halves follow the same steps in the same order.
            MediaExtendInfoUtil.appendExtendInfoToFile(imageFile.getAbsolutePath(), imageExtendInfo, false);

            videoOutput = Files.newOutputStream(videoFile.toPath());
            while ((len = videoStream.read(buffer)) != -1) {
                videoOutput.write(buffer, 0, len);
            }
            videoOutput.flush();

            HashMap<String, String> videoExtendInfo =
                    MediaExtendInfoUtil.getExtendInfos(videoFile.getAbsolutePath());
            videoExtendInfo.put("com.android.camera.livephoto", livePhotoHash);
            MediaExtendInfoUtil.appendExtendInfoToFile(videoFile.getAbsolutePath(), videoExtendInfo, true);

            Log.d(TAG, "generated live photo hash " + livePhotoHash);
            // Runs only after both files carry the hash, so the scanner sees each file in its
            // final form.
            notifyMediaChange(insertedUri, imageFile, livePhotoHash, videoFile);
        } catch (Exception e) {
            Log.e(TAG, "encode stream error: " + e);
            // Any failure removes both outputs, including a fully written image when only the
            // video step failed, so no unpaired half is left in the output directory.
            imageFile.delete();
            videoFile.delete();
            return -1;
        } finally {
            MotionPhotoUtils.closeSilently(imageOutput);
            MotionPhotoUtils.closeSilently(videoOutput);
        }
        if (MotionPhotoUtils.DEBUG) {
            Log.d(TAG, "encode stream cost:" + (System.currentTimeMillis() - beginTime));
        }
        return 0;
    }

    /**
     * Opens both Uris through the ContentResolver and delegates to the stream overload, closing
     * both streams afterwards. If opening the image throws FileNotFoundException it propagates
     * before anything is opened. If opening the video throws, the finally block still closes the
     * image stream and the exception propagates.
     */
    public int encode(String outPutDir, String outPutFileName, Uri imageUri, Uri videoUri) throws FileNotFoundException {
        long beginTime = System.currentTimeMillis();
        InputStream imageStream = mContext.getContentResolver().openInputStream(imageUri);
        InputStream videoStream = null;
        int result;
        try {
            videoStream = mContext.getContentResolver().openInputStream(videoUri);
            result = encode(outPutDir, outPutFileName, imageStream, videoStream);
        } finally {
            MotionPhotoUtils.closeSilently(imageStream);
            MotionPhotoUtils.closeSilently(videoStream);
        }
        if (MotionPhotoUtils.DEBUG) {
            Log.d(TAG, "encode uri cost:" + (System.currentTimeMillis() - beginTime));
        }
        return result;
    }

    @Override
    public boolean isLivePhoto(Uri imageUri) {
        long beginTime = System.currentTimeMillis();
        MotionPhotoUtils.MediaInfo2 imageInfo =
                MotionPhotoUtils.queryImageLiveInfo(mContext, imageUri);
        if (MotionPhotoUtils.DEBUG) {
            Log.d(TAG, "isLivePhoto uri cost:" + (System.currentTimeMillis() - beginTime));
        }
        return imageInfo != null && !TextUtils.isEmpty(imageInfo.liveInfo);
    }

    @Override
    public boolean isLivePhoto(String imagePath) {
        String livePhoto = queryLivePhoto(imagePath);
        Log.d(TAG, "isLivePhoto res: " + livePhoto + " imagePath: " + imagePath);
        return !TextUtils.isEmpty(livePhoto);
    }

    @Override
    public boolean isLivePhoto(String mimeType, boolean isMedia3) {
        return false;
    }

    /**
     * Trims and lowercases before comparing, so " IMAGE/JPEG " style input matches the JPEG
     * constant; a null mimeType throws NullPointerException at trim().
     */
    public boolean isSupportMimeType(String mimeType) {
        String type = mimeType.trim().toLowerCase();
        if (LivePhotoConstants.Mime.MP4.value().equals(type)
                || LivePhotoConstants.Mime.JPEG.value().equals(type)) {
            return true;
        }
        return false;
    }

    public String exportImage(Uri imageUri, String outPutDir, String fileName) {
        return "";
    }

    /**
     * Copies the leading part of the image, dropping the extend-info length reported by
     * MediaExtendInfoUtil. For example, a 5000-byte file with an extend length of 200 gives a
     * 4800-byte copy at outPutDir/fileName plus the JPEG suffix.
     */
    public String exportImage(String imagePath, String outPutDir, String fileName) {
        String outPath = outPutDir + File.separator + fileName + LivePhotoConstants.Suffix.JPEG.value();
        try {
            long length = MediaExtendInfoUtil.getMediaExtendLength(imagePath);
            long imageSize = new File(imagePath).length();
            InputStream in = null;
            OutputStream os = null;

            try {
                in = Files.newInputStream(FileSystems.getDefault().getPath(imagePath));
                os = Files.newOutputStream(FileSystems.getDefault().getPath(outPath), StandardOpenOption.CREATE,
                        StandardOpenOption.TRUNCATE_EXISTING);
                // The byte count is the file length minus the extend length, so the copy stops
                // before the last extend-length bytes; an existing file at outPath is truncated
                // first.
                MotionPhotoUtils.copyStream(in, os, imageSize - length);
            } catch (IOException e) {
                Log.e(TAG, "getVideoMetaData file not found, motionPhotoPath:" + imagePath + " e:" + e);
                // On an I/O failure while copying, the original image path is returned instead of
                // outPath, so callers get a readable image path either way.
                return imagePath;
            } finally {
                MotionPhotoUtils.closeSilently(in);
                MotionPhotoUtils.closeSilently(os);
            }
        } catch (FileNotFoundException e) {
            // Only a FileNotFoundException thrown outside the inner try, from
            // getMediaExtendLength, reaches here and is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return outPath;
    }

    /**
     * Resolves the image's hash from MediaStore, then the matching video by that hash. The result
     * carries both data paths as MediaStore reports them, and is null if either lookup fails.
     */
    public LivePhoto decode(Uri mpUri) {
        long beginTime = System.currentTimeMillis();
        LivePhoto livePhoto = new LivePhoto();
        MotionPhotoUtils.MediaInfo2 imageInfo =
                MotionPhotoUtils.queryImageLiveInfo(mContext, mpUri);
        // A missing row and an empty hash are both treated as not a live photo, so callers receive
        // null rather than a LivePhoto without a video.
        if (imageInfo==null||TextUtils.isEmpty(imageInfo.liveInfo)) {
            Log.i(TAG, String.format("%s is not a livePhoto. it has not a live photo hash string",
                    mpUri));
            return null;
        }

        MotionPhotoUtils.MediaInfo2 info = queryVideoByHash(imageInfo.liveInfo);
        if (info == null) {
            Log.i(TAG, String.format("Error. can not find refer video. %s", mpUri));
            return null;
        }

        livePhoto.setImagePath(imageInfo.dataPath);
        livePhoto.setVideoPath(info.dataPath);
        if (MotionPhotoUtils.DEBUG) {
            Log.d(TAG, "decode uri cost:" + (System.currentTimeMillis() - beginTime));
        }
        return livePhoto;
    }

    /**
     * Same pairing as the Uri version, but the hash comes from the file's own extend info and the
     * image path is the one passed in. Only the video side needs a MediaStore row.
     */
    public LivePhoto decode(String imagePath) {
        long beginTime = System.currentTimeMillis();
        LivePhoto livePhoto = new LivePhoto();
        // The cast assumes getLivePhotoValue yields a String or null; TextUtils.isEmpty then
        // treats null and "" alike.
        String livePhotoHash = (String) MediaExtendInfoUtil.getLivePhotoValue(imagePath);

        if (TextUtils.isEmpty(livePhotoHash)) {
            Log.i(TAG, imagePath + " is not a livePhoto. it has not a live photo hash string");
            return null;
        }

        MotionPhotoUtils.MediaInfo2 info = queryVideoByHash(livePhotoHash);
        if (info == null) {
            Log.i(TAG, "Error. can not find refer video. " + imagePath);
            return null;
        }

        livePhoto.setImagePath(imagePath);
        livePhoto.setVideoPath(info.dataPath);
        if (MotionPhotoUtils.DEBUG) {
            Log.d(TAG, "decode path cost:" + (System.currentTimeMillis() - beginTime));
        }
        return livePhoto;
    }

    @Override
    public LivePhoto decode(Uri imagePath, String outPutDir, String outPutFileName) {
        LivePhoto livePhoto = decode(imagePath);
        return copyLivePhotoToDes(livePhoto, outPutDir, outPutFileName);
    }

    @Override
    public LivePhoto decode(String imagePath, String outPutDir, String outPutFileName) {
        LivePhoto livePhoto = decode(imagePath);
        Log.d(TAG, "decode() called with: imagePath = [" + imagePath + "], outPutDir = [" + outPutDir + "], outPutFileName = [" + outPutFileName + "] livePhoto: " + livePhoto);
        return copyLivePhotoToDes(livePhoto, outPutDir, outPutFileName);
    }

    public VideoPlayerInfo getVideoPlayerInfo(String motionPhotoPath, FileInputStream input) throws IOException {
        return null;
    }

    public VideoPlayerInfo getVideoPlayerInfo(String motionPhotoPath) {
        return null;
    }

    /**
     * Path-based counterpart of the stream encode. It opens the inputs itself and closes all four
     * streams in finally, and it follows the same hash-tagging and scan steps. Returns 0 on
     * success and -1 on any exception.
     */
    protected int encode(String outPutDir, String outPutFileName, String imagePath, String videoPath) {
        Log.d(TAG, "encode() called with: outPutDir = [" + outPutDir + "], outPutFileName = [" + outPutFileName + "], imagePath = [" + imagePath + "], videoPath = [" + videoPath + "]");
        long beginTime = System.currentTimeMillis();
        Uri[] insertedUri = new Uri[2];
        File imageFile = new File(outPutDir, outPutFileName + LivePhotoConstants.Suffix.JPEG.value());
        File videoFile = new File(outPutDir, outPutFileName + LivePhotoConstants.Suffix.MP4.value());
        String livePhotoHash = getLivePhotoHashCode();
        Log.d(TAG, "encoding live photo: " + livePhotoHash + ", output dir:" + outPutDir +
                ", file:" + outPutFileName);
        InputStream imageInput = null;
        InputStream videoInput = null;
        OutputStream imageOutput = null;
        OutputStream videoOutput = null;

        try {
            // Both inputs are opened before any output is created, so a missing source file fails
            // before an output file exists.
            imageInput = Files.newInputStream(Paths.get(imagePath));
            videoInput = Files.newInputStream(Paths.get(videoPath));
            imageOutput = Files.newOutputStream(imageFile.toPath());
            byte[] buffer = new byte[1024];
            int len;
            while ((len = imageInput.read(buffer)) != -1) {
                imageOutput.write(buffer, 0, len);
            }
            imageOutput.flush();

            HashMap<String, String> imageExtendInfo =
                    MediaExtendInfoUtil.getExtendInfos(imageFile.getAbsolutePath());
            imageExtendInfo.put("com.android.camera.livephoto", livePhotoHash);
            MediaExtendInfoUtil.appendExtendInfoToFile(imageFile.getAbsolutePath(), imageExtendInfo, false);

            videoOutput = Files.newOutputStream(videoFile.toPath());
            while ((len = videoInput.read(buffer)) != -1) {
                videoOutput.write(buffer, 0, len);
            }
            videoOutput.flush();

            HashMap<String, String> videoExtendInfo =
                    MediaExtendInfoUtil.getExtendInfos(videoFile.getAbsolutePath());
            videoExtendInfo.put("com.android.camera.livephoto", livePhotoHash);
            MediaExtendInfoUtil.appendExtendInfoToFile(videoFile.getAbsolutePath(), videoExtendInfo, true);

            Log.d(TAG, "generated live photo hash " + livePhotoHash);
            notifyMediaChange(insertedUri, imageFile, livePhotoHash, videoFile);
        } catch (Exception e) {
            return -1;
        } finally {
            MotionPhotoUtils.closeSilently(imageOutput);
            MotionPhotoUtils.closeSilently(videoOutput);
            MotionPhotoUtils.closeSilently(imageInput);
            MotionPhotoUtils.closeSilently(videoInput);
        }
        if (MotionPhotoUtils.DEBUG) {
            Log.d(TAG, "encode stream cost:" + (System.currentTimeMillis() - beginTime));
        }
        return 0;
    }

    /**
     * outPutFileName is used exactly as given with no suffix added, unlike encode, so callers must
     * include any extension. Returns null when the input is null or an IOException occurs.
     */
    private LivePhoto copyLivePhotoToDes(LivePhoto livePhoto, String outPutDir, String outPutFileName) {
        Log.d(TAG, "copyLivePhotoToDes() called with: livePhoto = [" + livePhoto + "], outPutDir = [" + outPutDir + "], outPutFileName = [" + outPutFileName + "]");
        if (livePhoto == null) {
            Log.e(TAG, "copyLivePhotoToDes LivePhoto error: " + livePhoto);
            return null;
        }
        InputStream input = null;
        OutputStream out = null;
        try {
            input = new FileInputStream(livePhoto.getVideoPath());
            out = Files.newOutputStream(new File(outPutDir, outPutFileName).toPath());
            androidx.core.view.contentcapture.a_2.d(input, out);
            // The video path is switched to the destination only after the copy call returns
            // without an IOException, so a returned LivePhoto never points at a partial copy.
            livePhoto.setVideoPath(outPutDir + File.separator
                    + outPutFileName);
        } catch (IOException e) {
            Log.e(TAG, "copyLivePhotoToDes error: " + e.getMessage());
            return null;
        } finally {
            MotionPhotoUtils.closeSilently(input);
            MotionPhotoUtils.closeSilently(out);
        }
        return livePhoto;
    }

    private String getLivePhotoHashCode() {
        // Left-justifies the current millisecond count in a 28-character field and turns the
        // padding spaces into '0', giving a fixed-length 28-character value. For example, "123"
        // becomes "123" followed by 25 zeros, and a 13-digit count gets 15 trailing zeros.
        return String.format("%-28s", String.valueOf(System.currentTimeMillis()))
                .replace(' ', '0');
    }

    /**
     * Expects path to begin with mRootPath. For example, root "/r" and path "/r/DCIM/a.jpg" give
     * rootIndex 0, relativeStart 3 and nameStart 8, so relative_path is "DCIM/" and _display_name
     * is "a.jpg". The live hash goes into the live_photo column.
     */
    private Uri insertMediaToDatabase(String path, Uri uri, String liveHash) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        int rootIndex = path.indexOf(mRootPath);
        int lastSlash = path.lastIndexOf("/");
        int relativeStart = mRootPath.length() + rootIndex + 1;
        int nameStart = lastSlash + 1;
        String relativePath = path.substring(relativeStart, nameStart);
        Log.d(TAG, "insertMediaToDatabase relative_path:" + relativePath);
        values.put("relative_path", relativePath);
        String fileName = path.substring(nameStart);
        Log.d(TAG, "insertMediaToDatabase fileName:" + fileName);
        values.put("_display_name", fileName);
        values.put("live_photo", liveHash);
        return mContext.getContentResolver().insert(uri, values);
    }

    // ask the media scanner to index the new image and video files
    @SuppressWarnings("SameParameterValue")
    private void notifyMediaChange(Uri[] insertedUri, File imageFile, String liveHash, File videoFile) {
        // Each file gets its own intent, because one scan request carries a single data Uri; the
        // intent is rebuilt rather than reused for the video.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        final Uri imagePathUri = Uri.fromFile(imageFile);
        intent.setData(imagePathUri);
        mContext.sendBroadcast(intent);

        intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        final Uri videoPathUri = Uri.fromFile(videoFile);
        intent.setData(videoPathUri);
        mContext.sendBroadcast(intent);
    }

    @Override
    public List<String> queryLivePhoto(ContentResolver cResolver) {
        List<String> imagePaths = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = cResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] { MediaStore.Images.Media._ID, "live_photo", MediaStore.MediaColumns.DATA
                         }, "live_photo is not null AND live_photo != 0 ", null, null);
            Log.d(TAG,
                    "queryLivePhotoVideo2 cursor.getCount = " + (cursor != null ? cursor.getCount() :
                            "Null"));
            if (cursor != null) {
                // The video hash map is built once, before iterating images, so each image check
                // is a map lookup rather than a separate video query.
                HashMap<String, String> livePhotoVideo = queryLivePhotoVideo(cResolver);
                while (cursor.moveToNext()) {
                    String livePhoto = cursor.getString(1);
                    String path = cursor.getString(2);
                    // Values prefixed "bratavio" count as live on their own, without a paired
                    // video. Any other value needs a video with the same hash.
                    if (livePhoto.startsWith("bratavio")) {
                        imagePaths.add(path);
                    } else {
                        if (livePhotoVideo.containsKey(livePhoto)) {
                            imagePaths.add(path);
                        }
                    }
                }
            } else {
                Log.d(TAG, "queryLivePhotoVideo NULL");
            }
        } catch (Exception e) {
            Log.e(TAG, "queryLivePhoto exception = " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return imagePaths;
    }

    /**
     * Maps each video's live_photo hash to its data path, skipping values that start with
     * "compress_video" or "slim_video". If two videos share a hash, the later row replaces the
     * earlier path. Errors are logged and yield whatever was collected.
     */
    public HashMap<String, String> queryLivePhotoVideo(ContentResolver cResolver) {
        HashMap<String, String> livePhotoVideo = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = cResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[] {  MediaStore.Video.Media._ID, "live_photo",
                            MediaStore.MediaColumns.DATA}, "live_photo is not null AND live_photo != 0"
                            + " AND live_photo NOT LIKE 'compress_video%' AND live_photo NOT LIKE 'slim_video%'",
                    null, null);
            Log.d(TAG,
                    "queryLivePhotoVideo cursor.getCount = " + (cursor != null ? cursor.getCount() :
                            "Null"));
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String livePhoto = cursor.getString(1);
                    String path = cursor.getString(2);
                    // A hash that matches several images still needs only one video entry, since
                    // queryLivePhoto checks only containsKey.
                    livePhotoVideo.put(livePhoto, path);
                }
            } else {
                Log.d(TAG, "queryLivePhotoVideo NULL");
            }
        } catch (Exception e) {
            Log.e(TAG, "queryLivePhotoVideo exception = " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return livePhotoVideo;
    }

    /**
     * Reads the live-photo value from the file's extend info; subclasses can override this to
     * change how isLivePhoto(String) resolves a path.
     */
    protected String queryLivePhoto(String path) {
        return (String) MediaExtendInfoUtil.getLivePhotoValue(path);
    }

    /**
     * Finds the video whose live_photo column equals the hash, using a bound selection argument,
     * and keeps only the first row when several match. Returns null when nothing matches. Query
     * exceptions are not caught here and propagate after the cursor is closed.
     */
    protected MotionPhotoUtils.MediaInfo2 queryVideoByHash(String hash) {
        MotionPhotoUtils.MediaInfo2 info = null;
        Cursor cursor = null;
        try {
            String[] columns = new String[] { MediaStore.Video.Media._ID,
                     MediaStore.Video.VideoColumns.DATA,
                     MediaStore.Video.VideoColumns.OWNER_PACKAGE_NAME };
           String selection = "live_photo =?";
           String[] selectionArg = new String[] { hash };
            cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    columns, selection, selectionArg, null);
           if (cursor != null && cursor.moveToFirst()) {
                info = new MotionPhotoUtils.MediaInfo2();
                info.mediaId = cursor.getLong(0);
                info.dataPath = cursor.getString(1);
                // liveInfo is filled from the requested hash rather than read from the row, which
                // equals it by the selection.
                info.liveInfo = hash;
                info.ownerPackage = cursor.getString(2);
           } else {
                Log.i(TAG, "queryVideoByHash: cannot find any match video. " + hash);
           }
        } finally {
            MotionPhotoUtils.closeSilently(cursor);
        }
        return info;
    }

}
