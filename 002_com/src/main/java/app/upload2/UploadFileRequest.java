/*
 * Uploads one file, taken from a path or from bytes in memory, as a multipart form to the upload
 * endpoint and reports the outcome through a CdnUploadListener. buildRequest assembles the form
 * and wraps it in a ProgressRequestBody, so the same listener also receives byte progress. The
 * callback maps failures to error codes and passes the server's reply on. Errors found while
 * building the request are reported at once through notifyError before null is returned.
 */
package app.upload2;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import app.cdn.CdnUploadListener;
import app.cdn.CdnUploadRequestData;
import app.cdn.CdnUploadResponseData;
import im.download.DownloadCenter;
import log.ImLogger;
import com.vivo.space.lib.utils.LogUtils;

public final class UploadFileRequest extends BaseUploadRequest {
    public static final int DEFAULT_CODE = 0;
    public CdnUploadRequestData config;
    public CdnUploadListener listener;

    public UploadFileRequest(CdnUploadRequestData config, CdnUploadListener listener) {
        super(config);
        this.config = config;
        this.listener = listener;
    }

    @Override
    public final Callback createCallback() {
        return new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                LogUtils.debug("UploadFileRequest", "上传文件网络接口请求失败" + Log.getStackTraceString(e));
                // State 3 means the call was cancelled and is reported as 2212; any other failure
                // is network error 2209.
                if (state == 3) {
                    notifyError(2212, "user cancel");

                } else {
                    notifyError(2209,
                            "上传文件网络接口请求失败");
                }

            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // An empty body is reported as 2210 and nothing is parsed.
                if (TextUtils.isEmpty(result)) {
                    notifyError(2210, "接口返回数据为空");
                    return;
                }
                ImLogger.logInfo("UploadFileRequest", "UploadFileRequest onResponse result = " + result);
                try {
                    JSONObject object = new JSONObject(result);
                    CdnUploadResponseData res = new CdnUploadResponseData(0);
                    res.code = object.getInt("code");
                    res.errMsg = object.getString("message");
                    if (res.code == 0) {
                        // Unlike the file-info reply, data here is a single object, not an array;
                        // a code-0 reply without an object data field throws and becomes 2211.
                        JSONObject data = object.getJSONObject("data");
                        parseFileData(res, data);
                    }
                    // A nonzero code reaches the listener with only the server's code and message.
                    if (null != listener) {
                        listener.onResult(res);
                    }
                } catch (Exception e) {
                    LogUtils.debug("UploadFileRequest", "解析返回数据错误" + Log.getStackTraceString(e));
                    notifyError(2211,
                            "解析返回数据失败");
                }
            }
        };
    }

    @Override
    public final Request buildRequest() throws UnsupportedEncodingException {
        // Each early return reports its error first: 2208 when there is no config, and -1 when
        // neither a path nor bytes are given.
        if (config == null) {
            notifyError(2208, "上传文件请求参数为空");
            return null;
        }
        RequestBody requestBody;
        // A non-empty path takes precedence over fileData; the file is read when the body is
        // written, not here.
        if (!TextUtils.isEmpty(config.filePath)) {
            requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                    new File(config.filePath));
        } else {
            if (null != config.fileData) {
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        config.fileData);
            } else {
                notifyError(-1, "上传文件路径or数据流为空");
                return null;
            }
        }
        // The file part's filename is URL-encoded as UTF-8, so a name such as "a b.jpg" is sent as
        // a+b.jpg; the md5, file type and picture type go as text fields.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", URLEncoder.encode(config.fileName, "UTF-8"),
                        requestBody)
                .addFormDataPart("file_md5", config.fileMd5)
                .addFormDataPart("file_type", String.valueOf(config.fileType))
                .addFormDataPart("picture_type", String.valueOf(config.pictureType))
                .build();
        Request.Builder b = new Request.Builder()
                .url(DownloadCenter.getInstance().baseUrl.concat("/file/uploadfile"));
        // bytesWritten starts at 0 so that progress for this request counts from the beginning;
        // the same listener receives both progress and the final result.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody();
        progressRequestBody.bytesWritten = 0;
        progressRequestBody.body = multipartBody;
        progressRequestBody.listener = listener;
        return b.post(progressRequestBody).build();
    }

    /**
     * Reports an error as a response with only code and message set, and stays silent when there
     * is no listener.
     */
    public final void notifyError(int errorCode, String errorMsg) {
        if (null != listener) {
            CdnUploadResponseData result = new CdnUploadResponseData(0);
            result.code = errorCode;
            result.errMsg = errorMsg;
            listener.onResult(result);
        }
    }
}
