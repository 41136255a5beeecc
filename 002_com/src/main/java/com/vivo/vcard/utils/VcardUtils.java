package com.vivo.vcard.utils;

import android.text.TextUtils;

import com.vivo.vcard.pojo.ConfigData;
import com.vivo.vcard.sp.CachedSimInfoManager;

/** The card SDK's decisions on cached state, service switch and refresh levels. */
public final class VcardUtils {
    private VcardUtils() {
    }

    /** Whether the current SIM's cached operator is operatorType. */
    public static boolean isCacheWithOperator(int operatorType) {
        return CachedSimInfoManager.getInstance().getOperatorType(SimHelper.getCurrentSimId()) == operatorType;
    }

    /**
     * Whether the SIM's id can't be read while a telecom card is cached under the operator's
     * stand-in id (SIM_ID_OPERATOR_PADDING followed by the operator), so the cache can't be told to
     * belong to this SIM.
     */
    public static boolean isCacheWithOperatorNotSimID() {
        if (!TextUtils.isEmpty(SimHelper.getCurrentSimId())) {
            return false;
        }
        String operatorSimId = Constants.SIM_ID_OPERATOR_PADDING + Constants.OperatorType.CHINA_TELECOM;
        return CachedSimInfoManager.getInstance().getSimInfo(operatorSimId) != null;
    }

    /** Whether the card service is in its fuse (offline) mode; the stored config has one switch for every operator. */
    public static boolean isPartnerOffline(int operatorType) {
        ConfigData config = CachedSimInfoManager.getInstance().getConfigData();
        return config.code == 0 && config.switchFlag == Constants.SwitchFlag.OFFLINE;
    }

    /** Levels 1 to 3 ask for a new initialisation; 0 asks for none and 4 means a loading page is up. */
    public static boolean isRequireRefresh(int forceLevel) {
        return forceLevel >= Constants.RefreshLevel.LEVEL1 && forceLevel <= Constants.RefreshLevel.LEVEL3;
    }

    /** Only level 3 also makes the server refresh. */
    public static boolean isRequireServerRefresh(int forceLevel) {
        return forceLevel == Constants.RefreshLevel.LEVEL3;
    }
}
