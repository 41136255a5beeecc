/*
 * Maps each message-session kind to its numeric server id, icon resource, display name, default
 * tip text, order value and, for official accounts, an official-type code and open id. Every
 * static lookup walks values() in declaration order and returns the first match, or a fallback of
 * -1, an empty string, 0xFFFFFFFF or false when nothing matches. Display names and tips are
 * resolved through getString while the enum class initialises. The application instance behind
 * BaseApplication.a() must therefore exist before any constant is first touched, and the text
 * stays in the language that was active then. Most setters change the shared constants for every
 * caller.
 */
package com.vivo.space.core.utils;

import com.vivo.space.lib.R;
import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;

import java.util.ArrayList;

public enum MessageSessionEnumUtil {
    /**
     * Several kinds share one display name: COUPON_CODE, MEMBER_CODE, SERVICE_CODE, MESSAGE_DELETE
     * and SYSTEM_NOTIFY all use the notify string, and this is what the name-to-ids lookups below
     * collect.
     */
    COUPON_CODE(1, R.drawable.space_lib_message_session_notify, getString(R.string.space_lib_message_session_notify), getString(R.string.space_lib_message_session_notify_default_tips), 2L, "", null),
    ORDER_CODE(2, R.drawable.space_lib_message_session_order, getString(R.string.space_lib_message_session_order), getString(R.string.space_lib_message_session_order_default_tips), 4L, "", null),
    /**
     * 0xFFFFFFFF is the int literal -1 widened to long, so rows written this way carry an
     * orderType of -1. This is the same value getOrderTypeByServerId returns for an unknown id.
     */
    OFFICIAL_CODE(3, -1, "", "", 0xFFFFFFFF, "", null),
    MEMBER_CODE(4, R.drawable.space_lib_message_session_notify, getString(R.string.space_lib_message_session_notify), getString(R.string.space_lib_message_session_notify_default_tips), 2L, "", null),
    COMMUNITY_CODE(5, R.drawable.space_lib_message_session_forum, getString(R.string.space_lib_message_session_forum), getString(R.string.space_lib_message_session_forum_default_tips), 3L, "", null),
    SERVICE_CODE(6, R.drawable.space_lib_message_session_notify, getString(R.string.space_lib_message_session_notify), getString(R.string.space_lib_message_session_notify_default_tips), 2L, "", null),
    PEOPLE_INFO_CODE(101, R.drawable.space_lib_message_session_online_custom, getString(R.string.space_lib_message_session_online_custom), getString(R.string.space_lib_message_session_online_custom_default_tips), 1L, "", null),
    MESSAGE_DELETE(102, -1, getString(R.string.space_lib_message_session_notify), "", 0xFFFFFFFF, "", null),
    PRIVATE_MESSAGE(7, -1, getString(R.string.space_lib_message_session_private_msg), "", 1L, "", null),
    ONLINE_CUSTOM(8, R.drawable.space_lib_message_session_online_custom, getString(R.string.space_lib_message_session_online_custom), getString(R.string.space_lib_message_session_online_custom_default_tips), 1L, "", null),
    ORDER_ASSISTANT(9, R.drawable.space_lib_message_session_order, getString(R.string.space_lib_message_session_order), getString(R.string.space_lib_message_session_order_default_tips), 4L, "", null),
    SYSTEM_NOTIFY(10, R.drawable.space_lib_message_session_notify, getString(R.string.space_lib_message_session_notify), getString(R.string.space_lib_message_session_notify_default_tips), 2L, "", null),
    FORUM_INTERACTION(11, R.drawable.space_lib_message_session_forum, getString(R.string.space_lib_message_session_forum), getString(R.string.space_lib_message_session_forum_default_tips), 3L, "", null),
    /**
     * Only the six rows from here down carry a non-empty officialType and a non-null openId. The
     * rows above leave openId null and officialType empty, and the string lookups match those
     * values like any other.
     */
    VIVO_PHONE_TYPE(12, R.drawable.space_lib_message_session_vivo, getString(R.string.space_lib_message_center_vivo_phone), "", 0xFFFFFFFF, "3_1", "9ef2963da5f1c9fc"),
    IQOO_PHONE_TYPE(13, R.drawable.space_lib_message_session_iqoo, getString(R.string.space_lib_message_center_iQOO_phone), "", 0xFFFFFFFF, "3_2", "0206a304cc6e1d54"),
    VIVO_SMART_DEVICE_TYPE(14, R.drawable.space_lib_message_session_smart_device, getString(R.string.space_lib_message_center_terminal), "", 0xFFFFFFFF, "3_3", "d5daf71441d18b02"),
    OFFICIAL_SHOP_TYPE(15, R.drawable.space_lib_message_session_mall, getString(R.string.space_lib_message_center_mall), "", 0xFFFFFFFF, "3_4", "4c7894f3df1546af"),
    MEMBER_BENEFIT_TYPE(16, R.drawable.space_lib_message_session_member, getString(R.string.space_lib_message_center_welfare), "", 0xFFFFFFFF, "3_5", "8b4e2899305a7db1"),
    VIVO_CUSTOMER_SERVICE_TYPE(17, R.drawable.space_lib_message_session_customer_service, getString(R.string.space_lib_message_center_customer_servicee), "", 0xFFFFFFFF, "3_6", "d9675e1960bfd743");

    private int icon;
    private int serverId;
    private String serverName;
    private String tips;
    private long orderType;
    private String officialType;
    private String openId;

    /**
     * The argument order starts with serverId and then icon, which differs from the field order
     * above, so new constants must follow this signature.
     */
    MessageSessionEnumUtil(int serverId, int icon, String serverName, String tips, long orderType, String officialType, String openId) {
        this.serverId = serverId;
        this.icon = icon;
        this.serverName = serverName;
        this.tips = tips;
        this.orderType = orderType;
        this.officialType = officialType;
        this.openId = openId;
    }

    public static int getIconByOpenId(String openId) {
        for (MessageSessionEnumUtil type : MessageSessionEnumUtil.values()) {
            // TextUtils.equals treats two nulls as equal. A null openId therefore matches
            // COUPON_CODE, the first row with a null openId, and returns its icon instead of -1.
            if (TextUtils.equals(openId, type.openId)) {
                return type.icon;
            }
        }
        return -1;
    }

    public static int getIconByServerId(int serverId) {
        for (MessageSessionEnumUtil type : MessageSessionEnumUtil.values()) {
            if (serverId == type.serverId) {
                return type.icon;
            }
        }
        return -1;
    }

    /**
     * Returns null rather than the empty fallback when the matched row has no openId. For example,
     * an empty officialType matches COUPON_CODE first and yields null.
     */
    public static String getOpenIdByOfficialType(String officialType) {
        for (MessageSessionEnumUtil type : MessageSessionEnumUtil.values()) {
            if (TextUtils.equals(officialType, type.officialType)) {
                return type.openId;
            }
        }
        return "";
    }

    /**
     * Ids 1 to 11, 101 and 102 give null from their rows, while an unknown id gives "", so callers
     * see two different empty results.
     */
    public static String getOpenIdByServerId(int serverId) {
        for (MessageSessionEnumUtil type : MessageSessionEnumUtil.values()) {
            if (serverId == type.serverId) {
                return type.openId;
            }
        }
        return "";
    }

    /**
     * Server id 3 returns -1 from its own row, which is the same as the unknown-id result, so the
     * two cases cannot be told apart from the return value.
     */
    public static long getOrderTypeByServerId(int serverId) {
        for (MessageSessionEnumUtil type : MessageSessionEnumUtil.values()) {
            if (serverId == type.serverId) {
                return type.orderType;
            }
        }
        return 0xFFFFFFFF;
    }

    public static int getServerIdByOfficialType(String officialType) {
        for (MessageSessionEnumUtil type : MessageSessionEnumUtil.values()) {
            if (TextUtils.equals(officialType, type.officialType)) {
                return type.serverId;
            }
        }
        return -1;
    }

    public static int getServerIdByOpenId(String openId) {
        for (MessageSessionEnumUtil type : MessageSessionEnumUtil.values()) {
            if (TextUtils.equals(openId, type.openId)) {
                return type.serverId;
            }
        }
        return -1;
    }

    /**
     * Collects every match instead of stopping at the first, in declaration order. For the notify
     * name the result is [1, 4, 6, 102, 10]. A name that matches nothing gives an empty list,
     * never null.
     */
    public static ArrayList<Integer> getServerIdsByServerName(String serverName) {
        ArrayList<Integer> serverIds = new ArrayList<>();
        for (MessageSessionEnumUtil type : MessageSessionEnumUtil.values()) {
            if (TextUtils.equals(serverName, type.serverName)) {
                serverIds.add(type.serverId);
            }
        }
        return serverIds;
    }

    public static ArrayList<Integer> getServerIdsByServerNameRemoveServiceCode(String serverName) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (MessageSessionEnumUtil type : MessageSessionEnumUtil.values()) {
            // 6 is the server id of SERVICE_CODE
            if (TextUtils.equals(serverName, type.serverName) && type.serverId != 6) {
                arrayList.add(type.serverId);
            }
        }
        return arrayList;
    }

    /**
     * A null openId returns COUPON_CODE's notify name, for the same null-equals-null reason as
     * getIconByOpenId.
     */
    public static String getServerNameByOpenId(String openId) {
        for (MessageSessionEnumUtil type : MessageSessionEnumUtil.values()) {
            if (TextUtils.equals(openId, type.openId)) {
                return type.serverName;
            }
        }
        return "";
    }

    public static String getServerNameByServerId(int serverId) {
        for (MessageSessionEnumUtil type : MessageSessionEnumUtil.values()) {
            if (serverId == type.serverId) {
                return type.serverName;
            }
        }
        return "";
    }

    public static String getTipsByServerId(int serverId) {
        for (MessageSessionEnumUtil type : MessageSessionEnumUtil.values()) {
            if (serverId == type.serverId) {
                return type.tips;
            }
        }
        return "";
    }

    public static boolean hasOfficialType(String officialType) {
        for (MessageSessionEnumUtil type : MessageSessionEnumUtil.values()) {
            if (TextUtils.equals(officialType, type.officialType)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasOpenId(String openId) {
        for (MessageSessionEnumUtil type : MessageSessionEnumUtil.values()) {
            if (TextUtils.equals(openId, type.openId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs once per constant during class initialisation, not on each lookup, so it needs a live
     * application context at that moment.
     */
    public static String getString(int stringId) {
        return BaseApplication.a().getString(stringId);
    }

    public int getIcon() {
        return this.icon;
    }

    /**
     * Each setter writes to the single shared constant, so every later lookup in the process sees
     * the change.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getServerId() {
        return this.serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return this.serverName;
    }

    public void setServerName(String serverName) {
    }

    public String getTips() {
        return this.tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public long getOrderType() {
        return this.orderType;
    }

    public void setOrderType(long orderType) {
        this.orderType = orderType;
    }

    public String getOfficialType() {
        return this.officialType;
    }

    public void setOfficialType(String officialType) {
        this.officialType = officialType;
    }

    public String getOpenId() {
        return this.openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
