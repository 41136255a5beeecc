package listitemapi;

/**
 * A list item's fallback, as the item holds it on a ROM its own layout doesn't support.
 */
public interface FallbackListener {
}
