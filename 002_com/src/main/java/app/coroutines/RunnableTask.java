/*
 * Adapts a plain Runnable into a Task2 carrying a submission time and a TaskContext; running the
 * task runs the wrapped block.
 */
package app.coroutines;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.b0_2;

public final class RunnableTask extends Task2 {
    @JvmField
    public final Runnable block;

    public RunnableTask(Runnable block, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.block = block;
    }

    @Override
    public final void run() {
        try {
            this.block.run();
        } finally {
            // Runs after the block whether it returned or threw, and throws NullPointerException
            // if taskContext is null.
            taskContext.getClass();
        }
    }

    @Override
    public final String toString() {
        // Yields Task[SimpleName@X, submissionTime, context], with X taken from b0_2.a on the
        // wrapped block.
        Runnable runnable = this.block;
        return "Task[" + runnable.getClass().getSimpleName() + '@' + b0_2.a(runnable) + ", " + this.submissionTime + ", " + this.taskContext + ']';
    }
}
