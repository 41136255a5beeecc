/*
 * Server entry; isComplete requires a non-empty name, token and url, while active is not checked.
 */
package web.cache;

import android.text.TextUtils;

public final class ServerInfo {
    public String name= "";
    public String url= "";
    public String token= "";
    public boolean active= false;

    public final boolean isComplete() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(url);
    }
}
