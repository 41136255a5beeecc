/*
 * Holds one cached response: the body bytes, a URL, the list of URLs it serves and the response
 * headers. The URL list is the key for lookups: containsUrl and sameUrls compare against it, and
 * both validity checks require it to be non-empty. getHeaders adds an allow-all CORS entry to the
 * stored map in place before returning it.
 */
package web.cache;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class CachedResponse {
    private byte[] data = null;
    private String url = "";
    private final ArrayList<String> urls = new ArrayList<>();
    private HashMap headers;

    public final boolean containsUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        ArrayList<String> list = this.urls;
        return list != null && !list.isEmpty() && list.contains(str);
    }

    public final boolean sameUrls(ArrayList<String> arrayList) {
        if (arrayList == null || arrayList.isEmpty()) {
            return false;
        }
        ArrayList<String> list = this.urls;
        if (list == null || list.isEmpty()) {
            return false;
        }
        if (list.size() != arrayList.size()) {
            return false;
        }
        // Sorted copies make order irrelevant while duplicates still count: [a, b] equals [b, a],
        // but [a, a] does not equal [a, b].
        String[] given = arrayList.toArray(new String[0]);
        String[] own = list.toArray(new String[0]);
        Arrays.sort(given);
        Arrays.sort(own);
        return Arrays.equals(given, own);
    }

    public final byte[] getData() {
        return this.data;
    }

    public final String getUrl() {
        return this.url;
    }

    public final Map<String, String> getHeaders() {
        HashMap hashMap = this.headers;
        // The stored map itself is changed, so the added header is visible to anyone else holding
        // it; a null map is returned as null.
        if (hashMap != null && !hashMap.containsKey("Access-Control-Allow-Origin")) {
            this.headers.put("Access-Control-Allow-Origin", "*");
        }
        return this.headers;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUrls(ArrayList<String> arrayList) {
        ArrayList<String> list = this.urls;
        // The list is final and refilled in place; a null argument makes addAll throw after clear
        // has already emptied it.
        list.clear();
        list.addAll(arrayList);
    }

    public final void setHeaders(HashMap hashMap) {
        this.headers = hashMap;
    }

    public final boolean isValid() {
        ArrayList<String> list;
        // Either body bytes or a non-empty URL is enough, but at least one entry in the URL list
        // is always required.
        return (this.data != null || !TextUtils.isEmpty(this.url)) && (list = this.urls) != null && !list.isEmpty();
    }

    public final boolean hasData() {
        ArrayList<String> list;
        // Unlike isValid, a URL alone does not count here; body bytes must be present.
        return this.data != null && (list = this.urls) != null && !list.isEmpty();
    }
}
