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
    /** The group the media message goes to; it is sent as the payload's name. */
    public String target;
    public String path;
    public String mimeType;
    /** The labelled parts a message body carries: points A, B and C of an image body. */
    public Part from;
    public Part thumb;
    public Part to;

    /** One labelled part of the message body. */
    public static final class Part {
        public String label;
        public String content;
    }

    @Override
    public String toString() {
        return "MediaInfo2{fileType=" + fileType + ", fileId=" + fileId + ", url=" + url + ", size=" + size
                + ", name=" + name + ", thumbnail=" + thumbnail + "}";
    }
}
