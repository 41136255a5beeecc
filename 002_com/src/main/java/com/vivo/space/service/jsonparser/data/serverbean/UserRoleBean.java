/*
 * Holds a server reply parsed by Gson, where each @SerializedName maps a JSON key to a field and
 * the nested RoleInfo carries the role payload found under "data".
 */
package com.vivo.space.service.jsonparser.data.serverbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description: 用户role
 */
public class UserRoleBean implements Serializable {
    /**
     * An Integer rather than an int, so a reply without "code" leaves null here instead of zero;
     * callers that unbox it must check for null first.
     */
    @SerializedName("code")
    private Integer mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("data")
    private RoleInfo mData;

    public Integer getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public RoleInfo getData() {
        return mData;
    }

    public void setData(RoleInfo mData) {
        this.mData = mData;
    }

    public static final class RoleInfo {
        @SerializedName("level")
        private int level;
        @SerializedName("levelName")
        private String levelName;
        @SerializedName("iconUrl")
        private String iconUrl;
        @SerializedName("iconWithTextUrl")
        private String iconWithTextUrl;
        /**
         * The JSON key "isHighEndModel" is read into an int, and the getter hands back that raw
         * number rather than a boolean.
         */
        @SerializedName("isHighEndModel")
        private int highEndModel;

        @SerializedName("gameVip")
        private int gameVip;

        public final int getHighEndModel() {
            return highEndModel;
        }

        public final int getGameVip() {
            return gameVip;
        }

        public final int getLevel() {
            return level;
        }

        public final String getLevelName() {
            return levelName;
        }
    }
}
