/*
 * Receives result messages on the main thread, calls onPostExecute with the carried result and
 * then marks that task finished.
 */
package com.sina.weibo.sdk.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class InternalHandler extends Handler {
    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        BackgroundTask.ResultMessage resultMessage = (BackgroundTask.ResultMessage) message.obj;
        // Only what 1, a completed run, is acted on; other codes, such as the what 3 sent on
        // cancellation, pass through with no effect.
        if (message.what == 1) {
            BackgroundTask backgroundTask = resultMessage.task;
            backgroundTask.onPostExecute(resultMessage.data[0]);
            backgroundTask.status = BackgroundTask.TaskStatus.STATUS_FINISHED;
            message.obj = null;
        }
    }

    public InternalHandler(Looper looper) {
        super(looper);
    }
}
