package app.grid;

import android.content.res.Configuration;

import app.dalromex.GridRule;
import app.dalromex.GridContainerProvider;

/**
 * Every call goes to getGridContainer(), which must return a GridDelegate. Any other type
 * throws ClassCastException, and null throws NullPointerException (isFullWidth answers false).
 */
public interface GridContainerDelegate extends GridContainer, GridContainerProvider {
    @Override
    GridContainer getGridContainer();

    @Override
    default boolean isEnabledInner() {
        return ((GridDelegate) getGridContainer()).isEnabledInner();
    }

    @Override
    default void setCardMode(boolean isCardMode) {
        ((GridDelegate) getGridContainer()).setCardMode(isCardMode);
    }

    @Override
    default boolean isSplitScreen() {
        return ((GridDelegate) getGridContainer()).isSplitScreen();
    }

    @Override
    default boolean isFullWidth() {
        // Without a container (a phone, where the helper makes none) there is no grid indent.
        return getGridContainer() != null && ((GridDelegate) getGridContainer()).isFullWidth();
    }

    @Override
    default void setSplitScreen(boolean isSplitScreen) {
        ((GridDelegate) getGridContainer()).setSplitScreen(isSplitScreen);
    }

    @Override
    default void bindGridRule(GridRule gridRule) {
        ((GridDelegate) getGridContainer()).bindGridRule(gridRule);
    }

    @Override
    default GridRule getGridRule() {
        return ((GridDelegate) getGridContainer()).getGridRule();
    }

    @Override
    default boolean filterBreakPoint(int width, Configuration config, ResponsiveState responsiveState, Object info) {
        return ((GridDelegate) getGridContainer()).filterBreakPoint(width, config, responsiveState, info);
    }

    @Override
    default boolean filterBreakPoint(int[] size, Configuration config, ResponsiveState responsiveState, Object info) {
        return ((GridDelegate) getGridContainer()).filterBreakPoint(size, config, responsiveState, info);
    }
}
