package com.vivo.payment.network;

import retrofit2.HttpException;

/**
 * Turns a failed pay request into the code and message the cashier reports: the HTTP status and
 * message of an HTTP error, otherwise -1 and the throwable's own message.
 */
public final class NetErrorUtil {

    private NetErrorUtil() {
    }

    public static CodeMessage handleException(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            return new CodeMessage(httpException.code(), httpException.message());
        }
        return new CodeMessage(-1, throwable == null ? null : throwable.getMessage());
    }
}
