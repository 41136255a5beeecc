/*
 * Saves one image, either an in-memory bitmap or a picture downloaded over HTTP, on a background
 * thread and reports the outcome through SaveCallback. doInBackground checks that storage is
 * mounted and has free space and strips the name to its last path segment. It then branches to
 * saveBitmapImage or saveUrlImage2, recording the written path in filePath and the status string
 * in saveResult. When showInAlbum is set, a target SDK of 29 or more writes through a MediaStore
 * insert under relativeDir, a lower one writes a file under absoluteDir, and otherwise the FileIo
 * helper's directory is used. onPostExecute hands the status and filePath to the callback on the
 * main thread.
 */
package app.image2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.fileio.FileIo;
import app.fileio.IoUtils;
import app.drawable.ImageUtils2;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each instance runs once as an AsyncTask. The constructor used decides the source, since
 * doInBackground tries the bitmap first and falls back to imageUrl only when bitmap is null.
 */
public final class ImageSaveTask extends AsyncTask<Void, Void, String> {
    private Bitmap bitmap;
    private String imageUrl;
    private String imageName;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute. It holds a
     * relative path from a MediaStore save, an absolute path from a direct file save, or whatever
     * FileIo returns.
     */
    private String filePath;
    private SaveCallback callback;
    /**
     * Stays null when neither a bitmap nor a non-empty URL was given, and that null then reaches
     * the callback as the status.
     */
    private String saveResult;
    private final FileIo storageHelper;
    private boolean showInAlbum;
    /**
     * Stored as the MediaStore RELATIVE_PATH, so it is relative to the shared storage root and has
     * no leading separator.
     */
    private String relativeDir = Environment.DIRECTORY_PICTURES + File.separator + "vivo_space";
    /**
     * Full filesystem path under the public Pictures directory, used only by the branches taken
     * when the target SDK is below 29.
     */
    private String absoluteDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "vivo_space";

    /**
     * Leaves imageUrl null, so doInBackground takes the bitmap branch. The bitmap must still be
     * unrecycled when the task runs, or the result is "savefail".
     */
    public ImageSaveTask(Bitmap bitmap, String imageName, SaveCallback callback, FileIo helper, boolean showInAlbum) {
        this.bitmap = bitmap;
        this.imageName = imageName;
        this.callback = callback;
        this.storageHelper = helper;
        this.showInAlbum = showInAlbum;
    }

    /**
     * Leaves bitmap null, so doInBackground takes the URL branch. An empty url skips saving
     * entirely and leaves the status null.
     */
    public ImageSaveTask(String url, String imageName, SaveCallback callback, FileIo helper, boolean showInAlbum) {
        this.storageHelper = helper;
        this.imageName = imageName;
        this.imageUrl = url;
        this.callback = callback;
        this.showInAlbum = showInAlbum;
    }

    // 删除可能出现的脏数据
    private static void deleteDirtyFile2(String pathParams) {
        String tag = "deleteDirtyFile";
        // A null or empty path only logs and returns, so nothing is deleted.
        if (TextUtils.isEmpty(pathParams)) {
            LogUtils.error("ImageSaveTask", " " + tag + "() pathParams is null");
            return;
        }
        try {
            // A relative MediaStore path such as "Pictures/x/cat.png" becomes the external storage
            // root, a separator, then that path. Exceptions from the lookup or delete are caught
            // and logged.
            File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + pathParams);
            if (file.exists()) {
                boolean deleteResult = file.delete();
                LogUtils.error("ImageSaveTask", "delete path:" + pathParams + ",result:" + deleteResult);
            } else {
                LogUtils.error("ImageSaveTask", " " + tag + "() file is not exist");
            }
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("ImageSaveTask", tag + "() ex=", ex);
        }
    }

    /**
     * Opens the connection, follows redirects by hand, requires a 200 response, then writes the
     * body to the album or the internal directory and disconnects. A malformed URL or a non-200
     * final code throws IOException, which doInBackground turns into "savefail".
     */
    private String saveUrlImage2(String urlPath, String fileName) throws IOException {
        LogUtils.debug("ImageSaveTask", "saveUrlImage() imageName=" + fileName + ",mShowInAlbum=" + showInAlbum);
        int defaultFlag = ImageUtils2.DEFAULT_FLAG;
        URL url = new URL(urlPath);
        HttpURLConnection conn =
                (HttpURLConnection) url.openConnection();
        // follow at most 5 redirects
        int redirects = 0;
        // Integer division by 100 picks out the 3xx class: 302 / 100 = 3 keeps looping, while 200
        // / 100 = 2 stops. The counter caps this at five hops, and a code still in the 3xx range
        // after the fifth hop fails the 200 check below.
        while ((conn.getResponseCode() / 100) == 3 && redirects < 5) {
            redirects++;
            url = new URL(conn.getHeaderField("Location"));
            // The previous connection is released before the next hop opens, so only one
            // connection is live at a time.
            conn.disconnect();
            conn = (HttpURLConnection) url.openConnection();
        }
        int i2 = conn.getResponseCode();
        // Any code other than 200, including 204 or a leftover redirect, disconnects and throws
        // instead of writing a file.
        if (i2 != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new IOException("saveUrlImage() http error, code=" + i2);
        }
        String imagePath = null;
        try {
            if (showInAlbum) {
                imagePath = saveUrlImageToPicturesDir2(fileName, conn);
            } else {
                imagePath = saveUrlImageToInternal2(fileName, conn);
            }
        } catch (Exception ex) {
            LogUtils.error("ImageSaveTask", "saveUrlImage ex= " + ex);
            imagePath = saveUrlImageToInternal2(fileName, conn);
        }
        conn.disconnect();
        return imagePath;
    }

    /**
     * Returns the written file's path, or null when the directory cannot be created or any read or
     * write fails.
     */
    private String saveUrlImageToInternal2(String fileName, HttpURLConnection conn) {
        String tag = "saveUrlImageToInternal";
        LogUtils.debug("ImageSaveTask", tag + "()");
        String fileDirStr = storageHelper.getPath();
        LogUtils.debug("ImageSaveTask", tag + "() fileDirStr= " + fileDirStr);
        File fileDir = new File(fileDirStr);
        if (!fileDir.exists()) {
            // A false result from mkdirs means the directory could not be made, so the method
            // returns null and the caller reports failure.
            if (false == fileDir.mkdirs()) {
                LogUtils.error("ImageSaveTask", tag + "() mkdir error,fileDirStr=" + fileDirStr);
                return null;
            }
        }
        // No separator is inserted here, so getPath() must end with one or the file lands beside
        // the directory instead of inside it.
        String imagePath = fileDirStr + fileName;
        InputStream in = null;
        FileOutputStream out = null;
        String resultPath = null;
        try {
            in = conn.getInputStream();
            int defaultFlag = ImageUtils2.DEFAULT_FLAG;
            // The whole response is buffered in memory before the output file is opened. A failed
            // download therefore never creates the file, at the cost of holding the full image in
            // memory.
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[8192];
            int bytesRead;
            while ((bytesRead = in.read(bytes)) != -1) {
                byteStream.write(bytes, 0, bytesRead);
            }
            byte[] bytes1 = byteStream.toByteArray();
            out = new FileOutputStream(imagePath);
            out.write(bytes1);
            out.flush();
            resultPath = imagePath;
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("ImageSaveTask", tag + "() ex=", ex);
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(in);
        }
        return resultPath;
    }

    /**
     * On a target SDK of 29 or more it returns the relative location, or the internal path when
     * the insert yields no Uri. Below 29 it returns the absolute file path, and on any failure it
     * returns null.
     */
    private String saveUrlImageToPicturesDir2(String fileName, HttpURLConnection conn) {
        String tag = "saveUrlImageToPicturesDir";
        int targetVersion;
        LogUtils.debug("ImageSaveTask", tag + "()");
        // The branch is chosen from AppInfoUtils.getTargetSdkVersion(), compared against Q (29),
        // not from the device's Build.VERSION.SDK_INT.
        if ((targetVersion = AppInfoUtils.getTargetSdkVersion()) >= Build.VERSION_CODES.Q) {//android10
            // A relative location reported back to the caller, not a filesystem path.
            // deleteDirtyFile2 resolves it against the storage root when cleaning up.
            String imagePath = relativeDir + File.separator + fileName;
            LogUtils.debug("ImageSaveTask", "saveUrlImageToPicturesDir(),targetsdk >= 29,imagePath=" + relativeDir);
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeDir);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            // The insert creates the media row before any bytes are written. deleteInsertedEntry
            // removes it again on every failure path below.
            Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            InputStream bis = null;
            InputStream inputStream = null;
            OutputStream os = null;
            try {
                inputStream = conn.getInputStream();
                bis = new BufferedInputStream(inputStream);
                // No bytes have been read from the stream yet, so the internal-storage fallback
                // starts reading from the beginning of the body.
                if (insertUri == null) {
                    LogUtils.debug("ImageSaveTask", "saveUrlImageToPicturesDir(),targetsdk >= 29, insertUri is null");
                    return saveUrlImageToInternal2(fileName, conn);
                } else {
                    os = resolver.openOutputStream(insertUri);
                }
                // A null output stream skips the copy, drops the row, and falls through to the
                // final null return.
                if (os != null) {
                    int bytesRead;
                    byte[] bytes = new byte[4096];
                    // Copies straight into the media entry in 4096-byte chunks, without buffering
                    // the whole body the way the other branches do.
                    while ((bytesRead = bis.read(bytes)) != -1) {
                        os.write(bytes, 0, bytesRead);
                    }
                    os.flush();
                    return imagePath;
                }
                deleteInsertedEntry(resolver, insertUri);
            } catch (Exception ex) {
                // Removes whatever part of the entry was written, through the content resolver and
                // by resolving the relative path against the external storage root.
                IoUtils.closeQuietly(os);
                deleteInsertedEntry(resolver, insertUri);
                deleteDirtyFile2(imagePath);
                LogUtils.errorWithThrowable("ImageSaveTask", tag + "(),targetsdk>= 29, ex=", ex);
            } finally {
                IoUtils.closeQuietly(os);
                IoUtils.closeQuietly(bis);
                IoUtils.closeQuietly(inputStream);
            }
        } else {
            LogUtils.debug("ImageSaveTask", tag + "(),targetsdk < 29");
            // Below target 29 the file is written directly into absoluteDir, which is created
            // first if it is missing.
            String imageDir = absoluteDir;
            File fileDir = new File(imageDir);
            if (!fileDir.exists()) {
                if (false == fileDir.mkdirs()) {
                    LogUtils.error("ImageSaveTask", tag + "() mkdir error=" + imageDir);
                    return null;
                }
            }
            String imagePath = imageDir + File.separator + fileName;
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = conn.getInputStream();
                int defaultFlag = ImageUtils2.DEFAULT_FLAG;
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                byte[] bytes = new byte[8192];
                int bytesRead;
                while ((bytesRead = in.read(bytes)) != -1) {
                    byteStream.write(bytes, 0, bytesRead);
                }
                byte[] bytes1 = byteStream.toByteArray();
                out = new FileOutputStream(imagePath);
                LogUtils.debug("ImageSaveTask", tag + "(),targetsdk < 29, imagePath = " + imagePath);
                out.write(bytes1);
                out.flush();
                return imagePath;
            } catch (Exception ex) {
                LogUtils.errorWithThrowable("ImageSaveTask", tag + "(),targetsdk < 29,ex=", ex);
            } finally {
                IoUtils.closeQuietly(out);
                IoUtils.closeQuietly(in);
            }
        }
        // Reached when the Q branch got a null output stream or caught an exception, or when the
        // older branch failed to write.
        return null;
    }


    /**
     * If the task is already cancelled, this reports a null status together with filePath, which
     * is still null because nothing has run yet.
     */
    @Override
    protected final void onPreExecute() {
        if (isCancelled() && callback != null) {
            callback.onSaveComplete(null, filePath);
        }
        super.onPreExecute();
    }

    /**
     * The mount check runs first, then the free-space check, then the save itself. Either check
     * failing returns "savefail" before any file is touched.
     */
    @Override
    protected final String doInBackground(Void... voids) {
        if (!FileIo.isBasePathAvailable()) {
            LogUtils.error("ImageSaveTask", "Environment.MEDIA_MOUNTED error");
            return "savefail";
        }
        double availableSpace = FileIo.getAvailableSpace();
        // An available-space value of 0, or anything at or below 1e-05, is treated as no free
        // space.
        if (availableSpace <= 1e-05) {
            LogUtils.error("ImageSaveTask", "NO_FREE_STORAGE error");
            return "savefail";
        }

        // Keeps only the last path segment, so "dir/sub/cat.jpg" becomes "cat.jpg" and no
        // directories from the name leak into the target path. A null name stays null.
        final String imageName = baseName(this.imageName);
        if (bitmap != null) {
            // A recycled bitmap fails here, before any directory or media row is created.
            if (bitmap.isRecycled()) {
                return "savefail";
            }
            LogUtils.debug("ImageSaveTask", "save bitmap image");
            String filePathStr = saveBitmapImage(imageName, bitmap);
            filePath = filePathStr;
            if (!TextUtils.isEmpty(filePathStr)) {
                saveResult = "savesuccess";
            } else {
                saveResult = "savefail";
            }
        } else {
            final String imageUrl = this.imageUrl;
            if (!TextUtils.isEmpty(imageUrl)) {
                LogUtils.debug("ImageSaveTask", "save url image");
                try {
                    filePath = saveUrlImage2(imageUrl, imageName);
                    // A null path means nothing was written, so it counts as a failure.
                    saveResult = TextUtils.isEmpty(filePath) ? "savefail" : "savesuccess";
                } catch (Exception ex) {
                    LogUtils.errorWithThrowable("ImageSaveTask", "save file err", ex);
                    saveResult = "savefail";
                }
            }
        }
        // The final path is logged at error level whether the save succeeded or not.
        LogUtils.error("ImageSaveTask", "final mFilePath=" + filePath);
        return saveResult;
    }

    @Override
    protected final void onPostExecute(String status) {
        if (callback != null) {
            callback.onSaveComplete(status, filePath);
        }
    }

    /**
     * The compress format is taken from the file name's extension through ImageUtils2. Album saves
     * use the public pictures locations, and all other saves are handed to the FileIo helper.
     */
    private String saveBitmapImage(String fileName, Bitmap bitmap) {
        String resultPath = null;
        LogUtils.debug("ImageSaveTask", "saveBitmapImage() imageName=" + fileName + ",mShowInAlbum=" + showInAlbum);
        if (showInAlbum) {
            //保存到图库
            Bitmap.CompressFormat format = ImageUtils2.getCompressFormat(fileName);
            LogUtils.debug("ImageSaveTask", "saveBitmapToPicturesDir() fileName=" + fileName + ",format=" + format);
            // The bitmap is checked again because it could have been recycled after
            // doInBackground's earlier check.
            if (bitmap.isRecycled()) {
                return null;
            }
            String tag = "saveBitmapToPicturesDir";
            int targetVersion;
            targetVersion = AppInfoUtils.getTargetSdkVersion();
            LogUtils.debug("ImageSaveTask", tag + "() targetSDK=" + targetVersion);
            if (targetVersion >= Build.VERSION_CODES.Q) {//android10
                String imagePath = relativeDir + File.separator + fileName;
                // the relative path is reported only when writing succeeds
                resultPath = imagePath;
                LogUtils.debug("ImageSaveTask", tag + "() targetSDK>=29 fileDirStr=" + relativeDir);
                ContentResolver resolver = null;
                OutputStream os = null;
                Uri insertUri = null;
                try {
                    resolver = BaseApplication.getInstance().getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeDir);
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (insertUri != null) {
                        os = resolver.openOutputStream(insertUri);
                    } else {
                        // With no Uri from the insert, the FileIo helper's result is returned as
                        // it stands.
                        return storageHelper.saveBitmap(bitmap, fileName, ImageUtils2.getCompressFormat(fileName));
                    }
                    // Quality 100 is passed to compress. A null stream or a false result from
                    // compress closes the stream, deletes the row, and returns null.
                    if (os != null && bitmap.compress(format, 100, os)) {
                        os.flush();
                        return imagePath;
                    }
                    IoUtils.closeQuietly(os);
                    deleteInsertedEntry(resolver, insertUri);
                    resultPath = null;
                } catch (Exception ex) {
                    LogUtils.errorWithThrowable("ImageSaveTask", tag + "(),targetsdk>= 29, ex=", ex);
                    IoUtils.closeQuietly(os);
                    // Whatever was written to the entry is removed, and resultPath is cleared so
                    // the preset relative path is not reported.
                    deleteInsertedEntry(resolver, insertUri);
                    resultPath = null;
                } finally {
                    IoUtils.closeQuietly(os);
                }
            } else {
                String imageDir = absoluteDir;
                String filePathStr = imageDir + File.separator + fileName;
                LogUtils.debug("ImageSaveTask", tag + "() targetSDK<29 fileDirStr=" + imageDir);
                File fileDir = new File(imageDir);
                if (!fileDir.exists()) {
                    if (false == fileDir.mkdirs()) {
                        LogUtils.error("ImageSaveTask", tag + "() mkdir error,fileDirStr=" + imageDir);
                        return null;
                    }
                }
                File imagePath = new File(filePathStr);
                // Any existing file with the same name is removed first, so the new bitmap
                // replaces it.
                if (imagePath.exists()) {
                    imagePath.delete();
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(filePathStr);
                    bitmap.compress(format, 100, out);
                    out.flush();
                    resultPath = filePathStr;
                } catch (IOException ex) {
                    LogUtils.errorWithThrowable("ImageSaveTask", tag + "() ex=", ex);
                } finally {
                    IoUtils.closeQuietly(out);
                }
            }
        } else {
            // When the image is not meant for the album, the FileIo helper chooses the location
            // and returns the path.
            return storageHelper.saveBitmap(bitmap, fileName, ImageUtils2.getCompressFormat(fileName));
        }
        return resultPath;
    }

    /**
     * Uses File.getName(), which returns the text after the last separator, or the whole string
     * when there is no separator.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    private static void deleteInsertedEntry(ContentResolver resolver, Uri uri) {
        // Either argument can be null when the insert failed or an exception came before it, so
        // that case returns without doing anything. Delete failures are only logged.
        if (resolver == null || uri == null) {
            return;
        }
        try {
            resolver.delete(uri, null, null);
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("ImageSaveTask", "deleteInsertedEntry() ex=", ex);
        }
    }

    /**
     * status is "savesuccess", "savefail" or null. savePath is non-empty with "savesuccess" and may
     * be null with the others.
     */
    public interface SaveCallback {
        void onSaveComplete(String status, String savePath);
    }
}
