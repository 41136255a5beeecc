package com.vivo.space.outpush.huawei

import com.huawei.hmf.tasks.OnCompleteListener
import com.huawei.hmf.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes cont with the outcome of task once it completes: its exception, a cancellation, or its
 * result, in that order, as HuaweiPush.tryAwait reads a finished task.
 */
class TaskCompleteListener<T>(
    private val task: Task<T>,
    private val cont: CancellableContinuation<T>
) : OnCompleteListener<T> {
    override fun onComplete(completed: Task<T>) {
        val e = task.exception
        if (e != null) {
            cont.resumeWithException(e)
        } else if (task.isCanceled) {
            cont.cancel(CancellationException("Task $task was cancelled normally."))
        } else {
            cont.resume(task.result)
        }
    }
}
