/*
 * Pairs a server message with a payload that is cast unchecked to T, so a wrong payload type fails
 * only where getData's result is used.
 */
package com.vivo.live.baselibrary.netlibrary;

public final class ApiResult<T> {
    private String message;
    private T data;

    public ApiResult(String message, Object data) {
        this.message = message;
        this.data = (T) data;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }
}
