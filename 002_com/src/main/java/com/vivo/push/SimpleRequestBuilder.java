/*
 * Creates RequestData by wrapping the string in a RequestPayload and then a BlurCallback; if
 * either constructor throws, the message is reported under code 8101 and null is returned.
 */
package com.vivo.push;

import com.vivo.push.restructure.request.codec.data.RequestData;
import com.vivo.push.restructure.request.codec.data.RequestPayload;
import com.vivo.push.util.LogUtil;

final class SimpleRequestBuilder implements RequestData.Creator {
    @Override
    public final RequestData create(String str) {
        return createRequest(str);
    }

    private static BlurCallback createRequest(String str) {
        try {
            return new BlurCallback(new RequestPayload(str));
        } catch (Exception e) {
            LogUtil.report(8101, e.getMessage());
            return null;
        }
    }
}
