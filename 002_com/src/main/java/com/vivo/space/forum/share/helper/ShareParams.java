/*
 * Holds the launch parameters for a share screen in one field: either a key-value map parsed from
 * a query-style string, or a SafeIntent. Which getter works depends on the constructor used, and
 * calling the other one fails its cast.
 */
package com.vivo.space.forum.share.helper;

import android.text.TextUtils;

import com.vivo.space.lib.activitystack.SafeIntent;

import java.util.HashMap;

public final class ShareParams {
    private Cloneable data;

    public ShareParams(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(url)) {
            // Example: "a=1&b=x=y&c" gives a→1 and b→x=y, and c is dropped because it has no '='.
            // A repeated key keeps its last value.
            String[] fieldUrl = url.split("&");
            if (fieldUrl != null && fieldUrl.length > 0) {
                for (String k : fieldUrl) {
                    if (!TextUtils.isEmpty(k)) {
                        String[] temp = k.split("=", 2);
                        if (temp != null && temp.length == 2) {
                            String key = temp[0];
                            String value = temp[1];
                            map.put(key, value);
                        }
                    }
                }
            }
        }
        // A null or empty URL yields an empty map, never null.
        this.data = map;
    }

    public HashMap<String, String> getMap() {
        return (HashMap<String, String>) data;
    }

    public ShareParams(SafeIntent intent) {
        this.data = intent;
    }

    public SafeIntent getIntent() {
        return (SafeIntent) data;
    }
}
