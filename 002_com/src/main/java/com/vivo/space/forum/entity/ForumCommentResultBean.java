package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 提交评论
 *
 */
public class ForumCommentResultBean {

    // true、是
    // 本地标记图片原始文件
    private transient boolean mTakeImageFile = false;

    // code     接口状态
    @SerializedName("code")
    private int mCode;

    // msg  提示
    @SerializedName("msg")
    private String mMsg;

    // data 数据体
    @SerializedName("data")
    private DataBean mData;

    // toast    提示信息
    @SerializedName("toast")
    private String mToast;

    /**
     * Payload returned after a comment is submitted.
     */
    public static class DataBean {

        // id   评论ID
        @SerializedName("id")
        private String mId;

        // userId   评论人userId
        @SerializedName("userId")
        private String mUserId;

        // nickName 用户昵称
        @SerializedName("nickName")
        private String mNickName;

        // avatar   用户头像
        @SerializedName("avatar")
        private String mAvatar;

        // userType             身份
        @SerializedName("userType")
        private int mUserType;

        // threadOpenId 原贴openId
        @SerializedName("threadOpenId")
        private String mThreadOpenId;

        /**
         * JSON key is "threadFeedbackStatus" even though the field name differs. The value stays
         * -1 when the key is absent, because Gson keeps initializers through the implicit
         * no-argument constructor.
         */
        @SerializedName("threadFeedbackStatus")
        private int mThreadCommentFeedBackStatus = -1;

    }
}
