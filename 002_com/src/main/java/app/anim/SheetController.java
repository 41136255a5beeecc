package app.anim;

import app.grid.GridChangeListener;

/**
 * Contract for a sheet: bind a grid change listener, release it, and read or set the enabled flag.
 */
public interface SheetController {
    void bindModel(GridChangeListener gridChangeListener);
    void release();
    boolean isEnabled();
    void setEnabled2(boolean enabled);
}
