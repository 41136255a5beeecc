/*
 * Gson model of the profile-edit response: the base response fields plus a data object that reuses
 * the member-info user profile type, read and replaced through getData and setData.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForumEditProfileServerBean extends ForumBaseBean implements Serializable {
   @SerializedName("data")
   ForumMemberInfoServerBean.DataBean.UserProfileBean mData;
   public ForumMemberInfoServerBean.DataBean.UserProfileBean getData() {
      return mData;
   }
   public void setData(ForumMemberInfoServerBean.DataBean.UserProfileBean mData) {
      this.mData = mData;
   }
}
