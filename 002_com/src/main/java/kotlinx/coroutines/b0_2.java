package kotlinx.coroutines;

// Outlined helper of the app.
public final class b0_2 {
    private b0_2() {
    }

    /** The object's identity hash, in hex, as debug names show it. */
    public static String a(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }
}
