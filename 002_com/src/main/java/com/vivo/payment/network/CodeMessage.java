/*
 * Holds an integer code and a message, set once in the constructor and read only through getters.
 */
package com.vivo.payment.network;

/**
 * <p>Description:封装code&message<p>
 */

public final class CodeMessage {

    private int code;
    private String message;

    public CodeMessage(int code, String msg) {
        super();
        this.code = code;
        this.message = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
