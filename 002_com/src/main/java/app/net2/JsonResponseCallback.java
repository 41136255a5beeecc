/*
 * Turns a string response into the caller's result. If the caller expects a String, the raw
 * ApiResult is passed through unchanged. Otherwise the body is parsed into the configured
 * ResponseFormat class, and its code, message and data fields are read by reflection under the
 * names the format supplies. The data is then converted to the callback's generic type. Results go
 * through the main-thread executor, and a response whose format reports unchanged data delivers
 * nothing.
 */
package app.net2;

import com.amap.api.col._2sl.t6_2;
import com.google.gson.Gson;
import com.vivo.live.baselibrary.netlibrary.ApiResult;
import com.vivo.live.baselibrary.netlibrary.JsonUtils;
import com.vivo.live.baselibrary.netlibrary.NetCallback;
import com.vivo.live.baselibrary.netlibrary.NetException;
import com.vivo.live.baselibrary.netlibrary.RequestConfig;
import com.vivo.live.baselibrary.netlibrary.ResponseFormat;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

final class JsonResponseCallback implements NetCallback<String> {

    final NetRequest request;

    JsonResponseCallback(NetRequest request2) {
        request = request2;
    }

    @Override
    public final void onSuccess(ApiResult<String> apiResult) {
        Object obj;
        NetRequest netRequest = request;
        // typeName comes from the callback's generic type in NetRequest.create. A String callback
        // gets the body untouched, with none of the format checks below.
        if (netRequest.typeName.contains("java.lang.String")) {
            Executor executor = AsyncExecutors.getMainThreadExecutor();
            ((AsyncExecutors.MainThreadExecutor) executor).execute(new Runnable() {
                @Override
                public final void run() {
                    NetCallback callback = request.callback;
                    if (callback != null) {
                        callback.onSuccess(apiResult);
                    }
                }
            });
            return;
        }
        String data = apiResult.getData();
        Class cls = netRequest.responseType;
        try {
            // A parse failure is logged and then treated like a null result below.
            obj = JsonUtils.gson.fromJson(data, cls);
        } catch (Exception e) {
            EasyNetLog.logMessage(e.getMessage());
            obj = null;
        }
        ResponseFormat responseFormat = (ResponseFormat) obj;
        RequestConfig config = netRequest.config;
        NetCallback netCallback = netRequest.callback;
        // A body that parses to nothing, such as an empty one, becomes NetException(-1) on the
        // main thread.
        if (responseFormat == null) {
            NetException errorMsg2 = new NetException(-1);
            Executor executor2 = AsyncExecutors.getMainThreadExecutor();
            ((AsyncExecutors.MainThreadExecutor) executor2).execute(new CallbackFailureTask(netCallback, errorMsg2));
            EasyNetLog.logMessage("url = " + config.getUrl() + "\nserverData = " + errorMsg2.toString());
            return;
        }
        // The code is looked up under getCodeFieldName first, and under getCodeFieldName2 when
        // that gives null; if both are null, the code is -1. getFieldValue also returns null for
        // an empty name or a missing field, because it logs and swallows those cases.
        Integer num = (Integer) ReflectUtils2.getFieldValue(responseFormat, responseFormat.getCodeFieldName());
        if (num == null) {
            num = (Integer) ReflectUtils2.getFieldValue(responseFormat, responseFormat.getCodeFieldName2());
        }
        int intValue = num == null ? -1 : num.intValue();
        String str = (String) ReflectUtils2.getFieldValue(responseFormat, responseFormat.getMessageFieldName());
        Object fieldData = ReflectUtils2.getFieldValue(responseFormat, responseFormat.getDataFieldName());
        // Unchanged data ends the call here, with neither onSuccess nor onError delivered.
        if (responseFormat.isDataUnchanged()) {
            return;
        }
        // A failed response carries the server's code and message, while the log line uses the raw
        // ApiResult's message.
        if (!responseFormat.isSuccess()) {
            NetException errorMsg = new NetException(intValue, str);
            EasyNetLog.logMessage("url = " + config.getUrl() + "\n---------serverData data FAIL -------\n " + apiResult.getMessage());
            Executor executor3 = AsyncExecutors.getMainThreadExecutor();
            ((AsyncExecutors.MainThreadExecutor) executor3).execute(new CallbackFailureTask(netCallback, errorMsg));
            return;
        }
        try {
            // The data field is serialized back to JSON and parsed into the callback's generic
            // type, because reflection returned it as whatever type the format object holds.
            Type type = t6_2.c(netCallback);
            Object obj3 = null;
            try {
                Gson gson = JsonUtils.gson;
                obj3 = gson.fromJson(gson.toJson(fieldData), type);
            } catch (Exception e8) {
                EasyNetLog.logMessage(e8.getMessage());
            }
            // The success result keeps the message of the raw ApiResult.
            ApiResult apiResult2 = new ApiResult(apiResult.getMessage(), obj3);
            Executor executor4 = AsyncExecutors.getMainThreadExecutor();
            ((AsyncExecutors.MainThreadExecutor) executor4).execute(new CallbackSuccessTask(netCallback, apiResult2));
        } catch (Exception e9) {
            // Any other exception in this block becomes NetException(-1) with the exception's
            // message, delivered on the main thread.
            NetException errorMsg3 = new NetException(-1, e9.getMessage());
            Executor executor5 = AsyncExecutors.getMainThreadExecutor();
            ((AsyncExecutors.MainThreadExecutor) executor5).execute(new CallbackFailureTask(netCallback, errorMsg3));
            EasyNetLog.logMessage("---------serverData data FAIL -------\n " + e9.getMessage());
        }
    }

    @Override
    public final void onError(NetException netException) {
        // Transport errors skip all parsing. They are logged and passed on unchanged, and they are
        // dropped if the callback is null when the task runs.
        EasyNetLog.logMessage("---------response data FAIL -------\n " + netException.getErrorMsg());
        Executor executor = AsyncExecutors.getMainThreadExecutor();
        final NetException netException2 = netException;
        ((AsyncExecutors.MainThreadExecutor) executor).execute(new Runnable() {
            @Override
            public final void run() {
                NetCallback callback = request.callback;
                if (callback != null) {
                    callback.onError(netException2);
                }
            }
        });
    }
}
