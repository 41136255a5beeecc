/*
 * Holds what a native library loader uses: an unpacker that turns library names into file names,
 * an APK extractor, and a set of loaded libraries. Library files are kept in the app's private
 * "lib" directory.
 */
package talletra;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;

public final class BaseLibLoader {
    protected final ApkLibExtractor extractor;
    protected final HashSet loadedLibs = new HashSet();
    protected final BaseChainHandler.Unpacker unpacker;

    protected BaseLibLoader() {
        BaseChainHandler.Unpacker unpacker = new BlurCallback();
        ApkLibExtractor apkLibExtractor = new ApkLibExtractor();
        this.unpacker = unpacker;
        this.extractor = apkLibExtractor;
    }

    protected final File getLibraryFile(Context context, String str) {
        // getDir creates the directory if needed. The cast works because the constructor always
        // installs a BlurCallback.
        return new File(context.getDir("lib", 0), ((BlurCallback) this.unpacker).toFileName(str));
    }

    public static void log(String str, Object... objArr) {
        String.format(Locale.US, str, objArr);
    }
}
