/*
 * Gathers the SDK's shared constants: time spans, telephony class names, endpoint URLs, JSON and
 * report field names, and the integer result codes returned by the order, openId and proxy flows.
 * Nested classes group codes by flow or operator. Values overlap between groups, so a bare int
 * only means something together with the group it came from. Several URLs are built at class
 * initialization from EnvManager's current environment base, so they stay fixed for the process
 * once their owning class is initialized. Numbers and literal strings are compile-time constants,
 * and reading them does not initialize any class.
 */
package com.vivo.vcard.utils;

import com.vivo.vcard.manager.EnvManager;

/**
 * SDK相关常量
 */

public class Constants {
    /**
     * 10 * 1000 = 10,000 milliseconds.
     */
    public static final long TEN_SEC = 10 * 1000;//10 秒
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds, computed in int without overflow.
     */
    public static final long ONE_DAY = 24 * 60 * 60 * 1000;//一天
    /**
     * 60 * 60 * 1000 = 3,600,000 milliseconds.
     */
    public static final long ONE_HOURS = 60 * 60 * 1000;//一小时
    /**
     * Fully qualified type names kept as strings, so this class compiles and loads without those
     * types on the classpath.
     */
    public static final String MTK_TELE_MANAGER = "com.mediatek.telephony.TelephonyManagerEx";
    public static final String SIM_TELE_MANAGER = "android.telephony.MSimTelephonyManager";
    public static final String VIVO_SIM_CARD = "com.vivo.telphony.VivoSimCard";
    public static final String SUB_SCRIP_MANAGER = "android.telephony.SubscriptionManager";
    public static final String SUB_ANDROID_INFO_RECORD = "android.telephony.SubInfoRecord";
    public static final String SUB_ANDROID_SCRIPT_INFO = "android.telephony.SubscriptionInfo";
    public static final String SUB_VIVO_INFO_RECORD = "com.vivo.telphony.SimInfo";
    // 16进制公钥
    public static final String RAS_PUBKEY = "305c300d06092a864886f70d0101010500034b003048024100c5d5b486c9f376df08fdc493984ebd11acfae5eabdfef0a16d9a866403f9f1e762c7bbe6c5a284a5f0a7c325f20bc828e5bb6e557a550447b14cdb08b4ff170f0203010001";
    // 服务器交互用时间格式
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    // sdk版本号
    public static final int SDK_VERSION = 1340;


    // 线上环境域名
    public static final String BASE_URL_ONLINE = "https://sdkservice.example";
    /**
     * Not a compile-time constant. It is evaluated once, when Constants is initialized, using the
     * environment EnvManager reports at that moment.
     */
    public static final String URL_CONFIG = EnvManager.getInstance().getVCardEnv() + "/v1/switch/entrance";
    public static final String URL_REPORT = "https://stat.example/h5/click";
    public static final String URL_NEXT_MONTH_REPORT = "https://pluginstat.example/pluginInfoLog?origin=1";
    public static final String SIM_ID_OPERATOR_PADDING = "00000";
    public static final int SIXTY_DAYS = 60;
    /**
     * A count of 5, unrelated to CachedSimInfoManager.MAX_TIMES, which is a seven-day span in
     * milliseconds.
     */
    public static final int MAX_TIMES = 5;
    /**
     * UNICOM_ codes run from -1 to 2, while TELECOM_ codes run from 0 to 2. So 0 means a free card
     * for one scheme but no card for the other; compare only within the matching operator.
     */
    public static final int UNICOM_NOT_VCARD = -1;
    public static final int UNICOM_FREE_VCARD = 0;
    public static final int UNICOM_ORDINARY_VCARD = 1;
    public static final int UNICOM_NEW_FREE_VCARD = 2;
    public static final int TELECOM_NOT_VCARD = 0;
    public static final int TELECOM_FREE_VCARD = 1;
    public static final int TELECOM_ORDINARY_VCARD = 2;
    public static final String TELE_START_BID = "1100000056";
    public static final String TELE_8FREE_BID = "1000000079";
    public static final String TELE_DIARY_BID = "1100000008";
    public static final String TELE_START_PACKAGE_ID = "100899";
    public static final String TELE_8FREE_PACKAGE_ID = "315";


    /**
     * 重定向状态码
     */
    public class NetworkConstants {
        /**
         * Standard HTTP redirect statuses: 301 moved permanently, 302 found, 303 see other and 307
         * temporary redirect.
         */
        public static final int HTTP_MOVED_PERM = 301;
        public static final int HTTP_MOVED_TEMP = 302;
        public static final int HTTP_SEE_OTHER = 303;
        public static final int HTTP_TEMP_REDIRECT = 307;
    }

    /**
     * 从自有业务后台获取到订单结果code
     */
    public static final class OrderResult {
        // 通过openId获取订单
        public static final int USE_OPENID_GET_ORDER_SUCCESS = 0;//openid 从自有业务后台获取到订单，成功
        public static final int USE_OPENID_GET_ORDER_FAILED_VIVO_ERROR = 1;//openid 自有业务后台返回失败（异常/没有 ip 信息）
        public static final int USE_OPENID_GET_ORDER_FAILED_RESCODE_ERROR = 2;//openid 从自有业务后台获取 resCode 结果错误
        public static final int USE_OPENID_GET_ORDER_FAILED_CONNECT_ERROR = 3;//openid 从自有业务后台获取订单，连接错误
        public static final int USE_OPENID_GET_ORDER_FAILED_OTHER_ERROR = 4;//openid 从自有业务后台获取订单，其他异常
        public static final int USE_OPENID_GET_ORDER_NOT_VCARD_EXCEED = 5;//查询当天是否已是虚营卡。如果已是则无法提供该服务
        public static final int USE_OPENID_GET_ORDER_NOT_VCARD_NO_EFFECTIVE_ORDER = 6;//查询当天是否已是虚营卡。如果不是继续查询是否有永久有效的订单

        // 通过phoneId获取订单
        public static final int USE_PHONEID_GET_ORDER_SUCCESS = 7;//phoneId 从自有业务后台获取到订单，成功
        /**
         * openId-route codes occupy 0 to 6 and phoneId-route codes 7 to 13. Each phoneId code is
         * its openId counterpart plus 7; for example, connect error 3 becomes 10.
         */
        public static final int USE_PHONEID_GET_ORDER_FAILED_VIVO_ERROR = 8;//phoneId 自有业务后台返回失败（异常/没有 ip 信息）
        public static final int USE_PHONEID_GET_ORDER_FAILED_RESCODE_ERROR = 9;//用 phoneId 从自有业务后台获取 resCode 结果错误
        public static final int USE_PHONEID_GET_ORDER_FAILED_CONNECT_ERROR = 10;//用 phoneId 从自有业务后台获取订单，连接错误
        public static final int USE_PHONEID_GET_ORDER_FAILED_OTHER_ERROR = 11;//用 phoneId 从自有业务后台获取订单，其他异常
        public static final int USE_PHONEID_GET_ORDER_NOT_VCARD_EXCEED = 12;//查询当天是否已是虚营卡。如果已是则无法提供该服务；
        public static final int USE_PHONEID_GET_ORDER_NOT_VCARD_NO_EFFECTIVE_ORDER = 13;//查询当天是否已是虚营卡。如果不是继续查询是否有永久有效的订单
    }

    /**
     * OpenId结果code
     */
    public static final class OpenIdResult {
        /**
         * Unlike OrderResult, the not-vcard outcome here is 1. It sits between success at 0 and
         * the failure codes 2 to 4.
         */
        public static final int GET_NOT_VCARD = 1;//查询当前周期是否已是虚拟卡
        public static final int GET_OPENID_SUCCESS = 0;//获取openId成功
        public static final int GET_OPENID_FAILED_RESCODE_ERROR = 2;//openId其他的任何返回
        public static final int GET_OPENID_FAILED_CONNECT_ERROR = 3;//连接失败
        public static final int GET_OPENID_FAILED_OTHER_ERROR = 4;//其他异常
    }

    /**
     * 上报字段key
     */
    public static final class ReportKey {
        /**
         * Report field names differ from the cached record's JSON names; for example, the open id
         * is reported as "proxyopenid", not "openId".
         */
        public static final String KEY_AAID = "aaid";
        public static final String KEY_ACTION_ORIGIN = "act_origin";
        public static final String KEY_DOMAIN = "proxydomain";
        public static final String KEY_IMEI = "imei";
        public static final String KEY_MODEL = "model";
        public static final String KEY_OAID = "oaid";
        public static final String KEY_OPENID = "proxyopenid";
        public static final String KEY_OPERATOR = "operator";
        public static final String KEY_OPERATOR_ID = "packageid";
        public static final String KEY_PACKAGE_NAME = "apppkg";
        public static final String KEY_PACKAGE_VERSION = "appver";
        public static final String KEY_PHONEID = "proxyphoneId";
        public static final String KEY_PORT = "proxyport";
        public static final String KEY_PROXY_AGENT = "proxyagent";
        public static final String KEY_REASON = "reason";
        public static final String KEY_VAID = "vaid";
    }

    public static final class Reason {
        /**
         * 407 matches the HTTP status Proxy Authentication Required. -1 marks the proxy as down.
         */
        public static final int PROXY_DOWN = -1;
        public static final int TOO_MANY_407 = 407;
    }

    public static final class ProxyCode {
        /**
         * Both values are negative, so neither can coincide with an HTTP status code.
         */
        public static final int NET_UNAVALAIBLE = -2;
        public static final int PROXY_UNAVALAIBLE = -1;
    }

    /**
     * 电信相关
     */
    public static class TeleOrder {
        // key值
        public static final String KEY_RES_CODE = "resCode";
        /**
         * Most keys here are the same strings CachedSimInfoManager uses for its cached proxy
         * record ("bindApps", "domain", "port", "openId", "orderId", "phoneId", "orderKey",
         * "keyEffectiveDuration", "endTime"), so the two share field names.
         */
        public static final String KEY_VIVO_ERROR = "vivoErrCode";
        public static final String KEY_ORDERS = "orders";
        public static final String KEY_BIND_APPS = "bindApps";
        public static final String KEY_BIND_APP_NAMES = "bindAppNames";
        public static final String KEY_PROXY_DOMAIN = "domain";
        public static final String KEY_PROXY_PORT = "port";
        public static final String KEY_OPEN_ID = "openId";
        public static final String KEY_ORDER_ID = "orderId";
        public static final String KEY_ORDER_STATUS = "orderStatus";
        public static final String KEY_BEGIN_TIME = "beginTime";
        public static final String KEY_END_TIME = "endTime";
        public static final String KEY_PHONE_ID = "phoneId";
        public static final String KEY_ORDER_KEY = "orderKey";
        public static final String KEY_EFFECTIVE_DURATION = "keyEffectiveDuration";
        public static final String KEY_PACKAGE_ID = "flowPackageId";
        // 订单状态
        public static final int VALUE_SUCCESS_ORDER_STATUS = 3;
        /**
         * The server's success resCode is 10000. Per its comment, OrderCode.RESCODE_ERROR (-10)
         * stands for any other value.
         */
        public static final int VALUE_SUCCESS_CODE = 10000;//电信接口code值
        // vivo错误code
        public static final int VALUE_VIVO_NO_ERROR = 0;//成功code
        public static final int VALUE_VIVO_TIMEOUT = 20001;//连接超时code
        public static final int VALUE_VIVO_EXCEEDS = 30001;
        /**
         * Same string as OpenID.KEY_DETAIL.
         */
        public static final String KEY_DETAILS = "detail";
    }

    /**
     * 电信获取OpenID的相关常量
     */
    public static class OpenID {
        /**
         * Same key string as TeleOrder.KEY_RES_CODE, but here success is 0 rather than 10000.
         * Always check resCode against the constant from the same class as the request.
         */
        public static final String KEY_RES_CODE = "resCode";
        public static final String KEY_DATA = "data";
        public static final String KEY_OPENID = "openId";
        public static final String KEY_CODE = "code";
        public static final String KEY_DETAIL = "detail";
        public static final String KEY_BID = "bid";
        // 接口返回值
        public static final int OPENID_SUCCESS_CODE = 0;//接口返回成功
    }


    /**
     * vcard服务状态 0-关，1-正常模式，4-熔断模式
     */
    public static class SwitchFlag {
        /**
         * Only 0, 1 and 4 are defined. 2 and 3 have no named meaning.
         */
        public static final int CLOSED = 0;//关闭
        public static final int OPEN = 1;//正常模式
        public static final int OFFLINE = 4;//熔断模式

    }

    /**
     * vcard服务类型描述
     */
    public static class VcardDesc {
        /**
         * Plain string labels. The trailing number in each matches the amount given in its
         * comment; for example, 29 for union_allfree_29.
         */
        public static final String UNION_ALLFREE_29 = "union_allfree_29";//联通29元全免
        public static final String UNION_ALLFREE_39 = "union_allfree_39";//联通39元全免
        public static final String UNION_DIARY = "union_diary_9";//联通9元流量日记
        public static final String TELE_DIARY = "telecom_diary_5";//电信5元流量日记
        public static final String TELE_ALLFREE = "telecom_allfree_19";//电信全免
        public static final String TELE_ALLFREE_START = "telecom_allfree_starcard_19";//电信全免-星卡
    }

    public static class OrderCode {
        /**
         * Every failure code is negative (-1 to -10) and success is 0, so a negative code
         * identifies failure anywhere in this class.
         */
        public static final int DIFFERENT_SIM_OPERATOR = -1;//与用户运营商不一致
        public static final int SIM_OPERATOR_ERROR = -2;//解析用户运营商失败
        public static final int VIVO_ERROR = -3;//vivo服务内部错误
        public static final int ORDER_EXCEEDS = -4;//超过订购上限
        public static final int NO_SUCCESS_ORDER = -5;//没有成功订购
        public static final int CONNECT_ERROR = -6;//连接错误
        public static final int OTHER_ERROR = -7;//其他异常
        public static final int PARAMETER_ERROR = -8;//传入参数不合法
        public static final int OFFLINE = -9;//熔断
        public static final int RESCODE_ERROR = -10;//VIVO服务器非10000
        public static final int SUCCESS = 0;
    }

    public static class ChinaMobile {
        /**
         * Six characters long, exactly MIN_LENGTH, so it passes the id checks in
         * CachedSimInfoManager.
         */
        public static final String MOCK_SIM_ID = "000001";
        //中移动添加CHANNEL_ID
        public static final String CHANNEL_ID = "YOUR_CHANNEL_ID";
        //中移动添加公钥
        public static final String PUBLIC_KEY = "MIIBtzCCASwGByqGSM44BAEwggEfAoGBAP1/U4EddRIpUt9KnC7s5Of2EbdSPO9EAMMeP4C2USZpRV1AIlH7WT2NWPq/xfW6MPbLm1Vs14E7gB00b/JmYLdrmVClpJ+f6AR7ECLCT7up1/63xhv4O1fnxqimFQ8E+4P208UewwI1VBNaFpEy9nXzrith1yrv8iIDGZ3RSAHHAhUAl2BQjxUjC8yykrmCouuEC/BYHPUCgYEA9+GghdabPd7LvKtcNrhXuXmUr7v6OuqC+VdMCz0HgmdRWVeOutRZT+ZxBxCBgLRJFnEj6EwoFhO3zwkyjMim4TwWeotUfI0o4KOuHiuzpnWRbqN/C/ohNWLx+2J6ASQ7zKTxvqhRkImog9/hWuWfBpKLZl6Ae1UlZAFMO/7PSSoDgYQAAoGADcwPYNGNYQyiimJuqSHlf4/wPnJ1IdqD4J3m/FmQshdUfwIMi61UlEjk49idi2lc5XfMFKirW3IN8rEv4iVr/jvXvxZfBlj8l3BQiTfO0nFJfyN35Lrtlhvu9t/Om/AVw38WWiMfGCL1x7Zuda3Cl50aBtxX4o5PYcnWf9lsoOk=";
        //中移动立即请求服务端数据刷新时的关键字段
        //0，无推荐
        public static final int SERVER_REFRESH_NOT = 0;
        //1，关键数据变化，调用初始化，请求服务器等级Level1
        public static final int SERVER_REFRESH_RECOMMEND_L1 = 1;
        //2，关键数据变化，调用初始化，请求服务器等级Level2
        public static final int SERVER_REFRESH_RECOMMEND_L2 = 2;
        //3，关键数据变化，必须调用初始化，请求服务器
        public static final int SERVER_REFRESH_REQUIRE = 3;
    }

    /**
     * Levels 0 to 3 equal ChinaMobile.SERVER_REFRESH_* by value. LEVEL4 adds a fifth level.
     */
    public static class RefreshLevel {
        //0，无推荐
        public static final int NOT = 0;
        //1，关键数据变化，调用初始化，请求服务器等级Level1
        public static final int LEVEL1 = 1;
        //2，关键数据变化，调用初始化，请求服务器等级Level2
        public static final int LEVEL2 = 2;
        //3，关键数据变化，必须调用初始化，请求服务器
        public static final int LEVEL3 = 3;
        //4，当前有loading页不调用再初始化
        public static final int LEVEL4 = 4;
    }

    public static class OperatorType {
        /**
         * -1 is also the default CachedSimInfoManager.getOperatorType returns for an unknown or
         * unstored operator. Real operators use 1 to 3.
         */
        public static final int UNKNOWN = -1;
        public static final int CHINA_MOBILE = 1;//1：移动
        public static final int CHINA_TELECOM = 2;//2：电信
        public static final int CHINA_UNICOM = 3;//3:联通
    }

    public static class MobUrl {
        /**
         * These URLs are evaluated when MobUrl itself is first initialized, separately from
         * Constants and the other URL classes.
         */
        public static final String URL_QUERY = EnvManager.getInstance().getVCardEnv() + "/v1/mob/freeFlow/queryInfo";
        public static final String URL_SIGN = EnvManager.getInstance().getVCardEnv() + "/v1/mob/freeFlow/sign";
        /**
         * Fixed absolute address, not built from the environment base.
         */
        public static final String URL_PCID = "http://wap.cmpassport.com/openapi/wabpGetUseInfo";
    }

    public static class UniUrl {
        /**
         * Built from the environment base when UniUrl is initialized. URL_PROXY below is a fixed
         * absolute address.
         */
        public static final String URL_QUERY = EnvManager.getInstance().getVCardEnv() + "/v1/uni/freeFlow/queryInfo";
        public static final String URL_PROXY = "https://browserproxy.example/vfanscard/strategy.do";
    }

    public static class TeleURL {
        /**
         * Both of the first two URLs here depend on the environment at TeleURL initialization.
         * URL_OPENID is a fixed absolute address.
         */
        public static final String URL_ORDERS = EnvManager.getInstance().getVCardEnv() + "/v1/tele/order/queryOrder";
        /**
         * 获取电信订购相关配置信息
         */
        public static final String URL_CONFIG = EnvManager.getInstance().getVCardEnv() + "/v1/tele/config";
        /**
         * 电信获取OpenID
         */
        public static final String URL_OPENID = "http://open.e.189.cn/openapi/flow/getOpenId.do";

    }

    public static class UnicomOrder {
        /**
         * Field names used by the UnicomOrder flow, kept as plain strings.
         */
        public static final String KEY_MOBILE = "mobile";
        public static final String KEY_PIP = "pip";
    }
}
