/*
 * Mutable holder for a request outcome, with plain accessors for code, data and message.
 */
package http;

public final class Result2<T> {
    /**
     * getCode returns Integer.MIN_VALUE until setCode has been called.
     */
    private int code = Integer.MIN_VALUE;
    private T data = null;
    private String message;

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setData(final T t) {
        this.data = t;
    }

    public final void setMessage(final String s) {
        this.message = s;
    }

    public final void setCode(final int i) {
        this.code = i;
    }
}
