/*
 * Base request body whose Gson-serialized "openid" and "checksum" fields are filled from
 * LoginManager when each object is constructed, so subclasses inherit both values.
 */
package com.vivo.space.shop.bean;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.core.utils.login.LoginManager;

public class BaseShopPublicRequestBean {
    /**
     * 用户id
     **/
    @SerializedName("openid")
    String mOpenId = LoginManager.getInstance()
            .getOpenId();

    /**
     * 校验码: the account's vivo token
     **/
    @SerializedName("checksum")
    String mChecksum = LoginManager.getInstance()
            .getVivoToken();


}
