package listener;

/**
 * Told when an animation has come to its end.
 */
public interface EndListener {
    void onEnd();
}
