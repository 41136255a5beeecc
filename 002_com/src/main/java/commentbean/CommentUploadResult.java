package commentbean;

/**
 * The outcome of one comment image upload: state 0 for success with the stored image, 5 for a
 * failure with the server's message. clientFileId and mediaIndex tie it to the upload it answers.
 */
public final class CommentUploadResult {
    private final int state;
    private String message;
    private String clientFileId;
    private String imageUrl;
    private String imageId;
    private int mediaIndex = -1;

    public CommentUploadResult(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public boolean isSuccess() {
        return state == 0;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getClientFileId() {
        return clientFileId;
    }

    public void setClientFileId(String clientFileId) {
        this.clientFileId = clientFileId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getMediaIndex() {
        return mediaIndex;
    }

    public void setMediaIndex(int mediaIndex) {
        this.mediaIndex = mediaIndex;
    }
}
