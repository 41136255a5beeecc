/*
 * Holds a signature and its expiry in epoch seconds, as made by HttpDnsSigner.
 */
package app.dns;

import android.text.TextUtils;

public final class SignToken {

    private long expiry;
    private String signature;

    public SignToken(long expiry, String signature) {
        this.expiry = expiry;
        this.signature = signature;
    }

    public final String getSignature() {
        return this.signature;
    }


    public final long getExpiry() {
        return this.expiry;
    }

    /**
     * A token counts as expired when fewer than 3600 seconds remain or its signature is empty. A
     * six-hour token from HttpDnsSigner is therefore reused for about five hours.
     */
    public final boolean isExpired() {
        boolean z;
        long currentTime = System.currentTimeMillis() / 1000;
        if (this.expiry - currentTime >= 3600) {
            if (!(TextUtils.isEmpty(this.signature))) {
                z = false;
                return z;
            }
        }
        z = true;
        return z;
    }
}
