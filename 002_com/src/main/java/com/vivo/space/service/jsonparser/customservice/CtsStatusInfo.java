/*
 * Mutable holder for an integer status and a message string, which stay 0 and null until their
 * setters are called.
 */
package com.vivo.space.service.jsonparser.customservice;

public class CtsStatusInfo {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
