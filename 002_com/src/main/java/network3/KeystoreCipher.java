/*
 * Encrypts and decrypts byte arrays with an AES-256 GCM key held in the Android keystore under a
 * caller-given alias. Encrypt output is the cipher's IV followed by the GCM output, and decrypt
 * splits the input apart again. The keystore is loaded lazily into a shared static field by
 * whichever method runs first. Encrypt deletes and regenerates the alias's key, so once that
 * succeeds, data encrypted earlier under the alias no longer decrypts.
 */
package network3;

import android.security.keystore.KeyGenParameterSpec;

import androidx.annotation.RequiresApi;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

public final class KeystoreCipher {
    private static KeyStore keyStore;

    @RequiresApi(23)
    public static byte[] decrypt(String alias, byte[] encryptedData) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Assumes a 12-byte IV prefix. Input shorter than 12 bytes makes the second copyOfRange
        // throw IllegalArgumentException, because its start index exceeds its end.
        byte[] iv = Arrays.copyOfRange(encryptedData, 0, 12);
        byte[] cipherBytes = Arrays.copyOfRange(encryptedData, 12, encryptedData.length);
        // Returned empty when no key entry exists for the alias. A wrong key or altered data
        // instead throws from doFinal.
        byte[] decryptedData = new byte[0];
        KeyStore.Entry entry = getKeyEntry(alias);
        if (entry != null) {
            Cipher secretKeyCipher = Cipher.getInstance("AES/GCM/NoPadding", "AndroidKeyStoreBCWorkaround");
            // Mode 2 is decrypt, using the recovered IV and a 128-bit authentication tag.
            secretKeyCipher.init(2, ((KeyStore.SecretKeyEntry) entry).getSecretKey(), new GCMParameterSpec(128, iv));
            decryptedData = secretKeyCipher.doFinal(cipherBytes);
        }
        return decryptedData;
    }

    @RequiresApi(23)
    public static byte[] encrypt(String alias, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptedData = new byte[0];
        try {
            // Loads the keystore once. Failures here, in deleting the old entry or in creating the
            // key are all swallowed; they only show as an empty result when getKeyEntry then finds
            // nothing.
            if (keyStore == null && keyStore == null) {
                KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                keyStore = ks;
                ks.load(null);
            }
            // A fresh key is generated for every encryption
            if (keyStore.containsAlias(alias)) {
                try {
                    if (keyStore == null && keyStore == null) {
                        KeyStore ks2 = KeyStore.getInstance("AndroidKeyStore");
                        keyStore = ks2;
                        ks2.load(null);
                    }
                    keyStore.deleteEntry(alias);
                } catch (Exception e) {
                }
            }
            ensureKey(keyStore, alias);
        } catch (Exception e) {
        }
        KeyStore.Entry entry = getKeyEntry(alias);
        if (entry != null) {
            Cipher secretKeyCipher = Cipher.getInstance("AES/GCM/NoPadding", "AndroidKeyStoreBCWorkaround");
            // Mode 1 is encrypt. No IV is passed, so the provider picks one, which is read back
            // right after init.
            secretKeyCipher.init(1, ((KeyStore.SecretKeyEntry) entry).getSecretKey());
            byte[] iv = secretKeyCipher.getIV();
            byte[] bytes = secretKeyCipher.doFinal(data);
            // Example: a 12-byte IV and 20 input bytes with a 16-byte tag give 36 output bytes, so
            // the result is 48 bytes, with the IV at 0 to 11 and the output from 12.
            encryptedData = new byte[iv.length + bytes.length];
            System.arraycopy(iv, 0, encryptedData, 0, iv.length);
            System.arraycopy(bytes, 0, encryptedData, iv.length, bytes.length);
        }
        return encryptedData;
    }

    @RequiresApi(23)
    private static void ensureKey(KeyStore store, String alias) throws InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        store.size();
        if (!store.containsAlias(alias)) {
            KeyGenerator keyGen = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purpose 3 allows both encryption and decryption. GCM, no padding and a 256-bit size
            // match the AES/GCM/NoPadding transformation used above, and the generated key is
            // stored under the alias.
            keyGen.init(new KeyGenParameterSpec.Builder(alias, 3).setBlockModes("GCM").setKeySize(256).setEncryptionPaddings("NoPadding").build());
            keyGen.generateKey();
        }
        store.size();
    }

    public static KeyStore.Entry getKeyEntry(String alias) {
        try {
            if (keyStore == null && keyStore == null) {
                KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                keyStore = ks;
                ks.load(null);
            }
            // Only private-key and secret-key entries are returned. Any other entry kind, a
            // missing alias or an exception gives null.
            KeyStore.Entry entry = keyStore.getEntry(alias, null);
            if (entry instanceof KeyStore.PrivateKeyEntry) {
                return entry;
            }
            if (entry instanceof KeyStore.SecretKeyEntry) {
                return entry;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
