/*
 * Wraps one CoroutineScheduler as a coroutine dispatcher, building it in the constructor from a
 * name, core and maximum pool sizes and an idle keep-alive in nanoseconds; every dispatch path
 * hands the runnable to that same scheduler.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.y0_2;

public class CoroutineDispatcherBase extends y0_2 {
    private CoroutineScheduler scheduler;

    public CoroutineDispatcherBase(String schedulerName, int corePoolSize, long idleWorkerKeepAliveNs, int maxPoolSize) {
        this.scheduler = new CoroutineScheduler(schedulerName, corePoolSize, idleWorkerKeepAliveNs, maxPoolSize);
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        // Passes false as the flag that dispatchYield sets to true; the coroutine context is not
        // consulted.
        CoroutineScheduler.j(this.scheduler, runnable, false, 6);
    }

    /**
     * Lets a caller pick the TaskContext and tail flag directly, as IoDispatcher does with its
     * blocking context.
     */
    public final void dispatchTask(Runnable runnable, TaskContext taskContext, boolean tailDispatch) {
        this.scheduler.f(runnable, taskContext, tailDispatch);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        CoroutineScheduler.j(this.scheduler, runnable, true, 2);
    }
}
