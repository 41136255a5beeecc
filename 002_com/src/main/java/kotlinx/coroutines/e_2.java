package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

// Outlined coroutine builders of the app (launch and runBlocking with their defaults).
public final class e_2 {
    private e_2() {
    }

    /** Launches block in scope; flags mark which of context and start take their defaults. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job b(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int flags) {
        CoroutineContext ctx = (flags & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart how = (flags & 2) != 0 || start == null ? CoroutineStart.DEFAULT : start;
        return BuildersKt.launch(scope, ctx, how, block);
    }

    /** Runs block to its end on this thread and returns its result. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object d(Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }
}
