package listitemapi;

/**
 * The fallback style of a grid item on a ROM the item's own layout doesn't support.
 */
public interface NoOpGuard {
    void onConfigurationChanged();
}
