package com.amap.api.col._2sl;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding decryption cipher for a downloaded file's body, from its raw key and
 * initial vector.
 */
public final class n1_2 {
    public static Cipher b(byte[] key, byte[] iv) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Calls the named method of the phone system's VTurbo network service by reflection. That
     * service belongs to the maker's system image and is not on this host, so no method is found
     * and the caller keeps its default result.
     */
    public static Object d(String methodName, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException {
        throw new NoSuchMethodException(methodName + ": the system VTurbo network service is not available");
    }
}
