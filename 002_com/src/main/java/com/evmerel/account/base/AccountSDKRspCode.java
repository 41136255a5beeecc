package com.evmerel.account.base;

/** The account SDK's answer to a request: a code (0 is success) and its message. */
public final class AccountSDKRspCode {
    public static final int SUCCESS = 0;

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

    @Override
    public String toString() {
        return "AccountSDKRspCode{code=" + code + ", msg=" + msg + "}";
    }
}
