/*
 * One failed upload kept in the UpLoader cache: URL, GET or POST method with POST params, first
 * failure time, and attempt count.
 */
package com.vivo.ic.upload;

import java.util.Map;

public class UpData {

    public long failTime;
    public int tryNum;
    public String url;

    public int requestType;
    public Map params;
    public long lastTryTime;
    public long size;

    @Override
    public String toString() {
        return "UpData [lastFailTime=" + failTime + ", tryNum=" + tryNum
                + ", url=" + url + ", requestType=" + requestType
                + ", params=" + params + "]";
    }

}
