/*
 * Gson-mapped saved draft: the forum it targets, the topic body, two string ids, a
 * video-permission flag and a numeric tid. Getters exist only for draftId, forum, hasVideoRight
 * and bbkLogGuideTid.
 */
package forum.draft;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.forum.entity.TopicBean;

public final class DraftTopicInfo {
    @SerializedName("bbkLogGuideTid")
    private long bbkLogGuideTid;
    /**
     * Both string ids start as "", so each stays non-null when its key is absent from the JSON.
     */
    @SerializedName("draftId")
    private String draftId = "";
    @SerializedName("forum")
    private DraftForum forum;
    @SerializedName("hasVideoRight")
    private boolean hasVideoRight;
    /**
     * Read from the JSON key "id", not "draftKey".
     */
    @SerializedName("id")
    private String draftKey = "";
    @SerializedName("topic")
    private TopicBean topic;

    /**
     * Forum the draft belongs to; description, iconApp and interactions are parsed but have no
     * getters.
     */
    public static final class DraftForum {
        @SerializedName("description")
        private String description;
        @SerializedName("forumId")
        private String forumId;
        @SerializedName("iconApp")
        private String iconApp;
        @SerializedName("interactions")
        private String interactions;
        @SerializedName("name")
        private String name;

        public final String getForumId() {
            return this.forumId;
        }

        public final String getName() {
            return this.name;
        }
    }

    public final String getDraftId() {
        return this.draftId;
    }

    public final DraftForum getForum() {
        return this.forum;
    }

    public final boolean isHasVideoRight() {
        return this.hasVideoRight;
    }

    public final long getBbkLogGuideTid() {
        return this.bbkLogGuideTid;
    }
}
