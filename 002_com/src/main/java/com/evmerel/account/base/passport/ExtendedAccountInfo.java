/*
 * Extends the account model with profile, verification and password-hint fields that Gson fills
 * from the same JSON, so one parse yields both the base and the extra fields. Most extra fields
 * are marked serialize = false, so an expose-only Gson reads them but writes none of them back.
 */
package com.evmerel.account.base.passport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtendedAccountInfo extends AccountInfo2 {
    /**
     * This field, registerDate, realName and assistVerify carry no Expose mark, so an expose-only
     * Gson skips them entirely.
     */
    @SerializedName(value = "nickName")
    String nickName;
    @Expose(serialize = false)
    @SerializedName(value = "fastLoginFlag")
    int fastLoginFlag;
    @Expose(serialize = false)
    @SerializedName(value = "account")
    String account;
    @Expose(serialize = false)
    @SerializedName(value = "encryptAccount")
    String encryptAccount;
    @Expose(serialize = false)
    @SerializedName(value = "maskAccount")
    String maskAccount;
    @Expose(serialize = false)
    @SerializedName(value = "avatar")
    String avatar;
    @Expose(serialize = false)
    @SerializedName(value = "randomNum")
    String randomNum;
    @Expose(serialize = false)
    @SerializedName(value = "authAppRandomNum")
    String authAppRandomNum;
    @Expose(serialize = false)
    @SerializedName(value = "bizzCode")
    String bizzCode;
    @Expose(serialize = false)
    @SerializedName(value = "isReplayNum")
    int replayNum;
    @Expose(serialize = false)
    @SerializedName(value = "picUrl")
    String picUrl;
    @Expose(serialize = false)
    @SerializedName(value = "codeType")
    String codeType;
    @Expose(serialize = false)
    @SerializedName(value = "secretUUID")
    String secretUUID;
    @SerializedName(value = "registerDate")
    String registerDate;
    @SerializedName(value = "realName")
    String realName;
    @SerializedName(value = "assistVerify")
    boolean assistVerify;
    /**
     * Starts at 1. Gson keeps this value when the key is missing, because it builds the object
     * through the default constructor.
     */
    @Expose(serialize = false)
    @SerializedName(value = "idVerifyFlag")
    int idVerifyFlag = 1;
    @Expose(serialize = false)
    @SerializedName(value = "simplePwdFlag")
    boolean simplePwdFlag;
    @Expose(serialize = false)
    @SerializedName(value = "simplePwdNoteBox")
    int simplePwdNoteBox;

    public final String getEncryptAccount() {
        return encryptAccount;
    }

    public final String getRandomNum() {
        return randomNum;
    }

    /**
     * True only when the flag is exactly 1. A missing key leaves the default 1 and gives true,
     * while 0 or 2 give false.
     */
    public final boolean isIdVerified() {
        return idVerifyFlag == 1;
    }

    public final int getSimplePwdNoteBox() {
        return simplePwdNoteBox;
    }
}
