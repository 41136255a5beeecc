package event;

/**
 * Posted when a comment was liked or unliked elsewhere: which comment, its like count and whether
 * the user likes it now.
 */
public final class CommentLikeEvent {
    private String commentId;
    private int likeNum;
    private boolean liked;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
