/*
 * Each call queues one background job that works through the paths in order. For each path it
 * picks the file to send (the path itself when marked compressed, otherwise whatever shrink
 * returns), builds the upload fields and sends them synchronously. It then parses the reply and
 * keeps every non-null item. The listener is called once per batch, after the loop, with the kept
 * items and paths.size() as the total, even when some pictures were skipped or failed.
 */
package com.vivo.space.web.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.core.mediaupload.UploadRestrict;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.TaskRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import upload.file.UploadNetConnectTask;

/**
 * Uploads the pictures of a post one after another on a background thread, each as "Filedata"
 * with the forum's upload hash, and hands the listener, on the main thread, the UploadItem of each
 * picture that went up. A picture not compressed yet and larger than the restriction's size limit
 * (KB) is scaled down first.
 */
public final class ImageUploader {
    private static final String TAG = "ImageUploader";

    private ImageUploader() {
    }

    public static void upload(final String url, final ArrayList paths, final UploadRestrict restrict,
                              final UploadListener listener, final ArrayList<Boolean> compressInfos,
                              final BaseJsonParser parser) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList results = new ArrayList();
                BaseApplication application = BaseApplication.getInstance();
                for (int i = 0; i < paths.size(); i++) {
                    String path = (String) paths.get(i);
                    // A null or too short compressInfos counts as not compressed, so paths past
                    // its end still go through shrink.
                    boolean compressed = compressInfos != null && i < compressInfos.size() && compressInfos.get(i);
                    // The restriction's limit is in KB, so 500 becomes 512000 bytes for shrink.
                    File file = compressed ? new File(path) : shrink(path, restrict.getImgSizeLimit() * 1024);
                    // A vanished file is skipped without a result, so results can end up shorter
                    // than paths.
                    if (file == null || !file.exists()) {
                        continue;
                    }
                    ArrayList<NameValuePair> params = new ArrayList<>();
                    if (!TextUtils.isEmpty(restrict.getUploadHash())) {
                        params.add(new BasicNameValuePair("hash", restrict.getUploadHash()));
                    }
                    params.add(new BasicNameValuePair("Filedata", file.getPath()));
                    HashMap<String, File> files = new HashMap<>();
                    files.put(file.getPath(), file);
                    UploadNetConnectTask task = new UploadNetConnectTask(application, parser, url, params, files, 1);
                    try {
                        Response response = task.executeSync();
                        // Only a successful reply with a body is parsed, and reading it with
                        // string() also closes it; any other body is closed here instead.
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            Object item = parser.parseData(response.body().string());
                            if (item != null) {
                                results.add(item);
                            }
                        } else if (response != null && response.body() != null) {
                            response.body().close();
                        }
                    } catch (Exception e) {
                        // One picture's failure is logged and the loop moves on to the next
                        // picture.
                        LogUtils.errorWithThrowable(TAG, "upload " + path, e);
                    }
                }
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        // cancelSignal is always false here, and allCount is the number requested,
                        // not the number uploaded.
                        listener.onImagesUploaded(results, false, paths.size());
                    }
                });
            }
        });
    }

    /** The file itself when within limitBytes (or no limit), else a halved-until-small JPEG copy. */
    static File shrink(String path, long limitBytes) {
        File file = new File(path);
        // A limit of zero or less means no limit, and a file already within the limit goes up
        // untouched.
        if (limitBytes <= 0 || file.length() <= limitBytes) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The copy is named after the source file, so a later picture with the same file name
        // overwrites it.
        File out = new File(BaseApplication.getInstance().getCacheDir(), "upload_" + file.getName() + ".jpg");
        try {
            do {
                // The factor doubles before each decode, so the first copy is half size per side.
                // For example, 4000x3000 decodes to 2000x1500, then to 1000x750.
                options.inSampleSize *= 2;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap == null) {
                    // An undecodable file is sent as it is.
                    return file;
                }
                FileOutputStream stream = new FileOutputStream(out);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                } finally {
                    // Closing and recycling in finally frees the stream and the bitmap even when
                    // compress throws.
                    stream.close();
                    bitmap.recycle();
                }
            } while (out.length() > limitBytes && options.inSampleSize < 64);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "shrink " + path, e);
            // On any error the original, unshrunk file is uploaded.
            return file;
        }
        return out;
    }
}
