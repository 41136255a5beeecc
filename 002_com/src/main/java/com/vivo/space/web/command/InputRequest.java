/*
 * Serializable holder for the settings of a post or reply input screen. It carries the upload
 * restriction, the image upload URL, title, content and feeling length limits, an image count
 * limit, reply mention handling, and optional pre-reply or draft data. Fields are public and set
 * directly.
 */
package com.vivo.space.web.command;

import com.vivo.space.core.mediaupload.UploadRestrict;
import com.vivo.space.jsonparser.data.PreReplyData;
import com.vivo.space.jsonparser.data.TopicEdit;

import java.io.Serializable;

/**
 * The static limit constants belong to the class, so they are not part of the serialized state.
 */
public class InputRequest implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 2064961173177261159L;

    /**
     * Untyped payload. Whatever is stored here must be Serializable, as must the other object
     * fields, or serializing the request throws NotSerializableException.
     */
    public Object mInputObj;
    /**
     * 上传的限制功能
     */
    public UploadRestrict mUploadRestrict;
    /**
     * 图片上传地址
     */
    public String mImgUploadUrl;
    /**
     * 标题最小值
     */
    public int mMinTitle;
    /**
     * 标题最大数值
     */
    public int mMaxTitle;
    /**
     * 内容最小值
     */
    public int mMinContent;
    /**
     * 内容最大数值
     */

    public int mMaxContent;

    /**
     * 感受最大输入值
     */
    public int mMaxWordForFeeling;
    /**
     * 当前最大图片上传数量
     */
    public int mImgCountLimit = -1;

    /**
     * 是否处理回复帖的 ''@'' 标记
     */
    public boolean mIsHandleComment = false;

    /**
     * 前置回复类
     */
    public PreReplyData mPreReplyData;

    /**
     * 帖子草稿对象
     */
    public TopicEdit mTopicEditData;

    /**
     * 发帖最小上传标题
     */
    public static final int TOPIC_MIN = 1;
    /**
     * 发帖标题最大字数
     */
    public static final int TOPIC_TITLE_MAX = 80;
    /**
     * 发帖内容最大字数
     */
    public static final int TOPIC_CONTENT_MAX = 30000;
    /**
     * 感受标题最小字数
     */
    public static final int FEELING_MIN = 1;
    /**
     * 感受标题最大字数
     */
    public static final int FEELING_MAX = 200;
    /***
     * 感受内容最大字数
     */
    public static final int FEELING_WORD_MAX = 100;
    /**
     * 私信最大字数
     */
    public static final int PRIVATE_LETTER_MAX = 510;

}
