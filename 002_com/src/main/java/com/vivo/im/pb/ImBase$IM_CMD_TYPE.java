/*
 * Gives each command number from 0 through 66 exchanged in protobuf lite messages a named
 * constant, and resolves numbers back to constants. The constructor records the number and
 * getNumber returns it. forNumber is a single switch that the deprecated valueOf and the shared
 * internalValueMap both call, so a received number goes through one lookup wherever it is decoded.
 * By the constant names, most numbers form pairs: an odd number is the request and the next even
 * number carries the _RES or _ACK suffix. 0 is a reserved entry, and 51 and 52 do not follow the
 * pairing.
 */
package com.vivo.im.pb;

/**
 * Implements EnumLite so protobuf code can read getNumber without knowing the concrete enum.
 * Changing a constant's number changes which command an incoming number resolves to.
 */
public enum ImBase$IM_CMD_TYPE implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 预留命令
     * </pre>
     *
     * <code>IM_CMD_RESERVE = 0;</code>
     */
    IM_CMD_RESERVE(0),
    /**
     * <code>IM_CMD_CONNECT = 1;</code>
     */
    IM_CMD_CONNECT(1),
    /**
     * <code>IM_CMD_CONNECT_RES = 2;</code>
     */
    IM_CMD_CONNECT_RES(2),
    /**
     * <code>IM_CMD_DISCONNECT = 3;</code>
     */
    IM_CMD_DISCONNECT(3),
    /**
     * <code>IM_CMD_DISCONNECT_RES = 4;</code>
     */
    IM_CMD_DISCONNECT_RES(4),
    /**
     * <code>IM_CMD_LOGOUT = 5;</code>
     */
    IM_CMD_LOGOUT(5),
    /**
     * <code>IM_CMD_LOGOUT_RES = 6;</code>
     */
    IM_CMD_LOGOUT_RES(6),
    /**
     * <code>IM_CMD_NOTIFY_KICKOUT = 7;</code>
     */
    IM_CMD_NOTIFY_KICKOUT(7),
    /**
     * <code>IM_CMD_NOTIFY_KICKOUT_ACK = 8;</code>
     */
    IM_CMD_NOTIFY_KICKOUT_ACK(8),
    /**
     * <pre>
     * 删除账号
     * </pre>
     *
     * <code>IM_CMD_DELETE_ACCOUNT = 9;</code>
     */
    IM_CMD_DELETE_ACCOUNT(9),
    /**
     * <pre>
     * 删除账号响应
     * </pre>
     *
     * <code>IM_CMD_DELETE_ACCOUNT_RES = 10;</code>
     */
    IM_CMD_DELETE_ACCOUNT_RES(10),
    /**
     * <code>IM_CMD_QUERY_ACCOUNT_STATUS = 11;</code>
     */
    IM_CMD_QUERY_ACCOUNT_STATUS(11),
    /**
     * <code>IM_CMD_QUERY_ACCOUNT_STATUS_RES = 12;</code>
     */
    IM_CMD_QUERY_ACCOUNT_STATUS_RES(12),
    /**
     * <code>IM_CMD_SEND_MESSAGE = 13;</code>
     */
    IM_CMD_SEND_MESSAGE(13),
    /**
     * <code>IM_CMD_SEND_MESSAGE_RES = 14;</code>
     */
    IM_CMD_SEND_MESSAGE_RES(14),
    /**
     * <code>IM_CMD_NOTIFY_MESSAGE = 15;</code>
     */
    IM_CMD_NOTIFY_MESSAGE(15),
    /**
     * <code>IM_CMD_NOTIFY_MESSAGE_ACK = 16;</code>
     */
    IM_CMD_NOTIFY_MESSAGE_ACK(16),
    /**
     * <code>IM_CMD_RECALL_MESSAGE = 17;</code>
     */
    IM_CMD_RECALL_MESSAGE(17),
    /**
     * <code>IM_CMD_RECALL_MESSAGE_RES = 18;</code>
     */
    IM_CMD_RECALL_MESSAGE_RES(18),
    /**
     * <code>IM_CMD_NOTIFY_RECALL_MESSAGE = 19;</code>
     */
    IM_CMD_NOTIFY_RECALL_MESSAGE(19),
    /**
     * <code>IM_CMD_NOTIFY_RECALL_MESSAGE_ACK = 20;</code>
     */
    IM_CMD_NOTIFY_RECALL_MESSAGE_ACK(20),
    /**
     * <code>IM_CMD_HEART_BEAT_REQ = 21;</code>
     */
    IM_CMD_HEART_BEAT_REQ(21),
    /**
     * <code>IM_CMD_HEART_BEAT_RES = 22;</code>
     */
    IM_CMD_HEART_BEAT_RES(22),
    /**
     * <code>IM_CMD_PULL_USERDATA_REQ = 23;</code>
     */
    IM_CMD_PULL_USERDATA_REQ(23),
    /**
     * <code>IM_CMD_PULL_USERDATA_RES = 24;</code>
     */
    IM_CMD_PULL_USERDATA_RES(24),
    /**
     * <code>IM_CMD_JOIN_LIVE_ROOM = 25;</code>
     */
    IM_CMD_JOIN_LIVE_ROOM(25),
    /**
     * <code>IM_CMD_JOIN_LIVE_ROOM_RES = 26;</code>
     */
    IM_CMD_JOIN_LIVE_ROOM_RES(26),
    /**
     * <code>IM_CMD_LEAVE_LIVE_ROOM = 27;</code>
     */
    IM_CMD_LEAVE_LIVE_ROOM(27),
    /**
     * <code>IM_CMD_LEAVE_LIVE_ROOM_RES = 28;</code>
     */
    IM_CMD_LEAVE_LIVE_ROOM_RES(28),
    /**
     * <code>IM_CMD_CHANGE_LIVE_ROOM = 29;</code>
     */
    IM_CMD_CHANGE_LIVE_ROOM(29),
    /**
     * <code>IM_CMD_CHANGE_LIVE_ROOM_RES = 30;</code>
     */
    IM_CMD_CHANGE_LIVE_ROOM_RES(30),
    /**
     * <code>IM_CMD_LIVE_ROOM_HEART_BEAT = 31;</code>
     */
    IM_CMD_LIVE_ROOM_HEART_BEAT(31),
    /**
     * <code>IM_CMD_LIVE_ROOM_HEART_BEAT_RES = 32;</code>
     */
    IM_CMD_LIVE_ROOM_HEART_BEAT_RES(32),
    /**
     * <code>IM_CMD_SEND_LIVE_ROOM_MESSAGE = 33;</code>
     */
    IM_CMD_SEND_LIVE_ROOM_MESSAGE(33),
    /**
     * <code>IM_CMD_SEND_LIVE_ROOM_MESSAGE_RES = 34;</code>
     */
    IM_CMD_SEND_LIVE_ROOM_MESSAGE_RES(34),
    /**
     * <code>IM_CMD_NOTIFY_LIVE_ROOM_MESSAGE = 35;</code>
     */
    IM_CMD_NOTIFY_LIVE_ROOM_MESSAGE(35),
    /**
     * <code>IM_CMD_NOTIFY_LIVE_ROOM_MESSAGE_ACK = 36;</code>
     */
    IM_CMD_NOTIFY_LIVE_ROOM_MESSAGE_ACK(36),
    /**
     * <code>IM_CMD_NOTIFY_MULTI_LIVE_ROOM_MESSAGE = 37;</code>
     */
    IM_CMD_NOTIFY_MULTI_LIVE_ROOM_MESSAGE(37),
    /**
     * <code>IM_CMD_NOTIFY_MULTI_LIVE_ROOM_MESSAGE_ACK = 38;</code>
     */
    IM_CMD_NOTIFY_MULTI_LIVE_ROOM_MESSAGE_ACK(38),
    /**
     * <code>IM_CMD_CREATE_GROUP = 39;</code>
     */
    IM_CMD_CREATE_GROUP(39),
    /**
     * <code>IM_CMD_CREATE_GROUP_RES = 40;</code>
     */
    IM_CMD_CREATE_GROUP_RES(40),
    /**
     * <code>IM_CMD_JOIN_GROUP = 41;</code>
     */
    IM_CMD_JOIN_GROUP(41),
    /**
     * <code>IM_CMD_JOIN_GROUP_RES = 42;</code>
     */
    IM_CMD_JOIN_GROUP_RES(42),
    /**
     * <code>IM_CMD_LEAVE_GROUP = 43;</code>
     */
    IM_CMD_LEAVE_GROUP(43),
    /**
     * <code>IM_CMD_LEAVE_GROUP_RES = 44;</code>
     */
    IM_CMD_LEAVE_GROUP_RES(44),
    /**
     * <code>IM_CMD_SEND_GROUP_MESSAGE = 45;</code>
     */
    IM_CMD_SEND_GROUP_MESSAGE(45),
    /**
     * <code>IM_CMD_SEND_GROUP_MESSAGE_RES = 46;</code>
     */
    IM_CMD_SEND_GROUP_MESSAGE_RES(46),
    /**
     * <code>IM_CMD_NOTIFY_GROUP_MESSAGE = 47;</code>
     */
    IM_CMD_NOTIFY_GROUP_MESSAGE(47),
    /**
     * <code>IM_CMD_NOTIFY_GROUP_MESSAGE_ACK = 48;</code>
     */
    IM_CMD_NOTIFY_GROUP_MESSAGE_ACK(48),
    /**
     * <code>IM_CMD_NOTIFY_MULTI_GROUP_MESSAGE = 49;</code>
     */
    IM_CMD_NOTIFY_MULTI_GROUP_MESSAGE(49),
    /**
     * <code>IM_CMD_NOTIFY_MULTI_GROUP_MESSAGE_ACK = 50;</code>
     */
    IM_CMD_NOTIFY_MULTI_GROUP_MESSAGE_ACK(50),
    /**
     * <pre>
     * 消息状态通知
     * </pre>
     *
     * <code>IM_CMD_NOTIFY_MSG_STATUS = 51;</code>
     */
    IM_CMD_NOTIFY_MSG_STATUS(51),
    /**
     * <pre>
     * 已读通知的请求
     * </pre>
     *
     * <code>IM_CMD_MSG_HAS_READ = 52;</code>
     */
    IM_CMD_MSG_HAS_READ(52),
    /**
     * <code>IM_CMD_QUERY_MSG_STATUS = 53;</code>
     */
    IM_CMD_QUERY_MSG_STATUS(53),
    /**
     * <code>IM_CMD_QUERY_MSG_STATUS_RES = 54;</code>
     */
    IM_CMD_QUERY_MSG_STATUS_RES(54),
    /**
     * <pre>
     * 增加黑名单
     * </pre>
     *
     * <code>IM_CMD_ADD_USER_BLACKLIST = 55;</code>
     */
    IM_CMD_ADD_USER_BLACKLIST(55),
    /**
     * <pre>
     * 增加黑名单响应
     * </pre>
     *
     * <code>IM_CMD_ADD_USER_BLACKLIST_RES = 56;</code>
     */
    IM_CMD_ADD_USER_BLACKLIST_RES(56),
    /**
     * <pre>
     * 删除黑名单
     * </pre>
     *
     * <code>IM_CMD_DEL_USER_BLACKLIST = 57;</code>
     */
    IM_CMD_DEL_USER_BLACKLIST(57),
    /**
     * <pre>
     * 删除黑名单响应
     * </pre>
     *
     * <code>IM_CMD_DEL_USER_BLACKLIST_RES = 58;</code>
     */
    IM_CMD_DEL_USER_BLACKLIST_RES(58),
    /**
     * <pre>
     * 查询黑名单
     * </pre>
     *
     * <code>IM_CMD_QUERY_USER_BLACKLIST = 59;</code>
     */
    IM_CMD_QUERY_USER_BLACKLIST(59),
    /**
     * <pre>
     * 查询黑名单响应
     * </pre>
     *
     * <code>IM_CMD_QUERY_USER_BLACKLIST_RES = 60;</code>
     */
    IM_CMD_QUERY_USER_BLACKLIST_RES(60),
    /**
     * <code>IM_CMD_DEL_CTOC_MSG = 61;</code>
     */
    IM_CMD_DEL_CTOC_MSG(61),
    /**
     * <code>IM_CMD_DEL_CTOC_MSG_RES = 62;</code>
     */
    IM_CMD_DEL_CTOC_MSG_RES(62),
    /**
     * <code>IM_CMD_QRY_HTTPS_SIGN_CONF = 63;</code>
     */
    IM_CMD_QRY_HTTPS_SIGN_CONF(63),
    /**
     * <code>IM_CMD_QRY_HTTPS_SIGN_CONF_RES = 64;</code>
     */
    IM_CMD_QRY_HTTPS_SIGN_CONF_RES(64),
    /**
     * <code>IM_CMD_RPC_HTTP = 65;</code>
     */
    IM_CMD_RPC_HTTP(65),
    /**
     * <code>IM_CMD_RPC_HTTP_RES = 66;</code>
     */
    IM_CMD_RPC_HTTP_RES(66),
    /**
     * The 67 constants run from 0 to 66 in declaration order without gaps, so ordinal() equals
     * getNumber() for each. That equality is only a result of this ordering; getNumber is the
     * value to put on the wire.
     */
    ;

    /**
     * <pre>
     * 预留命令
     * </pre>
     *
     * <code>IM_CMD_RESERVE = 0;</code>
     */
    public static final int IM_CMD_RESERVE_VALUE = 0;
    /**
     * <code>IM_CMD_CONNECT = 1;</code>
     */
    public static final int IM_CMD_CONNECT_VALUE = 1;
    /**
     * <code>IM_CMD_CONNECT_RES = 2;</code>
     */
    public static final int IM_CMD_CONNECT_RES_VALUE = 2;
    /**
     * <code>IM_CMD_DISCONNECT = 3;</code>
     */
    public static final int IM_CMD_DISCONNECT_VALUE = 3;
    /**
     * <code>IM_CMD_DISCONNECT_RES = 4;</code>
     */
    public static final int IM_CMD_DISCONNECT_RES_VALUE = 4;
    /**
     * <code>IM_CMD_LOGOUT = 5;</code>
     */
    public static final int IM_CMD_LOGOUT_VALUE = 5;
    /**
     * <code>IM_CMD_LOGOUT_RES = 6;</code>
     */
    public static final int IM_CMD_LOGOUT_RES_VALUE = 6;
    /**
     * <code>IM_CMD_NOTIFY_KICKOUT = 7;</code>
     */
    public static final int IM_CMD_NOTIFY_KICKOUT_VALUE = 7;
    /**
     * <code>IM_CMD_NOTIFY_KICKOUT_ACK = 8;</code>
     */
    public static final int IM_CMD_NOTIFY_KICKOUT_ACK_VALUE = 8;
    /**
     * <pre>
     * 删除账号
     * </pre>
     *
     * <code>IM_CMD_DELETE_ACCOUNT = 9;</code>
     */
    public static final int IM_CMD_DELETE_ACCOUNT_VALUE = 9;
    /**
     * <pre>
     * 删除账号响应
     * </pre>
     *
     * <code>IM_CMD_DELETE_ACCOUNT_RES = 10;</code>
     */
    public static final int IM_CMD_DELETE_ACCOUNT_RES_VALUE = 10;
    /**
     * <code>IM_CMD_QUERY_ACCOUNT_STATUS = 11;</code>
     */
    public static final int IM_CMD_QUERY_ACCOUNT_STATUS_VALUE = 11;
    /**
     * <code>IM_CMD_QUERY_ACCOUNT_STATUS_RES = 12;</code>
     */
    public static final int IM_CMD_QUERY_ACCOUNT_STATUS_RES_VALUE = 12;
    /**
     * <code>IM_CMD_SEND_MESSAGE = 13;</code>
     */
    public static final int IM_CMD_SEND_MESSAGE_VALUE = 13;
    /**
     * <code>IM_CMD_SEND_MESSAGE_RES = 14;</code>
     */
    public static final int IM_CMD_SEND_MESSAGE_RES_VALUE = 14;
    /**
     * <code>IM_CMD_NOTIFY_MESSAGE = 15;</code>
     */
    public static final int IM_CMD_NOTIFY_MESSAGE_VALUE = 15;
    /**
     * <code>IM_CMD_NOTIFY_MESSAGE_ACK = 16;</code>
     */
    public static final int IM_CMD_NOTIFY_MESSAGE_ACK_VALUE = 16;
    /**
     * <code>IM_CMD_RECALL_MESSAGE = 17;</code>
     */
    public static final int IM_CMD_RECALL_MESSAGE_VALUE = 17;
    /**
     * <code>IM_CMD_RECALL_MESSAGE_RES = 18;</code>
     */
    public static final int IM_CMD_RECALL_MESSAGE_RES_VALUE = 18;
    /**
     * <code>IM_CMD_NOTIFY_RECALL_MESSAGE = 19;</code>
     */
    public static final int IM_CMD_NOTIFY_RECALL_MESSAGE_VALUE = 19;
    /**
     * <code>IM_CMD_NOTIFY_RECALL_MESSAGE_ACK = 20;</code>
     */
    public static final int IM_CMD_NOTIFY_RECALL_MESSAGE_ACK_VALUE = 20;
    /**
     * <code>IM_CMD_HEART_BEAT_REQ = 21;</code>
     */
    public static final int IM_CMD_HEART_BEAT_REQ_VALUE = 21;
    /**
     * <code>IM_CMD_HEART_BEAT_RES = 22;</code>
     */
    public static final int IM_CMD_HEART_BEAT_RES_VALUE = 22;
    /**
     * <code>IM_CMD_PULL_USERDATA_REQ = 23;</code>
     */
    public static final int IM_CMD_PULL_USERDATA_REQ_VALUE = 23;
    /**
     * <code>IM_CMD_PULL_USERDATA_RES = 24;</code>
     */
    public static final int IM_CMD_PULL_USERDATA_RES_VALUE = 24;
    /**
     * <code>IM_CMD_JOIN_LIVE_ROOM = 25;</code>
     */
    public static final int IM_CMD_JOIN_LIVE_ROOM_VALUE = 25;
    /**
     * <code>IM_CMD_JOIN_LIVE_ROOM_RES = 26;</code>
     */
    public static final int IM_CMD_JOIN_LIVE_ROOM_RES_VALUE = 26;
    /**
     * <code>IM_CMD_LEAVE_LIVE_ROOM = 27;</code>
     */
    public static final int IM_CMD_LEAVE_LIVE_ROOM_VALUE = 27;
    /**
     * <code>IM_CMD_LEAVE_LIVE_ROOM_RES = 28;</code>
     */
    public static final int IM_CMD_LEAVE_LIVE_ROOM_RES_VALUE = 28;
    /**
     * <code>IM_CMD_CHANGE_LIVE_ROOM = 29;</code>
     */
    public static final int IM_CMD_CHANGE_LIVE_ROOM_VALUE = 29;
    /**
     * <code>IM_CMD_CHANGE_LIVE_ROOM_RES = 30;</code>
     */
    public static final int IM_CMD_CHANGE_LIVE_ROOM_RES_VALUE = 30;
    /**
     * <code>IM_CMD_LIVE_ROOM_HEART_BEAT = 31;</code>
     */
    public static final int IM_CMD_LIVE_ROOM_HEART_BEAT_VALUE = 31;
    /**
     * <code>IM_CMD_LIVE_ROOM_HEART_BEAT_RES = 32;</code>
     */
    public static final int IM_CMD_LIVE_ROOM_HEART_BEAT_RES_VALUE = 32;
    /**
     * <code>IM_CMD_SEND_LIVE_ROOM_MESSAGE = 33;</code>
     */
    public static final int IM_CMD_SEND_LIVE_ROOM_MESSAGE_VALUE = 33;
    /**
     * <code>IM_CMD_SEND_LIVE_ROOM_MESSAGE_RES = 34;</code>
     */
    public static final int IM_CMD_SEND_LIVE_ROOM_MESSAGE_RES_VALUE = 34;
    /**
     * <code>IM_CMD_NOTIFY_LIVE_ROOM_MESSAGE = 35;</code>
     */
    public static final int IM_CMD_NOTIFY_LIVE_ROOM_MESSAGE_VALUE = 35;
    /**
     * <code>IM_CMD_NOTIFY_LIVE_ROOM_MESSAGE_ACK = 36;</code>
     */
    public static final int IM_CMD_NOTIFY_LIVE_ROOM_MESSAGE_ACK_VALUE = 36;
    /**
     * <code>IM_CMD_NOTIFY_MULTI_LIVE_ROOM_MESSAGE = 37;</code>
     */
    public static final int IM_CMD_NOTIFY_MULTI_LIVE_ROOM_MESSAGE_VALUE = 37;
    /**
     * <code>IM_CMD_NOTIFY_MULTI_LIVE_ROOM_MESSAGE_ACK = 38;</code>
     */
    public static final int IM_CMD_NOTIFY_MULTI_LIVE_ROOM_MESSAGE_ACK_VALUE = 38;
    /**
     * <code>IM_CMD_CREATE_GROUP = 39;</code>
     */
    public static final int IM_CMD_CREATE_GROUP_VALUE = 39;
    /**
     * <code>IM_CMD_CREATE_GROUP_RES = 40;</code>
     */
    public static final int IM_CMD_CREATE_GROUP_RES_VALUE = 40;
    /**
     * <code>IM_CMD_JOIN_GROUP = 41;</code>
     */
    public static final int IM_CMD_JOIN_GROUP_VALUE = 41;
    /**
     * <code>IM_CMD_JOIN_GROUP_RES = 42;</code>
     */
    public static final int IM_CMD_JOIN_GROUP_RES_VALUE = 42;
    /**
     * <code>IM_CMD_LEAVE_GROUP = 43;</code>
     */
    public static final int IM_CMD_LEAVE_GROUP_VALUE = 43;
    /**
     * <code>IM_CMD_LEAVE_GROUP_RES = 44;</code>
     */
    public static final int IM_CMD_LEAVE_GROUP_RES_VALUE = 44;
    /**
     * <code>IM_CMD_SEND_GROUP_MESSAGE = 45;</code>
     */
    public static final int IM_CMD_SEND_GROUP_MESSAGE_VALUE = 45;
    /**
     * <code>IM_CMD_SEND_GROUP_MESSAGE_RES = 46;</code>
     */
    public static final int IM_CMD_SEND_GROUP_MESSAGE_RES_VALUE = 46;
    /**
     * <code>IM_CMD_NOTIFY_GROUP_MESSAGE = 47;</code>
     */
    public static final int IM_CMD_NOTIFY_GROUP_MESSAGE_VALUE = 47;
    /**
     * <code>IM_CMD_NOTIFY_GROUP_MESSAGE_ACK = 48;</code>
     */
    public static final int IM_CMD_NOTIFY_GROUP_MESSAGE_ACK_VALUE = 48;
    /**
     * <code>IM_CMD_NOTIFY_MULTI_GROUP_MESSAGE = 49;</code>
     */
    public static final int IM_CMD_NOTIFY_MULTI_GROUP_MESSAGE_VALUE = 49;
    /**
     * <code>IM_CMD_NOTIFY_MULTI_GROUP_MESSAGE_ACK = 50;</code>
     */
    public static final int IM_CMD_NOTIFY_MULTI_GROUP_MESSAGE_ACK_VALUE = 50;
    /**
     * <pre>
     * 消息状态通知
     * </pre>
     *
     * <code>IM_CMD_NOTIFY_MSG_STATUS = 51;</code>
     */
    public static final int IM_CMD_NOTIFY_MSG_STATUS_VALUE = 51;
    /**
     * <pre>
     * 已读通知的请求
     * </pre>
     *
     * <code>IM_CMD_MSG_HAS_READ = 52;</code>
     */
    public static final int IM_CMD_MSG_HAS_READ_VALUE = 52;
    /**
     * <code>IM_CMD_QUERY_MSG_STATUS = 53;</code>
     */
    public static final int IM_CMD_QUERY_MSG_STATUS_VALUE = 53;
    /**
     * <code>IM_CMD_QUERY_MSG_STATUS_RES = 54;</code>
     */
    public static final int IM_CMD_QUERY_MSG_STATUS_RES_VALUE = 54;
    /**
     * <pre>
     * 增加黑名单
     * </pre>
     *
     * <code>IM_CMD_ADD_USER_BLACKLIST = 55;</code>
     */
    public static final int IM_CMD_ADD_USER_BLACKLIST_VALUE = 55;
    /**
     * <pre>
     * 增加黑名单响应
     * </pre>
     *
     * <code>IM_CMD_ADD_USER_BLACKLIST_RES = 56;</code>
     */
    public static final int IM_CMD_ADD_USER_BLACKLIST_RES_VALUE = 56;
    /**
     * <pre>
     * 删除黑名单
     * </pre>
     *
     * <code>IM_CMD_DEL_USER_BLACKLIST = 57;</code>
     */
    public static final int IM_CMD_DEL_USER_BLACKLIST_VALUE = 57;
    /**
     * <pre>
     * 删除黑名单响应
     * </pre>
     *
     * <code>IM_CMD_DEL_USER_BLACKLIST_RES = 58;</code>
     */
    public static final int IM_CMD_DEL_USER_BLACKLIST_RES_VALUE = 58;
    /**
     * <pre>
     * 查询黑名单
     * </pre>
     *
     * <code>IM_CMD_QUERY_USER_BLACKLIST = 59;</code>
     */
    public static final int IM_CMD_QUERY_USER_BLACKLIST_VALUE = 59;
    /**
     * <pre>
     * 查询黑名单响应
     * </pre>
     *
     * <code>IM_CMD_QUERY_USER_BLACKLIST_RES = 60;</code>
     */
    public static final int IM_CMD_QUERY_USER_BLACKLIST_RES_VALUE = 60;
    /**
     * <code>IM_CMD_DEL_CTOC_MSG = 61;</code>
     */
    public static final int IM_CMD_DEL_CTOC_MSG_VALUE = 61;
    /**
     * <code>IM_CMD_DEL_CTOC_MSG_RES = 62;</code>
     */
    public static final int IM_CMD_DEL_CTOC_MSG_RES_VALUE = 62;
    /**
     * <code>IM_CMD_QRY_HTTPS_SIGN_CONF = 63;</code>
     */
    public static final int IM_CMD_QRY_HTTPS_SIGN_CONF_VALUE = 63;
    /**
     * <code>IM_CMD_QRY_HTTPS_SIGN_CONF_RES = 64;</code>
     */
    public static final int IM_CMD_QRY_HTTPS_SIGN_CONF_RES_VALUE = 64;
    /**
     * <code>IM_CMD_RPC_HTTP = 65;</code>
     */
    public static final int IM_CMD_RPC_HTTP_VALUE = 65;
    /**
     * <code>IM_CMD_RPC_HTTP_RES = 66;</code>
     */
    public static final int IM_CMD_RPC_HTTP_RES_VALUE = 66;


    /**
     * Returns the number stored by the constructor. For example, IM_CMD_HEART_BEAT_REQ.getNumber()
     * is 21, and forNumber(21) gives the same constant back.
     */
    @java.lang.Override
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ImBase$IM_CMD_TYPE valueOf(int value) {
        // Only an alias that adds no checks, so it returns null for unknown numbers exactly as
        // forNumber does.
        return forNumber(value);
    }

    /**
     * The lookup uses a switch, not an array index, so a number outside 0 to 66 falls to the
     * default branch instead of throwing.
     */
    public static ImBase$IM_CMD_TYPE forNumber(int value) {
        switch (value) {
            // 0 resolves to the reserved constant, so a command number left at the int default
            // still yields a non-null value. That value is indistinguishable here from a
            // deliberately reserved command.
            case 0:
                return IM_CMD_RESERVE;
            // Numbers 1 to 6 cover connect, disconnect and logout, each followed by its response
            // at the next even number.
            case 1:
                return IM_CMD_CONNECT;
            case 2:
                return IM_CMD_CONNECT_RES;
            case 3:
                return IM_CMD_DISCONNECT;
            case 4:
                return IM_CMD_DISCONNECT_RES;
            case 5:
                return IM_CMD_LOGOUT;
            case 6:
                return IM_CMD_LOGOUT_RES;
            // 7 is the kick-out notice and 8 its acknowledgement. This is the first pair whose
            // reply uses the _ACK suffix rather than _RES.
            case 7:
                return IM_CMD_NOTIFY_KICKOUT;
            case 8:
                return IM_CMD_NOTIFY_KICKOUT_ACK;
            // 9 to 12 are account operations, deleting an account and querying account status,
            // again as request then response.
            case 9:
                return IM_CMD_DELETE_ACCOUNT;
            case 10:
                return IM_CMD_DELETE_ACCOUNT_RES;
            case 11:
                return IM_CMD_QUERY_ACCOUNT_STATUS;
            case 12:
                return IM_CMD_QUERY_ACCOUNT_STATUS_RES;
            // 13 to 20 are one-to-one messaging: send, notify and recall, plus the recall notice.
            // Each odd command is answered by the even one after it, so 17 is recall and 18 its
            // response.
            case 13:
                return IM_CMD_SEND_MESSAGE;
            case 14:
                return IM_CMD_SEND_MESSAGE_RES;
            case 15:
                return IM_CMD_NOTIFY_MESSAGE;
            case 16:
                return IM_CMD_NOTIFY_MESSAGE_ACK;
            case 17:
                return IM_CMD_RECALL_MESSAGE;
            case 18:
                return IM_CMD_RECALL_MESSAGE_RES;
            case 19:
                return IM_CMD_NOTIFY_RECALL_MESSAGE;
            case 20:
                return IM_CMD_NOTIFY_RECALL_MESSAGE_ACK;
            // 21 and 22 are the connection heartbeat request and reply; 23 and 24 pull user data.
            case 21:
                return IM_CMD_HEART_BEAT_REQ;
            case 22:
                return IM_CMD_HEART_BEAT_RES;
            case 23:
                return IM_CMD_PULL_USERDATA_REQ;
            case 24:
                return IM_CMD_PULL_USERDATA_RES;
            // 25 to 36 are live-room commands: join, leave, change room, a room heartbeat, and
            // sending and notified messages.
            case 25:
                return IM_CMD_JOIN_LIVE_ROOM;
            case 26:
                return IM_CMD_JOIN_LIVE_ROOM_RES;
            case 27:
                return IM_CMD_LEAVE_LIVE_ROOM;
            case 28:
                return IM_CMD_LEAVE_LIVE_ROOM_RES;
            case 29:
                return IM_CMD_CHANGE_LIVE_ROOM;
            case 30:
                return IM_CMD_CHANGE_LIVE_ROOM_RES;
            // 31 and 32 form a live-room heartbeat separate from the connection heartbeat at 21
            // and 22, so code keyed on one pair does not match the other.
            case 31:
                return IM_CMD_LIVE_ROOM_HEART_BEAT;
            case 32:
                return IM_CMD_LIVE_ROOM_HEART_BEAT_RES;
            case 33:
                return IM_CMD_SEND_LIVE_ROOM_MESSAGE;
            case 34:
                return IM_CMD_SEND_LIVE_ROOM_MESSAGE_RES;
            case 35:
                return IM_CMD_NOTIFY_LIVE_ROOM_MESSAGE;
            case 36:
                return IM_CMD_NOTIFY_LIVE_ROOM_MESSAGE_ACK;
            // 37 and 38 are the multi-room forms of 35 and 36. A distinct number marks the multi
            // form, so a check for 35 alone does not match them.
            case 37:
                return IM_CMD_NOTIFY_MULTI_LIVE_ROOM_MESSAGE;
            case 38:
                return IM_CMD_NOTIFY_MULTI_LIVE_ROOM_MESSAGE_ACK;
            // 39 to 48 repeat the same pattern for groups: create, join, leave, send and notify,
            // each paired with its response or acknowledgement.
            case 39:
                return IM_CMD_CREATE_GROUP;
            case 40:
                return IM_CMD_CREATE_GROUP_RES;
            case 41:
                return IM_CMD_JOIN_GROUP;
            case 42:
                return IM_CMD_JOIN_GROUP_RES;
            case 43:
                return IM_CMD_LEAVE_GROUP;
            case 44:
                return IM_CMD_LEAVE_GROUP_RES;
            case 45:
                return IM_CMD_SEND_GROUP_MESSAGE;
            case 46:
                return IM_CMD_SEND_GROUP_MESSAGE_RES;
            case 47:
                return IM_CMD_NOTIFY_GROUP_MESSAGE;
            case 48:
                return IM_CMD_NOTIFY_GROUP_MESSAGE_ACK;
            // 49 and 50 mirror 37 and 38 for groups, as the multi form of the notify pair 47 and
            // 48.
            case 49:
                return IM_CMD_NOTIFY_MULTI_GROUP_MESSAGE;
            case 50:
                return IM_CMD_NOTIFY_MULTI_GROUP_MESSAGE_ACK;
            // 51 and 52 break the odd-request, even-reply pattern. By their names, 51 is a
            // message-status notice and 52 a read-receipt request, and neither has a _RES or _ACK
            // partner.
            case 51:
                return IM_CMD_NOTIFY_MSG_STATUS;
            case 52:
                return IM_CMD_MSG_HAS_READ;
            // 53 and 54 query message status, request then response.
            case 53:
                return IM_CMD_QUERY_MSG_STATUS;
            case 54:
                return IM_CMD_QUERY_MSG_STATUS_RES;
            // 55 to 60 are the blacklist commands in add, delete, query order, each with an even
            // response after its odd request.
            case 55:
                return IM_CMD_ADD_USER_BLACKLIST;
            case 56:
                return IM_CMD_ADD_USER_BLACKLIST_RES;
            case 57:
                return IM_CMD_DEL_USER_BLACKLIST;
            case 58:
                return IM_CMD_DEL_USER_BLACKLIST_RES;
            case 59:
                return IM_CMD_QUERY_USER_BLACKLIST;
            case 60:
                return IM_CMD_QUERY_USER_BLACKLIST_RES;
            // 61 to 66 close the range: deleting one-to-one messages, querying the HTTPS signing
            // configuration, and an HTTP-style RPC call, all paired with responses.
            case 61:
                return IM_CMD_DEL_CTOC_MSG;
            case 62:
                return IM_CMD_DEL_CTOC_MSG_RES;
            case 63:
                return IM_CMD_QRY_HTTPS_SIGN_CONF;
            case 64:
                return IM_CMD_QRY_HTTPS_SIGN_CONF_RES;
            case 65:
                return IM_CMD_RPC_HTTP;
            case 66:
                return IM_CMD_RPC_HTTP_RES;
            // Any number above 66 or below 0 lands here. The null result is the only sign that the
            // command is unknown, so callers must check for it before switching on the constant.
            default:
                return null;
        }
    }

    /**
     * Returns the same shared map instance on every call.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<ImBase$IM_CMD_TYPE>
        internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Stateless anonymous map whose findValueByNumber forwards to forNumber. Protobuf code that
     * holds only an EnumLiteMap converts numbers by the same rules, including null for unknown
     * ones.
     */
    public static final com.google.protobuf.Internal.EnumLiteMap<
        ImBase$IM_CMD_TYPE> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ImBase$IM_CMD_TYPE>() {
            public ImBase$IM_CMD_TYPE findValueByNumber(int number) {
                return ImBase$IM_CMD_TYPE.forNumber(number);
            }
        };

    /**
     * Immutable wire number for each constant, assigned once by the constructor below.
     */
    private final int value;

/**
 * Private, as enum constructors are, so instances come only from the declared constants and the
 * lookups above.
 */
private ImBase$IM_CMD_TYPE(int value) {
        this.value = value;
    }

}
