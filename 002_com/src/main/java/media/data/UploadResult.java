package media.data;

/**
 * The CDN's answer to an upload; code 0 means the file is there.
 */
public final class UploadResult {
    public int code;
    public String errMsg;
    public GeoPoint thumb;
    public GeoPoint origin;
    public GeoPoint image;
    public String fileUrl;
    public String fileId;

    @Override
    public String toString() {
        return "UploadResult{code=" + code + ", errMsg=" + errMsg + ", fileUrl=" + fileUrl + ", fileId=" + fileId + "}";
    }
}
