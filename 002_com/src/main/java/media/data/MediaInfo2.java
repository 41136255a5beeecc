package media.data;

/**
 * An uploaded file as the media message sends it.
 */
public final class MediaInfo2 {
    public int fileType;
    public String appId;
    public String userId;
    public String fileId;
    public String url;
    public long size;
    public String name;
    public String thumbnail;
    public String fileName;
    public long duration;
    public long fileSize;
    public String fileMd5;

    @Override
    public String toString() {
        return "MediaInfo2{fileType=" + fileType + ", fileId=" + fileId + ", url=" + url + ", size=" + size
                + ", name=" + name + ", thumbnail=" + thumbnail + "}";
    }
}
