/*
 * Gson model of the forum auth reply: a top-level result code and a data block carrying the
 * bind-phone and joined-group flags plus a nested user record, whose avatar is the only user field
 * with a getter.
 */
package com.vivo.space.component.forumauth;

import com.google.gson.annotations.SerializedName;

public final class AuthResponse {

    /**
     * ForumAuthServiceImpl counts a reply as successful only when this is 0.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String message;
    @SerializedName("serverTime")
    private String serverTime;
    @SerializedName("data")
    private AuthData data;
    /**
     * Typed as Object so Gson accepts whatever JSON shape arrives for this key; manageView below
     * is handled the same way.
     */
    @SerializedName("toast")
    private Object toast;

    public int getCode() {
        return code;
    }

    public AuthData getData() {
        return data;
    }

    public static final class AuthData {
        @SerializedName("user")
        private AuthUser user;
        @SerializedName("manageView")
        private Object manageView;
        @SerializedName("bindPhone")
        private boolean bindPhone;
        @SerializedName("joinedGroup")
        private boolean joinedGroup;

        public boolean isBindPhone() {
            return bindPhone;
        }

        public boolean isJoinedGroup() {
            return joinedGroup;
        }

        public AuthUser getUser() {
            return user;
        }

        /**
         * uid, bbsName and openId are filled by Gson but only avatar has a getter here.
         */
        public static final class AuthUser {
            @SerializedName("uid")
            private String uid;
            @SerializedName("bbsName")
            private String bbsName;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("openId")
            private String openId;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
