package event;

/**
 * Posted when the user liked or unliked a post, so every list showing it can update its like
 * state and count.
 */
public final class LikeEvent {
    private final String tid;
    private final boolean isLike;

    public LikeEvent(String tid, boolean isLike) {
        this.tid = tid;
        this.isLike = isLike;
    }

    /**
     * The post's id.
     */
    public String getTid() {
        return tid;
    }

    public boolean isLike() {
        return isLike;
    }
}
