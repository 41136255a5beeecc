/*
 * Asks the server for stored information about a file by its MD5 and reports the outcome to a
 * CdnUploadListener. buildRequest posts a JSON body to the file-info endpoint. The callback turns
 * a network failure, an empty body, an audit rejection or a parse failure into error codes, and
 * otherwise passes the parsed reply on. Results and errors both arrive through listener.onResult,
 * and nothing is reported when the listener is null.
 */
package app.upload2;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cdn.CdnUploadListener;
import app.cdn.CdnUploadRequestData;
import app.cdn.CdnUploadResponseData;
import im.download.DownloadCenter;
import app.file.FileInfoParser;
import log.ImLogger;
import text.style.StyleSpec;
import com.vivo.space.lib.utils.LogUtils;

public final class FileInfoRequest extends BaseUploadRequest {
    public CdnUploadRequestData config;
    public CdnUploadListener listener;

    public FileInfoRequest(CdnUploadRequestData config, CdnUploadListener listener) {
        super(config);
        this.config = config;
        this.listener = listener;
    }

    @Override
    public final Request buildRequest() {
        // The body has the form {"file_md5":[md5]}, a one-element array; if building it fails, the
        // error is only printed and an empty object is sent.
        JSONObject body = new JSONObject();
        try {
            JSONArray md5Array = new JSONArray();
            md5Array.put(config.fileMd5);
            body.put("file_md5", md5Array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = String.valueOf(body);
        RequestBody requestBody = RequestBody.create(jsonMediaType, json);
        // Connection: close asks the server not to keep the socket open after this call; the URL
        // is the download center's base URL plus /file/getfileinfo.
        return new Request.Builder()
                .addHeader("Connection", "close")
                .url(new StringBuilder()
                        .append(DownloadCenter.getInstance().baseUrl)
                        .append("/file/getfileinfo")
                        .toString())
                .post(requestBody)
                .build();
    }

    @Override
    public final Callback createCallback() {
        return new Callback() {

            @Override
            public final void onFailure(Call call, IOException e) {
                LogUtils.debug("FileInfoRequest", "获取文件信息接口请求失败" + Log.getStackTraceString(e));
                // State 3 marks a cancelled call, so the failure is reported as 2212 rather than
                // as network error 2204.
                if (state == 3) {
                    notifyError(FileInfoRequest.this, 2212, "user cancel");
                } else {
                    notifyError(FileInfoRequest.this, 2204,
                            "获取文件信息接口请求失败");
                }
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if (TextUtils.isEmpty(result)) {
                    notifyError(FileInfoRequest.this, 2205, "接口返回数据为空");
                    return;
                }
                ImLogger.logInfo("FileInfoRequest", "FileInfoRequest onResponse result = " + result);
                try {
                    JSONObject object = new JSONObject(result);
                    CdnUploadResponseData res = new CdnUploadResponseData(0);
                    res.code = object.getInt("code");
                    res.errMsg = object.getString("message");
                    // A nonzero code goes to the listener as it is, with the server's code and
                    // message and no file fields.
                    if (res.code == 0) {
                        StyleSpec p = FileInfoParser.parse(result);
                        // A parsed size of -1 is reported as audit error 2213 before the file
                        // fields are parsed.
                        if (null != p && p.size == -1) {
                            notifyError(FileInfoRequest.this, 2213,
                                    "audit error");
                            return;
                        }
                        // parseResponse returns null on a parse error, which reports 2206.
                        res = parseResponse(result);
                        if (null == res) {
                            notifyError(FileInfoRequest.this, 2206,
                                    "解析返回数据失败");
                            return;
                        }
                    }
                    if (null != listener) {
                        listener.onResult(res);
                    }
                } catch (Exception e) {
                    // Any JSON error here, such as a missing code or message, is reported as 2206,
                    // the same code as a failed parseResponse.
                    LogUtils.error("[IM SDK] Exception:", Log.getStackTraceString(e));
                    notifyError(FileInfoRequest.this, 2206,
                            "解析返回数据失败");
                }
            }
        };
    }

    /**
     * Sends a response that carries only the given code and message, and does nothing when there
     * is no listener.
     */
    public static void notifyError(FileInfoRequest instance, int errorCode, String errorMsg) {
        if (null != instance.listener) {
            CdnUploadResponseData result = new CdnUploadResponseData(0);
            result.code = errorCode;
            result.errMsg = errorMsg;
            instance.listener.onResult(result);
        }
    }
}
