/*
 * Maps the account-kind numbers 1, 2 and 3 carried in protobuf lite messages to enum constants and
 * back. Each constant stores its number in value, which getNumber returns. forNumber holds the
 * reverse lookup, and the deprecated valueOf and the shared internalValueMap both just call it, so
 * the three paths cannot disagree. No constant uses 0, so a number that is zero, negative or above
 * 3 resolves to null rather than to a fallback constant.
 */
package com.vivo.im.pb;

/**
 * Constants are declared in number order, so ordinal() is one less than getNumber():
 * ACCOUNT_TYPE_ANONYMOUS_ACCOUNT has ordinal 2 and number 3. Code that stores or sends these
 * should use getNumber.
 */
public enum ImBase$ACCOUNT_TYPE implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * IM账号
     * </pre>
     *
     * <code>ACCOUNT_TYPE_IM_ACCOUNT = 1;</code>
     */
    ACCOUNT_TYPE_IM_ACCOUNT(1),
    /**
     * <pre>
     * OPENID
     * </pre>
     *
     * <code>ACCOUNT_TYPE_VIVO_OPENID = 2;</code>
     */
    ACCOUNT_TYPE_VIVO_OPENID(2),
    /**
     * <pre>
     * 匿名账号
     * </pre>
     *
     * <code>ACCOUNT_TYPE_ANONYMOUS_ACCOUNT = 3;</code>
     */
    ACCOUNT_TYPE_ANONYMOUS_ACCOUNT(3),
    ;

    /**
     * <pre>
     * IM账号
     * </pre>
     *
     * <code>ACCOUNT_TYPE_IM_ACCOUNT = 1;</code>
     */
    public static final int ACCOUNT_TYPE_IM_ACCOUNT_VALUE = 1;
    /**
     * <pre>
     * OPENID
     * </pre>
     *
     * <code>ACCOUNT_TYPE_VIVO_OPENID = 2;</code>
     */
    public static final int ACCOUNT_TYPE_VIVO_OPENID_VALUE = 2;
    /**
     * <pre>
     * 匿名账号
     * </pre>
     *
     * <code>ACCOUNT_TYPE_ANONYMOUS_ACCOUNT = 3;</code>
     */
    public static final int ACCOUNT_TYPE_ANONYMOUS_ACCOUNT_VALUE = 3;


    @java.lang.Override
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ImBase$ACCOUNT_TYPE valueOf(int value) {
        return forNumber(value);
    }

    public static ImBase$ACCOUNT_TYPE forNumber(int value) {
        switch (value) {
            case 1:
                return ACCOUNT_TYPE_IM_ACCOUNT;
            case 2:
                return ACCOUNT_TYPE_VIVO_OPENID;
            case 3:
                return ACCOUNT_TYPE_ANONYMOUS_ACCOUNT;
            default:
                // Reached for 0 and for anything above 3. The null result is the only sign that a
                // number is unknown.
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ImBase$ACCOUNT_TYPE>
        internalGetValueMap() {
        return internalValueMap;
    }

    public static final com.google.protobuf.Internal.EnumLiteMap<
        ImBase$ACCOUNT_TYPE> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ImBase$ACCOUNT_TYPE>() {
            public ImBase$ACCOUNT_TYPE findValueByNumber(int number) {
                return ImBase$ACCOUNT_TYPE.forNumber(number);
            }
        };

    private final int value;

private ImBase$ACCOUNT_TYPE(int value) {
        this.value = value;
    }

}
