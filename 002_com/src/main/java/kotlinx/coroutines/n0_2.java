package kotlinx.coroutines;

// Outlined dispatcher access of the app.
public final class n0_2 {
    private n0_2() {
    }

    /** The dispatcher for work that keeps the CPU busy. */
    public static CoroutineDispatcher a() {
        return Dispatchers.getDefault();
    }

    /** The dispatcher for blocking input and output. */
    public static CoroutineDispatcher b() {
        return Dispatchers.getIO();
    }
}
