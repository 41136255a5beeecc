/*
 * Outcome holder built only through its two factories: failure stores a Throwable with success
 * false, and success stores a value with success true. The field that is not set stays null, and
 * there are no setters.
 */
package com.vivo.tipshelper.data.bean;

public final class Result2<T> {
    private Throwable error;
    private boolean success;
    private T value;

    public static <T> Result2<T> failure(Throwable error) {
        // A null value passed to success still yields isSuccess true.
        Result2<T> result2 = new Result2<>();
        ((Result2) result2).error = error;
        ((Result2) result2).success = false;
        return result2;
    }

    public static <T> Result2<T> success(T value) {
        Result2<T> result2 = new Result2<>();
        ((Result2) result2).value = value;
        ((Result2) result2).success = true;
        return result2;
    }

    public final Throwable getError() {
        return this.error;
    }

    public final T getValue() {
        return this.value;
    }

    public final boolean isSuccess() {
        return this.success;
    }
}
