/*
 * Loads a post request's upload limits in the background and stores them on that request.
 * setInputRequest and check start one fetch at a time, and prepare cancels an earlier fetch first.
 * onResult then puts the parsed UploadRestrict on the request stored by the last check and passes
 * the message to the listener. When RestrictParser yields nothing, the error message recorded by
 * the parser, if any, takes the place of the network message.
 */
package com.vivo.space.ui.forum;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.core.mediaupload.UploadRestrict;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.command.InputRequest;

import java.util.HashMap;

import org.json.JSONObject;

import app.json.JsonParserUtil2;
import app.obveto.NetConnectTask;

/**
 * Before a post with pictures is published, fetches the forum's upload settings from the request's
 * upload address ("Variables" of the answer: uploadhash, imgsizelimit in KB, imagelimitnum,
 * maxattachnum) into request.mUploadRestrict, and tells the listener, if any. A cancelled fetch
 * tells no one.
 */
public final class BlogInputChecker implements NetConnectTask.ResultListener {
    private final Context context;
    private PublishListener listener;
    private NetConnectTask task;
    private InputRequest request;
    /**
     * One parser serves every fetch, so getErrorInfo in onResult describes the answer parsed most
     * recently.
     */
    private final RestrictParser parser = new RestrictParser();

    public BlogInputChecker(Context context) {
        this.context = context;
    }

    public final void setPublishListener(PublishListener listener) {
        this.listener = listener;
    }

    /** Cancels a fetch still running, so its answer reaches no one. */
    public final void prepare() {
        if (task != null && !task.isDone()) {
            task.cancel();
        }
        // Cleared even when the task had finished, so the next check always builds a new task.
        task = null;
    }

    /** A screen hands over its request early, so the upload settings are fetched before publishing. */
    public final void setInputRequest(InputRequest request) {
        // A request that already holds its limits is not fetched again, so handing the same filled
        // request over twice costs no network call.
        if (request != null && request.mUploadRestrict == null) {
            check(request);
        }
    }

    public final void check(InputRequest request) {
        // The old fetch is cancelled before the request is replaced, so an answer for the previous
        // request cannot be written onto the new one.
        prepare();
        this.request = request;
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "check");
        task = new NetConnectTask(context, request.mImgUploadUrl, params, 0);
        task.setParser(parser);
        task.setCallback(this);
        task.execute();
    }

    @Override
    public void onResult(boolean canceled, String message, int code, Object result) {
        if (canceled) {
            return;
        }
        String uploadMessage = message;
        if (result != null) {
            // Only RestrictParser's answers reach this point, so a non-null result is always an
            // UploadRestrict.
            request.mUploadRestrict = (UploadRestrict) result;
        } else {
            ParseError error = parser.getErrorInfo();
            if (error != null) {
                uploadMessage = error.getMessage();
            }
        }
        if (listener != null) {
            // The first argument is always false here; the message is the parser's error text when
            // one was recorded, otherwise the one from the network task.
            listener.onUploadResult(false, uploadMessage, request);
        }
    }

    private static final class RestrictParser extends BaseJsonParser {
        @Override
        public Object parseData(String data) {
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            try {
                JSONObject json = new JSONObject(data);
                // Reads the error part of the answer so that getErrorInfo can report it when no
                // object is returned.
                parseError2(json);
                JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
                if (variables == null) {
                    // An answer without "Variables" gives null, and the request keeps
                    // mUploadRestrict null, so a later setInputRequest fetches again.
                    return null;
                }
                UploadRestrict restrict = new UploadRestrict();
                restrict.setUploadHash(JsonParserUtil2.getStringOrDefault("uploadhash", variables, null));
                restrict.setImgSizeLimit(JsonParserUtil2.getLong("imgsizelimit", variables));
                // When the key is missing, the count falls back to
                // UploadRestrict.IMAGE_LIMIT_COUNT, while a missing uploadhash stays null.
                restrict.setImageLimitNum(JsonParserUtil2.getIntOrDefault("imagelimitnum", variables,
                        UploadRestrict.IMAGE_LIMIT_COUNT));
                restrict.setMaxAttachNumOneDay(JsonParserUtil2.getLong("maxattachnum", variables));
                // Marks the object as filled from an answer, as opposed to a fresh UploadRestrict.
                restrict.setGetData(true);
                return restrict;
            } catch (Exception e) {
                LogUtils.errorWithThrowable("BlogInputChecker", "ex", e);
            }
            return null;
        }
    }
}
