/*
 * Maps the account-status numbers 1 to 3 used in protobuf lite messages onto three constants and
 * back. The constructor stores each number, getNumber returns it, and forNumber performs the
 * reverse switch that valueOf and internalValueMap reuse. No constant has number 0, so a status
 * number left at 0 resolves to null, not to INVALID_ACCOUNT.
 */
package com.vivo.im.pb;

public enum ImBase$ENM_ACCOUNT_STATUS implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 无效
     * </pre>
     *
     * <code>INVALID_ACCOUNT = 1;</code>
     */
    INVALID_ACCOUNT(1),
    /**
     * <pre>
     * 离线
     * </pre>
     *
     * <code>OFFLINE_ACCOUNT = 2;</code>
     */
    OFFLINE_ACCOUNT(2),
    /**
     * <pre>
     * 在线
     * </pre>
     *
     * <code>ONLINE_ACCOUNT = 3;</code>
     */
    ONLINE_ACCOUNT(3),
    ;

    /**
     * <pre>
     * 无效
     * </pre>
     *
     * <code>INVALID_ACCOUNT = 1;</code>
     */
    public static final int INVALID_ACCOUNT_VALUE = 1;
    /**
     * <pre>
     * 离线
     * </pre>
     *
     * <code>OFFLINE_ACCOUNT = 2;</code>
     */
    public static final int OFFLINE_ACCOUNT_VALUE = 2;
    /**
     * <pre>
     * 在线
     * </pre>
     *
     * <code>ONLINE_ACCOUNT = 3;</code>
     */
    public static final int ONLINE_ACCOUNT_VALUE = 3;


    @java.lang.Override
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ImBase$ENM_ACCOUNT_STATUS valueOf(int value) {
        return forNumber(value);
    }

    public static ImBase$ENM_ACCOUNT_STATUS forNumber(int value) {
        switch (value) {
            case 1:
                return INVALID_ACCOUNT;
            case 2:
                return OFFLINE_ACCOUNT;
            case 3:
                return ONLINE_ACCOUNT;
            default:
                // Covers 0, negatives and anything above 3. Returning null keeps an unknown status
                // apart from the three known ones.
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ImBase$ENM_ACCOUNT_STATUS>
        internalGetValueMap() {
        return internalValueMap;
    }

    public static final com.google.protobuf.Internal.EnumLiteMap<
        ImBase$ENM_ACCOUNT_STATUS> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ImBase$ENM_ACCOUNT_STATUS>() {
            public ImBase$ENM_ACCOUNT_STATUS findValueByNumber(int number) {
                return ImBase$ENM_ACCOUNT_STATUS.forNumber(number);
            }
        };

    /**
     * Set once per constant. Declaration order makes ordinal() one less than this value;
     * ONLINE_ACCOUNT has ordinal 2 and number 3.
     */
    private final int value;

private ImBase$ENM_ACCOUNT_STATUS(int value) {
        this.value = value;
    }

}
