/*
 * Base for schedulable Runnables with two public mutable fields, a submission time and a
 * TaskContext; the no-argument constructor uses time 0 and DispatcherConfig.nonBlockingContext.
 */
package app.coroutines;

import kotlin.PublishedApi;
import kotlin.jvm.JvmField;

@PublishedApi
public abstract class Task2 implements Runnable {
    @JvmField
    public long submissionTime;
    @JvmField
    public TaskContext taskContext;

    public Task2() {
        this(0L, DispatcherConfig.nonBlockingContext);
    }

    public Task2(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
