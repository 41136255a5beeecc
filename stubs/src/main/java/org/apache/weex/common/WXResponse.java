/*
 * Stand-in for the Weex SDK (no registry serves it): the answer the http adapter hands back.
 */
package org.apache.weex.common;

import java.util.Map;

public class WXResponse {
    public String statusCode;
    public String data;
    public byte[] originalData;
    public String errorCode;
    public String errorMsg;
    public String toastMsg;
    public Map<String, Object> extendParams;
}
