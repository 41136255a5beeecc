/*
 * OkHttp callback that turns an upload request's outcome into exactly one onSuccess or onFail call
 * on the Android main thread. Each outcome is posted to a shared main-looper Handler, and each
 * posted task checks the listener again before calling it. A 2xx reply whose JSON code is 0
 * succeeds. Every other reply, parse error or transport failure becomes onFail with a code and
 * message. Without a listener nothing is logged or posted.
 */
package com.vivo.speechsdk.core.vivospeech.asr;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.vivo.speechsdk.base.utils.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class UserDataListener implements Callback {

    private final String TAG = "UserDataListener";
    private UserDataSimpleListener mAiLasrListener = null;
    /**
     * Static and bound to the main looper when the class loads, so every instance posts to the
     * same queue.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public interface UserDataSimpleListener {
        void onSuccess();

        void onFail(int failCode, String failMsg);
    }

    public UserDataListener(UserDataSimpleListener aiLasrListener) {
        mAiLasrListener = aiLasrListener;
    }


    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (mAiLasrListener != null && mHandler != null) {
            LogUtil.d(TAG, "uploadAudioFile onFailure " + e.getMessage());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mAiLasrListener != null) {
                        mAiLasrListener.onFail(60008,
                                "网络错误");
                    }
                }
            });
        }

    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

        if (mAiLasrListener != null && mHandler != null) {
            LogUtil.d(TAG, "UserDataListener onResponse code " + response.code());

            ResponseBody body = response.body();
            // Only a 2xx status with a body is parsed; every other reply falls to the else branch
            // below.
            if (response.isSuccessful() && body != null) {
                // string() consumes the body, so it is read once here and the result reused for
                // logging and parsing.
                final String bodyStr = body.string();
                LogUtil.d(TAG, "UserDataListener onResponse bodyStr=" + bodyStr);
                try {
                    JSONObject jsonObject = new JSONObject(bodyStr);
                    // A missing code becomes -1 and a missing desc an empty string, so JSON
                    // without a code field yields onFail(-1, "").
                    final int respCode = jsonObject.optInt("code", -1);
                    final String description = jsonObject.optString("desc");
                    if (respCode == 0) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mAiLasrListener != null) {
                                    mAiLasrListener.onSuccess();
                                }
                            }
                        });
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mAiLasrListener != null) {
                                    mAiLasrListener.onFail(respCode, description);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "UserDataListener onResponse", e);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAiLasrListener != null) {
                                mAiLasrListener.onFail(60007,
                                        "Json解析异常，返回结果不是一个json");
                            }
                        }
                    });
                }
            } else {
                // For a non-2xx or bodiless reply the HTTP status becomes the fail code, e.g. a
                // 500 with text gives onFail(500, text), while a missing body gives a null
                // message.
                String bodyStr = null;
                if (body != null) {
                    bodyStr = body.string();
                    LogUtil.d(TAG, "UserDataListener onResponse bodyStr=" + bodyStr);
                }
                final String finalBodyStr = bodyStr;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mAiLasrListener != null) {
                            mAiLasrListener.onFail(response.code(), finalBodyStr);
                        }
                    }
                });
            }
        }
    }
}
