/*
 * Read-only view of an API call's data, failure details and success state.
 */
package com.vivo.space.component.retrofit;

public interface ApiResponse<T, F> {
    boolean hasError();

    BaseAPIResult.Failure getError();

    T getData();

    boolean isSuccess();
}
