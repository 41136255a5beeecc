package com.evmerel.account.base.passport;

/**
 * One answer of the account server: code 200 with the parsed data, or the failure's code (the
 * HTTP status, or a negative code when nothing usable came back).
 */
public final class HttpResponse<T> {
    public final int code;
    public final String rawResponse;
    public final T data;

    public HttpResponse(int code, String rawResponse, T data) {
        this.code = code;
        this.rawResponse = rawResponse;
        this.data = data;
    }
}
