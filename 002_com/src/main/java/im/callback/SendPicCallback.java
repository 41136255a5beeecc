/*
 * Adapts media upload results to a PicMessageCallback. It reports and logs failures, but progress
 * and completion events are ignored.
 */
package im.callback;

import com.vivo.space.forum.session.PicMessageCallback;

import media.data.MediaResponseData;

import app.report3.MessageReport;

import app.util4.VivoLog;

public final class SendPicCallback {
    public PicMessageCallback callback;

    /**
     * Intentionally empty; progress is not forwarded to the callback.
     */
    public final void onProgress(long current, long total) {
    }

    public final void onComplete() {
    }

    /**
     * Only a non-zero code is reported and logged. The callback still gets onSendComplete
     * every time, including code 0.
     */
    public final void onFailure(MediaResponseData mediaResponseData) {
        if (mediaResponseData.code != 0) {
            MessageReport messageReport = new MessageReport();
            messageReport.eventName = "00001|153";
            messageReport.msgType = String.valueOf(mediaResponseData.type);
            messageReport.errorCode = String.valueOf(mediaResponseData.code);
            // cmdCode is the fixed value 1000 here, not a per-message flag as in
            // DelegatingSendCallback.
            messageReport.cmdCode = String.valueOf(1000);
            messageReport.report();
            VivoLog.error("BaseMediaCallback", "消息发送失败：msgType = " + mediaResponseData.type + "errorCode = " + mediaResponseData.code);
        }
        // The null check allows the callback to be unset; the report and log above still run.
        PicMessageCallback picMessageCallback = this.callback;
        if (picMessageCallback != null) {
            picMessageCallback.onSendComplete(mediaResponseData);
        }
    }
}
