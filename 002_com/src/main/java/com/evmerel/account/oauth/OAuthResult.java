/*
 * Plain mutable holder for an authorization outcome; fields start at Java defaults, so statusCode
 * reads 0, which is StatusCode.SUCCESS, until setStatusCode runs, and the strings stay null until
 * set.
 */
package com.evmerel.account.oauth;

/**
 * Outcome of an authorization: a StatusCode, and the token or code the redirect carried, or the
 * error message.
 */
public class OAuthResult {
    /**
     * Meant to hold one of the StatusCode constants; nothing here checks the value.
     */
    private int statusCode;
    private String message;
    private String accessToken;
    private int expiresIn;
    private String scope;
    private String code;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
