package androidx.activity;

import java.util.concurrent.atomic.AtomicInteger;

// Outlined thread naming of the app.
public final class f_2 {
    private f_2() {
    }

    /** The prefix followed by the next number of counter. */
    public static String a(AtomicInteger counter, StringBuilder prefix) {
        prefix.append(counter.getAndIncrement());
        return prefix.toString();
    }
}
