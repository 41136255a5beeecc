package bandwidth;

/** One transfer measured for the bandwidth meter: how many bytes moved in how many milliseconds. */
public final class BandwidthSample {
    public long elapsedTimeMs;
    public long bytesTransferred;
}
