/*
 * Encrypts a string with a built-in RSA public key and returns the ciphertext as Base64 text.
 * encrypt wraps encryptWithPublicKey, which splits the input bytes into blocks, encrypts each
 * block with PKCS#1 padding and joins the results in order.
 */
package com.evmerel.account.base.passport;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Rsa加密类
 */
public final class RsaUtil {

    /**
     * Tries encryption twice. If both attempts throw, the input comes back unchanged, so a null
     * input returns null.
     */
    public static String encrypt(String value) {
        String encodeValue = value;
        try {
            encodeValue = encryptWithPublicKey(value);
        } catch (Exception e) {
            try {
                encodeValue = encryptWithPublicKey(value);
            } catch (Exception e1) {
                PassportLog.errorWithThrowable("RSAUtil", "encode ras error", e1);
            }
        }
        return encodeValue;
    }

    public static String encryptWithPublicKey(String content) {
        // Stays zero-length if a caught exception stops encryption, so such a failure returns the
        // same text as empty input.
        byte[] result = new byte[0];
        final int oneEncryptLength = 245;
        final String publickey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvx8hiadNVZjfvJXGW++C0kDC+FJvrPpFp5ROsh7npVMdu8FyhaygNwBsaw4+6Kdbh8aJq6J1f8Ye0lwbwP9paPYUxXb3x+1tcLcMGrJ0DvJCDOVvBsjF9uFUbdjnuUX5FXfnc1jnPdBt7pq6BKdciJ8qgN5LIQnUKFP242maNDIoz6tVdnawY0LfekzMqH8xbXOz0LyX12nUnq9lqi6QHlEiS61gYeSU+lttQIFD2tDZajSWnY6Nb7T6VRKaJQKU4WiJ7frrjsGtj/eCwXO5jClRQJleED3KJ189Ii/rd4PkLOzrpryUGLBHBlDStNnYoeWIKL+8+2v+XzD5SXkZLwIDAQAB";
        try {
            // Uses the platform default charset, which is UTF-8 on Android. Non-ASCII characters
            // therefore take several bytes each and fill the 245-byte blocks sooner.
            byte[] data = content.getBytes();
            // The key text is Base64 of X.509 SubjectPublicKeyInfo bytes, decoded and rebuilt into
            // a PublicKey on every call.
            final byte[] keyBytes = Base64.decode(publickey, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            final PublicKey publicK = keyFactory.generatePublic(keySpec);
            // 加密数据
            Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // One cipher is initialised once and encrypts every block, since doFinal returns it to
            // its initialised state for the next block.
            cp.init(Cipher.ENCRYPT_MODE, publicK);

            int inputLen = data.length;

            int offSet = 0;
            byte[] cache;
            int i = 0;
            int MAX_ENCRYPT_BLOCK = oneEncryptLength;
            // 对数据分段加密
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Input is cut into blocks of at most 245 bytes, each encrypted separately and
            // concatenated. Example: 7000 bytes gives blocks at offsets 0, 245, ... 6860, the last
            // one 140 bytes long. Empty input skips the loop and yields an empty string.
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cp.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cp.doFinal(data, offSet, inputLen - offSet);
                }
                // Each ciphertext block is as long as the key modulus, whatever its input length,
                // so the output grows by whole blocks.
                out.write(cache, 0, cache.length);
                i++;
                // Offsets come from the block count rather than from adding the last input length,
                // so every block starts at a multiple of 245.
                offSet = i * MAX_ENCRYPT_BLOCK;
            }
            result = out.toByteArray();
            out.close();
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | InvalidKeySpecException e) {
            final String TAG = "RSAUtil";
            final String ERROR_INFO = "encryptByPublicKey";
            PassportLog.error(TAG, ERROR_INFO + "  encrypt: " + e);
        } catch (IOException e) {

            final String TAG = "RSAUtil";
            final String ERROR_INFO = "encryptByPublicKey";
            PassportLog.error(TAG, ERROR_INFO + " io: " + e);
        }
        // NO_WRAP keeps the Base64 output on a single line with no line breaks.
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }
}
