package media.data;

/**
 * One file to upload: the queue fills it from the caller's path and business id, the CDN
 * uploader builds its request from it.
 */
public final class UploadRequest {
    public String filePath;
    public boolean isLocalFile;
    public String bizId;
    public String fileName;
    public boolean isImage;
    public String appId;
    public String userId;
}
