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

    /**
     * A Kotlin Result reaches Java as the value itself on success and as a Result.Failure holding
     * the exception on failure; the mapped value is handed on as a success.
     */
    @Override
    public final void resumeWith(Object o) {
        if (!(o instanceof Result.Failure)) {
            delegate.resumeWith(o);
            return;
        }
        Throwable exception = ((Result.Failure) o).exception;
        delegate.resumeWith(errorMapper.map(exception));
    }
}
