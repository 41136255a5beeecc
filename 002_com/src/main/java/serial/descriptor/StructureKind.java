/*
 * Structural serial kinds for class, list, map and provider shapes. Each is a final subclass with
 * one shared static instance, and each passes its int unchanged to SerialKind.
 */
package serial.descriptor;

public abstract class StructureKind extends SerialKind {

    public StructureKind(int i) {
        super(i);
    }

    public static final class ClassKind extends StructureKind {
        public static final ClassKind instance = new ClassKind(0);

        public ClassKind(int i) {
            super(i);
        }
    }

    public static final class ListKind extends StructureKind {
        public static final ListKind instance = new ListKind(0);

        public ListKind(int i) {
            super(i);
        }
    }

    public static final class MapKind extends StructureKind {
        public static final MapKind instance = new MapKind(0);

        public MapKind(int i) {
            super(i);
        }
    }

    public static final class ProviderKind extends StructureKind {
        public static final ProviderKind instance = new ProviderKind(0);

        public ProviderKind(int i) {
            super(i);
        }
    }
}
