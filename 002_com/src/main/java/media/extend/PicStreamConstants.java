package media.extend;

public final class PicStreamConstants extends MediaExtendStream {
    /**
     * With 0, getMediaExtendLength counts only the extend info.
     */
    public static final int PIC_VALUE; // stream count meaning no streams are stored

    static {
        PIC_VALUE = 0;
    }
}
