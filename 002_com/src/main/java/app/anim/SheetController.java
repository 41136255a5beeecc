package app.anim;

import app.grid.GridChangeListener;

/**
 * Contract for a sheet: bind a grid change listener, release it, read the enabled flag, and open
 * or read the grid indent. setEnabled2 is the older name of setGridIndentOpen.
 */
public interface SheetController {
    void bindModel(GridChangeListener gridChangeListener);
    void release();
    boolean isEnabled();
    void setGridIndentOpen(boolean open);
    boolean isGridIndentShown();

    default void setEnabled2(boolean enabled) {
        setGridIndentOpen(enabled);
    }
}
