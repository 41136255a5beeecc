package media.data;

/**
 * One picture the CDN returns: its address and its width-to-height ratio.
 */
public final class GeoPoint {
    public final String url;
    public final String ratio;

    public GeoPoint(String url, String ratio) {
        this.url = url;
        this.ratio = ratio;
    }
}
