/*
 * Records a source URL together with an availability code and a content length. update replaces
 * both values at once, and until it is called both are 0.
 */
package player.settings;

public final class SourceInfo2 {
    private String url;
    private int availability;
    private long contentLength = 0;

    public SourceInfo2 (String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public final void update(int availability, long contentLength) {
        this.availability = availability;
        this.contentLength = contentLength;
    }

    public final long getContentLength() {
        return contentLength;
    }

    public final int getAvailability() {
        return availability;
    }
}
