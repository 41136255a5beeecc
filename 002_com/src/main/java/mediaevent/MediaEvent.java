package mediaevent;

/**
 * A picked video handed back over the event bus: its kind, file path and duration.
 */
public final class MediaEvent {
    private final int type;
    private String path;
    private int duration;

    public MediaEvent(int type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
