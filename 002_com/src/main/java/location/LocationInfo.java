package location;

/**
 * The location a chat message carries: the point itself, the corners of the map area that shows
 * it, and its label, address, description and time.
 */
public final class LocationInfo {
    public String label;
    public String address;
    public String description;
    public long time;
    public GeoPoint point;
    public GeoPoint center;
    public GeoPoint topLeft;
    public GeoPoint bottomRight;
}
