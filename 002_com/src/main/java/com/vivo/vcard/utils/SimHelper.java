package com.vivo.vcard.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.vivo.ic.BaseLib;
import com.vivo.vcard.ic.LogUtil;
import com.vivo.vcard.pojo.ProxyData;
import com.vivo.vcard.sp.CachedSimInfoManager;

/**
 * The cached card state of the SIM that is in the phone now: CachedSimInfoManager's records, keyed
 * by the current SIM's subscriber id. Without that id (no SIM, or no permission to read it) the
 * getters give their defaults and the setters write nothing.
 */
public final class SimHelper {
    private static final String TAG = "SimHelper";

    private SimHelper() {
    }

    /** The subscriber id of the SIM in use, or "" when it can't be read. */
    public static String getCurrentSimId() {
        try {
            TelephonyManager tm = (TelephonyManager) BaseLib.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            LogUtil.e(TAG, "getCurrentSimId: ", e);
            return "";
        }
    }

    private static CachedSimInfoManager cache() {
        return CachedSimInfoManager.getInstance();
    }

    public static String getPhoneNum() {
        return cache().getPhoneNum(getCurrentSimId());
    }

    public static void setPhoneNum(String phoneNum) {
        cache().setPhoneNum(getCurrentSimId(), phoneNum);
    }

    public static void setPhoneOperator(int operatorType) {
        cache().setOperatorType(getCurrentSimId(), operatorType);
    }

    public static String getCurrentSimOpenID() {
        return cache().getSimOpenID(getCurrentSimId());
    }

    public static void setCurrentSimOpenID(String openID) {
        cache().setSimOpenID(getCurrentSimId(), openID);
    }

    public static String getCurrentSimBid() {
        return cache().getSimBid(getCurrentSimId());
    }

    public static void setCurrentSimBid(String bid) {
        cache().setSimBid(getCurrentSimId(), bid);
    }

    public static ProxyData getProxyData() {
        return cache().getSimInfo(getCurrentSimId());
    }

    public static void setProxyData(ProxyData proxyData) {
        cache().setSimInfo(getCurrentSimId(), proxyData);
    }

    public static void clearProxyData() {
        setProxyData(null);
    }

    public static long getLastVTime() {
        return cache().getLastVcardTime(getCurrentSimId());
    }

    public static void setLastVTime(long time) {
        cache().setLastVcardTime(getCurrentSimId(), time);
    }

    public static long getReqCount() {
        return cache().getSimReqCount(getCurrentSimId());
    }

    public static void setReqCount(long count) {
        cache().setSimReqCount(getCurrentSimId(), count);
    }

    public static int getVcardState() {
        return cache().getVcardState(getCurrentSimId());
    }

    public static void setVcardState(int state) {
        cache().setVcardState(getCurrentSimId(), state);
    }

    public static String getTelecomVcardConfigs() {
        return cache().getTelecomVcardConfigs();
    }

    public static void setTelecomVcardConfigs(String configs) {
        cache().setTelecomVcardConfigs(configs);
    }

    /** Notes that the current SIM's card state has just been asked for. */
    public static void recordRequested() {
        cache().setLastRequestTime(getCurrentSimId(), System.currentTimeMillis());
    }

    /** Forgets the current SIM's card: its proxy, openID, bid and vcard flag. */
    public static void clearVcardCache() {
        String sim = getCurrentSimId();
        cache().setSimInfo(sim, null);
        cache().setSimOpenID(sim, "");
        cache().setSimBid(sim, "");
        cache().setIsVcard(sim, false);
    }
}
