package danmaku;

/**
 * A layer that follows the engine's settings: DrawContext hands it the code of each change (14xx
 * scrolling rows, 15xx timeline tracks, 16xx card list; x02 to x05 are layout, x06 and x07 the
 * buffer limits).
 */
public interface CardListener {
    void handleMessage(int what);
}
