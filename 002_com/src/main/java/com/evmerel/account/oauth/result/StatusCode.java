/*
 * Integer status values an OAuthResult carries; the private constructor prevents instances.
 */
package com.evmerel.account.oauth.result;

/**
 * Status of an OAuthResult.
 */
public final class StatusCode {
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int CANCELED = 2;

    private StatusCode() {
    }
}
