package app.grid;

import android.content.res.Configuration;

import app.dalromex.Colorable;
import app.dalromex.GridRule;

/**
 * Grid participation state: enabled, card mode, split screen and full width, and the breakpoint
 * rule the container follows.
 */
public interface GridContainer extends Colorable {
    boolean isEnabledInner();
    void setCardMode(boolean isCardMode);
    boolean isSplitScreen();
    boolean isFullWidth();
    void setSplitScreen(boolean isSplitScreen);
    void bindGridRule(GridRule gridRule);
    GridRule getGridRule();
    boolean filterBreakPoint(int width, Configuration config, ResponsiveState responsiveState, Object info);
    boolean filterBreakPoint(int[] size, Configuration config, ResponsiveState responsiveState, Object info);
}
