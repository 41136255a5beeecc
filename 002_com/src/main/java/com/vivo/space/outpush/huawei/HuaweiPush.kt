/*
 * Reads the HMS anonymous application ID as a suspending call. aaid() passes the SDK task to
 * tryAwait, which returns or throws at once for a finished task. Otherwise it suspends and
 * registers a TaskCompleteListener holding the task and the continuation.
 */
package com.vivo.space.outpush.huawei

import com.huawei.hmf.tasks.Task
import com.huawei.hms.aaid.HmsInstanceId
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

class HuaweiPush {
    suspend fun aaid() = tryAwait(
        HmsInstanceId.getInstance(null).aaid
    ).id

    /**
     * Returns the task result right away when it is done, otherwise suspends until it completes.
     */
    private suspend fun <T> tryAwait(task: Task<T>): T {
        return if (task.isComplete) {
            val e = task.exception
            if (e == null) {
                // A cancelled task with no exception is reported as a CancellationException rather
                // than returning its result.
                if (task.isCanceled) throw CancellationException("Task $task was cancelled normally.")
                else task.result
            } else throw e
        } else {
            suspendCancellableCoroutine { cont ->
                task.addOnCompleteListener(
                    TaskCompleteListener(
                        task,
                        cont
                    )
                )
            }
        }
    }
}
