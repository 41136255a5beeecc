/*
 * Shared base for the upload endpoints. It builds an okhttp client with 60-second timeouts whose
 * AuthInterceptor adds identity headers taken from the upload config. It also offers static
 * helpers that turn the server's JSON reply into a CdnUploadResponseData: parseResponse reads the
 * top-level code and message, then hands the first data entry to parseFileData, which fills the
 * file fields.
 */
package app.upload2;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cdn.CdnUploadRequestData;
import app.cdn.CdnUploadResponseData;
import com.vivo.space.lib.utils.LogUtils;

abstract class BaseUploadRequest extends BaseRequest {
    public BaseUploadRequest(CdnUploadRequestData config) {
        state = 0;
        client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
        AuthInterceptor interceptor = new AuthInterceptor();
        interceptor.config = config;
        // This second client replaces the one above and is the one execute uses, so every call
        // carries the config's identity headers.
        client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).addInterceptor(interceptor).build();
    }

    /**
     * Returns null if the JSON is malformed, lacks code or message, or has a data field that is
     * not an array; a nonzero code returns only code and message. Example:
     * {"code":0,"message":"ok","data":[{"url":"u"}]} gives code 0 and fileUrl u, while an empty
     * data array leaves the file fields unset.
     */
    public static CdnUploadResponseData parseResponse(String res) {
        CdnUploadResponseData result = new CdnUploadResponseData(0);
        try {
            JSONObject object = new JSONObject(res);
            result.code = object.getInt("code");
            result.errMsg = object.getString("message");
            if (result.code == 0) {
                if (!object.isNull("data")) {
                    JSONArray array = object.getJSONArray("data");
                    if (null != array && !array.isNull(0)) {
                        parseFileData(result, array.getJSONObject(0));
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.debug("BaseUploadFileRequest", "解析返回数据错误" + Log.getStackTraceString(e));
            result = null;
        }
        return result;
    }

    /**
     * Copies only the keys that are present and non-null, so absent keys leave the result's fields
     * as they were; the size keys go to the ratio fields and file_md5 goes to fileId.
     */
    public static void parseFileData(CdnUploadResponseData result, JSONObject fileObj) throws JSONException {
        if (fileObj == null) {
            return;
        }
        if (!fileObj.isNull("file_type"))
            result.fileType = fileObj.getString("file_type");
        if (!fileObj.isNull("img_size"))
            result.imageRatio = fileObj.getString("img_size");
        if (!fileObj.isNull("thumb_size"))
            result.thumbRatio = fileObj.getString("thumb_size");
        if (!fileObj.isNull("origin_size"))
            result.originRatio = fileObj.getString("origin_size");
        if (!fileObj.isNull("url"))
            result.fileUrl = fileObj.getString("url");
        if (!fileObj.isNull("thumb_url"))
            result.thumbUrl = fileObj.getString("thumb_url");
        if (!fileObj.isNull("origin_url"))
            result.originUrl = fileObj.getString("origin_url");
        if (!fileObj.isNull("file_md5")) {
            result.fileId = fileObj.getString("file_md5");
        }
    }
}
