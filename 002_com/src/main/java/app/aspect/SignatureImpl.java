/*
 * Base for signatures that build their text once and then reuse it: toStringCached looks up the
 * string under the current format's kind and calls the subclass's buildString only on a miss.
 */
package app.aspect;

import org.aspectj.lang.b_2;

import java.lang.ref.SoftReference;

abstract class SignatureImpl implements b_2 {

    private static boolean enabled = true;

    int modifiers;
    String name;

    String declaringTypeName;
    Class declaringType;

    private static final class StringCache {

        /**
         * The soft reference lets the garbage collector drop the cached strings under memory
         * pressure; get then returns null, and put starts a fresh three-slot array.
         */
        private SoftReference slots;

        public StringCache() {
            String[] values = new String[3];
            slots = new SoftReference(values);
        }

        public String get(int index) {
            String[] values = (String[]) slots.get();
            if (values == null) {
                return null;
            } else {
                return values[index];
            }
        }

        public void put(int index, String value) {
            String[] values = (String[]) slots.get();
            if (values == null) {
                values = new String[3];
                slots = new SoftReference(values);
            }
            values[index] = value;
        }
    }

    /**
     * Created lazily on the first toStringCached call.
     */
    StringCache stringCache;

    protected abstract String buildString();

    final String toStringCached() {
        SignatureFormat signatureFormat = SignatureFormat.FORMAT;
        String str = null;
        if (enabled) {
            if (stringCache != null) {
                str = stringCache.get(signatureFormat.kind);
            } else {
                // If the cache cannot be created, caching is switched off for every signature,
                // because enabled is static, and each later call rebuilds the string.
                try {
                    stringCache = new StringCache();
                } catch (Throwable t) {
                    enabled = false;
                }
            }
        }

        if (str == null) {
            str = buildString();
        }

        if (enabled) {
            stringCache.put(signatureFormat.kind,str);
        }

        return str;
    }

    @Override
    public String toString() {
        SignatureFormat signatureFormat = SignatureFormat.FORMAT;
        return toStringCached();
    }
}
