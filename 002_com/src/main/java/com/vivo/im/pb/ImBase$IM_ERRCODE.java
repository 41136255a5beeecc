package com.vivo.im.pb;

/**
 * Result code of a command. 0 means the command succeeded. 1 to 26 are account, messaging and
 * policy refusals, 103 to 123 are transport, parameter, firewall, audit and service failures, and
 * 1000 is an internal error. The numbers 27 to 102 and 124 to 999 are unassigned.
 */
public enum ImBase$IM_ERRCODE implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 命令字处理成功
     * </pre>
     *
     * <code>ENM_ERRCODE_EOK = 0;</code>
     */
    ENM_ERRCODE_EOK(0),
    /**
     * <code>ENM_ERRCODE_INVALID_ACCOUNT = 1;</code>
     */
    ENM_ERRCODE_INVALID_ACCOUNT(1),
    /**
     * <pre>
     * 当前账号密码验证错误
     * </pre>
     *
     * <code>ENM_ERRCODE_INVALID_PASSWORD = 2;</code>
     */
    ENM_ERRCODE_INVALID_PASSWORD(2),
    /**
     * <pre>
     * 当前账号或者终端已经被服务器踢下线
     * </pre>
     *
     * <code>ENM_ERRCODE_KICK_BY_SERVER = 3;</code>
     */
    ENM_ERRCODE_KICK_BY_SERVER(3),
    /**
     * <code>ENM_ERRCODE_ACCOUNT_NOT_ONLINE = 4;</code>
     */
    ENM_ERRCODE_ACCOUNT_NOT_ONLINE(4),
    /**
     * <pre>
     * 不能给自己发消息
     * </pre>
     *
     * <code>ENM_ERRCODE_CANNOT_SEND_TO_SELF = 5;</code>
     */
    ENM_ERRCODE_CANNOT_SEND_TO_SELF(5),
    /**
     * <code>ENM_ERRCODE_DUMPLICATED_MSG = 6;</code>
     */
    ENM_ERRCODE_DUMPLICATED_MSG(6),
    /**
     * <pre>
     * 当前应用为非法应用
     * </pre>
     *
     * <code>ENM_ERRCODE_INVALID_APP = 7;</code>
     */
    ENM_ERRCODE_INVALID_APP(7),
    /**
     * <pre>
     * 当前应用的别名无效
     * </pre>
     *
     * <code>ENM_ERRCODE_INVALID_ALIAS_NAME = 8;</code>
     */
    ENM_ERRCODE_INVALID_ALIAS_NAME(8),
    /**
     * <code>ENM_ERRCODE_ACCOUNT_ABNORMAL = 9;</code>
     */
    ENM_ERRCODE_ACCOUNT_ABNORMAL(9),
    /**
     * <pre>
     * 禁止连接
     * </pre>
     *
     * <code>ENM_ERRCODE_CONNECT_FORBBIDEN = 10;</code>
     */
    ENM_ERRCODE_CONNECT_FORBBIDEN(10),
    /**
     * <code>ENM_ERRCODE_UNAUTH_ACCOUNT = 11;</code>
     */
    ENM_ERRCODE_UNAUTH_ACCOUNT(11),
    /**
     * <code>ENM_ERRCODE_OUT_OF_FC = 12;</code>
     */
    ENM_ERRCODE_OUT_OF_FC(12),
    /**
     * <code>ENM_ERRCODE_AUDIT_NOT_PASS = 13;</code>
     */
    ENM_ERRCODE_AUDIT_NOT_PASS(13),
    /**
     * <pre>
     * 在黑名单中
     * </pre>
     *
     * <code>ENM_ERRCODE_IN_BLACKLIST = 14;</code>
     */
    ENM_ERRCODE_IN_BLACKLIST(14),
    /**
     * <pre>
     * 非好友
     * </pre>
     *
     * <code>ENM_ERRCODE_NOT_FRIEND = 15;</code>
     */
    ENM_ERRCODE_NOT_FRIEND(15),
    /**
     * <code>ENM_ERRCODE_TOKEN_DISMATCH = 16;</code>
     */
    ENM_ERRCODE_TOKEN_DISMATCH(16),
    /**
     * <pre>
     * 签名版本过期
     * </pre>
     *
     * <code>ENM_ERRCODE_HTTP_SIGN_EXPIRED_VER = 17;</code>
     */
    ENM_ERRCODE_HTTP_SIGN_EXPIRED_VER(17),
    /**
     * <pre>
     * 签名版本非法
     * </pre>
     *
     * <code>ENM_ERRCODE_HTTP_SIGN_ILLEGE_VER = 18;</code>
     */
    ENM_ERRCODE_HTTP_SIGN_ILLEGE_VER(18),
    /**
     * <code>ENM_ERRCODE_DISABLE_SEND = 19;</code>
     */
    ENM_ERRCODE_DISABLE_SEND(19),
    /**
     * <code>ENM_ERRCODE_ACCOUNT_NO_BIND_PHONE = 20;</code>
     */
    ENM_ERRCODE_ACCOUNT_NO_BIND_PHONE(20),
    /**
     * <pre>
     * 账号地区非法，不允许登录
     * </pre>
     *
     * <code>ENM_ERRCODE_ACCOUNT_REGION_ILLEGAL = 21;</code>
     */
    ENM_ERRCODE_ACCOUNT_REGION_ILLEGAL(21),
    /**
     * <pre>
     * 账号高危
     * </pre>
     *
     * <code>ENM_ERRCODE_ACCOUNT_HIGH_RISK = 22;</code>
     */
    ENM_ERRCODE_ACCOUNT_HIGH_RISK(22),
    /**
     * <code>ENM_ERRCODE_LOGIN_CHANNEL_NULL = 23;</code>
     */
    ENM_ERRCODE_LOGIN_CHANNEL_NULL(23),
    /**
     * <code>ENM_ERRCODE_LOGIN_CHANNEL_NOT_MATCH = 24;</code>
     */
    ENM_ERRCODE_LOGIN_CHANNEL_NOT_MATCH(24),
    /**
     * <pre>
     * 拒绝接收对端消息
     * </pre>
     *
     * <code>ENM_ERRCODE_BLOCK_SENDER = 25;</code>
     */
    ENM_ERRCODE_BLOCK_SENDER(25),
    /**
     * <pre>
     * 账号在黑名单中
     * </pre>
     *
     * <code>ENM_ERRCODE_ACCOUNT_IN_BLACK_LIST = 26;</code>
     */
    ENM_ERRCODE_ACCOUNT_IN_BLACK_LIST(26),
    /**
     * <pre>
     * 发送给客户端失败
     * </pre>
     *
     * <code>ENM_ERRCODE_SEND_TO_CLENT_FAIL = 103;</code>
     */
    ENM_ERRCODE_SEND_TO_CLENT_FAIL(103),
    /**
     * <pre>
     * 协议打包失败
     * </pre>
     *
     * <code>ENM_ERRCODE_PACK_FAIL = 104;</code>
     */
    ENM_ERRCODE_PACK_FAIL(104),
    /**
     * <pre>
     * 协议解包失败
     * </pre>
     *
     * <code>ENM_ERRCODE_UNPACK_FAIL = 105;</code>
     */
    ENM_ERRCODE_UNPACK_FAIL(105),
    /**
     * <pre>
     * 错误的参数
     * </pre>
     *
     * <code>ENM_ERRCODE_BAD_PARAM = 106;</code>
     */
    ENM_ERRCODE_BAD_PARAM(106),
    /**
     * <pre>
     * 错误的直播间号
     * </pre>
     *
     * <code>ENM_ERRCODE_LIVEROOM_INVALID = 107;</code>
     */
    ENM_ERRCODE_LIVEROOM_INVALID(107),
    /**
     * <code>ENM_ERRCODE_NOT_FOUND_ERR = 108;</code>
     */
    ENM_ERRCODE_NOT_FOUND_ERR(108),
    /**
     * <code>ENM_ERRCODE_LIMIT = 109;</code>
     */
    ENM_ERRCODE_LIMIT(109),
    /**
     * <code>ENM_ERRCODE_FAKE_ONLINE = 110;</code>
     */
    ENM_ERRCODE_FAKE_ONLINE(110),
    /**
     * <code>ENM_ERRCODE_FAKE_OFFLINE = 111;</code>
     */
    ENM_ERRCODE_FAKE_OFFLINE(111),
    /**
     * <pre>
     * 非法的ip地址
     * </pre>
     *
     * <code>ENM_ERRCODE_INVALID_ACCESS_IP = 112;</code>
     */
    ENM_ERRCODE_INVALID_ACCESS_IP(112),
    /**
     * <pre>
     * 防火墙禁用
     * </pre>
     *
     * <code>ENM_ERRCODE_HB_FW_DISABLE = 113;</code>
     */
    ENM_ERRCODE_HB_FW_DISABLE(113),
    /**
     * <pre>
     * 防火墙针对针对APP禁用
     * </pre>
     *
     * <code>ENM_ERRCODE_HB_FW_APP_DISABLE = 114;</code>
     */
    ENM_ERRCODE_HB_FW_APP_DISABLE(114),
    /**
     * <pre>
     * 防火墙命中限流
     * </pre>
     *
     * <code>ENM_ERRCODE_HB_FW_EXCEED_RATELIMIT = 115;</code>
     */
    ENM_ERRCODE_HB_FW_EXCEED_RATELIMIT(115),
    /**
     * <pre>
     * 降级Redis使能
     * </pre>
     *
     * <code>ENM_ERRCODE_DEGRADED_REDIS = 116;</code>
     */
    ENM_ERRCODE_DEGRADED_REDIS(116),
    /**
     * <pre>
     * 代理错误
     * </pre>
     *
     * <code>ENM_ERRCODE_PROXY_FAIL = 117;</code>
     */
    ENM_ERRCODE_PROXY_FAIL(117),
    /**
     * <pre>
     * 推送失败
     * </pre>
     *
     * <code>ENM_ERRCODE_PUSH_MSG_FAIL = 118;</code>
     */
    ENM_ERRCODE_PUSH_MSG_FAIL(118),
    /**
     * <code>ENM_ERRCODE_PUSH_ONLINE_FAIL = 119;</code>
     */
    ENM_ERRCODE_PUSH_ONLINE_FAIL(119),
    /**
     * <pre>
     * 审核失败,信息异常
     * </pre>
     *
     * <code>ENM_ERRCODE_AUDIT_FAIL = 120;</code>
     */
    ENM_ERRCODE_AUDIT_FAIL(120),
    /**
     * <pre>
     * 审核疑似,信息异常
     * </pre>
     *
     * <code>ENM_ERRCODE_AUDIT_SUSPECT = 121;</code>
     */
    ENM_ERRCODE_AUDIT_SUSPECT(121),
    /**
     * <pre>
     * 非法渠道
     * </pre>
     *
     * <code>ENM_ERRCODE_INVALID_CHANNEL = 122;</code>
     */
    ENM_ERRCODE_INVALID_CHANNEL(122),
    /**
     * <pre>
     * 请求服务错误
     * </pre>
     *
     * <code>ENM_ERRCODE_REQUEST_SERVICE_FAIL = 123;</code>
     */
    ENM_ERRCODE_REQUEST_SERVICE_FAIL(123),
    /**
     * <pre>
     * 内部处理错误
     * </pre>
     *
     * <code>ENM_ERRCODE_INTERNAL_ERR = 1000;</code>
     */
    ENM_ERRCODE_INTERNAL_ERR(1000),
    /**
     * The constant list ends here. Each _VALUE int below must match its constructor argument,
     * since the numbers are sparse and cannot be derived from list position.
     */
    ;

    /**
     * <pre>
     * 命令字处理成功
     * </pre>
     *
     * <code>ENM_ERRCODE_EOK = 0;</code>
     */
    public static final int ENM_ERRCODE_EOK_VALUE = 0;
    /**
     * <code>ENM_ERRCODE_INVALID_ACCOUNT = 1;</code>
     */
    public static final int ENM_ERRCODE_INVALID_ACCOUNT_VALUE = 1;
    /**
     * <pre>
     * 当前账号密码验证错误
     * </pre>
     *
     * <code>ENM_ERRCODE_INVALID_PASSWORD = 2;</code>
     */
    public static final int ENM_ERRCODE_INVALID_PASSWORD_VALUE = 2;
    /**
     * <pre>
     * 当前账号或者终端已经被服务器踢下线
     * </pre>
     *
     * <code>ENM_ERRCODE_KICK_BY_SERVER = 3;</code>
     */
    public static final int ENM_ERRCODE_KICK_BY_SERVER_VALUE = 3;
    /**
     * <code>ENM_ERRCODE_ACCOUNT_NOT_ONLINE = 4;</code>
     */
    public static final int ENM_ERRCODE_ACCOUNT_NOT_ONLINE_VALUE = 4;
    /**
     * <pre>
     * 不能给自己发消息
     * </pre>
     *
     * <code>ENM_ERRCODE_CANNOT_SEND_TO_SELF = 5;</code>
     */
    public static final int ENM_ERRCODE_CANNOT_SEND_TO_SELF_VALUE = 5;
    /**
     * <code>ENM_ERRCODE_DUMPLICATED_MSG = 6;</code>
     */
    public static final int ENM_ERRCODE_DUMPLICATED_MSG_VALUE = 6;
    /**
     * <pre>
     * 当前应用为非法应用
     * </pre>
     *
     * <code>ENM_ERRCODE_INVALID_APP = 7;</code>
     */
    public static final int ENM_ERRCODE_INVALID_APP_VALUE = 7;
    /**
     * <pre>
     * 当前应用的别名无效
     * </pre>
     *
     * <code>ENM_ERRCODE_INVALID_ALIAS_NAME = 8;</code>
     */
    public static final int ENM_ERRCODE_INVALID_ALIAS_NAME_VALUE = 8;
    /**
     * <code>ENM_ERRCODE_ACCOUNT_ABNORMAL = 9;</code>
     */
    public static final int ENM_ERRCODE_ACCOUNT_ABNORMAL_VALUE = 9;
    /**
     * <pre>
     * 禁止连接
     * </pre>
     *
     * <code>ENM_ERRCODE_CONNECT_FORBBIDEN = 10;</code>
     */
    public static final int ENM_ERRCODE_CONNECT_FORBBIDEN_VALUE = 10;
    /**
     * <code>ENM_ERRCODE_UNAUTH_ACCOUNT = 11;</code>
     */
    public static final int ENM_ERRCODE_UNAUTH_ACCOUNT_VALUE = 11;
    /**
     * <code>ENM_ERRCODE_OUT_OF_FC = 12;</code>
     */
    public static final int ENM_ERRCODE_OUT_OF_FC_VALUE = 12;
    /**
     * <code>ENM_ERRCODE_AUDIT_NOT_PASS = 13;</code>
     */
    public static final int ENM_ERRCODE_AUDIT_NOT_PASS_VALUE = 13;
    /**
     * <pre>
     * 在黑名单中
     * </pre>
     *
     * <code>ENM_ERRCODE_IN_BLACKLIST = 14;</code>
     */
    public static final int ENM_ERRCODE_IN_BLACKLIST_VALUE = 14;
    /**
     * <pre>
     * 非好友
     * </pre>
     *
     * <code>ENM_ERRCODE_NOT_FRIEND = 15;</code>
     */
    public static final int ENM_ERRCODE_NOT_FRIEND_VALUE = 15;
    /**
     * <code>ENM_ERRCODE_TOKEN_DISMATCH = 16;</code>
     */
    public static final int ENM_ERRCODE_TOKEN_DISMATCH_VALUE = 16;
    /**
     * <pre>
     * 签名版本过期
     * </pre>
     *
     * <code>ENM_ERRCODE_HTTP_SIGN_EXPIRED_VER = 17;</code>
     */
    public static final int ENM_ERRCODE_HTTP_SIGN_EXPIRED_VER_VALUE = 17;
    /**
     * <pre>
     * 签名版本非法
     * </pre>
     *
     * <code>ENM_ERRCODE_HTTP_SIGN_ILLEGE_VER = 18;</code>
     */
    public static final int ENM_ERRCODE_HTTP_SIGN_ILLEGE_VER_VALUE = 18;
    /**
     * <code>ENM_ERRCODE_DISABLE_SEND = 19;</code>
     */
    public static final int ENM_ERRCODE_DISABLE_SEND_VALUE = 19;
    /**
     * <code>ENM_ERRCODE_ACCOUNT_NO_BIND_PHONE = 20;</code>
     */
    public static final int ENM_ERRCODE_ACCOUNT_NO_BIND_PHONE_VALUE = 20;
    /**
     * <pre>
     * 账号地区非法，不允许登录
     * </pre>
     *
     * <code>ENM_ERRCODE_ACCOUNT_REGION_ILLEGAL = 21;</code>
     */
    public static final int ENM_ERRCODE_ACCOUNT_REGION_ILLEGAL_VALUE = 21;
    /**
     * <pre>
     * 账号高危
     * </pre>
     *
     * <code>ENM_ERRCODE_ACCOUNT_HIGH_RISK = 22;</code>
     */
    public static final int ENM_ERRCODE_ACCOUNT_HIGH_RISK_VALUE = 22;
    /**
     * <code>ENM_ERRCODE_LOGIN_CHANNEL_NULL = 23;</code>
     */
    public static final int ENM_ERRCODE_LOGIN_CHANNEL_NULL_VALUE = 23;
    /**
     * <code>ENM_ERRCODE_LOGIN_CHANNEL_NOT_MATCH = 24;</code>
     */
    public static final int ENM_ERRCODE_LOGIN_CHANNEL_NOT_MATCH_VALUE = 24;
    /**
     * <pre>
     * 拒绝接收对端消息
     * </pre>
     *
     * <code>ENM_ERRCODE_BLOCK_SENDER = 25;</code>
     */
    public static final int ENM_ERRCODE_BLOCK_SENDER_VALUE = 25;
    /**
     * <pre>
     * 账号在黑名单中
     * </pre>
     *
     * <code>ENM_ERRCODE_ACCOUNT_IN_BLACK_LIST = 26;</code>
     */
    public static final int ENM_ERRCODE_ACCOUNT_IN_BLACK_LIST_VALUE = 26;
    /**
     * <pre>
     * 发送给客户端失败
     * </pre>
     *
     * <code>ENM_ERRCODE_SEND_TO_CLENT_FAIL = 103;</code>
     */
    public static final int ENM_ERRCODE_SEND_TO_CLENT_FAIL_VALUE = 103;
    /**
     * <pre>
     * 协议打包失败
     * </pre>
     *
     * <code>ENM_ERRCODE_PACK_FAIL = 104;</code>
     */
    public static final int ENM_ERRCODE_PACK_FAIL_VALUE = 104;
    /**
     * <pre>
     * 协议解包失败
     * </pre>
     *
     * <code>ENM_ERRCODE_UNPACK_FAIL = 105;</code>
     */
    public static final int ENM_ERRCODE_UNPACK_FAIL_VALUE = 105;
    /**
     * <pre>
     * 错误的参数
     * </pre>
     *
     * <code>ENM_ERRCODE_BAD_PARAM = 106;</code>
     */
    public static final int ENM_ERRCODE_BAD_PARAM_VALUE = 106;
    /**
     * <pre>
     * 错误的直播间号
     * </pre>
     *
     * <code>ENM_ERRCODE_LIVEROOM_INVALID = 107;</code>
     */
    public static final int ENM_ERRCODE_LIVEROOM_INVALID_VALUE = 107;
    /**
     * <code>ENM_ERRCODE_NOT_FOUND_ERR = 108;</code>
     */
    public static final int ENM_ERRCODE_NOT_FOUND_ERR_VALUE = 108;
    /**
     * <code>ENM_ERRCODE_LIMIT = 109;</code>
     */
    public static final int ENM_ERRCODE_LIMIT_VALUE = 109;
    /**
     * <code>ENM_ERRCODE_FAKE_ONLINE = 110;</code>
     */
    public static final int ENM_ERRCODE_FAKE_ONLINE_VALUE = 110;
    /**
     * <code>ENM_ERRCODE_FAKE_OFFLINE = 111;</code>
     */
    public static final int ENM_ERRCODE_FAKE_OFFLINE_VALUE = 111;
    /**
     * <pre>
     * 非法的ip地址
     * </pre>
     *
     * <code>ENM_ERRCODE_INVALID_ACCESS_IP = 112;</code>
     */
    public static final int ENM_ERRCODE_INVALID_ACCESS_IP_VALUE = 112;
    /**
     * <pre>
     * 防火墙禁用
     * </pre>
     *
     * <code>ENM_ERRCODE_HB_FW_DISABLE = 113;</code>
     */
    public static final int ENM_ERRCODE_HB_FW_DISABLE_VALUE = 113;
    /**
     * <pre>
     * 防火墙针对针对APP禁用
     * </pre>
     *
     * <code>ENM_ERRCODE_HB_FW_APP_DISABLE = 114;</code>
     */
    public static final int ENM_ERRCODE_HB_FW_APP_DISABLE_VALUE = 114;
    /**
     * <pre>
     * 防火墙命中限流
     * </pre>
     *
     * <code>ENM_ERRCODE_HB_FW_EXCEED_RATELIMIT = 115;</code>
     */
    public static final int ENM_ERRCODE_HB_FW_EXCEED_RATELIMIT_VALUE = 115;
    /**
     * <pre>
     * 降级Redis使能
     * </pre>
     *
     * <code>ENM_ERRCODE_DEGRADED_REDIS = 116;</code>
     */
    public static final int ENM_ERRCODE_DEGRADED_REDIS_VALUE = 116;
    /**
     * <pre>
     * 代理错误
     * </pre>
     *
     * <code>ENM_ERRCODE_PROXY_FAIL = 117;</code>
     */
    public static final int ENM_ERRCODE_PROXY_FAIL_VALUE = 117;
    /**
     * <pre>
     * 推送失败
     * </pre>
     *
     * <code>ENM_ERRCODE_PUSH_MSG_FAIL = 118;</code>
     */
    public static final int ENM_ERRCODE_PUSH_MSG_FAIL_VALUE = 118;
    /**
     * <code>ENM_ERRCODE_PUSH_ONLINE_FAIL = 119;</code>
     */
    public static final int ENM_ERRCODE_PUSH_ONLINE_FAIL_VALUE = 119;
    /**
     * <pre>
     * 审核失败,信息异常
     * </pre>
     *
     * <code>ENM_ERRCODE_AUDIT_FAIL = 120;</code>
     */
    public static final int ENM_ERRCODE_AUDIT_FAIL_VALUE = 120;
    /**
     * <pre>
     * 审核疑似,信息异常
     * </pre>
     *
     * <code>ENM_ERRCODE_AUDIT_SUSPECT = 121;</code>
     */
    public static final int ENM_ERRCODE_AUDIT_SUSPECT_VALUE = 121;
    /**
     * <pre>
     * 非法渠道
     * </pre>
     *
     * <code>ENM_ERRCODE_INVALID_CHANNEL = 122;</code>
     */
    public static final int ENM_ERRCODE_INVALID_CHANNEL_VALUE = 122;
    /**
     * <pre>
     * 请求服务错误
     * </pre>
     *
     * <code>ENM_ERRCODE_REQUEST_SERVICE_FAIL = 123;</code>
     */
    public static final int ENM_ERRCODE_REQUEST_SERVICE_FAIL_VALUE = 123;
    /**
     * <pre>
     * 内部处理错误
     * </pre>
     *
     * <code>ENM_ERRCODE_INTERNAL_ERR = 1000;</code>
     */
    public static final int ENM_ERRCODE_INTERNAL_ERR_VALUE = 1000;


    /**
     * Returns the code as sent on the wire, not the list position. For example,
     * ENM_ERRCODE_INTERNAL_ERR gives 1000 although its ordinal is 48.
     */
    @java.lang.Override
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ImBase$IM_ERRCODE valueOf(int value) {
        // Kept for older callers. It behaves exactly like forNumber.
        return forNumber(value);
    }

    /**
     * Because the numbers are sparse, ordinal and wire number differ from 103 on:
     * ENM_ERRCODE_SEND_TO_CLENT_FAIL has ordinal 27 but number 103. Unassigned numbers return
     * null, so a caller that only tests for success can compare the raw number with 0 before
     * mapping it.
     */
    public static ImBase$IM_ERRCODE forNumber(int value) {
        switch (value) {
            // 0 is success. As the first constant it is also what an unset proto2 field of this
            // type reads as, so an absent code reads as success.
            case 0:
                return ENM_ERRCODE_EOK;
            case 1:
                return ENM_ERRCODE_INVALID_ACCOUNT;
            case 2:
                return ENM_ERRCODE_INVALID_PASSWORD;
            // 3 means the server has kicked this account or device offline.
            case 3:
                return ENM_ERRCODE_KICK_BY_SERVER;
            case 4:
                return ENM_ERRCODE_ACCOUNT_NOT_ONLINE;
            case 5:
                return ENM_ERRCODE_CANNOT_SEND_TO_SELF;
            case 6:
                return ENM_ERRCODE_DUMPLICATED_MSG;
            case 7:
                return ENM_ERRCODE_INVALID_APP;
            case 8:
                return ENM_ERRCODE_INVALID_ALIAS_NAME;
            case 9:
                return ENM_ERRCODE_ACCOUNT_ABNORMAL;
            case 10:
                return ENM_ERRCODE_CONNECT_FORBBIDEN;
            case 11:
                return ENM_ERRCODE_UNAUTH_ACCOUNT;
            case 12:
                return ENM_ERRCODE_OUT_OF_FC;
            case 13:
                return ENM_ERRCODE_AUDIT_NOT_PASS;
            case 14:
                return ENM_ERRCODE_IN_BLACKLIST;
            case 15:
                return ENM_ERRCODE_NOT_FRIEND;
            case 16:
                return ENM_ERRCODE_TOKEN_DISMATCH;
            // 17 and 18 reject the signature version, as expired and as invalid respectively.
            case 17:
                return ENM_ERRCODE_HTTP_SIGN_EXPIRED_VER;
            case 18:
                return ENM_ERRCODE_HTTP_SIGN_ILLEGE_VER;
            case 19:
                return ENM_ERRCODE_DISABLE_SEND;
            case 20:
                return ENM_ERRCODE_ACCOUNT_NO_BIND_PHONE;
            case 21:
                return ENM_ERRCODE_ACCOUNT_REGION_ILLEGAL;
            case 22:
                return ENM_ERRCODE_ACCOUNT_HIGH_RISK;
            case 23:
                return ENM_ERRCODE_LOGIN_CHANNEL_NULL;
            case 24:
                return ENM_ERRCODE_LOGIN_CHANNEL_NOT_MATCH;
            // 25 means the receiver refuses messages from this sender. 26 means the account itself
            // is on a blacklist, which is a separate code from 14.
            case 25:
                return ENM_ERRCODE_BLOCK_SENDER;
            case 26:
                return ENM_ERRCODE_ACCOUNT_IN_BLACK_LIST;
            // The numbering jumps from 26 to 103 here, so every number from 27 to 102 returns
            // null.
            case 103:
                return ENM_ERRCODE_SEND_TO_CLENT_FAIL;
            case 104:
                return ENM_ERRCODE_PACK_FAIL;
            case 105:
                return ENM_ERRCODE_UNPACK_FAIL;
            case 106:
                return ENM_ERRCODE_BAD_PARAM;
            case 107:
                return ENM_ERRCODE_LIVEROOM_INVALID;
            case 108:
                return ENM_ERRCODE_NOT_FOUND_ERR;
            case 109:
                return ENM_ERRCODE_LIMIT;
            case 110:
                return ENM_ERRCODE_FAKE_ONLINE;
            case 111:
                return ENM_ERRCODE_FAKE_OFFLINE;
            // 112 means the access IP address is not allowed.
            case 112:
                return ENM_ERRCODE_INVALID_ACCESS_IP;
            // 113 to 115 come from the firewall: disabled in general, disabled for this app, and
            // rate limit hit.
            case 113:
                return ENM_ERRCODE_HB_FW_DISABLE;
            case 114:
                return ENM_ERRCODE_HB_FW_APP_DISABLE;
            case 115:
                return ENM_ERRCODE_HB_FW_EXCEED_RATELIMIT;
            case 116:
                return ENM_ERRCODE_DEGRADED_REDIS;
            case 117:
                return ENM_ERRCODE_PROXY_FAIL;
            case 118:
                return ENM_ERRCODE_PUSH_MSG_FAIL;
            case 119:
                return ENM_ERRCODE_PUSH_ONLINE_FAIL;
            // 120 and 121 are content-audit outcomes, failed and suspect respectively. Both are
            // separate codes from 13.
            case 120:
                return ENM_ERRCODE_AUDIT_FAIL;
            case 121:
                return ENM_ERRCODE_AUDIT_SUSPECT;
            case 122:
                return ENM_ERRCODE_INVALID_CHANNEL;
            case 123:
                return ENM_ERRCODE_REQUEST_SERVICE_FAIL;
            // 1000 is an internal processing error. The numbers 124 to 999 are unassigned and
            // return null.
            case 1000:
                return ENM_ERRCODE_INTERNAL_ERR;
            // An unknown code gives null rather than an exception.
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ImBase$IM_ERRCODE>
        internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Runtime lookup used while parsing. It shares forNumber's sparse set of accepted numbers.
     */
    public static final com.google.protobuf.Internal.EnumLiteMap<
        ImBase$IM_ERRCODE> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ImBase$IM_ERRCODE>() {
            public ImBase$IM_ERRCODE findValueByNumber(int number) {
                return ImBase$IM_ERRCODE.forNumber(number);
            }
        };

    private final int value;

private ImBase$IM_ERRCODE(int value) {
        this.value = value;
    }

}
