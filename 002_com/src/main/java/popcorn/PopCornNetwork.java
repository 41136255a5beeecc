/*
 * Uploads the SDK report built by PopCornManager and applies the server's answer.
 * SdkInfoUploadTask posts its JSON body to its url with a client shared through a static field,
 * and reads a 200 reply in full. When retcode is 0, it writes nProxyState and, if present,
 * sRealAppId from the first data element into the server-config prefs. Those prefs belong to the
 * PopCornManager that getInstance returns for the task's appId.
 */
package popcorn;

import android.text.TextUtils;

import com.vivo.mediabase.utils.JsonParserUtils;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;
import com.vivo.network.okhttp3.w_2;
import okhttp3.Request;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PopCornNetwork {
    /**
     * Created on the first run that has a url and body, then reused by later tasks.
     */
    private static w_2 httpClient;

    static final class SdkInfoUploadTask implements Runnable {
        String appId;
        String body;
        String url;

        public SdkInfoUploadTask() {
        }

        @Override
        public void run() {
            // With no url or body, nothing is sent and no client is created.
            if (TextUtils.isEmpty(this.url) || TextUtils.isEmpty(this.body)) {
                return;
            }
            if (PopCornNetwork.httpClient == null) {
                PopCornNetwork.httpClient = new w_2();
            }
            String url = this.url;
            String body = this.body;
            if (PopCornNetwork.httpClient == null) {
                PopCornNetwork.httpClient = new w_2();
            }
            Response response2 = null;
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(body)) {
                Response response3 = null;
                RequestBody postBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
                // Any exception while building or executing the request is swallowed. The response
                // is left null, so the task ends silently.
                try {
                    Request.Builder newCall = new Request.Builder();
                    newCall.url(url);
                    newCall.method("POST", postBody);
                    response3 = PopCornNetwork.httpClient.E(newCall.build()).f(false);
                } catch (Exception e) {
                }
                if (response3 != null) {
                    // Non-200 replies have their body closed and are dropped; only a 200 reply is
                    // read.
                    if (response3.code() != 200) {
                        if (response3.body() != null) {
                            response3.body().close();
                        }
                    } else {
                        response2 = response3;
                    }
                }
            }
            if (response2 != null) {
                try {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Reads in 4096-byte chunks until read returns 0 or less. A 10000-byte body
                    // may arrive as 4096, 4096 and 1808 bytes before read returns -1.
                    while (true) {
                        boolean isFinished = true;
                        int readLength = response2.body().byteStream().read(buffer, 0, 4096);
                        if (readLength > 0) {
                            isFinished = false;
                        }
                        if (isFinished) {
                            break;
                        }
                        outputStream.write(buffer, 0, readLength);
                    }
                    // The collected bytes are decoded with the platform default charset before
                    // JSON parsing.
                    JSONObject json = new JSONObject(outputStream.toString());
                    int retCode = JsonParserUtils.getInt("retcode", json);
                    if (retCode == 0) {
                        // getJSONArray throws when data is missing or is not an array, and the
                        // catch below prints that exception. Only the first element is used.
                        JSONArray dataArray = json.getJSONArray("data");
                        if (dataArray != null && dataArray.length() >= 1) {
                            int serverProxyState = JsonParserUtils.getInt("nProxyState", dataArray.getJSONObject(0));
                            // The proxy state is stored whenever retcode is 0; the real app id is
                            // stored only when it is non-empty.
                            PopCornManager.getInstance(this.appId).getServerConfig().setProxyState(serverProxyState);
                            String realAppId = JsonParserUtils.getRawString("sRealAppId", dataArray.getJSONObject(0));
                            if (!TextUtils.isEmpty(realAppId)) {
                                PopCornManager manager = PopCornManager.getInstance(this.appId);
                                if (realAppId != null) {
                                    manager.getServerConfig().setRealAppId(realAppId);
                                }
                            }
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                } finally {
                    // After a 200 reply, the body is closed on every path, including parse
                    // failures.
                    if (response2.body() != null) {
                        response2.body().close();
                    }
                }
            }
        }
    }
}
