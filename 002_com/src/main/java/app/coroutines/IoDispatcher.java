/*
 * Runs no threads of its own: every runnable goes to the shared DefaultDispatcher scheduler tagged
 * with DispatcherConfig.blockingContext, with the tail flag false for dispatch and true for
 * dispatchYield.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

final class IoDispatcher extends CoroutineDispatcher {
    public static final IoDispatcher Unconfined = new IoDispatcher();

    public IoDispatcher() {
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        DefaultDispatcher.Default.dispatchTask(runnable, DispatcherConfig.blockingContext, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        DefaultDispatcher.Default.dispatchTask(runnable, DispatcherConfig.blockingContext, true);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        kotlinx.coroutines.internal.n_2.a(parallelism);
        // Compares against maxPoolSize, where Default uses corePoolSize; with a max of 64, asking
        // for 64 or more returns this, and asking for 10 is delegated to the inherited
        // implementation.
        return parallelism >= DispatcherConfig.maxPoolSize ? this : super.limitedParallelism(parallelism);
    }
}
