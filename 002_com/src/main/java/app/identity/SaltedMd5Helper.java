/*
 * Produces an MD5 digest of a string combined with a random salt, so the same input hashes the
 * same way for as long as the singleton lives. The lazily created instance picks the six-character
 * salt once in its constructor, and hashWithSalt mixes that salt into every digest.
 */
package app.identity;

import android.support.v4.media.e_2;
import android.text.TextUtils;

import com.vivo.mediabase.utils.Md5Utils;

import java.security.SecureRandom;
import java.util.Random;

public final class SaltedMd5Helper {
    /**
     * Must stay volatile so the unlocked read in getInstance never sees a half-built instance.
     */
    private static volatile SaltedMd5Helper instance;
    private String salt;

    private SaltedMd5Helper() {
        // Six random alphanumeric characters, fixed for the lifetime of the instance
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789";
        Random random = new SecureRandom();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < 6; i++) {
            // The bound 62 equals the alphabet length (26 + 26 + 10), so every index drawn is
            // valid.
            stringBuffer.append(str.charAt(random.nextInt(62)));
        }
        this.salt = stringBuffer.toString();
    }

    public static SaltedMd5Helper getInstance() {
        if (instance == null) {
            synchronized (SaltedMd5Helper.class) {
                // The second null check inside the lock stops two racing threads from each
                // building an instance with a different salt.
                if (instance == null) {
                    instance = new SaltedMd5Helper();
                }
            }
        }
        return instance;
    }

    public final String hashWithSalt(String content) {
        // Null or empty content returns null rather than a digest of the salt alone.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        return Md5Utils.md5(e_2.a(content, "_").append(salt).toString());
    }
}
