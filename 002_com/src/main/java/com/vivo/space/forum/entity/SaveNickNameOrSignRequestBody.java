/*
 * Request body for saving profile edits. Gson serializes whichever of name, signature, sex,
 * location and birthday were set, together with the open id and a fixed app name. These sit on top
 * of the signing fields inherited from SignedRequestParams.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;
import app.realname.SignedRequestParams;

import account2.UserInfoManager;

public class SaveNickNameOrSignRequestBody extends SignedRequestParams {
   @SerializedName("newName")
   private String mNewName;
   @SerializedName("signature")
   private String mSignature;
   @SerializedName("openId")
   private String mOpenId = UserInfoManager.getInstance().getOpenId();
   @SerializedName("appName")
   private String mAppName = "com.vivo.space";
   /**
    * Boxed so it stays null until setSex is called, instead of defaulting to 0 as an int would.
    */
   @SerializedName("sex")
   private Integer mSex;
   @SerializedName("location")
   private String mLocation;
   @SerializedName("birthday")
   private String mBirthday;
   public final void setBirthday(String mBirthday) {
      this.mBirthday = mBirthday;
   }
   public final void setLocation(String mLocation) {
      this.mLocation = mLocation;
   }
   public final void setNewName(String mNewName) {
      this.mNewName = mNewName;
   }
   public final void setSex(int mSex1) {
      this.mSex = mSex1;
   }
   public final void setSignature(String mSignature) {
      this.mSignature = mSignature;
   }
}
