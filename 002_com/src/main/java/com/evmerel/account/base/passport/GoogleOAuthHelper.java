/*
 * Builds a Google OAuth client from builder settings and signs it out on demand. Callers fill a
 * Builder's public fields and pass it to the constructor, which snapshots them into a Config2 and
 * builds a GoogleOAuthClient from that snapshot; for any other type oauthClient stays null.
 * signOutGoogle later goes through that client's signInClient.
 */
package com.evmerel.account.base.passport;

import android.app.Activity;
import android.content.Context;

public final class GoogleOAuthHelper {

    public final GoogleOAuthClient oauthClient;

    public GoogleOAuthHelper(Builder builder) {
        // Config2 copies the builder's values, so later edits to the builder don't reach the
        // helper.
        Config2 config = new Config2(builder);

        // 仅 Google 类型(17)创建客户端
        if (config.type != 17) {
            oauthClient = null;
        } else {
            oauthClient = new GoogleOAuthClient(config);
        }
    }


    public static final class Config2 {
        public final String clientId;
        public final Context context;
        public final int type;
        public final Activity activity;

        public Config2(Builder builder) {
            clientId = builder.clientId;
            context = builder.context;
            type = builder.type;
            activity = builder.activity;
        }
    }


    public static final class Builder {

        public String clientId;
        public Context context;
        public int type;
        public Activity activity;

        public Builder(Context context) {
            if (context != null) {
                // Only the application context is kept; a null argument leaves context null.
                this.context = context.getApplicationContext();
            }
        }
    }

    /**
     * 销毁
     */
    public final void signOutGoogle() {
        // Without a client, sign-out does nothing; any exception from signOut is logged, not
        // rethrown.
        if (oauthClient != null) {
            try {
                PassportLog.debug("GoogleOAuth", "destroyOAuth()");
                oauthClient.signInClient.signOut();
            } catch (Exception e) {
                PassportLog.errorWithThrowable("GoogleOAuth", "destroyOAuth()", e);
            }
        }
    }


}
