package com.vivo.vcard.net;

/**
 * Receives the outcome of HttpConnect.connect: resCode is HttpConnect.RESULT_OK (300) on success,
 * result the response body, object the body parsed as a JSON object (null when it is none).
 */
public interface HttpResponed {

    void respond(HttpConnect connect, Object object, int resCode, String result);
}
