package spinner;

/**
 * A row of a spinner's list that only holds space: tapping it selects nothing.
 */
public final class PlaceholderItem {
}
