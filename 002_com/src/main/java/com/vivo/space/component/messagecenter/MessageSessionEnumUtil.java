/*
 * Static table of message-session kinds, each holding a numeric server id, day and night icon
 * resources, a display name, a tip text, an order type, an official-type code and an open id, with
 * lookups between these keys. Every static lookup scans values() in declaration order and returns
 * the first match, so when several constants share a key the earliest one answers. Names and tips
 * are read from the application's resources when the enum is first loaded, so the application
 * instance must exist by then and those strings stay fixed for the rest of the process. Misses
 * return -1, "", false or an empty list.
 */
package com.vivo.space.component.messagecenter;

import android.text.TextUtils;

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;

import java.util.ArrayList;

/**
 * Server ids are unique across the constants, so a lookup by id finds at most one entry, while
 * names, tips, order types, empty official types and null open ids repeat. Constants without an
 * icon or order type hold -1 there.
 */
public enum MessageSessionEnumUtil {
    COUPON_CODE(1, com.vivo.space.component.R.drawable.space_component_message_session_notify, com.vivo.space.component.R.drawable.space_component_message_session_notify, getString(R.string.space_lib_message_session_notify), getString(R.string.space_lib_message_session_notify_default_tips), 2L, "", null),
    ORDER_CODE(2, com.vivo.space.component.R.drawable.space_component_message_session_order, com.vivo.space.component.R.drawable.space_component_message_session_order, getString(R.string.space_lib_message_session_order), getString(R.string.space_lib_message_session_order_default_tips), 4L, "", null),
    OFFICIAL_CODE(3, -1, -1, "", "", -1, "", null),
    MEMBER_CODE(4, com.vivo.space.component.R.drawable.space_component_message_session_notify, com.vivo.space.component.R.drawable.space_component_message_session_notify, getString(R.string.space_lib_message_session_notify), getString(R.string.space_lib_message_session_notify_default_tips), 2L, "", null),
    COMMUNITY_CODE(5, com.vivo.space.component.R.drawable.space_component_message_session_forum, com.vivo.space.component.R.drawable.space_component_message_session_forum, getString(R.string.space_lib_message_session_forum), getString(R.string.space_lib_message_session_forum_default_tips), 3L, "", null),
    SERVICE_CODE(6, com.vivo.space.component.R.drawable.space_component_message_session_notify, com.vivo.space.component.R.drawable.space_component_message_session_notify, getString(R.string.space_lib_message_session_notify), getString(R.string.space_lib_message_session_notify_default_tips), 2L, "", null),
    PEOPLE_INFO_CODE(101, com.vivo.space.component.R.drawable.space_component_message_session_online_custom, com.vivo.space.component.R.drawable.space_component_message_session_online_custom, getString(R.string.space_lib_message_session_online_custom), getString(R.string.space_lib_message_session_online_custom_default_tips), 1L, "", null),
    MESSAGE_DELETE(102, -1, -1, getString(R.string.space_lib_message_session_notify), "", -1, "", null),
    PRIVATE_MESSAGE(7, -1, -1, getString(R.string.space_lib_message_session_private_msg), "", 1L, "", null),
    ONLINE_CUSTOM(8, com.vivo.space.component.R.drawable.space_component_message_session_online_custom, com.vivo.space.component.R.drawable.space_component_message_session_online_custom, getString(R.string.space_lib_message_session_online_custom), getString(R.string.space_lib_message_session_online_custom_default_tips), 1L, "", null),
    ORDER_ASSISTANT(9, com.vivo.space.component.R.drawable.space_component_message_session_order, com.vivo.space.component.R.drawable.space_component_message_session_order, getString(R.string.space_lib_message_session_order), getString(R.string.space_lib_message_session_order_default_tips), 4L, "", null),
    SYSTEM_NOTIFY(10, com.vivo.space.component.R.drawable.space_component_message_session_notify, com.vivo.space.component.R.drawable.space_component_message_session_notify, getString(R.string.space_lib_message_session_notify), getString(R.string.space_lib_message_session_notify_default_tips), 2L, "", null),
    FORUM_INTERACTION(11, com.vivo.space.component.R.drawable.space_component_message_session_forum, com.vivo.space.component.R.drawable.space_component_message_session_forum, getString(R.string.space_lib_message_session_forum), getString(R.string.space_lib_message_session_forum_default_tips), 3L, "", null),

    VIVO_PHONE_TYPE(12, R.drawable.space_lib_message_session_vivo, R.drawable.space_lib_message_session_vivo, getString(R.string.space_lib_message_center_vivo_phone), "", -1, "3_1", "9ef2963da5f1c9fc"),
    IQOO_PHONE_TYPE(13, R.drawable.space_lib_message_session_iqoo, R.drawable.space_lib_message_session_iqoo, getString(R.string.space_lib_message_center_iQOO_phone), "", -1, "3_2", "0206a304cc6e1d54"),
    VIVO_SMART_DEVICE_TYPE(14, R.drawable.space_lib_message_session_smart_device, R.drawable.space_lib_message_session_smart_device, getString(R.string.space_lib_message_center_terminal), "", -1, "3_3", "d5daf71441d18b02"),
    OFFICIAL_SHOP_TYPE(15, com.vivo.space.component.R.drawable.space_component_message_session_mall, com.vivo.space.component.R.drawable.space_component_message_session_mall, getString(R.string.space_lib_message_center_mall), "", -1, "3_4", "4c7894f3df1546af"),
    MEMBER_BENEFIT_TYPE(16, com.vivo.space.component.R.drawable.space_component_message_session_member, com.vivo.space.component.R.drawable.space_component_message_session_member, getString(R.string.space_lib_message_center_welfare), "", -1, "3_5", "8b4e2899305a7db1"),
    VIVO_CUSTOMER_SERVICE_TYPE(17, R.drawable.space_lib_message_session_customer_service, R.drawable.space_lib_message_session_customer_service, getString(R.string.space_lib_message_center_customer_servicee), "", -1, "3_6", "d9675e1960bfd743"),
    VIVO_GROUP_CHAT_TYPE(19, R.drawable.space_lib_group_chat, R.drawable.space_lib_group_chat, getString(R.string.space_lib_group_chat), "", -1, "", null),
    THIRD_SYSTEM_NOTIFY(201, com.vivo.space.component.R.drawable.space_component_message_session_notify, com.vivo.space.component.R.drawable.space_component_message_session_notify, getString(R.string.space_lib_message_session_notify), getString(R.string.space_lib_message_session_notify_default_tips), 2L, "", null),
    CENTER_HIDE_NOTIFY(301, com.vivo.space.component.R.drawable.space_component_message_session_member, com.vivo.space.component.R.drawable.space_component_message_session_member, getString(R.string.space_lib_message_center_hide), getString(R.string.space_lib_message_center_hide), -1, "4_1", "hidemessageopenid");

    /**
     * Key for most static lookups; each constant exists once per process, so a value changed
     * through setServerId is what every later lookup compares.
     */
    private int mServerId;
    private int mIcon;
    private int mNightIcon;
    private String mServerName;
    private String mTips;
    private long mOrderType;
    /**
     * Empty on constants without one, so lookups with "" hit COUPON_CODE first; each code such as
     * "3_4" belongs to exactly one constant.
     */
    private String mOfficialType;
    /**
     * Null on constants without one; TextUtils.equals treats two nulls as equal, so open-id
     * lookups with null match COUPON_CODE, the first such constant.
     */
    private String mOpenId;

    MessageSessionEnumUtil(int serverId, int icon, int nightIcon, String serverName, String tips, long orderType, String officalType, String openId) {
        mServerId = serverId;
        mIcon = icon;
        mNightIcon = nightIcon;
        mServerName = serverName;
        mTips = tips;
        mOrderType = orderType;
        mOfficialType = officalType;
        mOpenId = openId;
    }

    /**
     * Called from the constant initializers, so it runs while the enum class loads and needs the
     * application instance already available.
     */
    public static String getString(int id) {
        return BaseApplication.getInstance().getString(id);
    }

    /**
     * 根据mServerId 获取 mIcon
     */
    public static int getIconByServerId(int serverId) {
        // Night mode is checked against the application context only after a match, so each call
        // follows the current theme. A -1 result means either no match or a match without an icon,
        // such as 3 (OFFICIAL_CODE) or 7 (PRIVATE_MESSAGE).
        for (MessageSessionEnumUtil sessionEnum : MessageSessionEnumUtil.values()) {
            if (serverId == sessionEnum.mServerId) {
                boolean isNightMode = LibExtendHelper.isContextNightMode(BaseApplication.getInstance());
                return isNightMode ? sessionEnum.mNightIcon : sessionEnum.mIcon;
            }
        }
        return -1;
    }

    /**
     * 根据openId 获取 mIcon
     */
    public static int getIconByOpenId(String openId) {
        // Same icon choice keyed by open id; a null open id resolves to COUPON_CODE's icon.
        for (MessageSessionEnumUtil sessionEnum : MessageSessionEnumUtil.values()) {
            if (TextUtils.equals(openId, sessionEnum.mOpenId)) {
                boolean isNightMode = LibExtendHelper.isContextNightMode(BaseApplication.getInstance());
                return isNightMode ? sessionEnum.mNightIcon : sessionEnum.mIcon;
            }
        }
        return -1;
    }

    /**
     * 根据mServerId 获取 mTips
     */
    public static String getTipsByServerId(int serverId) {
        // Returns "" both on a miss and for constants with empty tips, such as 7
        // (PRIVATE_MESSAGE).
        for (MessageSessionEnumUtil sessionEnum : MessageSessionEnumUtil.values()) {
            if (serverId == sessionEnum.mServerId) {
                return sessionEnum.mTips;
            }
        }
        return "";
    }

    /**
     * 根据mServerId 获取 mOrderType
     */
    public static long getOrderTypeByServerId(int serverId) {
        // Matched ids give 1 to 4, e.g. 101 gives 1 and 9 gives 4; -1 comes back both on a miss
        // and for constants stored with -1, such as 12 or 301.
        for (MessageSessionEnumUtil sessionEnum : MessageSessionEnumUtil.values()) {
            if (serverId == sessionEnum.mServerId) {
                return sessionEnum.mOrderType;
            }
        }
        return -1;
    }

    /**
     * 根据mServerId 获取 mServerName
     */
    public static String getServerNameByServerId(int serverId) {
        // A miss returns "", which is also OFFICIAL_CODE's name.
        for (MessageSessionEnumUtil sessionEnum : MessageSessionEnumUtil.values()) {
            if (serverId == sessionEnum.mServerId) {
                return sessionEnum.mServerName;
            }
        }
        return "";
    }

    /**
     * 根据 OpenId 获取 mServerName
     */
    public static String getServerNameByOpenId(String openId) {
        // A null open id returns COUPON_CODE's name.
        for (MessageSessionEnumUtil sessionEnum : MessageSessionEnumUtil.values()) {
            if (TextUtils.equals(openId, sessionEnum.mOpenId)) {
                return sessionEnum.mServerName;
            }
        }
        return "";
    }

    /**
     * 根据 OpenId 获取 mServerId
     */
    public static int getServerIdByOpenId(String openId) {
        // Null gives 1 (COUPON_CODE); an unknown non-null id gives -1.
        for (MessageSessionEnumUtil sessionEnum : MessageSessionEnumUtil.values()) {
            if (TextUtils.equals(openId, sessionEnum.mOpenId)) {
                return sessionEnum.mServerId;
            }
        }
        return -1;
    }

    /**
     * 根据 OfficalType 获取 mServerId
     */
    public static int getServerIdByOfficialType(String officalType) {
        // Example: "3_4" gives 15 and "4_1" gives 301; "" gives 1 because COUPON_CODE is the first
        // constant with an empty official type, and null gives -1 since no constant stores null
        // there.
        for (MessageSessionEnumUtil sessionEnum : MessageSessionEnumUtil.values()) {
            if (TextUtils.equals(officalType, sessionEnum.mOfficialType)) {
                return sessionEnum.mServerId;
            }
        }
        return -1;
    }

    /**
     * 根据ServerId 获取 mOpenId
     */
    public static String getOpenIdByServerId(int serverId) {
        // A miss returns "", but a matched constant without an open id returns null, e.g. 2, so
        // callers must handle both.
        for (MessageSessionEnumUtil sessionEnum : MessageSessionEnumUtil.values()) {
            if (serverId == sessionEnum.mServerId) {
                return sessionEnum.mOpenId;
            }
        }
        return "";
    }

    /**
     * 根据 OfficalType 获取 mOpenId
     */
    public static String getOpenIdByOfficialType(String officalType) {
        // Null returns "" since no official type is null, while "" returns COUPON_CODE's null open
        // id.
        for (MessageSessionEnumUtil sessionEnum : MessageSessionEnumUtil.values()) {
            if (TextUtils.equals(officalType, sessionEnum.mOfficialType)) {
                return sessionEnum.mOpenId;
            }
        }
        return "";
    }

    /**
     * 是否有openId类型
     */
    public static boolean hasOpenId(String openId) {
        // True for null, because several constants store a null open id.
        for (MessageSessionEnumUtil sessionEnum : MessageSessionEnumUtil.values()) {
            if (TextUtils.equals(openId, sessionEnum.mOpenId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有officalType类型
     */
    public static boolean hasOfficialType(String officalType) {
        // True for "" but false for null.
        for (MessageSessionEnumUtil sessionEnum : MessageSessionEnumUtil.values()) {
            if (TextUtils.equals(officalType, sessionEnum.mOfficialType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据server名称 获取serverIds
     */
    public static ArrayList<Integer> getServerIdsByServerName(String serName) {
        // Collects every match in declaration order, comparing resolved texts, so the notify name
        // yields at least [1, 4, 6, 102, 10, 201]. Returns an empty list, not null, when nothing
        // matches.
        ArrayList<Integer> mArr = new ArrayList<Integer>();
        for (MessageSessionEnumUtil sessionEnum : MessageSessionEnumUtil.values()) {
            if (TextUtils.equals(serName, sessionEnum.mServerName)) {
                mArr.add(sessionEnum.mServerId);
            }
        }
        return mArr;
    }

    /**
     * 根据server名称 获取serverIds，但 剔除 客服的code === SERVICE_CODE
     */
    public static ArrayList<Integer> getServerIdsByServerNameRemoveServiceCode(String serName) {
        ArrayList<Integer> mArr = new ArrayList<Integer>();
        for (MessageSessionEnumUtil sessionEnum : MessageSessionEnumUtil.values()) {
            // 6 is SERVICE_CODE's id, so the notify name yields [1, 4, 102, 10, 201] here.
            if (TextUtils.equals(serName, sessionEnum.mServerName) && sessionEnum.mServerId != 6) {
                mArr.add(sessionEnum.mServerId);
            }
        }
        return mArr;
    }

    public int getServerId() {
        return mServerId;
    }


    /**
     * Changes the id on the single shared constant, so every later static lookup sees the new
     * value.
     */
    public void setServerId(int serverId) {
        this.mServerId = serverId;
    }

    public String getServerName() {
        return mServerName;
    }

    public void setServerName(String serverName) {
        // Does nothing; the server name stays as set in the constructor.
    }

    public String getTips() {
        return mTips;
    }

    public void setTips(String Stringips) {
        this.mTips = Stringips;
    }

    public long getOrderType() {
        return mOrderType;
    }

    public void setOrderType(long orderType) {
        this.mOrderType = orderType;
    }

    /**
     * Returns the day icon only; the static icon lookups apply the night-mode choice.
     */
    public int getIcon() {
        return mIcon;
    }

    /**
     * Changes only the day icon; night-mode lookups still return mNightIcon.
     */
    public void setIcon(int icon) {
        this.mIcon = icon;
    }

    public String getOfficialType() {
        return mOfficialType;
    }

    public void setOfficialType(String mOfficalType) {
        this.mOfficialType = mOfficalType;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }
}
