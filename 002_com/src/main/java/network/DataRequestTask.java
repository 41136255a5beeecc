package network;

import android.content.Context;

import java.util.HashMap;

import app.json.DataParser;
import app.obveto.NetConnectTask;

/**
 * Fetches one address and hands the screen both the parsed answer and its raw text (to keep as a
 * cache), with {@link #CODE_SUCCESS} when the answer parsed; a cancelled request is reported as
 * such.
 */
public final class DataRequestTask {
    public static final int CODE_SUCCESS = 300;

    /** The answer: parsed result (null when none), raw text, code, and whether it was cancelled. */
    public interface Callback {
        void onRequestFinished(Object result, String title, int resultCode, boolean cancelled);
    }

    private final NetConnectTask task;
    private final Callback callback;
    private String rawText;
    private boolean cancelled;

    public DataRequestTask(Context context, Callback callback, final DataParser parser, String url,
            HashMap<String, String> params) {
        this.callback = callback;
        DataParser recorder = new DataParser() {
            @Override
            public Object parseData(String data) {
                rawText = data;
                return parser.parseData(data);
            }
        };
        task = new NetConnectTask(context, new NetConnectTask.ResultListener<Object>() {
            @Override
            public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
                onAnswer(networkError, statusCode, result);
            }
        }, recorder, url, params);
    }

    private void onAnswer(boolean networkError, int statusCode, Object result) {
        if (callback == null) {
            return;
        }
        boolean parsed = !networkError && result != null;
        callback.onRequestFinished(parsed ? result : null, rawText, parsed ? CODE_SUCCESS : statusCode, cancelled);
    }

    public void execute() {
        cancelled = false;
        task.execute();
    }

    public void cancel() {
        cancelled = true;
        task.cancel();
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
