/*
 * Polymorphic serial kinds, with open polymorphism as the only subclass. It exposes one shared
 * instance and passes its int straight to SerialKind.
 */
package serial.descriptor;

public abstract class PolymorphicKind extends SerialKind {

    public PolymorphicKind(int i) {
        super(i);
    }

    public static final class OpenPolymorphicKind extends PolymorphicKind {
        public static final OpenPolymorphicKind instance = new OpenPolymorphicKind(0);

        public OpenPolymorphicKind(int i) {
            super(i);
        }
    }
}
