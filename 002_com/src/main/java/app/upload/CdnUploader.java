/*
 * Sends a local file to the CDN through CdnUploadManager in two stages and reports back to a
 * MediaListener. upload fills a CdnUploadRequestData from the signed-in account, the file's md5
 * and the UploadRequest. checkFile then validates the local file and, for pictureType 1, swaps the
 * path for compressed JPEG bytes. The manager's first answer goes to CheckFileCallback: code 1
 * starts an UploadFileRequest whose progress and outcome go through UploadFileCallback, and any
 * other code is passed on as the result. Early failures reach the listener through that same
 * CheckFileCallback.onResult before upload returns -1.
 */
package app.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import app.cdn.CdnUploadListener;
import app.cdn.CdnUploadManager;
import app.cdn.CdnUploadRequestData;
import app.cdn.CdnUploadResponseData;
import app.im2.IMManager;
import app.upload2.BaseRequest;
import app.upload2.UploadFileRequest;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.im.util.exception.IMException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import im.signing.Signer;
import log.ImLogger;
import media.data.GeoPoint;
import media.data.UploadRequest;
import media.data.UploadResult;
import media.send.MediaListener;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public final class CdnUploader {

    /**
     * Returns -1 after the listener has already been told of a failure: 2201 when no account is
     * signed in, 2207 when checkFile rejects the file. Returns 0 once the request is handed to the
     * manager, even if the manager returns no task.
     */
    public final int upload(UploadRequest uploadRequest, MediaListener listener) {
        CdnUploadRequestData uploadRequestData = encapsulateRequestData(uploadRequest);

        // Built before the null check, so on the 2201 path it holds a null request; onResult never
        // reads it there because the code is not 1.
        CheckFileCallback checkFileCallback = new CheckFileCallback(listener, uploadRequestData);
        if (uploadRequestData == null) {
            CdnUploadResponseData responseData = new CdnUploadResponseData();
            responseData.code = 2201;
            checkFileCallback.onResult(responseData);
            return -1;
        }

        if (!checkFile(uploadRequestData)) {
            CdnUploadResponseData responseData = new CdnUploadResponseData();
            responseData.code = 2207;
            checkFileCallback.onResult(responseData);
            return -1;
        }
        // When the manager returns a task, listener.onResult receives it; the check answer arrives
        // later through checkFileCallback.
        BaseRequest uploadTask = CdnUploadManager.getInstance().upload(uploadRequestData, checkFileCallback);
        if (uploadTask != null) {
            listener.onResult(uploadTask);
        }
        return 0;
    }

    /**
     * Returns null when there is no current account, which upload turns into code 2201. The md5 is
     * of the file as given: empty when the path is empty, null when md5() can't read the file, and
     * checkFile may replace it.
     */
    private CdnUploadRequestData encapsulateRequestData(UploadRequest uploadRequest) {
        CdnUploadRequestData requestData = new CdnUploadRequestData();
        Signer signer = IMManager.INSTANCE.getUserManager().getCurrentAccount();
        if (signer == null) return null;

        requestData.userName = signer.getRequest().account;
        requestData.token = signer.getRequest().token;
        requestData.listener = signer.getRequest().device;
        requestData.accountType = signer.getRequest().kind;
        requestData.timeStamp = System.currentTimeMillis();
        // The auth headers send it as sign_key_ver: the signer's signature of this time stamp.
        requestData.signKeyVer = signer.sign(requestData.timeStamp);
        String md5;
        if (!TextUtils.isEmpty(uploadRequest.filePath)) {
            md5 = md5(uploadRequest.filePath);
        } else {
            md5 = "";
        }
        requestData.fileMd5 = md5;
        int appId;
        try {
            // If getImContext throws, appId falls back to 0 and the request is still built.
            appId = IMManager.INSTANCE.getImContext().config.appId;
        } catch (IMException e) {
            e.printStackTrace();
            appId = 0;
        }
        requestData.appId = appId;
        requestData.fileType = 4;
        requestData.fileName = uploadRequest.fileName;
        // isImage maps to 2 and anything else to 1; checkFile only size-checks type 2 and sends
        // type 1 through compressPicture.
        requestData.pictureType = uploadRequest.isImage ? 2 : 1;
        requestData.filePath = uploadRequest.filePath;
        LogUtils.debug("CdnInterfaceImpl", requestData.toString());
        return requestData;
    }

    // Returns the hex md5 of the file, or null when the file can't be read
    private static String md5(String filePath) {
        ImLogger.debug("Md5Utils", "filePath: " + filePath);
        if (TextUtils.isEmpty(filePath)) {
            LogUtils.error("Md5Utils", "file path is empty!!!");
            return null;
        }
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                LogUtils.error("Md5Utils", "file is not exist !!!");
                return null;
            }
        } catch (Exception e) {
            LogUtils.error("Md5Utils", Log.getStackTraceString(e));
        }
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            // DigestUtils.md5 reads the whole stream, and Hex.encodeHex turns the 16-byte digest
            // into 32 lowercase hex characters; the finally block closes the stream on both paths.
            return new String(Hex.encodeHex(DigestUtils.md5(stream)));
        } catch (Exception e) {
            LogUtils.error("Md5Utils", Log.getStackTraceString(e));
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Checks the local file; a picture of type 1 is compressed and sent as bytes instead of the path
    private boolean checkFile(CdnUploadRequestData requestData) {
        String filePath = requestData.filePath;
        // An empty path passes, so a request with no local file goes to the manager unchecked.
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }
        File file = new File(filePath);
        // A missing path or a directory fails, which upload reports as code 2207.
        if (!file.exists() || !file.isFile()) {
            LogUtils.error("CdnInterfaceImpl", "file path is error");
            return false;
        }
        int pictureType = requestData.pictureType;
        if (pictureType == 2) {
            // 52428800 bytes is 50 MiB; a type 2 file of exactly that size still passes and is
            // sent from its path unchanged.
            if (file.length() <= 52428800L) {
                return true;
            }
            LogUtils.error("CdnInterfaceImpl", "file beyond 20M");
            return false;
        }
        // Any type other than 1 or 2 passes with no size or content check.
        if (pictureType != 1) {
            return true;
        }
        byte[] data = compressPicture(filePath);
        // Fails when the picture could not be decoded or encoded (null), or when the compressed
        // bytes reach 50 MiB or more.
        if (data != null && data.length < 52428800L) {
            requestData.fileData = data;
            // The md5 is recomputed over the compressed bytes, replacing the one taken from the
            // original file, so it matches fileData.
            requestData.fileMd5 = new String(Hex.encodeHex(DigestUtils.md5(data)));
            requestData.filePath = "";
            LogUtils.debug("CdnInterfaceImpl", "compress picture size is\uff1a" + data.length / 1024
                    + "(kb), origin pic size is\uff1a" + file.length() / 1024L + "(kb)");
            return true;
        }
        LogUtils.error("CdnInterfaceImpl", "compress picture size beyond 5M");
        return false;
    }

    // Decodes the picture scaled down to about 1024px, applies the exif rotation and encodes it as JPEG
    private static byte[] compressPicture(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int max = Math.max(options.outHeight, options.outWidth);
        // Example: a 4000x3000 picture gives max 4000, ceil(4000 / 1024.0) = 4, so it decodes at
        // about 1000x750; a picture up to 1024 on its longer side keeps full size.
        options.inSampleSize = max <= 1024 ? 1 : (int) Math.ceil(max / 1024.0);
        ImLogger.debug("FileUtil", "inSampleSize = " + options.inSampleSize);
        options.inJustDecodeBounds = false;
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        float degree = readPictureDegree(filePath);
        // Only a positive angle rotates; createBitmap with filtering builds a new rotated bitmap
        // that replaces the decoded one.
        if (degree > 0.0F && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree, bitmap.getWidth() / 2, bitmap.getWidth() / 2);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // A file the decoder can't read leaves bitmap null here, and the method returns null
        // before encoding.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = null;
        try {
            stream = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting, so the drop in size comes mainly from the
            // sampling above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            return stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Maps the exif Orientation tag to a rotation angle: 3 gives 180, 6 gives 90, 8 gives 270. A
     * missing tag (-1), 0, 1, any other value and any read error all give 0, so mirrored
     * orientations are left unrotated.
     */
    private static float readPictureDegree(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0.0F;
        }
        try {
            int orientation = new ExifInterface(filePath).getAttributeInt("Orientation", -1);
            if (orientation == 0 || orientation == 1) {
                return 0.0F;
            }
            if (orientation == 3) {
                return 180.0F;
            } else if (orientation == 6) {
                return 90.0F;
            } else if (orientation == 8) {
                return 270.0F;
            }
            return 0.0F;
        } catch (Exception e) {
            LogUtils.error("[IM SDK] Exception:", e.getMessage());
            return 0.0F;
        }
    }

    /**
     * Receives the manager's first answer for a request and decides whether a real upload follows.
     * It keeps the caller's listener and the request so that it can start that upload itself.
     */
    public class CheckFileCallback implements CdnUploadListener {

        public MediaListener listener;
        public CdnUploadRequestData request;

        public CheckFileCallback(MediaListener listener, CdnUploadRequestData request) {
            this.listener = listener;
            this.request = request;
        }

        /**
         * The image point pairs fileUrl with imageRatio, and fileUrl is also copied on its own.
         */
        public static UploadResult toResult(CdnUploadResponseData data) {
            UploadResult result = new UploadResult();
            result.code = data.code;
            result.errMsg = data.errMsg;
            result.thumb = new GeoPoint(data.thumbUrl, data.thumbRatio);
            result.origin = new GeoPoint(data.originUrl, data.originRatio);
            result.image = new GeoPoint(data.fileUrl, data.imageRatio);
            result.fileUrl = data.fileUrl;
            result.fileId = data.fileId;
            return result;
        }

        @Override
        public void onProgress(long totalSize, long curSize) {
            LogUtils.debug("CdnInterfaceImpl", "CheckFileCallback, totalSize = " + totalSize + ", curSize = " + curSize);
        }

        @Override
        public void onResult(CdnUploadResponseData responseData) {
            int code = responseData.code;
            if (code == 0) {
                // file exist
                LogUtils.debug("CdnInterfaceImpl", "文件存在");
                listener.onResponse(toResult(responseData));
            } else if (1 == code) {
                // file not exist, upload to cdn server
                LogUtils.debug("CdnInterfaceImpl", "文件不存在，需要上传文件到cdn");
                if (null != request) {
                    CdnUploadManager manager = CdnUploadManager.getInstance();
                    BaseRequest uploadFileRequest = null;
                    // The upload callback gets no request, since it only forwards progress and the
                    // final answer.
                    UploadFileCallback uploadFileCallback = new UploadFileCallback(listener, null);
                    // The upload request is only built when the manager is set up (uiUtils). Without
                    // one, the listener hears nothing further.
                    if (manager.uiUtils != null) {
                        uploadFileRequest = new UploadFileRequest(request, uploadFileCallback);
                        uploadFileRequest.execute();
                    }
                    if (uploadFileRequest != null) {
                        listener.onResult(uploadFileRequest);
                    }
                }
            } else {
                // Codes other than 0 and 1, including the 2201 and 2207 that upload produces
                // itself, go to the listener unchanged.
                listener.onResponse(toResult(responseData));
            }
        }
    }

    /**
     * Handles the second stage. Unlike its parent, it forwards progress to the listener and passes
     * every result code straight on without starting another upload.
     */
    public final class UploadFileCallback extends CheckFileCallback {

        public UploadFileCallback(MediaListener listener, CdnUploadRequestData request) {
            super(listener, request);
        }

        @Override
        public final void onProgress(long totalSize, long curSize) {
            LogUtils.debug("CdnInterfaceImpl", "UploadFileCallback, totalSize = " + totalSize + ", curSize = " + curSize);
            listener.onProgress(totalSize, curSize);
        }

        @Override
        public final void onResult(CdnUploadResponseData responseData) {
            LogUtils.debug("CdnInterfaceImpl", "上传文件结果:---------" +
                    responseData.toString());
            UploadResult result = toResult(responseData);
            listener.onResponse(result);
        }
    }

}
