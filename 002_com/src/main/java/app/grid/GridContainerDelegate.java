package app.grid;

import app.dalromex.GridContainerProvider;

/**
 * Every call goes to getGridContainer(), which must return a GridContainerImpl. Any other type
 * throws ClassCastException, and null throws NullPointerException.
 */
public interface GridContainerDelegate extends GridContainer, GridContainerProvider {
    @Override
    GridContainer getGridContainer();

    @Override
    default boolean isEnabled() {
        return ((GridContainerImpl) getGridContainer()).isEnabled();
    }

    @Override
    default void setCardMode(boolean isCardMode) {
        ((GridContainerImpl) getGridContainer()).setCardMode(isCardMode);
    }

    @Override
    default boolean isSplitScreen() {
        return ((GridContainerImpl) getGridContainer()).isSplitScreen();
    }

    @Override
    default boolean isFullWidth() {
        return ((GridContainerImpl) getGridContainer()).isFullWidth();
    }

    @Override
    default void setSplitScreen(boolean isSplitScreen) {
        ((GridContainerImpl) getGridContainer()).setSplitScreen(isSplitScreen);
    }
}
