package share;

import android.app.Activity;
import android.os.Bundle;

import account.AccountStore;
import callback2.SdkError;
import callback2.ShareCallback;
import logging.SdkLog;

/**
 * Stand-in for the QQ share client's helper that shares a message to a QQ chat: the QQ app's share protocol can't be
 * had here, so the listener is told at once that the share failed (error -6, as SdkClient reports
 * an error result).
 */
public final class QqShareHelper {
    private final AccountStore accountStore;

    public QqShareHelper(AccountStore accountStore) {
        this.accountStore = accountStore;
    }

    public void share(Activity activity, Bundle bundle, ShareCallback listener) {
        SdkLog.error("openSDK_LOG.QqShareHelper", "shareToQQ unavailable, appId=" + accountStore.getAppId());
        if (listener != null) {
            listener.onComplete(new SdkError(-6, "shareToQQ unavailable", "the QQ share protocol is not available"));
        }
    }
}
