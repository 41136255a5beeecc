package com.google.android.exoplayer2.trackselection;

// Outlined helper of the app.
public final class m_2 {
    private m_2() {
    }

    /** Logs the failure and returns it as an unchecked exception to throw. */
    public static RuntimeException b(String tag, Throwable t, Throwable cause) {
        return ThrowableWrapper.wrap(tag, t, cause);
    }
}
