/*
 * Gson model for the third-party login switch response. It holds a main switch, random numbers for
 * the request and for the authorizing app, and a list of per-product items. Each item carries a
 * type, sub switch, description, bind result and nickname. All fields are the strings as sent, and
 * the getters return them unconverted. A JSON key that is missing leaves its field null.
 */
package com.evmerel.account.base.passport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThirdPartyLoginSwitchResponse {
    /**
     * Null when the response has no "list" key, so callers of getSwitchList must handle null.
     */
    @SerializedName("list")
    List<ThirdPartyLoginSwitchItem> switchList;

    /**
     * 授权产品随机数
     */
    @SerializedName("authAppRandomNum")
    String authAppRandomNum;

    /**
     * 随机数
     */
    @SerializedName("randomNum")
    String randomNum;

    @SerializedName("mainSwitch")
    String mainSwitch;

    /**
     * Static nested class, so Gson can create items without an outer instance.
     */
    public static class ThirdPartyLoginSwitchItem {
        @SerializedName("authAppType")
        String authAppType;//授权产品类型

        @SerializedName("subSwitch")
        String subSwitch; //授权产品开关

        @SerializedName("desc")
        String desc;//授权产品描述

        @SerializedName("bindResult")
        String bindResult;// 用户绑定状态

        @SerializedName("nickName")
        String nickName; //用户昵称

        public final String getAuthAppType() {
            return this.authAppType;
        }

        public final String getBindResult() {
            return this.bindResult;
        }

        @Override
        public final String toString() {
            return "ThirdPartyLoginSwitchListBean{mAuthAppType='" + this.authAppType + "', mSwitch='" + this.subSwitch + "', mDesc='" + this.desc + "', mBindResult='" + this.bindResult + "', mNickName='" + this.nickName + "'}";
        }

        public final String getSubSwitch() {
            return this.subSwitch;
        }
    }

    public final List<ThirdPartyLoginSwitchItem> getSwitchList() {
        return this.switchList;
    }
}
