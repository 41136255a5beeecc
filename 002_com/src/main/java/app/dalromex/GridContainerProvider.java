package app.dalromex;

import app.grid.GridContainer;
import breakpoint.BreakPointListener;

/**
 * A view that hands its grid work to a GridContainer and names the listener that breakpoint
 * changes are reported to.
 */
public interface GridContainerProvider {
    GridContainer getGridContainer();

    BreakPointListener getBreakPointChangeListener();
}
