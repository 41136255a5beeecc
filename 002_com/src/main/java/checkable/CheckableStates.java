/*
 * Read-only access to per-mode tables of drawable ids and state flags, one row per mode.
 */
package checkable;

public interface CheckableStates {

    boolean[][] getCheckedFlags();

    boolean[][] getIndeterminateFlags();

    boolean[][] getPressedFlags();

    boolean[][] getFocusedFlags();

    int[][] getIconResIds();

    boolean[][] getAnimatedFlags();

    boolean[][] getSelectedFlags();

}
