/*
 * Signed request parameters that add forumId and topicId keys, each initialized to an empty
 * string.
 */
package forum.draft;

import app.realname.SignedRequestParams;

import com.google.gson.annotations.SerializedName;

public final class TopicForumBase extends SignedRequestParams {
    @SerializedName("forumId")
    private String forumId = "";
    @SerializedName("topicId")
    private String topicId = "";
}
