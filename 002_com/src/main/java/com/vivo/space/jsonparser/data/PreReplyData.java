/*
 * Serializable holder for a reply's notice data: author, message, trim text and a reply pid. All
 * four are set together by the constructor and can be replaced one at a time through setters.
 */
package com.vivo.space.jsonparser.data;

import java.io.Serializable;

public class PreReplyData implements Serializable {

    private String mNoticeAuthor;
    private String mNoticeMsg;
    private String mNoticeTrim;
    private String mRepPid;

    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
     * adding methods alone does not break reading earlier streams.
     */
    private static final long serialVersionUID = -1991875946970881325L;

    /**
     * Stores the four arguments exactly as given, nulls included, with no checks.
     */
    public PreReplyData(String noticeAuthor, String noticeMsg, String noticeTrim, String repPid) {
        mNoticeAuthor = noticeAuthor;
        mNoticeMsg = noticeMsg;
        mNoticeTrim = noticeTrim;
        mRepPid = repPid;
    }

    public String getNoticeAuthor() {
        return mNoticeAuthor;
    }

    public String getNoticeMsg() {
        return mNoticeMsg;
    }

    public String getNoticeTrim() {
        return mNoticeTrim;
    }

    public String getRepPid() {
        return mRepPid;
    }

    public void setNoticeAuthor(String mNoticeAuthor) {
        this.mNoticeAuthor = mNoticeAuthor;
    }

    public void setNoticeMsg(String mNoticeMsg) {
        this.mNoticeMsg = mNoticeMsg;
    }

    public void setNoticeTrim(String mNoticeTrim) {
        this.mNoticeTrim = mNoticeTrim;
    }

    public void setRepPid(String mRepPid) {
        this.mRepPid = mRepPid;
    }

}
