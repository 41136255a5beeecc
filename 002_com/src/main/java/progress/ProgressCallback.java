package progress;

/**
 * Asked how far something under way has got (a live period, an upload), in percent; params says
 * what is asked about.
 */
public interface ProgressCallback {
    Integer getProgress(ProgressParams params);
}
