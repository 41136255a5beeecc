/*
 * Holds one like or unlike of a thread for Gson, which maps the fields to the keys isLike, tid and
 * source. Instances expose getters only, and the two-argument constructor leaves source at the int
 * default 0.
 */
package events;

import com.google.gson.annotations.SerializedName;

/**
 * 点赞数据模型
 */
public final class LikeRecord {

    /** 是否点赞 */
    @SerializedName("isLike")
    private boolean liked;

    /** 帖子编号 */
    @SerializedName("tid")
    private String threadId;

    /** 点赞的来源 */
    @SerializedName("source")
    private int source;

    /** 构造器 */
    public LikeRecord(String id, boolean isLike) {
        threadId = id;
        liked = isLike;
    }

    /** 构造器 */
    public LikeRecord(int source, String id, boolean isLike) {
        threadId = id;
        liked = isLike;
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public String getThreadId() {
        return threadId;
    }

    public boolean isLiked() {
        return liked;
    }
}
