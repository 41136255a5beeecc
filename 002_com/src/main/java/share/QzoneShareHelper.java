package share;

import android.app.Activity;
import android.os.Bundle;

import account.AccountStore;
import callback2.SdkError;
import callback2.ShareCallback;
import logging.SdkLog;

/**
 * Stand-in for the QQ share client's helper that shares a link to Qzone: the QQ app's share protocol can't be
 * had here, so the listener is told at once that the share failed (error -6, as SdkClient reports
 * an error result).
 */
public final class QzoneShareHelper {
    private final AccountStore accountStore;

    public QzoneShareHelper(AccountStore accountStore) {
        this.accountStore = accountStore;
    }

    public void share(Activity activity, Bundle bundle, ShareCallback listener) {
        SdkLog.error("openSDK_LOG.QzoneShareHelper", "shareToQzone unavailable, appId=" + accountStore.getAppId());
        if (listener != null) {
            listener.onComplete(new SdkError(-6, "shareToQzone unavailable", "the QQ share protocol is not available"));
        }
    }
}
