/*
 * Sends a URL-encoded form to a given address with HttpURLConnection and then checks the server's
 * JSON reply. postForm builds the body, posts it, and reads the response text through readStream
 * only when the status is 200. Each outcome is held in a Result2. A non-empty reply is passed to
 * parseResponse, which unwraps the stat/msg/baseUrl/data envelope and deserializes the data with
 * Gson. The single static JsonParser is shared by every parse.
 */
package com.vivo.tipshelper.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vivo.tipshelper.data.bean.BaseBody;
import com.vivo.tipshelper.data.bean.Result2;
import com.vivo.tipshelper.util.common.SLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class NetDataTransfer {

    /**
     * Shared by every parseResponse call; it holds no per-response state.
     */
    private static final JsonParser parser = new JsonParser();

    /**
     * 上传表单。
     *
     * @param uploadUrl 上传地址
     * @param params 表单参数
     */
    public static void postForm(String uploadUrl, HashMap<String, String> params) {
        SLog.d("NetDataTransfer", "FeedbackCommitTask_url:" + uploadUrl);
        Result2 result;
        HttpURLConnection httpURLConnection = null;
        try {
            SLog.d("NetDataTransfer", "origin_params = " + params);
            // Each entry becomes "key=value&" with both parts URL-encoded as UTF-8, so {"a":"x y"}
            // gives "a=x+y&".
            StringBuffer stringBuffer = new StringBuffer();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                key = URLEncoder.encode(key, "utf-8");
                value = URLEncoder.encode(value, "utf-8");
                stringBuffer.append(key).append("=").append(value).append("&");
            }
            // Drops the trailing '&'. With an empty map the buffer is empty, so this throws and
            // the catch below records a failure.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            SLog.d("NetDataTransfer", "url = " + stringBuffer.toString());

            // 把表单数据转为byte[]
            byte[] bytes = stringBuffer.toString().getBytes();
            // The body bytes use the platform default charset, but after URL encoding they are
            // plain ASCII, so Content-Length matches the bytes sent.
            URL url = new URL(uploadUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // Both the connect phase and reading the response are bounded by a timeout.
            httpURLConnection.setConnectTimeout(5000); // 设置连接超时限制
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setRequestMethod("POST");// 指定请求方式为POST
            httpURLConnection.setDoInput(true); // 设置输入可用
            httpURLConnection.setDoOutput(true); // 设置输出可用
            // 设置Content-Type
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // 设置Content-Length
            httpURLConnection.setRequestProperty("Content-Length", String.valueOf(bytes.length));
            // Getting the output stream opens the connection, so the method and request properties
            // must all be set before this line.
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(bytes);
            outputStream.close();
            SLog.d("NetDataTransfer", "code = " + httpURLConnection.getResponseCode());
            // Only status 200 counts as success; any other code, including other 2xx codes,
            // becomes a failure without the body being read.
            if (httpURLConnection.getResponseCode() == 200) {
                final String response = readStream(httpURLConnection.getInputStream());
                result = Result2.success(response);
                SLog.d("NetDataTransfer","FeedbackCommitTask" + "_response = " + response);
            } else {
                result = Result2.failure(new IllegalArgumentException("response is empty..."));
            }
        } catch (Exception e) {
            // Bad URLs, timeouts, I/O errors and encoding errors all end up here as a failed
            // Result2.
            result = Result2.failure(e);
        } finally {
            // Disconnect runs only after readStream has consumed and closed the response stream,
            // so the body is complete before the connection is dropped.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        // Only a successful, non-empty body is parsed; an empty body leaves the success result as
        // it is.
        if (result.isSuccess()) {
            Result2.failure(new IllegalArgumentException("response is empty..."));
            String response = (String) result.getValue();
            if (!TextUtils.isEmpty(response)) {
                try {
                    Result2 parseResult = parseResponse(response);
                    if (!parseResult.isSuccess()) {
                        // A parse that returns failure is rethrown so that the two catch blocks
                        // below turn it into a failed result. Plain Exceptions are logged; other
                        // Throwables are recorded without logging.
                        throw parseResult.getError();
                    }
                } catch (Exception e) {
                    SLog.e("NetDataTransfer","error : " + e.getMessage(), e);
                    result = Result2.failure(e);
                } catch (Throwable e) {
                    result = Result2.failure(e);
                }
            }
        } else {
            result = Result2.failure(result.getError());
        }
    }

    /**
     * Expects a top-level object with "stat" and "msg"; when either is missing, get returns null
     * and the NullPointerException propagates to postForm's catch. For example,
     * {"stat":"200","msg":"ok","baseUrl":"u","data":{}} reaches the data branch.
     */
    private static Result2 parseResponse(String inputStr) {
        final JsonObject resJson = parser.parse(inputStr).getAsJsonObject();
        final String stat = resJson.get("stat").getAsString();
        String msg = resJson.get("msg").getAsString();
        if ("200".equals(stat)) {
            final String baseUrl = resJson.get("baseUrl").getAsString();
            // An absent "data" key gives null here, but an explicit JSON null gives a JsonNull,
            // and getAsJsonObject then throws instead of returning the "data is empty" failure.
            final JsonElement dataElement = resJson.get("data");
            if (dataElement != null) {
                final JsonObject dataJson = dataElement.getAsJsonObject();
                final GsonBuilder builder = new GsonBuilder();
                // Deserializing to Object.class is routed through ChainHandler, which receives the
                // envelope's baseUrl.
                builder.registerTypeAdapter(Object.class, new ChainHandler(baseUrl));
                Gson gson = builder.create();
                Object object = gson.fromJson(dataJson, Object.class);
                // When the handler produces a BaseBody, the envelope's stat, msg and baseUrl are
                // copied onto it.
                if (object instanceof BaseBody) {
                    BaseBody baseBody = (BaseBody) object;
                    baseBody.setStat(stat);
                    baseBody.setMsg(msg);
                    baseBody.setBaseUrl(baseUrl);
                }
                return Result2.success(object);
            } else {
                return Result2.failure(new IllegalArgumentException("data is empty"));
            }
        } else {
            // Any stat other than the string "200" fails, and the message carries both stat and
            // msg.
            IllegalArgumentException error = new IllegalArgumentException("stat is " + stat + ",with msg is " + msg);
            return Result2.failure(error);
        }
    }

    /**
     * 读取流
     * @param inputStream 输入流
     */
    private static String readStream(InputStream inputStream) throws IOException {
        // Reads in 1 KB chunks and decodes everything as UTF-8 only at the end, so a multi-byte
        // character split across chunks still decodes correctly. A null stream yields "".
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        String stringResponse = "";
        try {
            if (inputStream != null) {
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                stringResponse = new String(outStream.toByteArray(), "utf-8");
            }
        } finally {
            // Both streams are closed even if a read throws. The exception still propagates to
            // postForm.
            outStream.close();
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return stringResponse;
    }
}
