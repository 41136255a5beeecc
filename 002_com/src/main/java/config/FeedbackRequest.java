/*
 * Request body that Gson writes under the keys feedbackContent and troubleItemName; the
 * constructor sets both values once, and neither has a getter.
 */
package config;

import com.google.gson.annotations.SerializedName;

public final class FeedbackRequest {
    @SerializedName("feedbackContent")
    private String feedbackContent;
    @SerializedName("troubleItemName")
    private String troubleItemName;

    /**
     * Arguments come item name first and content second, the reverse of field order, so swapping
     * them at a call site silently misfiles the text.
     */
    public FeedbackRequest(String troubleItemName, String feedbackContent) {
        this.troubleItemName = troubleItemName;
        this.feedbackContent = feedbackContent;
    }
}
