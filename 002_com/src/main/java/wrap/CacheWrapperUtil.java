/*
 * Returns the serializer unchanged when its descriptor's b() is true, and otherwise wraps it in
 * o1_2.
 */
package wrap;

import cx.b_2;
import serialization.o1_2;

public final class CacheWrapperUtil {
    public static final <T> b_2<T> wrap(b_2<T> kSerializer) {
        return kSerializer.getDescriptor().b() ? kSerializer : new o1_2<>(kSerializer);
    }
}
