package com.vivo.space.jsonparser.data;

/**
 * One comment (or one rating) of a topic's floor, as the comment and rate lists show it: the
 * author (id, name, avatar), the time, the text, and for a rating its score.
 */
public class CommentItem extends Item {

    private static final long serialVersionUID = 3517246893101729482L;

    private String uid;
    private String userName;
    private String avatarUrl;
    private String dateline;
    private String comment;
    private String score;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
