package com.evmerel.account.base;

/** The account SDK's answer to a request: a code (0 is success) and its message. */
public final class AccountSDKRspCode {
    public static final int SUCCESS = 0;
    /** No account is logged in. */
    public static final int NOT_LOGIN = -4;
    /** The account's token is no longer valid; the user must log in again. */
    public static final int TOKEN_INVALID = 20002;

    private final int code;
    private final String msg;

    public AccountSDKRspCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public boolean isAccountNotLogin() {
        return code == NOT_LOGIN;
    }

    public boolean isTokenInvalid() {
        return code == TOKEN_INVALID;
    }

    @Override
    public String toString() {
        return "AccountSDKRspCode{code=" + code + ", msg=" + msg + "}";
    }
}
