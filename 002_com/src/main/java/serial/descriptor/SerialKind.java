/*
 * Base of every serial kind. Its text form is the Kotlin simple name of the runtime class, and its
 * hash is taken from that text. ContextualKind and ObjectKind are defined here, each with one
 * shared instance.
 */
package serial.descriptor;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public abstract class SerialKind {

    // The argument is unused.
    public SerialKind(int i) {
    }

    public static final class ContextualKind extends SerialKind {
        public static final ContextualKind instance = new ContextualKind(0);

        public ContextualKind(int i) {
            super(i);
        }
    }

    public static final class ObjectKind extends SerialKind {
        public static final ObjectKind instance = new ObjectKind(0);

        public ObjectKind(int i) {
            super(i);
        }
    }

    @Override
    public final int hashCode() {
        // Two instances of the same subclass print the same text, so they always share a hash
        // code.
        return toString().hashCode();
    }

    @Override
    public final String toString() {
        // For example, ObjectKind.instance resolves to "ObjectKind".
        KClass kclass = Reflection.getOrCreateKotlinClass(getClass());
        return kclass.getSimpleName();
    }
}
