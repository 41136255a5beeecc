package media.data;

/**
 * The file details a sent media message carries back to its caller.
 */
public final class MediaContentInfo {
    public String fileName;
    public long duration;
    public long fileSize;
    public String url;
    public String fileMd5;
}
