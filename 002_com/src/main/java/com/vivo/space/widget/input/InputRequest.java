/*
 * Carries the limits and prefill data for one input session as a serializable set of public
 * fields. InputAreaView.bindRequest reads mTopicEditData to prefill text and choose the send
 * label, and onCommitButtonClicked compares the trimmed text with mMinContent. The constants give
 * length bounds for private letters, topics and feelings.
 */
package com.vivo.space.widget.input;

import com.vivo.space.component.mediaupload.UploadRestrict;
import com.vivo.space.jsonparser.data.PreReplyData;
import com.vivo.space.jsonparser.data.TopicEdit;

import java.io.Serializable;

public class InputRequest implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization read back instances written by a compatible
     * build of the class.
     */
    private static final long serialVersionUID = 2064961173177261159L;
    public final static int PRIVATE_LETTER_MAX = 510;//私信

    //回复设置Content限制
    public int mMinContent;//回复内容最小长度
    public int mMaxContent;//回复内容最大长度


    //回复中间数据
    public String mImgUploadUrl;//图片上传地址
    public UploadRestrict mUploadRestrict;//回复上传限制
    /**
     * Starts at -1 until a caller sets a limit.
     */
    public int mImgCountLimit = -1;//回复图片限制
    public boolean mIsHandleComment = false;//回复评论 / 修改评论
    public Object mInputObj;//私信的输入人

    //topic_TAG
    public final static int TOPIC_MIN = 1;
    public final static int TOPIC_CONTENT_MAX = 30000;
    public final static int TOPIC_TITLE_MAX = 80;
    public int mMinTitle;//标题最小长度
    public int mMaxTitle;//标题最大长度
    public PreReplyData mPreReplyData;//回帖回显
    public TopicEdit mTopicEditData;//帖子编辑回显

    //feeling
    public final static int FEELING_MIN = 1;
    public final static int FEELING_MAX = 200;
    public final static int FEELING_WORD_MAX = 100;
    public int mMaxWordForFeeling;//心情最大字数
}
