package metrics;

/**
 * Counts kept about the paths a light effect samples for its stroke mesh.
 */
public final class PathMetrics {
    /** How many samples a path's stroke mesh was last built from; 0 until one is counted. */
    public static int sampleCount;

    private PathMetrics() {
    }
}
