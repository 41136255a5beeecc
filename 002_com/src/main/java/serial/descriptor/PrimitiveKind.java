/*
 * Primitive serial kinds: boolean, byte, char, double, float, int, long, short and string. Each is
 * a final subclass with one shared static instance. Because SerialKind builds toString from the
 * simple class name, IntKind.instance prints "IntKind", and hashCode comes from that text.
 */
package serial.descriptor;

public abstract class PrimitiveKind extends SerialKind {

    public PrimitiveKind(int i) {
        // The int is dropped here: each PrimitiveKind reaches SerialKind through the private
        // constructor, which always passes 0.
        this();
    }

    private PrimitiveKind() {
        super(0);
    }

    public static final class BooleanKind extends PrimitiveKind {
        /**
         * Shared instance used as the boolean kind. Creating another BooleanKind gives the same
         * toString and hashCode, but it is not this object.
         */
        public static final BooleanKind instance = new BooleanKind(0);

        public BooleanKind(int i) {
            super(i);
        }
    }

    public static final class ByteKind extends PrimitiveKind {
        public static final ByteKind instance = new ByteKind(0);

        public ByteKind(int i) {
            super(i);
        }
    }

    public static final class CharKind extends PrimitiveKind {
        public static final CharKind instance = new CharKind(0);

        public CharKind(int i) {
            super(i);
        }
    }

    public static final class DoubleKind extends PrimitiveKind {
        public static final DoubleKind instance = new DoubleKind(0);

        public DoubleKind(int i) {
            super(i);
        }
    }

    public static final class FloatKind extends PrimitiveKind {
        public static final FloatKind instance = new FloatKind(0);

        public FloatKind(int i) {
            super(i);
        }
    }

    public static final class IntKind extends PrimitiveKind {
        public static final IntKind instance = new IntKind(0);

        public IntKind(int i) {
            super(i);
        }
    }

    public static final class LongKind extends PrimitiveKind {
        public static final LongKind instance = new LongKind(0);

        public LongKind(int i) {
            super(i);
        }
    }

    public static final class ShortKind extends PrimitiveKind {
        public static final ShortKind instance = new ShortKind(0);

        public ShortKind(int i) {
            super(i);
        }
    }

    public static final class StringKind extends PrimitiveKind {
        public static final StringKind instance = new StringKind(0);

        public StringKind(int i) {
            super(i);
        }
    }
}
