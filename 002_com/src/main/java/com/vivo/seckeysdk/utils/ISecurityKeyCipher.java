package com.vivo.seckeysdk.utils;

/**
 * The cipher operations a security-key cipher offers; NativeSecurityKeyCipher implements them over
 * the native library. Cipher text is a protocol package (ProtocolPackage).
 */
public interface ISecurityKeyCipher {
    byte[] aesEncrypt(byte[] input) throws SecurityKeyException;

    byte[] aesDecrypt(byte[] input) throws SecurityKeyException;
}
