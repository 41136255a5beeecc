/*
 * Encrypts and decrypts strings with AES: GCM with a built-in or caller-given key, and ECB with
 * PKCS5 padding in decryptEcb. GCM text is Base64 of a 12-byte IV followed by the ciphertext and
 * its 16-byte tag, so encrypt's output is what decrypt reads back with the same key. Each method
 * catches its own errors: the GCM methods return "" and decryptEcb returns null.
 */
package security;

import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public final class AesUtils {
    /**
     * Holder whose get supplies the instance returned by getInstance.
     */
    private static ResettableLazy<AesUtils> instanceHolder;
    private byte[] gcmKey;
    private byte[] ecbKey;

    static {
        instanceHolder = new ResettableLazy<AesUtils>() {
            @Override
            protected final AesUtils create() {
                return new AesUtils();
            }
        };
    }

    public AesUtils() {
        // The GCM bytes are Base64 text, decoded into the key on every use, while ecbKey's bytes
        // are used directly as the key.
        this.gcmKey = "AOG7AhvyIH56NdbdHCHD4WpUwINRUab8PqNMVGNN4HU=".getBytes();
        this.ecbKey = "ECB_KEY_PLACEHOLDER".getBytes();
    }

    public static String decryptWithKey(final String s, final String s2) {
        try {
            if (TextUtils.isEmpty(s)) {
                return "";
            }
            final Cipher instance = Cipher.getInstance("AES/GCM/Nopadding");
            // The key argument is Base64 text; a null key throws inside the try and yields "".
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Base64.decodeBase64(s2.getBytes()), "AES");
            instance.init(1, secretKeySpec);
            final byte[] decodeBase64 = Base64.decodeBase64(s.getBytes());
            // 28 is the 12-byte IV plus the 16-byte tag, the shortest valid input. Example: 40
            // decoded bytes give bytes 0 to 11 as IV and 28 bytes to doFinal, which yields 12
            // plaintext bytes.
            if (decodeBase64.length < 28) {
                throw new IllegalArgumentException();
            }
            instance.init(2, secretKeySpec, new GCMParameterSpec(128, decodeBase64, 0, 12));
            // A wrong key or altered input fails tag verification in doFinal and lands in the
            // catch; the plaintext is read with the platform default charset.
            return new String(instance.doFinal(decodeBase64, 12, decodeBase64.length - 12));
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("AESUtils", "decrypt error: ", ex);
            return "";
        }
    }

    public static AesUtils getInstance() {
        return AesUtils.instanceHolder.get();
    }

    public final String decrypt(final String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return "";
            }
            final Cipher instance = Cipher.getInstance("AES/GCM/Nopadding");
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Base64.decodeBase64(this.gcmKey), "AES");
            instance.init(1, secretKeySpec);
            final byte[] decodeBase64 = Base64.decodeBase64(s.getBytes());
            if (decodeBase64.length < 28) {
                throw new IllegalArgumentException();
            }
            instance.init(2, secretKeySpec, new GCMParameterSpec(128, decodeBase64, 0, 12));
            return new String(instance.doFinal(decodeBase64, 12, decodeBase64.length - 12));
        } catch (Exception ex) {
            return "";
        }
    }

    public final String decryptEcb(final String s) {
        try {
            final byte[] decodeBase64 = Base64.decodeBase64(s.getBytes());
            final SecretKeySpec secretKeySpec = new SecretKeySpec(this.ecbKey, "AES");
            final Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
            instance.init(2, secretKeySpec);
            // Plaintext is read as UTF-8 here, whereas the GCM methods use the platform default
            // charset.
            return new String(instance.doFinal(decodeBase64), "UTF-8");
        } catch (Exception ex) {
            return null;
        }
    }

    public final String encrypt(final String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return "";
            }
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Base64.decodeBase64(this.gcmKey), "AES");
            final Cipher instance = Cipher.getInstance("AES/GCM/Nopadding");
            instance.init(1, secretKeySpec);
            // In encrypt mode without parameters the provider generates the IV, which getIV reads
            // back so it can be stored in front of the ciphertext.
            final byte[] iv = instance.getIV();
            if (iv.length == 12) {
                final byte[] doFinal = instance.doFinal(s.getBytes());
                // Example: "abc" is 3 bytes, so doFinal must return 19 bytes and the output array
                // holds 31, which Base64 turns into 44 characters; any other IV or output length
                // returns "".
                if (doFinal.length == 16 + s.getBytes().length) {
                    // 输出格式：12 字节 IV + 密文及 16 字节认证标签
                    final byte[] array = new byte[28 + s.getBytes().length];
                    System.arraycopy(iv, 0, array, 0, 12);
                    System.arraycopy(doFinal, 0, array, 12, doFinal.length);
                    return new String(Base64.encodeBase64(array));
                }
            }
            return "";
        } catch (Exception ex) {
            return "";
        }
    }
}
