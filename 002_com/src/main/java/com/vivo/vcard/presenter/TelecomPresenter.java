/*
 * Works out whether the current SIM holds a telecom vcard and, if so, which proxy to use, in three
 * network steps. First a config list keyed by bid is loaded: from the server, else from the
 * SimHelper copy, else from built-in entries. Then an openId is requested, and an AES-encrypted
 * orders request is sent by openId or by a cached phone number. The request-type constant picked
 * at the start travels through every step and chooses the fallbacks (one retry through mHandler,
 * or a switch to the phone-number path) and the codes reported to TelecomNextMonthReport. Outcomes
 * are stored in SimHelper and passed on through callBackResult, callBackPartFree or, for manual
 * activation, callBackInfo.
 */
package com.vivo.vcard.presenter;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.col._2sl.n3_2;
import com.vivo.vcard.bizhelper.TelecomNextMonthReport;
import com.vivo.vcard.bizhelper.TelecomReport;
import com.vivo.vcard.callback.OnActivationListener;
import com.vivo.vcard.enums.NetType;
import com.vivo.vcard.enums.VCardStates;
import com.vivo.ic.BaseLib;
import com.vivo.vcard.ic.LogUtil;
import com.vivo.ic.NetUtils;
import com.vivo.vcard.manager.BroadCastManager;
import com.vivo.vcard.net.HttpConnect;
import com.vivo.vcard.net.HttpResponed;
import com.vivo.vcard.pojo.ProxyData;
import com.vivo.vcard.pojo.TelecomVcardConfig;
import com.vivo.vcard.utils.AESUtil;
import com.vivo.vcard.utils.AsyncThreadTask;
import com.vivo.vcard.utils.Constants;
import com.vivo.vcard.utils.HMAC_SHA1;
import com.vivo.vcard.utils.RSAUtils2;
import com.vivo.vcard.utils.SafeRunnable;
import com.vivo.vcard.utils.SecurityUtils;
import com.vivo.vcard.utils.SimHelper;
import com.vivo.vcard.utils.StringUtil;
import com.vivo.vcard.utils.TimeUtils;
import com.vivo.vcard.utils.VcardUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TelecomPresenter extends AbsPresenter {

    private static final String TAG = "TelecomPresenter";

    /**
     * These three fixed values go into both the openID and the orders parameter maps and into the
     * text that is HMAC-signed. Changing any of them changes every sign as well as the request
     * itself.
     */
    private static final String VERSION = "v1.5";
    private static final String FORMAT = "json";
    private static final String CLIENT_TYPE = "30100";

    // 客户端强制刷新
    private static final int FORCE_CLIENT_REFRESH = 1;

    // 第一次请求
    private static final int FIRST_REQUEST = 2;

    // 同月，复用openID刷新当月代理
    private static final int CURRENT_MONTH_REQUEST = 3;

    // 跨月了，使用新的openid获取当月的代理
    private static final int NEW_MONTH_REQUEST = 4;

    // 手动激活（使用telecom phoneID）
    private static final int MANUAL_ACTIVATION = 5;

    // 跨月了，openID 获取失败，使用phoneID刷新代理
    private static final int NEW_MONTH_GET_OPENID_FAILED = 6;

    // 跨月了，openID 结果为非vcard，使用phoneID刷新代理
    private static final int NEW_MONTH_GET_NOT_VACRD = 7;
    private static final int REQUEST_ORDER_TYPE_OTHER = 8;

    // 服务端强制刷新 proxy
    private static final int FORCE_SERVER_REFRESH = 9;

    /**
     * Parameter names for the requests. Their alphabetical order matters: both signing blocks sort
     * entries by key and join the values in that order before computing the HMAC.
     */
    private static final String KEY_CLIENT_ID = "clientId";
    private static final String KEY_CLIENT_TYPE = "clientType";
    private static final String KEY_PHONEID = "phoneId";
    private static final String KEY_FORMAT = "format";
    private static final String KEY_VERSION = "version";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_FORCE_REFRESH = "forceRefresh";
    private static final String KEY_SIGN = "sign";
    private static final String KEY_OPENID = "openId";

    /**
     * mClientID is sent as clientId in both requests. mAppSecret is only used as the HMAC-SHA1 key
     * when signing and is never put into a parameter map.
     */
    final String mClientID;          // 请求客户端ID
    final String mAppSecret;         // 请求签名密钥

    /**
     * Retry delays in milliseconds. An openID retry waits DELAY (one second); order and config
     * retries wait DELAY * 3 (three seconds).
     */
    private static final int DELAY = 1000;
    /**
     * Message codes for mHandler, dispatched by handleMessage. requestVcardInfoAutomatically drops
     * pending openID and order retries before starting over, but a pending config retry stays
     * queued.
     */
    private static final int MSG_RETRY_OPENID = 1;
    private static final int MSG_RETRY_ORDERS = 2;
    private static final int MSG_RETRY_CONFIG = 3;

    /**
     * Last state decided in this presenter. callBackResult reads it in place of the SimHelper
     * state only when VcardUtils.isCacheWithOperatorNotSimID() is true. getOrderSuccess,
     * getOrderError and notVcard write it together with SimHelper.setVcardState.
     */
    VCardStates mVCardStatesResult = VCardStates.CHINA_TELECOM_NOT_FREE;

    /**
     * Config entries keyed by bid, looked up in doRequestOrders and getOrderError. The reference
     * is volatile and is only replaced with a freshly built map by resolveTelecomVcardConfig. That
     * method's finally block refills an empty result, so after the first resolve the map is not
     * left empty.
     */
    volatile Map<String, TelecomVcardConfig> mTelecomVcardConfigsByBid = new ConcurrentHashMap<>();

    /**
     * Stores the credentials used to sign every request. The callback goes to the superclass,
     * which exposes it here as mRequestResultCallback.
     */
    public TelecomPresenter(String clientID, String appSecret, VcardPresenter.RequestResultCallback requestResultCallback) {
        super(requestResultCallback);
        this.mClientID = clientID;
        this.mAppSecret = appSecret;
    }

    /**
     * Arguments of a doRequestOrders call, packed into Message.obj for MSG_RETRY_ORDERS.
     * sendRetryOrderRequestMsg sets isRetry to true, so the replayed call cannot schedule another
     * order retry.
     */
    class OrderRequest {
        public String bid;
        public String openPhontId;
        public boolean isOpenID;
        public int requestType;
        public boolean isRetry;
    }

    /**
     * 获取opendID失败
     * @param requestType
     * @param errorCode
     */
    final void getOpenIDFailed(int requestType, int errorCode) {
        // Chooses the next step after the openID request failed. When
        // VcardUtils.isCacheWithOperatorNotSimID() holds, cached SIM data is wiped and the
        // not-free result is sent at once. Otherwise tryUsePhoneID runs without the two-month
        // check, and callBackResult runs only when no phone number is cached, since then no orders
        // request started. errorCode is only logged, except for NEW_MONTH_REQUEST, where it is
        // also reported. Types without a case, such as CURRENT_MONTH_REQUEST, just call back.
        switch(requestType) {
            case FIRST_REQUEST:
                LogUtil.d(TAG, "init openID failed, errorType: " + errorCode);
                if (VcardUtils.isCacheWithOperatorNotSimID()) {
                    notVcardAndClearSimCache();
                    callBackResult();
                } else if (!tryUsePhoneID(FIRST_REQUEST, false)) {
                    //使用第一次的来请求
                    callBackResult();
                }
                break;
            case FORCE_CLIENT_REFRESH:
            case FORCE_SERVER_REFRESH:
                LogUtil.d(TAG, "force refresh openID failed, errorType: " + errorCode);
                if (VcardUtils.isCacheWithOperatorNotSimID()) {
                    notVcardAndClearSimCache();
                    callBackResult();
                } else if(!tryUsePhoneID(requestType, false)) {
                    //使用第一次的来请求
                    callBackResult();
                }
                break;
            case NEW_MONTH_REQUEST:
                LogUtil.d(TAG, "new month refresh openID failed, errorType: " + errorCode);
                // Records errorCode for the new-month report. Several callers set the openID
                // result code again right after calling this method.
                TelecomNextMonthReport.getInstance().setOpenIDResultCode(errorCode);
                // Unlike the other cases, the phone-number fallback runs as
                // NEW_MONTH_GET_OPENID_FAILED, so the orders step logs and reports its result
                // under that type.
                if (VcardUtils.isCacheWithOperatorNotSimID()) {
                    notVcardAndClearSimCache();
                    callBackResult();
                }else  if(!tryUsePhoneID(NEW_MONTH_GET_OPENID_FAILED, false)) {
                    //使用第一次的来请求
                    callBackResult();
                }
                break;
            default:
                callBackResult();
                break;
        }
    }

    /**
     * 获取运营商配置信息
     */
    private void doTelecomConfigRequest(final boolean isRetry, final SafeRunnable nextJob) {
        // Refreshes the config list and then runs nextJob. If the map is still empty, it is first
        // seeded from the copy stored in SimHelper, so later bid and flowPackageId lookups have
        // data even when the network fails. A non-300 reply on the first attempt posts
        // MSG_RETRY_CONFIG carrying nextJob and returns without running it; the retried call runs
        // nextJob whatever its result. A body with a non-zero code or bad JSON leaves the current
        // map in place and still runs nextJob.
        LogUtil.d(TAG, "start request telecom vcard config");

        if(mTelecomVcardConfigsByBid.size() == 0) {
            resolveTelecomVcardConfig(SimHelper.getTelecomVcardConfigs());
        }
        final HttpConnect httpConnect = new HttpConnect(BaseLib.getContext(), null, null);
        httpConnect.setappendGreneralInfomation(false);

        AsyncThreadTask.execute(new SafeRunnable() {
            @Override
            public void safeRun() {
                Map<String, String> params = new HashMap<>();

                httpConnect.connect(Constants.TeleURL.URL_CONFIG, null, params, 4, null, new HttpResponed() {
                    @Override
                    public void respond(HttpConnect connect, Object object, int resCode, String result) {
                        LogUtil.d(TAG, "result:" + result);

                        try {
                            // Here and in the other callbacks, 300 is the value treated as a
                            // completed exchange. What the body says is checked separately
                            // afterwards.
                            if (resCode == 300) {
                                LogUtil.d(TAG, "connect success");

                                JSONObject jsonObj = new JSONObject(result);
                                // A missing code field becomes -999, so such a body is treated as
                                // a failure and the map is left unchanged.
                                int code = jsonObj.optInt("code", -999);
                                JSONArray jsonArray = jsonObj.optJSONArray("data");

                                if(code == 0 && null != jsonArray) {
                                    String strConfig = jsonArray.toString();

                                    // Only text that parses without a throwable is stored in
                                    // SimHelper, so the seed used when the map is empty comes from
                                    // text that resolved before.
                                    if(resolveTelecomVcardConfig(strConfig)) {
                                        SimHelper.setTelecomVcardConfigs(strConfig);
                                    }
                                }
                            } else {
                                // First transport failure: retry once after three seconds. The
                                // retried call has isRetry true and ends in the logging branch
                                // instead.
                                if(!isRetry) {
                                    LogUtil.d(TAG, "request telecom config failed, and retry");
                                    Message newMessage = Message.obtain();
                                    newMessage.what = MSG_RETRY_CONFIG;
                                    newMessage.obj = nextJob;
                                    // Returning here keeps nextJob from running twice, since the
                                    // retry message carries it and runs it when done.
                                    mHandler.sendMessageDelayed(newMessage, DELAY * 3);
                                    return;
                                } else {
                                    LogUtil.e(TAG, "request telecom config failed, connect error");
                                }
                            }
                        } catch (Throwable t) {
                            LogUtil.e(TAG, "resolve telecom config response failed.");
                        }
                        // Reached after a success, a failed body, a parse error or the final
                        // failed retry. nextJob goes to AsyncThreadTask.executeDelayedToUI with
                        // zero delay. A null nextJob, as a MSG_RETRY_CONFIG message without obj
                        // produces, just ends the chain.
                        if (nextJob != null) {
                            AsyncThreadTask.executeDelayedToUI(nextJob, 0);
                        }
                    }
                });
            }
        });
    }


    /**
     * 请求OpenID
     */
    private void doTelecomProxyRequestOpenId(final int requestType, final boolean isRetry) {

        // First network step: asks for an openId and chooses the next step from the reply. A
        // code-10000 reply with a detail object leads to doRequestOrders by openId. Code 30001
        // goes to notVcard, and 20003 or a missing detail goes to getOpenIDFailed. Code 40003 and
        // any other code either reuse a stored openId, retry once after DELAY, or give up.
        // New-month and server-forced requests also report each outcome.
        LogUtil.d(TAG, "start request openID");

        final HttpConnect httpConnect = new HttpConnect(BaseLib.getContext(), null, null);
        httpConnect.setappendGreneralInfomation(false);

        // 获取open id的请求参数
        Map<String, String> params = new HashMap<>();

        // No phone number is sent in this request. The parameters are only client identity,
        // format, version and time, signed with mAppSecret.
        params.put(KEY_CLIENT_ID, mClientID);
        params.put(KEY_CLIENT_TYPE, CLIENT_TYPE);
        params.put(KEY_FORMAT, FORMAT);
        params.put(KEY_VERSION, VERSION);
        // Milliseconds since the epoch as a decimal string. It is one of the signed values, so the
        // sign differs on every call.
        params.put(KEY_TIMESTAMP, System.currentTimeMillis() + "");

        // 按key排序后拼接参数值，计算HMAC(SHA1)签名
        List<Map.Entry<String, String>> entryList = new ArrayList<>(params.entrySet());
        // Sorting by key gives clientId, clientType, format, timestamp, version ("clientId" sorts
        // before "clientType" because 'I' precedes 'T'). So the signed text is the client id
        // followed by 30100, json, the timestamp and v1.5, with no separators.
        Collections.sort(entryList, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> me1, Map.Entry<String, String> me2) {
                    return me1.getKey().compareTo(me2.getKey());
                }
        });

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < entryList.size(); i++) {
            builder.append(entryList.get(i).getValue());
        }

        String strBuffer = builder.toString();
        // If signing throws, the literal text "null" is sent as sign and the request still goes
        // out.
        String infoHash = "null";
        try {
            byte[] bytesInf = HMAC_SHA1.getHmacSHA1(strBuffer, mAppSecret);
            infoHash = HMAC_SHA1.bytesToHexString(bytesInf);
        } catch (Exception e) {
            LogUtil.e(TAG, "doTelecomProxyRequestOpenId: sign error.", e);
        }

        // sign is added only after the hash is computed, so it is not part of its own input.
        params.put(KEY_SIGN, infoHash);

        LogUtil.d(TAG, "Params: " + params.toString());

        //请求后端服务
        AsyncThreadTask.execute(new SafeRunnable() {
            @Override
            public void safeRun() {
                httpConnect.connect(Constants.TeleURL.URL_OPENID, null, params, 4, null, new HttpResponed() {
                    @Override
                    public void respond(HttpConnect connect, Object object, int resCode, final String resultJson) {
                        LogUtil.d(TAG, "resultJson:" + resultJson);
                        try {
                            // phoneId is read from the response object, not from params, which
                            // hold no phone number. It may be null. The 40003 branch checks only
                            // for null, while the other branches use TextUtils.isEmpty.
                            String phoneId = StringUtil.getString(object, KEY_PHONEID);
                            if (resCode == 300) {
                                LogUtil.d(TAG, "connect success");

                                LogUtil.d(TAG, "1 phoneId: " + SecurityUtils.desensitizePhoneNum(phoneId) + ", request openID: ");

                                final JSONObject jsonObj = new JSONObject(resultJson);
                                // resCode2 is the body's own result code, separate from the
                                // transport-level resCode checked above.
                                int resCode2 = jsonObj.optInt("resCode");
                                switch (resCode2) {
                                    case 10000: {
                                        JSONObject dataJson = jsonObj.optJSONObject("detail");

                                        if (dataJson != null) {
                                            //用openid请求第二步拿到orders
                                            String openId = dataJson.optString(KEY_OPENID);
                                            // The openId goes straight to the orders request with
                                            // no bid, so the order is matched against configs by
                                            // flowPackageId alone. The openId is also stored as
                                            // the SIM's current openId.
                                            doRequestOrders(null, openId, true, requestType, false);
                                            SimHelper.setCurrentSimOpenID(openId);

                                            if(requestType == NEW_MONTH_REQUEST) {
                                                TelecomNextMonthReport.getInstance().setOpenIDResultCode(0);
                                            }
                                        } else {
                                            // A success code without a detail object counts as
                                            // failure -4 and takes the same path as a server
                                            // error.
                                            LogUtil.d(TAG, "connect fail: " + 0);
                                            getOpenIDFailed(requestType, -4);

                                            if(requestType == NEW_MONTH_REQUEST) {
                                                TelecomNextMonthReport.getInstance().setOpenIDResultCode(-4);
                                            }
                                            if(requestType == FORCE_SERVER_REFRESH) {
                                                TelecomReport.reportKeyEventToApps(TelecomReport.TELECOM_REFRESH, false);
                                            }
                                            SimHelper.recordRequested();
                                        }
                                        break;
                                    }
                                    case 30001: {
                                        // 不是vcard
                                        LogUtil.e(TAG, "openid not vcard user");
                                        // notVcard may still start an orders request by phone
                                        // number, so no callback is sent here directly.
                                        notVcard(requestType);

                                        if(requestType == NEW_MONTH_REQUEST) {
                                            TelecomNextMonthReport.getInstance().setOpenIDResultCode(-1);
                                        }
                                        if(requestType == FORCE_SERVER_REFRESH) {
                                            TelecomReport.reportKeyEventToApps(TelecomReport.TELECOM_REFRESH, false);
                                        }
                                        break;
                                    }
                                    case 20003: {
                                        // 服务器异常
                                        LogUtil.e(TAG, "telecom server error");
                                        getOpenIDFailed(requestType, -2);

                                        if(requestType == NEW_MONTH_REQUEST) {
                                            TelecomNextMonthReport.getInstance().setOpenIDResultCode(-2);
                                        }
                                        if(requestType == FORCE_SERVER_REFRESH) {
                                            TelecomReport.reportKeyEventToApps(TelecomReport.TELECOM_REFRESH, false);
                                        }
                                        SimHelper.recordRequested();
                                        break;
                                    }
                                    case 40003: {
                                        // 非法的参数错误(clientID与phoneID不匹配)
                                        LogUtil.e(TAG, "openid not match clientID and phoneId");
                                        if (phoneId != null) {
                                            // Fails with -1 when operator 2 is cached, or when the
                                            // echoed phoneId equals the stored number while no
                                            // openId is stored.
                                            if(VcardUtils.isCacheWithOperator(2) ||
                                                    (phoneId.equals(SimHelper.getPhoneNum()) && TextUtils.isEmpty(SimHelper.getCurrentSimOpenID()))) {
                                               //缓存的是电信卡，说明这个号码是电信的，无限流段跟openid都不存在，则走下面的逻辑

                                                LogUtil.e(TAG, "telecom phoneid not match clientID");
                                                getOpenIDFailed(requestType, -1);

                                                if(requestType == NEW_MONTH_REQUEST) {
                                                    TelecomNextMonthReport.getInstance().setOpenIDResultCode(-1);
                                                }
                                                if(requestType == FORCE_SERVER_REFRESH) {
                                                    TelecomReport.reportKeyEventToApps(TelecomReport.TELECOM_REFRESH, false);
                                                }
                                                SimHelper.recordRequested();
                                            } else {
                                                // phoneId存在，判断是否存在openid，如果存在openid，请求orders
                                                if (!TextUtils.isEmpty(SimHelper.getCurrentSimOpenID())) {
                                                    //用openid请求第二步拿到orders
                                                    LogUtil.d(TAG, "1 40003 phoneId: " + SecurityUtils.desensitizePhoneNum(phoneId) + ", request openID: ");

                                                    // A stored openId from an earlier success is reused
                                                    // under the same request type. For new-month
                                                    // requests the openID step is then reported as 0.
                                                    doRequestOrders(null, SimHelper.getCurrentSimOpenID(), true, requestType, false);

                                                    if(requestType == NEW_MONTH_REQUEST) {
                                                        TelecomNextMonthReport.getInstance().setOpenIDResultCode(0);
                                                    }
                                                } else {
                                                    // 是否存在流量段 type == 2 的卡，有，跳出所有流程，退回到非vcard状态：清除流程段与代理设置
                                                    if(VcardUtils.isCacheWithOperatorNotSimID()) {
                                                        notVcardAndClearSimCache();
                                                        callBackResult();
                                                        return;
                                                    }
                                                    // 不管用的是新openid还是旧的，只要失败了，就使用手机号重试一次。
                                                    if (!isRetry) {
                                                        // The first failure schedules one more openID
                                                        // request after DELAY with isRetry true. On that
                                                        // retry this branch sends the stored result through
                                                        // callBackResult instead.
                                                        LogUtil.d(TAG, "not sim vcard connect fail, phone ID is not vaild, use phone id again");
                                                        sendRetryOpenIdRequestMsg(requestType);
                                                    } else {
                                                        //使用第一次的来请求
                                                        callBackResult();
                                                        SimHelper.recordRequested();
                                                    }
                                                }
                                            }
                                        } else {
                                            LogUtil.e(TAG, "phone id is null, impossible event!");
                                            callBackResult();
                                        }
                                        break;
                                    }
                                    default: {

                                        // Handles any other result code. With the operator cache
                                        // condition set, state is wiped and reported at once. With
                                        // both an echoed phoneId and a stored number, the first
                                        // attempt either retries or fails with -3, and the retry
                                        // ends through resultFail. Without them, the failure path
                                        // runs with the raw code.
                                        LogUtil.d(TAG, "2 phoneId: " + SecurityUtils.desensitizePhoneNum(phoneId) + ", request openID: ");

                                        //  IP地址黑名单或参数错误
                                        // 是否存在流量段 type == 2 的卡段，没有就跳出所有流程，退回到非vcard状态
                                        if(VcardUtils.isCacheWithOperatorNotSimID()) {
                                            notVcardAndClearSimCache();
                                            callBackResult();
                                            if(requestType == NEW_MONTH_REQUEST) {
                                                TelecomNextMonthReport.getInstance().setOpenIDResultCode(-3);
                                            }
                                            if(requestType == FORCE_SERVER_REFRESH) {
                                                TelecomReport.reportKeyEventToApps(TelecomReport.TELECOM_REFRESH, false);
                                            }
                                            return;
                                        }

                                        // 有的话， 就使用 phoneId的方式重新请求一次
                                        if (!TextUtils.isEmpty(phoneId) && !TextUtils.isEmpty(SimHelper.getPhoneNum())) {
                                            // On the first attempt both numbers go through
                                            // desensitizePhoneNum before equals. A match schedules
                                            // one retry after DELAY and reports -7 for new-month
                                            // requests; a mismatch goes to getOpenIDFailed with
                                            // -3.
                                            if (!isRetry) {
                                                // 前者是原存储的phoneNum，就代表是电信的
                                                // 后者是requestOpneid 请求所使用的phoneId，
                                                boolean isTelecomPhoneId =
                                                        SecurityUtils.desensitizePhoneNum(SimHelper.getPhoneNum())
                                                            .equals(SecurityUtils.desensitizePhoneNum(phoneId));
                                                LogUtil.d(TAG, "IP black or server error, is telecom phone Id: " + isTelecomPhoneId);

                                                if (isTelecomPhoneId) {
                                                    LogUtil.d(TAG, "connect fail: " + resCode2);
                                                    LogUtil.d(TAG, "not sim vcard connect fail, phone ID is vaild, use phone ID again");
                                                    sendRetryOpenIdRequestMsg(requestType);
                                                    if(requestType == NEW_MONTH_REQUEST) {
                                                        TelecomNextMonthReport.getInstance().setOpenIDResultCode(-7);
                                                    }
                                                } else {
                                                    getOpenIDFailed(requestType, -3);
                                                    if(requestType == NEW_MONTH_REQUEST) {
                                                        TelecomNextMonthReport.getInstance().setOpenIDResultCode(-3);
                                                    }
                                                    if(requestType == FORCE_SERVER_REFRESH) {
                                                        TelecomReport.reportKeyEventToApps(TelecomReport.TELECOM_REFRESH, false);
                                                    }
                                                }
                                                // Marked as requested in both outcomes of the first
                                                // attempt.
                                                SimHelper.recordRequested();
                                            } else {
                                                // 使用phoneID换openID重新请求也失败了
                                                resultFail(requestType, isRetry);

                                                // 电信手动激活失败， KEY_PHONEID 为空
                                                if(!TextUtils.isEmpty(SimHelper.getPhoneNum())) {
                                                    // On the retry, resultFail has already answered. A
                                                    // phoneId containing '*' is first passed through
                                                    // SecurityUtils.whetherIsTelecomsPhone. The
                                                    // comparison only picks which code the new-month
                                                    // report records: -7 on a match, the raw result code
                                                    // otherwise.
                                                    String requsetPhone = phoneId;
                                                    if(requsetPhone.contains("*")) {
                                                        requsetPhone = SecurityUtils.whetherIsTelecomsPhone(requsetPhone);
                                                    }
                                                    boolean isTelecomPhoneId =
                                                            SecurityUtils.desensitizePhoneNum(SimHelper.getPhoneNum())
                                                                    .equals(SecurityUtils.desensitizePhoneNum(requsetPhone));
                                                    LogUtil.d(TAG, "IP black or server error, is telecom phone Id: " + isTelecomPhoneId);
                                                    if (!isTelecomPhoneId) {
                                                        if(requestType == NEW_MONTH_REQUEST) {
                                                            TelecomNextMonthReport.getInstance().setOpenIDResultCode(resCode2);
                                                        }
                                                    } else {
                                                        if(requestType == NEW_MONTH_REQUEST) {
                                                            TelecomNextMonthReport.getInstance().setOpenIDResultCode(-7);
                                                        }
                                                    }
                                                } else {
                                                    if(requestType == NEW_MONTH_REQUEST) {
                                                        TelecomNextMonthReport.getInstance().setOpenIDResultCode(resCode2);
                                                    }
                                                }
                                                if(requestType == FORCE_SERVER_REFRESH) {
                                                    TelecomReport.reportKeyEventToApps(TelecomReport.TELECOM_REFRESH, false);
                                                }
                                            }
                                        } else {
                                            // Without an echoed phoneId or a stored number there
                                            // is nothing to retry with, so the failure path runs
                                            // with the raw result code as errorCode.
                                            LogUtil.d(TAG, "connect fail: " + resCode2);

                                            // 没有phoneId，就直接走失败流程
                                            getOpenIDFailed(requestType, resCode2);
                                            if(requestType == NEW_MONTH_REQUEST) {
                                                TelecomNextMonthReport.getInstance().setOpenIDResultCode(resCode2);
                                            }
                                            if(requestType == FORCE_SERVER_REFRESH) {
                                                TelecomReport.reportKeyEventToApps(TelecomReport.TELECOM_REFRESH, false);
                                            }
                                            SimHelper.recordRequested();
                                            break;
                                        }
                                        break;
                                    }
                                }
                            }  else {
                                // 使用手机号第一次请求就失败，或者使用手机号的openID请求也失败，不再重试一次
                                if (!TextUtils.isEmpty(phoneId) && !TextUtils.isEmpty(SimHelper.getPhoneNum())) {
                                    if (!isRetry) {
                                        String desRequestPhoneId = SecurityUtils.desensitizePhoneNum(phoneId);
                                        // On the first attempt a retry is scheduled only when
                                        // phoneId contains '*'; the comparison computed there is
                                        // only logged. Without '*', only the -5 report code and
                                        // recordRequested follow.
                                        if(phoneId.contains("*")) {
                                            desRequestPhoneId = SecurityUtils.whetherIsTelecomsPhone(phoneId);
                                            boolean isTelecomPhoneId = SecurityUtils.desensitizePhoneNum(SimHelper.getPhoneNum()).equals(desRequestPhoneId);
                                            LogUtil.d(TAG, "connect fail, is telecom phone Id: " + isTelecomPhoneId);
                                            LogUtil.d(TAG, "connect fail: not sim vcard connect fail, phone ID is vaild, use phone ID again");
                                            sendRetryOpenIdRequestMsg(requestType);
                                        }
                                        if(requestType == NEW_MONTH_REQUEST) {
                                            TelecomNextMonthReport.getInstance().setOpenIDResultCode(-5);
                                        }
                                    } else { //使用telecom在本机缓存的号码请求openid失败
                                        resultFail(requestType, isRetry);
                                        if(requestType == NEW_MONTH_REQUEST) {
                                            TelecomNextMonthReport.getInstance().setOpenIDResultCode(-6);
                                        }
                                    }

                                } else {
                                    // 使用手机号第一次请求就失败，没有拿到手机号
                                    getOpenIDFailed(requestType, -7);
                                    // For this case the failure path gets -7, while the new-month
                                    // report records -8.
                                    if(requestType == NEW_MONTH_REQUEST) {
                                        TelecomNextMonthReport.getInstance().setOpenIDResultCode(-8);
                                    }

                                    LogUtil.e(TAG, "connect fail: " + -4);
                                    if(requestType == FORCE_SERVER_REFRESH) {
                                        TelecomReport.reportKeyEventToApps(TelecomReport.TELECOM_REFRESH, false);
                                    }
                                }
                                // Each transport-failure branch ends by marking the request as
                                // made.
                                SimHelper.recordRequested();
                            }
                        } catch (Exception e) {
                            // Any exception, including unparsable JSON, runs the failure path with
                            // -7 and reports it for new-month and server-forced requests.
                            if(requestType == NEW_MONTH_REQUEST) {
                                TelecomNextMonthReport.getInstance().setOpenIDResultCode(-7);
                            }
                            if(requestType == FORCE_SERVER_REFRESH) {
                                TelecomReport.reportKeyEventToApps(TelecomReport.TELECOM_REFRESH, false);
                            }
                            LogUtil.e(TAG, "exception :" + e.getMessage());
                            getOpenIDFailed(requestType, -7);
                            SimHelper.recordRequested();
                            e.printStackTrace();
                        }
                    }
                });

            }//end void run

            /**
             * 常规请求结束了
             */
            private void resultFail(int requestType, boolean isRetry) {
                // Ends an openID request whose retry also failed. For FIRST_REQUEST and the two
                // forced types, a callback is sent only when isRetry is true, since otherwise a
                // queued retry answers later; other types always call back. Both callers in this
                // class reach it only inside an isRetry branch, so at present every call ends in
                // callBackResult.
                LogUtil.d(TAG, "telecom result fail/wrong");
                switch(requestType) {
                    case FIRST_REQUEST: {
                        if(isRetry) {
                            //使用第一次的来请求
                            callBackResult();
                        }
                        break;
                    }
                    case FORCE_CLIENT_REFRESH:
                    case FORCE_SERVER_REFRESH: {
                        if (isRetry) { //使用手机号不是第一次来，则结束
                            //使用第一次的来请求
                            callBackResult();
                        }
                        break;
                    }
                    default: {
                        callBackResult();
                        break;
                    }
                }
            }
        });
    }


    /**
     * Compares the calendar year and month of two epoch-millisecond times using
     * Calendar.getInstance(), so the default time zone decides where a month starts.
     * Calendar.MONTH is zero-based, but both sides use it, so equality is unaffected.
     */
    private boolean isSameYearMonth(long lastVTime, long currentTime) {
        Date lastVTimeData = new Date(lastVTime);
        Date currentTimeData = new Date(currentTime);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(lastVTimeData);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(currentTimeData);

        int year1 = calendar1.get(Calendar.YEAR);
        int year2 = calendar2.get(Calendar.YEAR);

        int month1 = calendar1.get(Calendar.MONTH);
        int month2 = calendar2.get(Calendar.MONTH);

        LogUtil.i(TAG, "year1: " + year1 + "\tmonth1: " + month1 + "\tyear2: " + year2 + "\tmonth2: " + month2);

        return year1 == year2 && month1 == month2;
    }

    /**
     * 不是vcard
     */
    final void notVcard(int requestType) {

        // 普通vcard跨月后不再视为vcard
        if(SimHelper.getVcardState() == VCardStates.CHINA_TELECOM_ORDINARY_VCARD.getIntV()) {
            // Only an ordinary-vcard state is checked. A card whose ordinary status lasted into a
            // new month loses it here, and its openId and bid are cleared before the request type
            // is handled.
            long lastVCardTime = SimHelper.getLastVTime();
            // 以一天前的时间判断是否跨月
            boolean isCrossMonth = !isSameYearMonth(lastVCardTime, Math.max(lastVCardTime, System.currentTimeMillis() - 24 * 60 * 60 * 1000));

            // The test point is now minus one day, but never earlier than lastVCardTime. Example:
            // a card last confirmed near a month's end and checked a few hours into the next month
            // gives a test point still in the old month, so it is not a crossing; the months
            // differ only from 24 hours into the new month. A lastVCardTime later than now keeps
            // the test point equal to it, so that case never crosses.
            if(isCrossMonth) {
                SimHelper.setLastVTime(0);
                mVCardStatesResult = VCardStates.CHINA_TELECOM_NOT_FREE;
                SimHelper.setVcardState(mVCardStatesResult.getIntV());
                SimHelper.setCurrentSimOpenID("");
                SimHelper.setCurrentSimBid("");
                LogUtil.i(TAG, "cross month, and it's not telecom diary card any more");
            }
        }

        // After a not-vcard reply, a phone-number orders request is still tried through
        // tryUsePhoneID with the two-month check, unless the operator cache condition wipes state
        // first.
        switch(requestType) {
            case FIRST_REQUEST: {
                LogUtil.d(TAG, "init openID: not vcard");
                // Only the first-request case counts not-vcard replies in SimHelper's request
                // count. getOrderSuccess resets that count to 0.
                SimHelper.setReqCount(SimHelper.getReqCount() + 1);

                // 是否存在流量段 type == 2 的卡，有，跳出所有流程，退回到非vcard状态：清除流程段与代理设置
                if(VcardUtils.isCacheWithOperatorNotSimID()) {
                    notVcardAndClearSimCache();
                    callBackResult();
                    SimHelper.recordRequested();
                    return;
                }

                //使用手机号来请求
                if (!tryUsePhoneID(FIRST_REQUEST, true)) {
                    //使用第一次的来请求
                    callBackResult();
                    SimHelper.recordRequested();
                }
                break;
            }
            case FORCE_CLIENT_REFRESH:
            case FORCE_SERVER_REFRESH:{
                LogUtil.d(TAG, "force refresh openID: not vcard");

                if (VcardUtils.isCacheWithOperatorNotSimID()) {
                    notVcardAndClearSimCache();
                    callBackResult();
                    SimHelper.recordRequested();
                } else if (!tryUsePhoneID(requestType, true)) {
                    //使用第一次的来请求
                    callBackResult();
                    SimHelper.recordRequested();
                }
                break;
            }
            case NEW_MONTH_REQUEST: {
                LogUtil.d(TAG, "turn to not vcard in new month");
                // The new-month openID step is reported as 1 here, and a phone-number fallback
                // runs as NEW_MONTH_GET_NOT_VACRD.
                TelecomNextMonthReport.getInstance().setOpenIDResultCode(1);

                if(VcardUtils.isCacheWithOperatorNotSimID()) {
                    notVcardAndClearSimCache();
                    callBackResult();
                    SimHelper.recordRequested();
                } else if(!tryUsePhoneID(NEW_MONTH_GET_NOT_VACRD, true)) {
                    //使用第一次的来请求
                    callBackResult();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 使用缓存的号码请求订单
     */
    private boolean tryUsePhoneID(int requestType, boolean canCheck) {
        // Starts an orders request by the cached phone number and returns true if it did, so the
        // caller knows whether a callback is still pending. With canCheck, the request runs only
        // while TimeUtils.isWithinTwoMonths(lastVTime) holds; without it, any non-empty number is
        // used. An empty number returns false.
        boolean isUsingPhonetoC = false;
        String phoneNum = SimHelper.getPhoneNum();

        if(!TextUtils.isEmpty(phoneNum)) {
            if(canCheck) {
                    long lastVTime = SimHelper.getLastVTime();
                    // Whole days since the last vcard time, by integer division, used only in the
                    // log line. A lastVTime of 0 gives the days since the epoch.
                    long LastLeaveDays = (System.currentTimeMillis() - lastVTime) / (1000 * 24 * 60 * 60);

                if(TimeUtils.isWithinTwoMonths(lastVTime)) {
                    LogUtil.d(TAG, "last vcard time:" + lastVTime + ", try use phone ID request proxy:");
                    doRequestOrders(null, phoneNum, false, requestType, false);
                    isUsingPhonetoC = true;
                } else {
                    LogUtil.d(TAG, "not use phone ID retry, "+ LastLeaveDays + " days from last vcard time:" + lastVTime);
                }
            } else {
                LogUtil.d(TAG, "try use phone ID request proxy:");
                doRequestOrders(null, phoneNum, false, requestType, false);
                isUsingPhonetoC = true;
            }
        } else {
            LogUtil.d(TAG, "not find phoneID in cache");
        }
        return isUsingPhonetoC;
    }


    /**
     * 使用openid 请求订单，获取最终代理一些信息（可能通过phoneID请求的）
     * @param isUseOpenID
     */
    final void doRequestOrders(final String inputBid, final String openPhontId, final boolean isUseOpenID, final int requestType, final boolean isRetry) {

        // Second network step: posts the orders request by openId or phone number, decrypts the
        // reply and turns the first usable order into a proxy. Only FORCE_SERVER_REFRESH sends
        // forceRefresh as 1; every other type sends 0.
        final boolean isForceRefresh = (requestType == FORCE_SERVER_REFRESH);
        // The updated flag is cleared before the request and set again only when a 300 reply
        // arrives, so a failed request leaves it false.
        BroadCastManager.setHasUpdated(false);

        LogUtil.d(TAG, "doRequestOrders start");

        final HttpConnect httpConnect = new HttpConnect(BaseLib.getContext(), null, null);
        httpConnect.setappendGreneralInfomation(false);

        AsyncThreadTask.execute(new SafeRunnable() {
            @Override
            public void safeRun() {
                // Parameters are built on the worker thread. Exactly one of openId and phoneId is
                // included, chosen by isUseOpenID.
                Map<String, String> params = new HashMap<>();
                params.put(KEY_CLIENT_ID, mClientID);
                params.put(KEY_CLIENT_TYPE, CLIENT_TYPE);
                params.put(KEY_FORMAT, FORMAT);
                params.put(KEY_VERSION, VERSION);
                // 要么使用OPENID 要么使用 phoneId
                if(isUseOpenID) {
                    LogUtil.d(TAG, "request order with open Id: " );
                    params.put(KEY_OPENID, openPhontId);
                } else {
                    LogUtil.d(TAG, "request order with phone Id: " + SecurityUtils.desensitizePhoneNum(openPhontId));
                    params.put(KEY_PHONEID, openPhontId);
                }

                // Same signing as the openID request, but without a timestamp. The key order is
                // clientId, clientType, format, openId or phoneId, version; their values are
                // joined and signed with mAppSecret.
                List<Map.Entry<String, String>> entryList = new ArrayList<>(params.entrySet());
                Collections.sort(entryList, new Comparator<Map.Entry<String, String>>() {
                    @Override
                    public int compare(Map.Entry<String, String> me1, Map.Entry<String, String> me2) {
                        return me1.getKey().compareTo(me2.getKey());
                    }
                });

                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < entryList.size(); i++) {
                    builder.append(entryList.get(i).getValue());
                }

                String strBuffer = builder.toString();
                // If signing fails, the exception is swallowed and the literal text null is sent
                // as sign.
                String infoHash = "null";

                try {
                    byte[] bytesInf = HMAC_SHA1.getHmacSHA1(strBuffer, mAppSecret);
                    infoHash = HMAC_SHA1.bytesToHexString(bytesInf);
                } catch (Exception e) {
                }

                params.put(KEY_SIGN, infoHash);

                // 日志中脱敏手机号
                Map<String, String> parameters2 = new HashMap<>(params);
                // Only the logged copy has the number masked; params keeps the real phoneId for
                // the request.
                if (parameters2.containsKey("phoneId")) {
                    parameters2.put("phoneId", SecurityUtils.desensitizePhoneNum(parameters2.get("phoneId")));
                }
                LogUtil.d(TAG, "params:" + parameters2.toString());
                // Entries with an empty key or value are left out of the query string. An empty
                // value added nothing to the signed text either.
                Uri.Builder queryBuilder = new Uri.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        try {
                            queryBuilder.appendQueryParameter(key, value);
                        } catch (Exception e) {

                        }

                    }
                }
                // paraBody is used only as input to encryptAesNew below.
                String paraBody = queryBuilder.build().getEncodedQuery();
                // A new AES key and IV are made per call and captured by the response callback,
                // which decrypts the reply with the same pair. A retry creates a fresh pair.
                String secretKey = AESUtil.generateAesKey("");
                String specIv = AESUtil.getAesSpecIv();
                LogUtil.i(TAG, "getAesSpecIv result = " + specIv);
                // The encrypted query is handed to n3_2.a together with the name data. The map it
                // returns receives the key, aesIv and forceRefresh fields below.
                Map<String, String> postData = n3_2.a("data", AESUtil.encryptAesNew(paraBody, secretKey, specIv));

                // The fixed hex text is turned into bytes and given to RSAUtils2.encodeRSA
                // together with the AES key, and the result is sent as key. The IV itself travels
                // unencrypted as aesIv.
                byte[] shark = StringUtil.hex2Bytes("305c300d06092a864886f70d0101010500034b003048024100c5d5b486c9f376df08fdc493984ebd11acfae5eabdfef0a16d9a866403f9f1e762c7bbe6c5a284a5f0a7c325f20bc828e5bb6e557a550447b14cdb08b4ff170f0203010001");
                String aesKey = RSAUtils2.encodeRSA(secretKey, shark);
                postData.put("key", aesKey);
                postData.put("aesIv", specIv);
                postData.put("forceRefresh", isForceRefresh ? "1" : "0");
                LogUtil.d(TAG, "telecom order isForceRefreshing: "+ isForceRefresh);
                LogUtil.d(TAG, "telecom order params: "+ postData);
                httpConnect.connect(Constants.TeleURL.URL_ORDERS, null, postData, 4, null, new HttpResponed() {
                    @Override
                    public void respond(HttpConnect connect, Object object, int resCode, String resultJson) {
                        if (resCode == 300) {

                            // 连接成功，标记已更新
                            BroadCastManager.setHasUpdated(true);
                            String resultJsonString = resultJson;
                            // Any decryption, JSON or number-parsing failure from here on falls
                            // into the catch below and ends with -7.
                            try {
                                //解密
                                resultJsonString = AESUtil.decryptAesNew(resultJson, secretKey, specIv);
                                LogUtil.d(TAG, "decrypt result success: " + (!TextUtils.isEmpty(resultJsonString)));

                                JSONObject resultObject = new JSONObject(resultJsonString);
                                int resCode2 = resultObject.optInt("resCode");
                                // vivoErrCode defaults to 0 and is checked before resCode2, so
                                // 20001 and 30001 take precedence over whatever resCode2 says.
                                int vivoErrCode = resultObject.optInt("vivoErrCode", 0);
                                JSONObject resultJsonFormat = resultObject.optJSONObject("detail");
                                TelecomVcardConfig inputVcardConfig =
                                    (!TextUtils.isEmpty(inputBid)) ? mTelecomVcardConfigsByBid.get(inputBid) : null;

                                // 20001 is retried once after three seconds with the same bid and
                                // id. If the retry also gets 20001, it fails with -3.
                                if (vivoErrCode == 20001) {
                                    LogUtil.e(TAG, "vivo server timeout: " + 20001);
                                    if (!isRetry) {
                                        LogUtil.e(TAG, "we can retry");
                                        sendRetryOrderRequestMsg(inputBid, openPhontId, isUseOpenID, requestType);
                                    } else {
                                        LogUtil.e(TAG, "we can't retry, and callback");
                                        getOrderError(inputBid, -3, isUseOpenID, requestType);
                                    }
                                    return;
                                }

                                // 30001 maps to -4, which getOrderError treats as not vcard and
                                // answers by clearing the vcard cache.
                                if(vivoErrCode == 30001) {
                                    // 不是vcard
                                    LogUtil.e(TAG, "this order exceeds, treat it as none vcard, clear proxy");
                                    getOrderError(inputBid, -4, isUseOpenID, requestType);
                                    return;
                                }

                                // A 10000 reply lacking detail or orders throws on the lookups
                                // below and ends as -7 through the catch.
                                if (resCode2 == 10000) {
                                    LogUtil.d(TAG, "request order code success: " + 10000 + ". resolving json.");

                                    JSONArray data = resultJsonFormat.optJSONArray("orders");
                                    String packageName = BaseLib.getContext().getPackageName();
                                    // Orders are scanned in server order. The first one with
                                    // orderStatus 3 that matches a config, and whose begin/end
                                    // window contains now, is used, and the method returns; others
                                    // are skipped. If none qualifies, including an empty array,
                                    // the loop ends in -5.
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject order = data.optJSONObject(i);
                                        String flowPackageIdInOrder = order.optString("flowPackageId");
                                        int orderStatus = order.optInt("orderStatus");
                                        if (orderStatus == 3) {
                                            // Reset for every order, so a config chosen while
                                            // scanning an earlier order does not carry over. With
                                            // a bid, this is just that bid's config.
                                            inputVcardConfig = (!TextUtils.isEmpty(inputBid)) ? mTelecomVcardConfigsByBid.get(inputBid) : null;
                                            // 成功订单，依据bid或flowPackageId匹配配置
                                            boolean isFreeApp = false;
                                            boolean isMatchedOrderFound = false;
                                            // Without a bid, every config is scanned for an equal
                                            // flowPackageId. The first match that has
                                            // flowPackageId 315 or lists this app stops the scan
                                            // as free; otherwise the last matching config is kept
                                            // with isFreeApp false. ConcurrentHashMap iteration
                                            // order is unspecified, so with several non-free
                                            // matches the one kept is not fixed.
                                            if (null == inputVcardConfig) {
                                                LogUtil.d(TAG, "no assigned bid, try find by flowPacakgeId.");
                                                for (TelecomVcardConfig config : mTelecomVcardConfigsByBid.values()) {
                                                    if(!TextUtils.isEmpty(flowPackageIdInOrder) &&
                                                            flowPackageIdInOrder.equals(config.getFlowPackageId())) {
                                                        isMatchedOrderFound = true;
                                                        LogUtil.d(TAG, "telecom match flowPackageId: "
                                                            + flowPackageIdInOrder + " with no bid.");
                                                        // 旧免流卡不校验app
                                                        if("315".equals(flowPackageIdInOrder)) {
                                                            LogUtil.d(TAG, "telecom old free vcard, skip app matches");
                                                            isFreeApp = true;
                                                            inputVcardConfig = config;
                                                            break;
                                                        }
                                                        if(config.getApps() != null &&
                                                            config.getApps().contains(packageName)) {
                                                            LogUtil.d(TAG, "telecom match free app: " + packageName);
                                                            inputVcardConfig = config;
                                                            isFreeApp = true;
                                                            break;
                                                        }
                                                        // app未匹配，继续查找其他配置
                                                        inputVcardConfig = config;
                                                    }
                                                }
                                            } else {
                                                // With a bid, only that config is checked. A
                                                // flowPackageId match on bid 1000000079 counts as
                                                // free without an app check; any other bid needs
                                                // this package name in its apps list.
                                                LogUtil.d(TAG, "has assigned bid, try find matched flow pacakge for bid: " + inputBid);
                                                if(!TextUtils.isEmpty(flowPackageIdInOrder) &&
                                                    flowPackageIdInOrder.equals(inputVcardConfig.getFlowPackageId())) {
                                                    isMatchedOrderFound = true;
                                                    LogUtil.d(TAG, "telecom match flowPackageId: "
                                                        + flowPackageIdInOrder + " with bid: " + inputBid);
                                                    if("1000000079".equals(inputBid)) {
                                                        LogUtil.d(TAG, "telecom old free vcard, skip app matches");
                                                        isFreeApp = true;
                                                    } else if(inputVcardConfig.getApps() != null &&
                                                        inputVcardConfig.getApps().contains(packageName)) {
                                                        LogUtil.d(TAG, "telecom match free app: " + packageName);
                                                        isFreeApp = true;
                                                    } else {
                                                        LogUtil.w(TAG, "telecom free app not matched. please check telecom vcard config!");
                                                    }
                                                }
                                            }

                                            // An order matching no config is skipped even though
                                            // its status is 3.
                                            if (!isMatchedOrderFound) {
                                                LogUtil.w(TAG, "no matched vcard type found.");
                                                continue;
                                            }

                                            ProxyData proxyData = new ProxyData();
                                            String endTimeString = order.optString("endTime");
                                            String beginTimeString = order.optString("beginTime");
                                            long beginTime = 0;
                                            long endTime = 0;
                                            // Times are parsed as yyyy-MM-dd HH:mm:ss in the
                                            // default time zone. mEndTime is assigned only after
                                            // both parses succeed, and if the begin time fails to
                                            // parse, both locals stay 0.
                                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            try {
                                                beginTime = format.parse(beginTimeString).getTime();
                                                endTime = format.parse(endTimeString).getTime();
                                                proxyData.mEndTime = endTime;
                                            } catch (Exception e) {
                                                LogUtil.e(TAG, "respond: dateFormat parse error", e);
                                            }
                                            long currentTime = System.currentTimeMillis();
                                            // Both ends are inclusive: an order is live from its
                                            // beginTime through its endTime.
                                            if (currentTime >= beginTime && currentTime <= proxyData.mEndTime) {
                                                proxyData.mOperator = 2;
                                                proxyData.mBindAppNames = order.optString("bindAppNames");
                                                proxyData.mBindApps = order.optString("bindApps");
                                                proxyData.mDomain = order.optString("domain");
                                                // A port that is not a decimal number throws
                                                // NumberFormatException, which the outer catch turns
                                                // into error -7.
                                                proxyData.mPort = Integer.parseInt(order.optString("port"));
                                                proxyData.mOpenID = order.optString("openId");
                                                proxyData.mOrderId = order.optString("orderId");
                                                proxyData.mPhoneId = order.optString("phoneId");
                                                proxyData.mOrderKey = order.optString("orderKey");
                                                proxyData.mOrderKeyEffectiveDuration = order.optLong("keyEffectiveDuration");
                                                proxyData.makeUserAgent();
                                                LogUtil.d(TAG, "get order success:" + proxyData.toString());

                                                if (!isFreeApp) {
                                                    LogUtil.w(TAG, "current app is not in vcard free app list, return as ordinary vcard.");
                                                }
                                                // A matched order that is not free still counts as
                                                // success. getOrderSuccess stores it as an ordinary
                                                // vcard and drops the proxy.
                                                getOrderSuccess(proxyData, resultJsonString, requestType, isUseOpenID, inputVcardConfig.getDesc(), isFreeApp);
                                                return;
                                            } else {
                                                LogUtil.e(TAG, "this order not current month");
                                            }
                                        }


                                    }

                                    // No order passed all checks. -5 clears the vcard cache in the
                                    // same way a not-vcard reply does.
                                    LogUtil.d(TAG, "no success orders, it's not vcard");
                                    getOrderError(inputBid, -5, isUseOpenID, requestType);
                                    return;
                                } else {
                                    // Codes other than 10000 fall out of the try and end with -10.
                                    LogUtil.d(TAG, "decrypt result: " + resultJsonString);
                                    LogUtil.d(TAG, "request order failed, resCode error or exception");
                                }
                            } catch (Exception e) {
                                LogUtil.d(TAG, "decrypt result: " + resultJsonString);
                                LogUtil.d(TAG, "request order exception :" + e.getMessage());
                                LogUtil.d(TAG, "request order failed, resCode error or exception");
                                getOrderError(inputBid, -7, isUseOpenID, requestType);
                                return;
                            }

                            // 返回码错误
                            getOrderError(inputBid, -10, isUseOpenID, requestType);
                        } else {
                            // Transport failure: the same order request is retried once after
                            // three seconds. If the retry also fails, it ends with -6.
                            if(!isRetry) {
                                LogUtil.d(TAG, "connect error, and retry");
                                sendRetryOrderRequestMsg(inputBid, openPhontId, isUseOpenID, requestType);
                            } else {
                                LogUtil.d(TAG, "connect error, and callback");
                                getOrderError(inputBid, -6, isUseOpenID, requestType);
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Stores a found order and reports it. The phone number and openId from the order replace the
     * cached ones. A free app keeps the proxy with state ALL_FREE; otherwise the proxy is cleared
     * and the state is set to ORDINARY_VCARD. The request count is reset, operator 2 is recorded,
     * and the matched config's description goes to reportAndSetLastVcardTime.
     */
    final void getOrderSuccess(ProxyData proxyData, String orders, int requestType, boolean isUseOpenID, String flowPkgDesc, boolean isFreeApp) {
        if(proxyData != null) {
            SimHelper.setPhoneNum(proxyData.mPhoneId);
            SimHelper.setCurrentSimOpenID(proxyData.mOpenID);

            // 免流app，保存代理
            if(isFreeApp) {
                SimHelper.setProxyData(proxyData);
                mVCardStatesResult = VCardStates.CHINA_TELECOM_ALL_FREE;
                SimHelper.setVcardState(mVCardStatesResult.getIntV());
            } else {
                // 普通订单，清除proxy 代理
                SimHelper.setProxyData(null);
                mVCardStatesResult = VCardStates.CHINA_TELECOM_ORDINARY_VCARD;
                SimHelper.setVcardState(mVCardStatesResult.getIntV());
            }

        }
        SimHelper.recordRequested();
        SimHelper.setReqCount(0);
        SimHelper.setPhoneOperator(2);
        reportAndSetLastVcardTime(2, flowPkgDesc);

        // The switch only logs, and for the three new-month types reports success for the order
        // step.
        switch(requestType){
            case FORCE_CLIENT_REFRESH:
                LogUtil.d(TAG, "force client refresh success");
                break;
            case FIRST_REQUEST:
                LogUtil.d(TAG, "vcard init success");
                break;
            case CURRENT_MONTH_REQUEST:
                LogUtil.d(TAG, "refresh current month proxy success");

                break;
            case NEW_MONTH_REQUEST:
                LogUtil.d(TAG, "get openID success, use new openID refresh proxy success in new month");
                TelecomNextMonthReport.getInstance().setOrderResultCode(isUseOpenID, 0);
                break;
            case MANUAL_ACTIVATION:
                LogUtil.d(TAG, "activation vcard with phoneNum success");
                break;
            case NEW_MONTH_GET_OPENID_FAILED:
                LogUtil.d(TAG, "get openID failed, use phoneID refresh proxy success in new month");
                TelecomNextMonthReport.getInstance().setOrderResultCode(isUseOpenID, 0);
                break;
            case NEW_MONTH_GET_NOT_VACRD:
                LogUtil.d(TAG, "get not vcard, use phoneID refresh proxy success in new month");
                TelecomNextMonthReport.getInstance().setOrderResultCode(isUseOpenID, 0);
                break;
            case FORCE_SERVER_REFRESH:
                LogUtil.d(TAG, "force server refresh success");
                break;
            default: break;
        }

        // Manual activation always reports the order JSON through callBackInfo, but sends the
        // regular result only while NetUtils.isConnectMobile is true. Every other type always
        // sends it.
        if(requestType == MANUAL_ACTIVATION) {
            callBackInfo(true, orders, 0);

            if(NetUtils.isConnectMobile(BaseLib.getContext())) {
                callBackResult();
            }
        } else {
            callBackResult();
        }
    }

    /**
     * Handles a failed order step. Despite its name, the second argument holds the negative error
     * code, and orignRequestType holds the request type. -4 and -5 (not vcard, or no usable order)
     * clear the vcard cache; other codes keep the cached state so it can be reported as it was.
     */
    final void getOrderError(String inputBid, int requestType, boolean isUseOpenID, int orignRequestType) {
        if(requestType == -4 || requestType == -5) {
            LogUtil.d(TAG, "it's not vcard in getOrder");

            SimHelper.clearVcardCache();
            SimHelper.recordRequested();
        }

        switch(orignRequestType){
            case FORCE_CLIENT_REFRESH: LogUtil.d(TAG, "force client fresh proxy failed, errorCode:" + requestType);break;
            case FIRST_REQUEST: LogUtil.d(TAG, "init proxy failed, errorCode:" + requestType);break;
            case CURRENT_MONTH_REQUEST: LogUtil.d(TAG, "refresh current month proxy failed, errorCode:" + requestType);break;
            case NEW_MONTH_REQUEST:
                LogUtil.d(TAG, "use new openID refresh proxy failed in new month, errorCode:" + requestType);
                TelecomNextMonthReport.getInstance().setOrderResultCode(isUseOpenID, requestType);
                break;
            case MANUAL_ACTIVATION: LogUtil.d(TAG, "activation vcard with phone Num failed, errorCode:" + requestType);break;
            case NEW_MONTH_GET_OPENID_FAILED:
                LogUtil.d(TAG, "use phoneID refresh openid failed in new month, errorCode:" + requestType);
                TelecomNextMonthReport.getInstance().setOrderResultCode(isUseOpenID, requestType);
                break;
            case NEW_MONTH_GET_NOT_VACRD:
                LogUtil.d(TAG, "use phoneID refresh proxy failed in new month, errorCode:" + requestType);
                TelecomNextMonthReport.getInstance().setOrderResultCode(isUseOpenID, requestType);
                break;
            case FORCE_SERVER_REFRESH:
                LogUtil.d(TAG, "force server fresh proxy failed, errorCode:" + requestType);
                break;
            default:break;
        }

        // Manual activation gets only the activation callback, with the error code as fail reason.
        if(orignRequestType == MANUAL_ACTIVATION) {
            callBackInfo(false, null, requestType);
        } else {
            // For openId requests that failed for reasons other than not-vcard, the passed bid
            // decides. Bid 1000000079, or a bid whose apps list has this package, gives a
            // part-free answer; any other bid marks the card ordinary; no bid falls through to
            // callBackResult. In this class only the current-month path passes a bid.
            if(isUseOpenID && requestType != -4 && requestType != -5) {
                if("1000000079".equals(inputBid)) {
                    LogUtil.d(TAG, "order request failed, but the card is 8 free app vcard(old), " +
                        "return as part free. let app decide by its free method (need proxy or not)");
                    callBackPartFree();
                    return;
                }
                if(!TextUtils.isEmpty(inputBid)) {
                    // A bid missing from the map is treated like a bid whose apps list lacks this
                    // package: the state becomes ordinary.
                    TelecomVcardConfig inputVcardConfig = mTelecomVcardConfigsByBid.get(inputBid);
                    if(inputVcardConfig != null && inputVcardConfig.getApps() != null
                        && inputVcardConfig.getApps().contains(BaseLib.getContext().getPackageName())) {
                        LogUtil.d(TAG, "order request failed, and the card is free vcard(new)," +
                            " and the app is in the free list, return as part free. let app decide by its free method" +
                            " (need proxy or not)");
                        callBackPartFree();
                        return;
                    }

                    LogUtil.d(TAG, "order request failed, and the card is free vcard(new)," +
                        " but the app is not in the free list, return as ordinary vcard, not free in the app.");
                    mVCardStatesResult = VCardStates.CHINA_TELECOM_ORDINARY_VCARD;
                    SimHelper.setVcardState(mVCardStatesResult.getIntV());
                    callBackResult();
                    return;
                }
            }

            callBackResult();
        }
    }

    /**
     * Answers with a proxy only when the stored one has a domain and a non-zero port. Partner
     * offline for operator 2 forces NOT_FREE. Otherwise a usable proxy gives ALL_FREE and no proxy
     * gives PART_FREE, leaving the app to decide how to go free.
     */
    private void callBackPartFree() {
        LogUtil.d(TAG, "callBack result from telecom, openID request proxy failed");
        if (mRequestResultCallback != null) {
            ProxyData proxyData = SimHelper.getProxyData();
            if(proxyData == null || TextUtils.isEmpty(proxyData.mDomain) || proxyData.mPort == 0) {
                proxyData = null;
            }
            boolean isPartner = VcardUtils.isPartnerOffline(2);
            VCardStates vcardType = isPartner ? VCardStates.CHINA_TELECOM_NOT_FREE
                : proxyData != null ? VCardStates.CHINA_TELECOM_ALL_FREE
                : VCardStates.CHINA_TELECOM_PART_FREE;

            notifyRequestListener(NetType.TYPE_MOBILE, proxyData, vcardType);
        }
    }

    /**
     * Automatic entry point: always refreshes the config list first, then picks the request type
     * from cached state, in this order. Forced refresh comes first (server-forced when
     * isRequireServerRefresh). Next are the operator cache condition and an ordinary vcard state.
     * Then a stored openId with a proxy (orders only), then a stored openId without a proxy but
     * with a number (new month, cache cleared first), and else a first request.
     */
    @Override
    public void requestVcardInfoAutomatically(final  int forceLevel) {
        // Pending openID and order retries from an earlier run are dropped, so they cannot answer
        // after this new run starts.
        mHandler.removeMessages(MSG_RETRY_OPENID);
        mHandler.removeMessages(MSG_RETRY_ORDERS);

        doTelecomConfigRequest(false, new SafeRunnable() {
            @Override
            public void safeRun() {
                if(VcardUtils.isRequireRefresh(forceLevel)) {
                    LogUtil.d(TAG, "force refresh");

                    int requestType = FORCE_CLIENT_REFRESH;
                    if (VcardUtils.isRequireServerRefresh(forceLevel)) {
                        requestType = FORCE_SERVER_REFRESH;
                    }
                    doTelecomProxyRequestOpenId(requestType, false);
                    return;
                }
                // With the operator cache condition set, the cached openId and bid are not used;
                // the openID request starts as a first request.
                if (VcardUtils.isCacheWithOperatorNotSimID()) {
                    doTelecomProxyRequestOpenId(FIRST_REQUEST, false);
                    return;
                }
                String cachedSimBid = SimHelper.getCurrentSimBid();
                String cachedSimOpenID = SimHelper.getCurrentSimOpenID();
                String phoneId = SimHelper.getPhoneNum();
                ProxyData proxyData = SimHelper.getProxyData();
                // Only ORDINARY_VCARD counts here; an all-free state falls through to the openId
                // and proxy checks below.
                boolean isVcard = (SimHelper.getVcardState() == VCardStates.CHINA_TELECOM_ORDINARY_VCARD.getIntV());
                if(isVcard) {
                    doTelecomProxyRequestOpenId(FIRST_REQUEST, false);
                } else if(!TextUtils.isEmpty(cachedSimOpenID) && proxyData != null) {
                    LogUtil.d(TAG, "same month, reuse openID");
                    // Only this path passes the cached bid, which lets getOrderError answer
                    // part-free or ordinary when the request fails.
                    doRequestOrders(cachedSimBid, cachedSimOpenID, true, CURRENT_MONTH_REQUEST, false);
                } else if(!TextUtils.isEmpty(cachedSimOpenID) && proxyData == null && !TextUtils.isEmpty(phoneId)){
                    LogUtil.d(TAG, "It's new month now, refresh openID");

                    // 清除以前的vcard
                    SimHelper.clearVcardCache();
                    // clearVcardCache runs before the request, so the new-month attempt does not
                    // start from the previous month's vcard data.
                    doTelecomProxyRequestOpenId(NEW_MONTH_REQUEST, false);
                } else {
                    //当前openId为空 || phoneid为空 || 代理存在，都作为第一次请求
                    LogUtil.d(TAG, "first init vcard");
                    doTelecomProxyRequestOpenId(FIRST_REQUEST, false);
                }
            }
        });

    }

    /**
     * Manual activation with a number supplied by the caller: the openID step is skipped and
     * orders are requested by phone number as MANUAL_ACTIVATION. A null activationCallback keeps
     * any earlier one. Only pending order retries are removed; openID retries stay queued.
     */
    @Override
    public void requestVcardInfoManually(final String phoneNum, OnActivationListener activationCallback) {

        if(activationCallback != null) {
            mManualActivationCallback = activationCallback;
        }

        mHandler.removeMessages(MSG_RETRY_ORDERS);

        doTelecomConfigRequest(false, new SafeRunnable() {
            @Override
            public void safeRun() {
                // 跳过调用openID接口，直接使用电信号码激活本卡业务
                doRequestOrders(null, phoneNum, false, MANUAL_ACTIVATION, false);
            }
        });

    }


    /**
     * 消息处理
     */
    @Override
    public void handleMessage(Message msg) {

        // Replays a request queued by one of the retry senders. Each replay runs with isRetry
        // true, so it does not queue another retry of the same kind.
        switch(msg.what) {
            case MSG_RETRY_OPENID: {
                OpenRequest params = (OpenRequest) msg.obj;
                doTelecomProxyRequestOpenId(params.requestType, params.isRetry);
                break;
            }
            case MSG_RETRY_ORDERS:{
                OrderRequest params = (OrderRequest)msg.obj;
                doRequestOrders(params.bid, params.openPhontId, params.isOpenID, params.requestType, params.isRetry);
                break;
            }
            case MSG_RETRY_CONFIG: {
                SafeRunnable nextJobTemp = null;
                //存在才赋值
                if(msg.obj != null) {
                    nextJobTemp = (SafeRunnable)msg.obj;
                }
                doTelecomConfigRequest(true, nextJobTemp);
                break;
            }
            default:break;
        }
    }

    /**
     * Arguments of an openID retry, carried in Message.obj for MSG_RETRY_OPENID.
     */
    class OpenRequest {
        public int requestType;
        public boolean isRetry;
    }

    /**
     * 使用openID请求vcard失败，则重试一次
     */
    final void sendRetryOpenIdRequestMsg(int requestType) {
        // Queues one openID retry after DELAY with the same request type. The replayed call sees
        // isRetry true and takes the give-up branches.
        OpenRequest params = new OpenRequest();
        params.requestType = requestType;
        params.isRetry = true;  // 只重试一次

        Message msg = Message.obtain();
        msg.what = MSG_RETRY_OPENID;
        msg.obj = params;
        mHandler.sendMessageDelayed(msg, DELAY);
    }

    /**
     * Queues one orders retry after three seconds with the same bid, id, id kind and request type.
     * A new AES key and IV are made when it runs.
     */
    final void sendRetryOrderRequestMsg(String bid, String openPhontId, boolean isOpenID, int requestType) {
        OrderRequest params = new OrderRequest();
        params.bid = bid;
        params.openPhontId = openPhontId;
        params.isOpenID = isOpenID;
        params.requestType = requestType;
        params.isRetry = true;  // 只重试一次

        Message msg = Message.obtain();
        msg.what = MSG_RETRY_ORDERS;
        msg.obj = params;
        mHandler.sendMessageDelayed(msg, DELAY * 3);
    }

    /**
     * Wipes the cached phone number, openId, bid and proxy, and stores NOT_FREE in SimHelper.
     * mVCardStatesResult and the last vcard time are left as they are, and no callback is sent, so
     * callers follow it with callBackResult.
     */
    private void notVcardAndClearSimCache() {
        SimHelper.setPhoneNum("");
        SimHelper.setCurrentSimOpenID("");
        SimHelper.setCurrentSimBid("");
        SimHelper.clearProxyData();
        SimHelper.setVcardState(VCardStates.CHINA_TELECOM_NOT_FREE.getIntV());
    }

    /**
     * 上报结果到请求回调
     */
    @Override
    protected void callBackResult() {
        // Turns stored state into one result for the callback. Partner offline for operator 2
        // gives NOT_FREE at once. The state comes from mVCardStatesResult when the operator cache
        // condition holds, otherwise from SimHelper. Any other state with a stored proxy that has
        // a domain and a non-zero port gives ALL_FREE; the rest is NOT_FREE. With no callback
        // registered, notifyRequestListener is called with nulls and does nothing.
        LogUtil.d(TAG, "callBack result from telecom");

        if (mRequestResultCallback != null) {
            ProxyData proxyData = SimHelper.getProxyData();

            boolean isPartner = VcardUtils.isPartnerOffline(2);
            if (isPartner) {
                notifyRequestListener(NetType.TYPE_MOBILE, null, VCardStates.CHINA_TELECOM_NOT_FREE);
                return;
            }

            int cachedVcardState = VCardStates.CHINA_TELECOM_NOT_FREE.getIntV();
            if(VcardUtils.isCacheWithOperatorNotSimID()) {
                cachedVcardState = mVCardStatesResult.getIntV();
            } else {
                cachedVcardState = SimHelper.getVcardState();
            }

            // 普通流量卡
            boolean hasProxy = false;
            // An ordinary vcard reports no proxy even if one is still stored.
            if(VCardStates.CHINA_TELECOM_ORDINARY_VCARD.getIntV() == cachedVcardState) {
                hasProxy = false;
            } else if(proxyData != null && !TextUtils.isEmpty(proxyData.mDomain) && proxyData.mPort != 0) {
                hasProxy = true;
            }

            if (hasProxy) {
                NetType netType = NetType.TYPE_MOBILE;
                LogUtil.i(TAG, "nettype: " + netType
                        + "\tproxyData: " + proxyData + "; telecom all free vcard");
                notifyRequestListener(netType, proxyData, VCardStates.CHINA_TELECOM_ALL_FREE);
            } else if(cachedVcardState == VCardStates.CHINA_TELECOM_ORDINARY_VCARD.getIntV()){
                NetType netType = NetType.TYPE_MOBILE;
                LogUtil.i(TAG, "nettype: " + netType
                    + "\tproxyData: " + proxyData + "; telecom diary vcard");
                notifyRequestListener(netType, null, VCardStates.CHINA_TELECOM_ORDINARY_VCARD);
            } else {
                NetType netType = NetType.TYPE_MOBILE;
                LogUtil.i(TAG, "nettype: " + netType
                        + "\tproxyData: " + proxyData + "; telecom not vcard");
                notifyRequestListener(netType, null, VCardStates.CHINA_TELECOM_NOT_FREE);
            }
        } else {
            notifyRequestListener(null, null, null);
        }

    }

    /**
     * Forwards the manual activation result only when a listener was registered; operator 2 is
     * passed to the inherited offline check.
     */
    @Override
    protected void callBackInfo(boolean success, String orderResult, int failReason) {
        if(mManualActivationCallback != null) {
            doManualCallbackWithOfflineCheck(2, success, orderResult, failReason);
        }
    }

    private void notifyRequestListener(NetType netType, ProxyData data, VCardStates vCardType) {
        if (mRequestResultCallback != null) {
            mRequestResultCallback.onRequestResult(netType, data, vCardType);
        }
    }

    // 解析电信vcard配置，按bid存储
    private boolean resolveTelecomVcardConfig(String strConfigJson) {
        // Parses a JSON array of config objects into a new map keyed by bid and swaps it in.
        // Returns true only when parsing finished without a throwable; an empty input returns
        // false. Objects without a bid are skipped, and a repeated bid keeps the later entry. When
        // nothing usable is left, the finally block falls back to the previous map or, if that was
        // empty too, to three built-in entries.
        boolean isSuccess = false;
        // Snapshot of the current configs, so an empty or broken payload can be rolled back in
        // finally. The map is built apart and swapped in whole, so readers never see it half full.
        Map<String, TelecomVcardConfig> cachedTelecomVcardConfigsByBid = new ConcurrentHashMap<>(mTelecomVcardConfigsByBid);
        Map<String, TelecomVcardConfig> configsByBid = new ConcurrentHashMap<>();

        try {
            // The early return still runs the finally block, so an empty input restores the
            // previous map or the built-in entries.
            if(TextUtils.isEmpty(strConfigJson)) {
                LogUtil.w(TAG, "resolve telecom config skipped, empty content.");
                return false;
            }

            JSONArray configJsonArray = new JSONArray(strConfigJson);
            for (int i = 0; i < configJsonArray.length(); i++) {
                JSONObject configJson = configJsonArray.optJSONObject(i);

                if(configJson != null) {
                    TelecomVcardConfig config = new TelecomVcardConfig();
                    //bid必不可少
                    String bid = configJson.optString("bid", "");
                    if(!TextUtils.isEmpty(bid)) {
                        config.setBid(bid);
                        config.setFlowPackageId(configJson.optString("flowPackageId", ""));
                        // Missing fields default to empty strings, and a missing type defaults to
                        // 0.
                        config.setType(configJson.optInt("type", 0));
                        config.setDesc(configJson.optString("desc", ""));

                        // Every parsed config gets a non-null apps list. Empty names are dropped,
                        // so a missing apps array yields an empty list.
                        config.setApps(new ArrayList<String>());
                        List<String> apps = config.getApps();
                        //解析APPs列表
                        JSONArray appsJsonArray = configJson.optJSONArray("apps");
                        if(appsJsonArray != null) {
                            for (int j = 0; j < appsJsonArray.length(); j++) {
                                String appName = appsJsonArray.optString(j, "");
                                if (!TextUtils.isEmpty(appName)) {
                                    apps.add(appName);
                                }
                            }
                        }

                        configsByBid.put(bid, config);
                    }
                }
            }

            isSuccess = true;
        } catch (Throwable t) {
            LogUtil.e(TAG, "resolve telecom config list error.");
            // Entries parsed before the failure are discarded, so the finally block restores a
            // previous or built-in map rather than keeping a partial one.
            configsByBid.clear();
        } finally {
            if(configsByBid.size() == 0) {
                if(cachedTelecomVcardConfigsByBid.size() > 0) {
                    LogUtil.d(TAG, "restore telecom config list.");
                    configsByBid.putAll(cachedTelecomVcardConfigsByBid);
                } else {
                    // Used only when both the new and the previous maps are empty. The same bid
                    // 1000000079 and flowPackageId 315 appear in the special cases of
                    // doRequestOrders and getOrderError.
                    LogUtil.d(TAG, "restore telecom config list using hard code config.");
                    TelecomVcardConfig freevcardconfig = new TelecomVcardConfig();
                    freevcardconfig.setBid("1000000079");
                    freevcardconfig.setType(1);
                    freevcardconfig.setDesc("telecom_allfree_19");
                    freevcardconfig.setFlowPackageId("315");
                    freevcardconfig.setApps(Arrays.asList("com.vivo.browser", "com.vivo.game", "com.vivo.space", "com.android.bbkmusic", "com.evmerel.appstore", "com.evmerel.theme", "com.android.VideoPlayer"));
                    configsByBid.put("1000000079", freevcardconfig);

                    TelecomVcardConfig ordinaryvcardconfig = new TelecomVcardConfig();
                    ordinaryvcardconfig.setBid("1100000008");
                    ordinaryvcardconfig.setType(2);
                    ordinaryvcardconfig.setDesc("telecom_diary_5");
                    ordinaryvcardconfig.setFlowPackageId("");
                    ordinaryvcardconfig.setApps(new ArrayList<String>());
                    configsByBid.put("1100000008", ordinaryvcardconfig);

                    TelecomVcardConfig stardamsfreevcardconfig = new TelecomVcardConfig();
                    //星卡
                    stardamsfreevcardconfig.setBid("1100000056");
                    stardamsfreevcardconfig.setType(1);
                    stardamsfreevcardconfig.setDesc("telecom_allfree_starcard_19");
                    stardamsfreevcardconfig.setFlowPackageId("100899");
                    stardamsfreevcardconfig.setApps(Arrays.asList("com.vivo.browser", "com.vivo.game", "com.vivo.space", "com.android.bbkmusic", "com.evmerel.appstore", "com.evmerel.theme"));
                    configsByBid.put("1100000056", stardamsfreevcardconfig);
                }
            }
            mTelecomVcardConfigsByBid = configsByBid;
        }

        return isSuccess;
    }
}
