package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

// Outlined coroutine-scope constructors of the app.
public final class a0_2 {
    private a0_2() {
    }

    /** A scope running in context. */
    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** A scope on the main thread. */
    public static CoroutineScope b() {
        return CoroutineScopeKt.MainScope();
    }
}
