package com.vivo.speechsdk.module.api.security;

/** Signs the speech service's requests: nonces and keyed signatures. */
public interface ISignTool {

    /** A random string of length letters and digits. */
    String nonce(int length);

    /** The keyed MAC of data, as raw bytes. */
    byte[] generateSignature(String key, String data);

    /** The lower-case hex signature of the "name=value" pairs, joined by '&' in the given order. */
    String sign(String[] pairs, String key);
}
