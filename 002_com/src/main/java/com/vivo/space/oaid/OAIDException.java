/*
 * Unchecked exception built from either a message or a wrapped cause; callers need not declare it.
 */
package com.vivo.space.oaid;

public final class OAIDException extends RuntimeException {
    public OAIDException(String str) {
        super(str);
    }

    public OAIDException(Throwable throwable) {
        super(throwable);
    }
}
