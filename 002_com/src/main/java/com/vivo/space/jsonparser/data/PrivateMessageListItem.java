/*
 * Describes one private message in a list: its author and author id, the recipient id and name,
 * the message text, a dateline string, a millisecond time and a selection flag. Callers fill it
 * through the constructor or the setters and read it back through the getters.
 */
package com.vivo.space.jsonparser.data;

public class PrivateMessageListItem extends Item {

    private static final long serialVersionUID = -6950043296260474967L;

    /**
     * The string fields start as empty strings rather than null, so a default-built item returns
     * "" from every string getter until a setter runs.
     */
    protected String mToUid = "";

    protected String mToUserName = "";

    private String mMsgAuthor = "";

    private String mAuthorId = "";

    protected String mMessage = "";

    private String mDateline = "";

    private boolean mMsgSelectedFlag;

    private long mDateMills;

    public PrivateMessageListItem() {
    }

    /**
     * The id argument goes into the inherited mId and dstUid goes into mToUid. The recipient name
     * keeps its empty default and the millisecond time stays 0.
     */
    public PrivateMessageListItem(String msgAuthor, String authorId, String message, String dateline, String id, String dstUid) {
        this.mMsgAuthor = msgAuthor;
        this.mAuthorId = authorId;
        this.mMessage = message;
        this.mDateline = dateline;
        this.mId = id;
        this.mToUid = dstUid;
    }

    public boolean isMsgSelectedFlag() {
        return mMsgSelectedFlag;
    }

    public void setMsgSelectedFlag(boolean msgSelectedFlag) {
        this.mMsgSelectedFlag = msgSelectedFlag;
    }

    public String getmAuthorId() {
        return mAuthorId;
    }

    public String getMsgAuthor() {
        return mMsgAuthor;
    }

    public void setMsgAuthor(String msgAuthor) {
        this.mMsgAuthor = msgAuthor;
    }

    public String getmToUid() {
        return mToUid;
    }

    public void setmToUid(String mToUid) {
        this.mToUid = mToUid;
    }

    public void setmAuthorId(String authorId) {
        this.mAuthorId = authorId;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String message) {
        this.mMessage = message;
    }

    public String getmDateline() {
        return mDateline;
    }

    public void setmDateline(String dateline) {
        this.mDateline = dateline;
    }

    public void setToUserName(String userName) {
        this.mToUserName = userName;
    }

    public String getToUserName() {
        return mToUserName;
    }

    public long getDateMills() {
        return mDateMills;
    }

    public void setDateMills(long dateMills) {
        this.mDateMills = dateMills;
    }

}
