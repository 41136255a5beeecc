/*
 * Holds account fields that Gson maps to and from JSON, each bound to its JSON key by
 * SerializedName. Six of them are exposed through read-only getters, and ExtendedAccountInfo
 * extends this model with more fields from the same JSON.
 */
package com.evmerel.account.base.passport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountInfo2 implements Serializable {
    /**
     * Expose marks only take effect for a Gson built with excludeFieldsWithoutExposeAnnotation.
     * The plain new Gson() in HttpAsyncTask ignores them and fills every field by its key.
     */
    @SerializedName(value = "id")
    @Expose
    String userId;
    @SerializedName(value = "uuid")
    @Expose
    String uuid;
    @SerializedName(value = "account_name")
    @Expose
    String accountName;
    /**
     * Has no Expose mark, so an expose-only Gson neither reads nor writes this field.
     */
    @SerializedName(value = "accountpwd")
    String accountPwd;
    @SerializedName(value = "sk")
    @Expose
    String secretKey;
    @SerializedName(value = "authtoken")
    @Expose
    String authToken;
    @SerializedName(value = "email")
    @Expose
    String email;
    @SerializedName(value = "phonenum")
    @Expose
    String phoneNum;
    @SerializedName(value = "retrievedinfo")
    @Expose
    String retrievedInfo;
    /**
     * With serialize set to false, an expose-only Gson reads this field from JSON but never writes
     * it back out.
     */
    @SerializedName(value = "logintimeinfo")
    @Expose(serialize = false)
    String loginTimeInfo;
    @SerializedName(value = "question")
    @Expose
    String question;
    @SerializedName(value = "name")
    @Expose
    String name;
    @SerializedName(value = "upemail")
    @Expose
    String upEmail;
    @SerializedName(value = "uppwd")
    @Expose
    String upPwd;
    @SerializedName(value = "hasEmail")
    @Expose
    String hasEmail;
    @SerializedName(value = "hasPwdPro")
    @Expose
    String hasPwdPro;
    @SerializedName(value = "hasPhone")
    @Expose
    String hasPhone;
    @SerializedName(value = "encryptEmail")
    @Expose
    String encryptEmail;
    @SerializedName(value = "encryptPhone")
    @Expose
    String encryptPhone;
    @SerializedName(value = "accountNameType")
    @Expose
    String accountNameType;
    @SerializedName(value = "regionCode")
    @Expose
    String regionCode;
    /**
     * This key and the one below differ only in letter case, and each fills its own field.
     */
    @SerializedName(value = "vivoToken")
    @Expose
    String accountTokenCamel;
    @SerializedName(value = "vivotoken")
    @Expose
    String accountToken;
    @SerializedName(value = "pcstoken")
    @Expose
    String pcsToken;
    @SerializedName(value = "openid")
    @Expose
    String openId;
    @SerializedName(value = "tokenUpTime")
    @Expose
    String tokenUpTime;

    public final String getAuthToken() {
        return authToken;
    }

    public final String getEmail() {
        return email;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getOpenId() {
        return openId;
    }

    public final String getPhoneNum() {
        return phoneNum;
    }

    /**
     * Returns the field filled from the lower-case token key, not the camel-case one above it.
     */
    public final String getAccountToken() {
        return accountToken;
    }
}
