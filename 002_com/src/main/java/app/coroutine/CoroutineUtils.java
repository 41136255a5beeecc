/*
 * Hands a coroutine a successful Unit result through its interceptor-wrapped continuation, using
 * the k_2 helpers. If that hand-off throws, the error is first sent as a failed Result to a
 * continuation the caller supplies, then rethrown so the calling code sees it too.
 */
package app.coroutine;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.k_2;

public final class CoroutineUtils {
    public static final void resumeSafely(Continuation continuation, kotlinx.coroutines.a_2 coroutine) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            k_2.c(Result.constructor_impl(Unit.INSTANCE), intercepted);
        } catch (Throwable error) {
            Result.Companion companion = Result.Companion;
            coroutine.resumeWith(Result.constructor_impl(ResultKt.createFailure(error)));
            // The failure goes to coroutine, not to the intercepted continuation, and the rethrow
            // still reaches the caller.
            throw error;
        }
    }

    public static void startCoroutineSafely(Function2 block, Object receiver, Continuation continuation) {
        try {
            // The block is bound to receiver with continuation as its completion, then wrapped by
            // the context's interceptor before the hand-off.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, continuation));
            Result.Companion companion = Result.Companion;
            k_2.b(null, Result.constructor_impl(Unit.INSTANCE), intercepted);
        } catch (Throwable error) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(error)));
            throw error;
        }
    }
}
