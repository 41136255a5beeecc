/*
 * Provides the single shared Default dispatcher, whose scheduler is named and sized from
 * DispatcherConfig when this class loads. The instance refuses to close and returns itself for
 * parallelism requests its core pool already covers.
 */
package app.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcher extends CoroutineDispatcherBase {
    public static final DefaultDispatcher Default;

    static {
        int corePoolSize = DispatcherConfig.corePoolSize;
        int maxPoolSize = DispatcherConfig.maxPoolSize;
        long idleWorkerKeepAliveNs = DispatcherConfig.idleWorkerKeepAliveNs;
        String schedulerName = DispatcherConfig.schedulerName;
        Default = new DefaultDispatcher(schedulerName, corePoolSize, idleWorkerKeepAliveNs, maxPoolSize);
    }

    public DefaultDispatcher(String schedulerName, int corePoolSize, long idleWorkerKeepAliveNs, int maxPoolSize) {
        super(schedulerName, corePoolSize, idleWorkerKeepAliveNs, maxPoolSize);
    }

    @Override
    public final void close() {
        // Default is a static shared instance that IoDispatcher also dispatches to, so close is
        // rejected for every caller.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        kotlinx.coroutines.internal.n_2.a(parallelism);
        // With a corePoolSize of 8, a request for 8 or 16 returns this dispatcher unchanged, while
        // a request for 4 goes to the inherited limitedParallelism.
        return parallelism >= DispatcherConfig.corePoolSize ? this : super.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
