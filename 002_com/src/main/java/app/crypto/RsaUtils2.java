/*
 * Encrypts bytes with an RSA public key using PKCS#1 padding and returns the concatenated
 * ciphertext. Input longer than 245 bytes is split into 245-byte blocks and each block is
 * encrypted separately. A static initializer tries to register BouncyCastle by reflection. When
 * that works, ciphers come from provider "BC", otherwise from the platform default.
 */
package app.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaUtils2 {

    /**
     * Null when BouncyCastle could not be loaded, and every cipher lookup branches on it.
     */
    private static final String providerName;
    public static final int BASE_MODE = 0;

    // 分段加密的块大小
    private static final int ENCRYPT_BLOCK_LEN = 245;

    static {
        String pn = null;
        try {
            // Any failure here, including a missing class, leaves pn null without stopping class
            // loading.
            Security.addProvider((Provider) Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider").newInstance());
            pn = "BC";
        } catch (Exception ignored) {
            // result has been given as null
        }
        providerName = pn;

        // load the RSA KeyFactory once
        try {
            if (providerName == null) {
                KeyFactory.getInstance("RSA");
            } else {
                KeyFactory.getInstance("RSA", providerName);
            }
        } catch (final NoSuchAlgorithmException | NoSuchProviderException ignored) {
        }
    }

    /**
     * 公钥加密
     */
    public static byte[] encrypt(byte[] data, PublicKey publicKey)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Null data or a null key returns an empty array instead of throwing.
        if (data == null || publicKey == null) {
            return new byte[0];
        }
        Cipher cipher = providerName == null ?
                Cipher.getInstance("RSA/NONE/PKCS1Padding") : Cipher.getInstance("RSA/NONE/PKCS1Padding", providerName);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        final int inputLen = data.length;
        // Under PKCS#1 v1.5 one block holds at most the key length minus 11 bytes, so 245 fits in
        // a single block only for keys of 2048 bits or more.
        if (inputLen <= ENCRYPT_BLOCK_LEN) { // 明文长度小于等于分段大小
            try {
                return cipher.doFinal(data);
            } catch (BadPaddingException e) {
                // BadPaddingException is wrapped unchecked because it is not in the method's
                // throws list.
                throw new RuntimeException(e);
            }
        } else {
            // 明文长度大于分段大小时分段加密
            try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                int offSet = 0;
                int i = 0;
                byte[] cache;
                // 对数据分段加密
                while (inputLen - offSet > 0) {
                    if (inputLen - offSet > ENCRYPT_BLOCK_LEN) {
                        cache = cipher.doFinal(data, offSet, ENCRYPT_BLOCK_LEN);
                    } else {
                        cache = cipher.doFinal(data, offSet, inputLen - offSet);
                    }
                    out.write(cache, BASE_MODE, cache.length);
                    i++;
                    // The offset is recomputed from the block count. For 500 bytes this gives
                    // offsets 0, 245 and 490, so blocks of 245, 245 and 10 bytes and three
                    // ciphertext blocks in the output.
                    offSet = i * ENCRYPT_BLOCK_LEN;
                }
                return out.toByteArray();
            } catch (BadPaddingException | IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
