/*
 * Callback that reports whether the item at a given position is selected.
 */
package media.select;

public interface IndexFilter {
    boolean isSelectedIndex(int position);
}
