/*
 * Gson model of a video reply: message is parsed from the top-level message key, and data becomes
 * VideoData2 with preview image id and URL plus video id and URL, of which only the two preview
 * fields have getters.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import app.net.BaseServerBean;

public final class VideoResponse extends BaseServerBean {
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private VideoData2 data;

    public final VideoData2 getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public static final class VideoData2 {
        @SerializedName("preViewImgId")
        private String previewImgId;
        @SerializedName("id")
        private String videoId;
        @SerializedName("videoUrl")
        private String videoUrl;
        @SerializedName("preViewImgUrl")
        private String previewImgUrl;

        public final String getPreviewImgId() {
            return previewImgId;
        }

        public final String getPreviewImgUrl() {
            return previewImgUrl;
        }
    }
}
