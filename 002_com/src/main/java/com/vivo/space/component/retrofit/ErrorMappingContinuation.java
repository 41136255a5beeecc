package com.vivo.space.component.retrofit;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Wraps a suspend call's continuation so that a failure resumes the caller with a success value
 * built by the error mapper, instead of an exception.
 */
public final class ErrorMappingContinuation<T> implements Continuation<T> {

    private final Continuation<T> delegate;
    private final ErrorMapper<T> errorMapper;
    private final CoroutineContext context;

    public ErrorMappingContinuation(Continuation<? super T> delegate, ErrorMapper<T> errorMapper) {
        this.delegate = (Continuation<T>) delegate;
        this.errorMapper = errorMapper;
        this.context = delegate.getContext();
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object o) {
        if (Result.isSuccess_impl(o)) {
            delegate.resumeWith(o);
        }
        // A success result gives null here, so each resume reaches the delegate exactly once.
        Throwable exceptionOrNull = Result.exceptionOrNull_impl(o);
        if (exceptionOrNull != null) {
            delegate.resumeWith(Result.constructor_impl(errorMapper.map(exceptionOrNull)));
        }
    }
}
