/*
 * Credentials for one resource; which fields are required depends on type.
 */
package web.cache;

import android.text.TextUtils;

public final class ResourceInfo {

    public String signature;
    public String key;
    public String host;
    public int type;
    public String token;
    public String accessToken;

    public final boolean isValid() {
        // Type 2 needs host, key, signature and accessToken, and type 4 needs token and
        // accessToken; every other type is valid without checks.
        if (this.type == 2) {
            return (TextUtils.isEmpty(this.host) || TextUtils.isEmpty(this.key) || TextUtils.isEmpty(this.signature) || TextUtils.isEmpty(this.accessToken) ) ? false : true;
        } else if (this.type == 4) {
            return (TextUtils.isEmpty(this.token) || TextUtils.isEmpty(this.accessToken)) ? false : true;
        } else {
            return true;
        }
    }
}
