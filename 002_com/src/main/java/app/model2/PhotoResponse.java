/*
 * Gson model of a photo reply whose data key maps to PhotoData; of the parsed fields, only the
 * photo id and the photo index have getters.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import app.net.BaseServerBean;

public final class PhotoResponse extends BaseServerBean {
    @SerializedName("data")
    private PhotoData data;

    public final PhotoData getData() {
        return data;
    }

    public static final class PhotoData {
        @SerializedName("width")
        private int width;
        @SerializedName("originUrlWebp")
        private String originUrlWebp;
        @SerializedName("topicId")
        private String topicId;
        /**
         * An int, so a missing key reads back as 0, the same as a real first index.
         */
        @SerializedName("photoIndex")
        private int photoIndex;
        @SerializedName("height")
        private int height;
        @SerializedName("id")
        private String photoId;
        @SerializedName("size")
        private int size;
        @SerializedName("originUrl")
        private String originUrl;

        public final String getPhotoId() {
            return photoId;
        }

        public final int getPhotoIndex() {
            return photoIndex;
        }
    }
}
