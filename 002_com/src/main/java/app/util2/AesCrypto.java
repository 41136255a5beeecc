/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns the result as Base64. It
 * also reverses that for a payload whose plaintext is JSON, which is parsed into a LoginResult.
 * Both directions build the key from the string's bytes and use the same constant IV, so a value
 * decrypts only with the key it was encrypted with.
 */
package app.util2;

import android.text.TextUtils;
import android.util.Base64;

import codec.CodecUtils;

import com.tencent.cloud.huiyansdkface.facelight.net.model.result.LoginResult;

import json.JsonParser;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {
    public static String encrypt(String src, String keyStr) throws Exception {
        if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(keyStr)) {
            byte[] content = src.getBytes();
            // The key bytes go straight into SecretKeySpec, so for AES the string must encode to
            // 16, 24 or 32 bytes, or init throws.
            byte[] key = keyStr.getBytes();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec iv = new IvParameterSpec("ItdzfwvGcrpuLlwz".getBytes());
            // Mode 1 is Cipher.ENCRYPT_MODE. Flag 2 on the Base64 call below is NO_WRAP, so the
            // output has no line breaks.
            cipher.init(1, skeySpec, iv);
            byte[] result = cipher.doFinal(content);
            return Base64.encodeToString(result, 2);
        } else {
            throw new Exception("base64Encry src or key is null,please check!");
        }
    }

    public static Object decrypt(String encryString, String keyStr) throws Exception {
        if (TextUtils.isEmpty(encryString) || TextUtils.isEmpty(keyStr)) {
            throw new Exception("decry encryString or key is null,please check!");
        }

        JsonParser fromJson = new JsonParser(0);
        byte[] encryston = CodecUtils.decode(encryString);
        byte[] key = keyStr.getBytes();
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec("ItdzfwvGcrpuLlwz".getBytes());
        cipher.init(2, secretKeySpec, iv);
        byte[] strResult = cipher.doFinal(encryston);
        Object bean = fromJson.fromJson(new String(strResult, "utf8"), LoginResult.class);
        // A null parse result becomes an exception, so callers get either a non-null object or a
        // throw.
        if (bean == null) {
            throw new Exception("decry Result failed!");
        }

        return bean;
    }
}
