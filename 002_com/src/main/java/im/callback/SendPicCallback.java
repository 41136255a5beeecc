package im.callback;

import com.vivo.space.forum.session.SessionDetailViewModel$sendPicMessage$1$PicMessageCallback;

import im.media.MediaResponseData;

import app.report3.MessageReport;

import app.util4.VivoLog;

public final class SendPicCallback {
    public SessionDetailViewModel$sendPicMessage$1$PicMessageCallback callback;

    public final void onProgress(long current, long total) {
    }

    public final void onComplete() {
    }

    /**
     * Only a non-zero errorCode is reported and logged. The callback still gets onSendComplete
     * every time, including errorCode 0.
     */
    public final void onFailure(MediaResponseData mediaResponseData) {
        if (mediaResponseData.errorCode != 0) {
            MessageReport messageReport = new MessageReport();
            messageReport.eventName = "00001|153";
            messageReport.msgType = String.valueOf(mediaResponseData.msgType);
            messageReport.errorCode = String.valueOf(mediaResponseData.errorCode);
            // cmd is always 1000 here, while DelegatingSendCallback reports the message flags in
            // the same field.
            messageReport.cmdCode = String.valueOf(1000);
            messageReport.report();
            VivoLog.error("BaseMediaCallback", "消息发送失败：msgType = " + mediaResponseData.msgType + "errorCode = " + mediaResponseData.errorCode);
        }
        SessionDetailViewModel$sendPicMessage$1$PicMessageCallback picMessageCallback = this.callback;
        if (picMessageCallback != null) {
            picMessageCallback.onSendComplete(mediaResponseData);
        }
    }
}
