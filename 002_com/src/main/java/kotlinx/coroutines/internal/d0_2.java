package kotlinx.coroutines.internal;

/**
 * A named marker value: compared by identity, it stands in a slot for a state (for example the
 * sentinel that a throwable replaces).
 */
public final class d0_2 {
    public final String a;

    public d0_2(String name) {
        this.a = name;
    }

    @Override
    public String toString() {
        return "<" + a + ">";
    }
}
