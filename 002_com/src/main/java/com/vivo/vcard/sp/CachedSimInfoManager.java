/*
 * Stores per-SIM card state in a preference store opened through BaseSharePreference under the
 * file name cachedsimInfoManager, reached through a lazily created singleton. Most values live
 * under a key made by appending the SIM id to a fixed prefix. Most accessors first reject an id
 * that is empty or shorter than MIN_LENGTH and return a default without touching storage. Getters
 * and setters come in pairs on the same key, and the phone number and the proxy record are
 * AES-encrypted on write and decrypted on read. Most methods are synchronized on the instance, so
 * each single read or write is serialized, but a caller's read followed by a write is not atomic
 * as a pair.
 */
package com.vivo.vcard.sp;

import android.text.TextUtils;

import com.vivo.vcard.enums.VCardStates;
import com.vivo.ic.BaseLib;
import com.vivo.vcard.ic.LogUtil;
import com.vivo.vcard.ic.spmanager.BaseSharePreference;
import com.vivo.vcard.manager.VivoSecurityManager;
import com.vivo.vcard.pojo.ConfigData;
import com.vivo.vcard.pojo.ProxyData;

import org.json.JSONObject;

public class CachedSimInfoManager extends BaseSharePreference {
    private static final String SHARED_PREFS_FILE_NAME = "cachedsimInfoManager";
    /**
     * Shortest SIM id the validating accessors accept. A 5-character id such as "12345" makes
     * getters return their default and setters return without writing.
     */
    public static final int MIN_LENGTH = 6;

    private static final String TAG = "CachedSplashAdSpManager";

    private static final String CONFIG_DATA = "CONFIG_DATA";
    private static final String SIM_VCARD = "sim_vCard";
    private static final String SIM_LAST_REQUEST_TIME = "sim_request_time";
    private static final String LAST_PCID_TIME = "lastPCIDtime";
    private static final String LAST_VCARD_TIME = "lastVtime";
    private static final String MOBILE_PCID = "mobile_pcid";
    private static final String UNKNOWN_SIMID = "unknownSimId";
    private static final String LAST_VCARD_TIME_FOR_THE_PHONE = "lastVtimeForThePhone";
    private static final String SIM_NUM = "sim_num";
    private static final String SIM_OPERATOR = "sim_operator";
    private static final String SIM_BID = "sim_bid";
    private static final String PRE_SIM = "pre_siminfo";
    private static final String UA_SUFFIX = "UASuffix";
    private static final String OPERATOR = "operator";
    private static final String SAVE_TIME = "saveTime";
    private static final String SIM_OPENID = "SIM_OPENID";
    /**
     * Seven days in milliseconds: 7*24*60*60*1000 = 604,800,000, which still fits in int
     * arithmetic before being widened to long.
     */
    private static final long MAX_TIMES = 7 * 24 * 60 * 60 * 1000;//七天时间戳
    private static final String SIM_REQ_COUNT = "sim_req_times";
    private static final String SIM_RESET_TIMES = "sim_req_reset_time";
    private static final String TELE_VCARD_CONFIGS = "tele_vcard_configs";
    private static final String SIM_VCARD_STATE = "sim_vCard_state";
    private static final String SIM_HISTORY = "sim_history";
    /**
     * volatile is what makes the double-checked locking in getInstance work: another thread cannot
     * see a non-null reference to an object that is only partly constructed.
     */
    private static volatile CachedSimInfoManager mInstance;

    private CachedSimInfoManager() {
        // Runs once, on the first getInstance call, and opens the store with whatever context
        // BaseLib.getContext() returns at that moment.
        init(BaseLib.getContext(), SHARED_PREFS_FILE_NAME);
    }

    public static CachedSimInfoManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (CachedSimInfoManager.class) {
                if (mInstance == null) {
                    mInstance = new CachedSimInfoManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取配置信息
     *
     * @return
     */
    public synchronized ConfigData getConfigData() {
        // The result is never null. When nothing is stored, setJson receives the "" default, and
        // the caller still gets a fresh ConfigData.
        String data = getString(CONFIG_DATA, "");
        ConfigData configData = new ConfigData();
        configData.setJson(data);
        return configData;
    }

    /**
     * 获取vcard状态
     *
     * @param sim
     * @return
     */
    public synchronized boolean getIsVcard(final String sim) {
        // 校验传入的参数有效性
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return false;
        }
        // The flag is read from the single SIM_VCARD key, not from a per-SIM key. Every id that
        // passes the check therefore gets the same value, and setIsVcard writes that same key.
        return getBoolean(SIM_VCARD, false);
    }

    /**
     * 获取上一次请求pcid时间
     *
     * @param sim
     * @return
     */
    public synchronized long getLastRequestPcidTime(final String sim) {
        // 校验传入的参数有效性
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return 0L;
        }
        // The key is the prefix plus the id, so id "123456" reads "lastPCIDtime123456". A result
        // of 0 means no time was ever recorded.
        return getLong(LAST_PCID_TIME + sim, 0L);
    }

    /**
     * 获取上一次请求时间
     *
     * @param sim
     * @return
     */
    public synchronized long getLastRequestTime(final String sim) {
        // An empty or null id is mapped to UNKNOWN_SIMID instead of being rejected, so calls with
        // no id share one timestamp. There is no MIN_LENGTH check, so a short id such as "12" gets
        // its own key.
        final String simTemp = TextUtils.isEmpty(sim) ? UNKNOWN_SIMID : sim;
        return getLong(SIM_LAST_REQUEST_TIME + simTemp, 0L);
    }

    /**
     * 获取上次vcard请求时间
     *
     * @param sim
     * @return
     */
    public synchronized long getLastVcardTime(final String sim) {
        // 校验传入的参数有效性
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return 0L;
        }
        return getLong(LAST_VCARD_TIME + sim, 0L);
    }

    /**
     * 获取本机上一次vcard请求时间
     *
     * @return
     */
    public synchronized long getLastVcardTimeForThePhone() {
        // Device-wide value with no SIM id in the key, kept apart from the per-SIM
        // getLastVcardTime.
        return getLong(LAST_VCARD_TIME_FOR_THE_PHONE, 0L);
    }

    public synchronized int getOperatorType(String sim) {
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return -1;
        }
        // Returns -1 both for an invalid id and when nothing is stored. This is the same value as
        // Constants.OperatorType.UNKNOWN.
        return getInt(SIM_OPERATOR + sim, -1);
    }

    /**
     * 获取pcid
     *
     * @param sim
     * @return
     */
    public synchronized String getPcId(final String sim) {
        // 校验传入的条件的有效性
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return "";
        }
        return getString(MOBILE_PCID + sim, "");
    }

    /**
     * 获取手机号
     *
     * @param sim
     * @return
     */
    public synchronized String getPhoneNum(final String sim) {
        // 校验传入的条件的有效性
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            // Unlike most getters here, an invalid id yields null rather than "".
            return null;
        }
        String phoneNum = getString(SIM_NUM + sim, null);
        // The stored value is the ciphertext written by setPhoneNum. Empty values were stored
        // unencrypted, so they skip decryption.
        if (!TextUtils.isEmpty(phoneNum)) {
            phoneNum = VivoSecurityManager.aesDecryptString(phoneNum);
        }
        return phoneNum;
    }
    public String getSimBid(final String sim) {
        // 校验传入的条件的有效性

        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return "";
        }
        // Same prefix-plus-id key scheme as setSimBid. Returns "" for an invalid id or when no bid
        // is stored.
        return getString(SIM_BID + sim, "");
    }
    /**
     * 获取代理数据
     *
     * @return
     */

    public synchronized ProxyData getSimInfo(final String sim) {

        // 校验传入的条件的有效性

        if (TextUtils.isEmpty(sim)) {
            return null;
        }
        String preInfo = getString(PRE_SIM + sim, "");
        preInfo = VivoSecurityManager.aesDecryptString(preInfo);
        ProxyData proxyData = null;
        try {
            // Text that does not parse as JSON throws into the catch below while proxyData is
            // still null, so the method returns null.
            JSONObject simInfo = new JSONObject(preInfo);
            proxyData = new ProxyData();
            proxyData.mEndTime = simInfo.optLong("endTime");
            // Expiry is checked before any other field is copied. A missing endTime reads as 0,
            // which is always in the past, so the record counts as expired. For example, endTime
            // 1,000 with a current time of 2,000 returns null.
            if (System.currentTimeMillis() >= proxyData.mEndTime) {
                LogUtil.e(TAG, "currentTime proxyInfo can't use");
                return null;
            }
            proxyData.mOperator = simInfo.optInt(OPERATOR);
            proxyData.mBindAppNames = simInfo.optString("bindAppNames");
            proxyData.mBindApps = simInfo.optString("bindApps");
            proxyData.mDomain = simInfo.optString("domain");
            proxyData.mPort = simInfo.optInt("port");
            proxyData.mOpenID = simInfo.optString("openId");
            proxyData.mOrderId = simInfo.optString("orderId");
            proxyData.mPhoneId = simInfo.optString("phoneId");
            proxyData.mOrderKey = simInfo.optString("orderKey");
            proxyData.mOrderKeyEffectiveDuration = simInfo.optLong("keyEffectiveDuration");
            // Called last, after every field read from the record has been set on proxyData.
            proxyData.makeUserAgent();
            simInfo.put(SAVE_TIME, System.currentTimeMillis());
        } catch (Exception e) {

        }
        return proxyData;
    }

    /**
     * 获取openID
     *
     * @param sim
     * @return
     */
    public synchronized String getSimOpenID(final String sim) {
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return "";
        }
        return getString(SIM_OPENID + sim, "");
    }

    /**
     * 获取当前周期次数
     * @param sim
     * @return
     */
    public synchronized long getSimReqCount(String sim){
        // There is no id check. A null sim becomes the key "sim_req_timesnull" through string
        // concatenation, and 0 means no count is stored.
        return getLong(SIM_REQ_COUNT+sim,0);
    }
    /**
     * 获取当前复位时间
     * @param sim
     * @return
     */
    public synchronized long getSimResetTime(String sim){
        // Pairs with setSimResetTime on the same key. Like getSimReqCount, it does no id check.
        return getLong(SIM_RESET_TIMES+sim,0);
    }

    /**
     * Device-wide string with no SIM id in the key. Returns "" when none is stored.
     */
    public synchronized String getTelecomVcardConfigs(){
        return getString(TELE_VCARD_CONFIGS,"");
    }
    public synchronized int getVcardState(String sim){
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return VCardStates.UNKNOW_CARD.getIntV();
        }
        // UNKNOW_CARD is returned both for an invalid id and when no state is stored, so the two
        // cases look the same; isNewCard tells them apart.
        return getInt(SIM_VCARD_STATE+sim,VCardStates.UNKNOW_CARD.getIntV());
    }
    /**
     * 是否是新卡，没有状态
     *
     * @param sim
     * @return
     */
    public synchronized boolean isNewCard(String sim) {
        if (TextUtils.isEmpty(sim)) {
            return false;
        }
        // -100 is used as the default so that a missing state differs from a stored UNKNOW_CARD. A
        // stored -100 would also read as new. An id of 1 to 5 characters always reports true,
        // because setVcardState never stores a state for it.
        return getInt(SIM_VCARD_STATE + sim, -100) == -100;
    }

    /**
     * 设置配置信息
     *
     * @param configDataJson
     */
    public synchronized void setConfigData(String configDataJson) {
        // Replaces the whole config JSON string that getConfigData later hands to
        // ConfigData.setJson.
        putString(CONFIG_DATA, configDataJson);
    }

    /**
     * 设置vcard状态
     *
     * @param sim
     * @param isVcard
     */
    public synchronized void setIsVcard(final String sim, boolean isVcard) {
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return;
        }
        // Writes the same shared key that getIsVcard reads, so the last call wins for all SIMs.
        putBoolean(SIM_VCARD, isVcard);
    }

    /**
     * 设置上一次pcid请求时间
     *
     * @param sim
     * @param time
     */
    public synchronized void setLastRequestPcidTime(final String sim, long time) {
        // 校验传入的条件的有效性
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return;
        }
        putLong(LAST_PCID_TIME + sim, time);
    }

    /**
     * 设置发起vcard操作的请求时间
     */
    public synchronized void setLastRequestTime(String sim, long time) {
        final String simTemp = TextUtils.isEmpty(sim) ? UNKNOWN_SIMID : sim;
        // Uses the same empty-to-UNKNOWN_SIMID mapping as getLastRequestTime, so the pair always
        // hits the same key.
        putLong(SIM_LAST_REQUEST_TIME + simTemp, time);
    }

    /**
     * 设置上一次vcard时间
     *
     * @param sim
     * @param time
     */
    public synchronized void setLastVcardTime(String sim, long time) {
        // 校验传入的参数有效性
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return;
        }
        putLong(LAST_VCARD_TIME + sim, time);
    }

    /**
     * 设置本机上一次vcard请求时间
     *
     * @param time
     */
    public synchronized void setLastVcardTimeForThePhone(long time) {
        // Device-wide timestamp, read back by getLastVcardTimeForThePhone.
        putLong(LAST_VCARD_TIME_FOR_THE_PHONE, time);
    }

    public synchronized void setOperatorType(String sim, int operatorType) {
        // 校验传入的参数有效性
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return;
        }
        putInt(SIM_OPERATOR + sim, operatorType);
    }

    /**
     * 设置pcid
     *
     * @param pcId
     */
    public synchronized void setPcId(final String sim, final String pcId) {
        // 校验传入的条件的有效性
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return;
        }
        putString(MOBILE_PCID + sim, pcId);
    }

    /**
     * 设置手机号
     *
     * @param phoneNum
     */
    public synchronized void setPhoneNum(final String sim, final String phoneNum) {
        // 校验传入的条件的有效性
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return;
        }
        String phoneNumReal = phoneNum;
        if (!TextUtils.isEmpty(phoneNumReal)) {
            // Only a non-empty number is encrypted. An empty or null value is stored as given,
            // which matches the skip in getPhoneNum.
            phoneNumReal = VivoSecurityManager.aesEncryptString(phoneNumReal);
        }
        putString(SIM_NUM + sim, phoneNumReal);
    }

    public void setSimBid(String sim, String bid) {
        // 校验传入的条件的有效性
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return;
        }
        // Uses the same prefix-plus-id key that getSimBid reads.
        putString(SIM_BID + sim, bid);
    }
    /**
     * 设置代理数据
     *
     * @param simInfoData
     */
    public synchronized void setSimInfo(final String sim, ProxyData simInfoData) {
        // 校验传入的条件的有效性
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return;
        }
        if (simInfoData == null) {
            // A null record clears the entry by overwriting it with an empty string rather than
            // removing the key.
            putString(PRE_SIM + sim, "");
            return;
        }
        // The JSON field names must match those read in getSimInfo. UASuffix and saveTime are
        // written here, but getSimInfo does not read them.
        JSONObject simInfo = new JSONObject();
        try {
            simInfo.put(OPERATOR, simInfoData.mOperator);
            simInfo.put("bindAppNames", simInfoData.mBindAppNames);
            simInfo.put("bindApps", simInfoData.mBindApps);
            simInfo.put("domain", simInfoData.mDomain);
            simInfo.put("port", simInfoData.mPort);
            simInfo.put("openId", simInfoData.mOpenID);
            simInfo.put("orderId", simInfoData.mOrderId);
            simInfo.put("phoneId", simInfoData.mPhoneId);
            simInfo.put("orderKey", simInfoData.mOrderKey);
            simInfo.put("keyEffectiveDuration", simInfoData.mOrderKeyEffectiveDuration);
            simInfo.put("endTime", simInfoData.mEndTime);
            simInfo.put(UA_SUFFIX, simInfoData.mUASuffix);
            simInfo.put(SAVE_TIME, System.currentTimeMillis());
            // The whole record is encrypted as one string. Any exception from JSON building or
            // encryption is logged, nothing is stored, and the previous value stays.
            String simInfoEncrypt = VivoSecurityManager.aesEncryptString(simInfo.toString());
            putString(PRE_SIM + sim, simInfoEncrypt);
        } catch (Exception e) {
            LogUtil.e(TAG, "setSimInfo: ", e);
        }
    }

    /**
     * 设置openid
     *
     * @param openID
     */
    public synchronized void setSimOpenID(final String sim, final String openID) {
        // 校验传入的参数有效性
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return;
        }
        putString(SIM_OPENID + sim, openID);
    }

    /**
     * 设置当前周期次数
     * @param sim
     * @param count
     */
    public synchronized void setSimReqCount(String sim,long count){
        // No id check, so the key is formed even for an empty or null sim.
        putLong(SIM_REQ_COUNT+sim,count);
    }

    /**
     * 设置当前周期复位完成时间
     * @param sim
     * @param time
     */
    public synchronized void setSimResetTime(String sim,long time){
        // Like setSimReqCount, this writes without checking the id.
        putLong(SIM_RESET_TIMES+sim,time);
    }
    public synchronized void setTelecomVcardConfigs(String configs){
        // Replaces the device-wide config string that getTelecomVcardConfigs returns.
        putString(TELE_VCARD_CONFIGS,configs);
    }
    public synchronized void setVcardState(String sim, int state){
        //覆盖新卡状态
        if (TextUtils.isEmpty(sim) || sim.length() < MIN_LENGTH) {
            return;
        }
        // Once this write happens, isNewCard returns false for this id, unless the stored state is
        // itself -100.
        putInt(SIM_VCARD_STATE+sim, state);
    }
}
