package effect;

import android.text.TextUtils;

import java.io.File;

/**
 * Checks that a downloaded or cached file (an effect package, a video, a model) is on disk before
 * it is used.
 */
public final class EffectPackageChecker {
    private EffectPackageChecker() {
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean exists(String path) {
        return fileExists(path);
    }

    public static boolean isValid(String path) {
        return fileExists(path);
    }

    public static boolean isValidPath(String path) {
        return fileExists(path);
    }

    public static boolean isPackageValid(String path) {
        return fileExists(path);
    }

    public static boolean check(String path) {
        return fileExists(path);
    }
}
