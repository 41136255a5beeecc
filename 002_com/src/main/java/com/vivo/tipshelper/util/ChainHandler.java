package com.vivo.tipshelper.util;

import com.vivo.tipshelper.data.bean.BaseBody;

/**
 * Decodes the data of a tips server answer; a body that carries the envelope gets the answer's
 * base url at once, so links inside it resolve while it is still being handed on.
 */
final class ChainHandler extends AbstractJsonDeserializer<Object> {
    private final String baseUrl;

    ChainHandler(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    void onDeserialized(Object deserializedObj) {
        if (deserializedObj instanceof BaseBody) {
            ((BaseBody) deserializedObj).setBaseUrl(this.baseUrl);
        }
    }
}
