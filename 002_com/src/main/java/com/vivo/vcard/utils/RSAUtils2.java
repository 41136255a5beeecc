package com.vivo.vcard.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA encryption with a DER (X.509) public key, for wrapping a request's AES key. */
public final class RSAUtils2 {
    private RSAUtils2() {
    }

    /** The Base64 RSA/ECB/PKCS1Padding cipher text of data, or null when it can't be encrypted. */
    public static String encodeRSA(String data, byte[] publicKeyDer) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKeyDer));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
