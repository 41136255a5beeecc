/*
 * Turns a command name and optional JSON into a reflective call on a target object, and runs that
 * call on the main thread. dispatchCommand checks the name and the target. It copies points, toast
 * and copyText from the JSON's info object into a CommonJsItem, then posts a MethodInvoker. If no
 * matching method is found, the invoker reports through the ResultCallback held here, which it
 * reads through getCallback.
 */
package app.command;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.json.JsonParserUtil2;
import com.vivo.space.fenlalin.utils.BeldaToLauncher;
import com.vivo.space.jsonparser.CommonJsItem;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommandHandler extends BeldaToLauncher {

    /**
     * Null until setCallback is called; ErrorCatchCommand then skips all reporting.
     */
    private ResultCallback callback;
    /**
     * Created from the context's main looper on the first dispatch and reused afterwards, even
     * when a later call passes a different context.
     */
    private Handler handler;

    /**
     * Static accessor so MethodInvoker can hand the callback to ErrorCatchCommand.
     */
    static ResultCallback getCallback(CommandHandler handler) {
        return handler.callback;
    }

    /**
     * An empty name or a null target is only logged and nothing is posted. context must be
     * non-null on the first call, because it supplies the looper.
     */
    public final void dispatchCommand(final Context context, final String methodName, String json, final Object obj) {
        if (TextUtils.isEmpty(methodName)) {
            LogUtils.error("CommandFactory", "funcName is null");
        } else if (obj == null) {
            LogUtils.error("CommandFactory", "obj is null");
        } else {
            CommonJsItem jsItem = null;
            if (handler == null) {
                handler = new Handler(context.getMainLooper());
            }

            // If the JSON is empty, has no info object or fails to parse, jsItem stays null and
            // the invoker looks for a no-argument method. For example, {"info":{"toast":"hi"}}
            // gives an item with toast "hi" and null points and copyText.
            if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(json)) {
                try {
                    JSONObject json2j = new JSONObject(json);
                    JSONObject jbody = JsonParserUtil2.getJsonObject("info", json2j);
                    if (jbody != null) {
                        String points = JsonParserUtil2.getStringOrDefault("points", jbody, (String) null);
                        String toast = JsonParserUtil2.getStringOrDefault("toast", jbody, (String) null);
                        String copyText = JsonParserUtil2.getStringOrDefault("copyText", jbody, (String) null);
                        jsItem = new CommonJsItem();
                        jsItem.setCopyText(copyText);
                        jsItem.setPoints(points);
                        jsItem.setToast(toast);
                    }
                } catch (JSONException jsonException) {
                    LogUtils.errorWithThrowable("CommonCommand", "json parse error", jsonException);
                }
            }

            // Posting means the method runs after dispatchCommand returns, even when the caller is
            // already on the main thread.
            this.handler.post(new MethodInvoker(this, jsItem, obj, methodName, json));
        }
    }

    public final void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * onSuccess receives the command's method name; catchErrorByWeb receives the webErrorCatch
     * string from the command JSON.
     */
    public interface ResultCallback {
        void catchErrorByWeb(String webErrorCatch);

        void onSuccess(String result);
    }
}
