package app.model2;

/**
 * Mutable holder for one uploaded video (VideoResponse.VideoData2) with a label, a position and
 * a total. Until set, item and label are null and the ints are 0.
 */
public final class MediaSelection {
    private VideoResponse.VideoData2 item;
    private String label;
    private int position;
    private int total;

    public final VideoResponse.VideoData2 getItem() {
        return this.item;
    }

    public final int getTotal() {
        return this.total;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setItem(VideoResponse.VideoData2 item) {
        this.item = item;
    }

    public final void setTotal(int i) {
        this.total = i;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final void setPosition(int i) {
        this.position = i;
    }
}
