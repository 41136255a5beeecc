/*
 * Decides how a failed method lookup is reported. handleResult reads localErrorCatch and
 * webErrorCatch from the command JSON. It calls catchErrorByWeb only when localErrorCatch is false
 * and webErrorCatch is non-empty. Empty JSON, a parse failure and every other case end in
 * onSuccess with the method name.
 */
package app.command;

import android.text.TextUtils;

import app.json.JsonParserUtil2;
import com.vivo.space.fenlalin.utils.BeldaToLauncher;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

public final class ErrorCatchCommand extends BeldaToLauncher {
    private CommandHandler.ResultCallback callback;

    public ErrorCatchCommand(CommandHandler.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    public final void handleResult(String methodName, String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                boolean localErrorCatch = JsonParserUtil2.getBoolean("localErrorCatch", jsonObject);
                String webErrorCatch = JsonParserUtil2.getStringOrDefault("webErrorCatch", jsonObject, (String) null);
                if (callback != null) {
                    // Example: {"localErrorCatch":false,"webErrorCatch":"retry()"} calls
                    // catchErrorByWeb("retry()"); setting localErrorCatch to true calls onSuccess
                    // instead.
                    if (localErrorCatch || TextUtils.isEmpty(webErrorCatch)) {
                        callback.onSuccess(methodName);
                    } else {
                        callback.catchErrorByWeb(webErrorCatch);
                    }
                }
                // Returning here skips the fallback below, so a parsed result reaches the callback
                // once.
                return;
            } catch (Exception caught) {
                LogUtils.errorWithThrowable("NotCompatiblity", "json parse error", caught);
            }
        }

        if (callback != null) {
            callback.onSuccess(methodName);
        }
    }
}
