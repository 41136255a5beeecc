package app.share2;

import com.vivo.space.component.share.component.ui.ShareBaseDialog;
import com.vivo.space.component.share.component.util.ShareOutcomeListener;

import callback2.SdkError;
import callback2.ShareCallback;

/**
 * Routes two kinds of events. Success and failure go to delegate. Start, data, complete and cancel
 * go to the dialog callback. Events are dropped silently while their target is null.
 */
public final class ShareCallbackProxy implements ShareOutcomeListener, ShareCallback {
    private ShareBaseDialog.DialogShareCallback callback;
    private ShareOutcomeListener delegate;
    private String message = "";
    /** The request code of the QQ share whose result this proxy receives (10103 chat, 10104 Qzone). */
    private int requestCode;

    @Override
    public void onShareSuccess(String description) {
        if (delegate != null) {
            delegate.onShareSuccess(description);
        }
    }

    @Override
    public void onShareFailed(int errorCode, String description) {
        if (delegate != null) {
            delegate.onShareFailed(errorCode, description);
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onComplete(SdkError error) {
        if (callback != null) {
            callback.onComplete(error);
        }
    }

    @Override
    public void onData(Object data) {
        if (callback != null) {
            callback.onData(data);
        }
    }

    /**
     * A result of the share dialog: state 1 is a success, 2 a cancel and any other a failure, each
     * reported for channelId. A cancel and a failure both reach the delegate as failures, with the
     * state as their code.
     */
    public final void onShareResult(int state, String channelId) {
        if (state == 1) {
            onShareSuccess(channelId);
        } else {
            onShareFailed(state, channelId);
        }
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Returns the dialog callback as a ShareCallback. It is null until setCallback is called.
     */
    public final ShareCallback getCallback() {
        return this.callback;
    }

    public final void setMessage(String newMessage) {
        this.message = newMessage;
    }

    /**
     * Passing null stops success and failure forwarding. The dialog callback is not affected.
     */
    public final void setDelegate(ShareOutcomeListener delegate) {
        this.delegate = delegate;
    }

    public final void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public final void setCallback(ShareBaseDialog.DialogShareCallback callback) {
        this.callback = callback;
    }
}
