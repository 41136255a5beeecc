/*
 * Adapts a token verification result to VivoSpaceTabActivity.onTokenVerify. It passes the stored
 * activity and the success flag and drops the numeric code.
 */
package app.startup;

import com.vivo.space.ui.VivoSpaceTabActivity;

import account2.TokenVerifyListener;

/**
 * Adapts onTokenVerify(activity, succ) to the TokenVerifyListener interface.
 */
public final class TabActivityCallback implements TokenVerifyListener {
    public final VivoSpaceTabActivity tabActivity;

    public TabActivityCallback(VivoSpaceTabActivity tabActivity) {
        this.tabActivity = tabActivity;
    }

    @Override
    public void onTokenVerified(int code, boolean succ) {
        // Only succ matters here, so callers reporting different codes with the same flag get
        // identical handling.
        VivoSpaceTabActivity.onTokenVerify(tabActivity, succ);
    }
}
