package com.vivo.external_livephoto;

/** File suffixes and MIME types of the two halves of a live photo: the still image and its clip. */
public final class LivePhotoConstants {

    private LivePhotoConstants() {
    }

    public enum Suffix {
        JPEG(".jpg"),
        MP4(".mp4");

        private final String value;

        Suffix(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    public enum Mime {
        JPEG("image/jpeg"),
        MP4("video/mp4");

        private final String value;

        Mime(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
}
