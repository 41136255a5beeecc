package app.grid;

import app.dalromex.Colorable;

/**
 * Grid participation state: enabled, card mode, split screen and full width.
 */
public interface GridContainer extends Colorable {
    boolean isEnabled();
    void setCardMode(boolean isCardMode);
    boolean isSplitScreen();
    boolean isFullWidth();
    void setSplitScreen(boolean isSplitScreen);
}
