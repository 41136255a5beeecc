package refresh;

/**
 * A load-more footer that can show that nothing more will load.
 */
public interface BaseChainHandler {
    /**
     * Shows (true) or clears (false) the no-more-data state.
     *
     * @return whether the footer handles the state
     */
    boolean setNoMoreData(boolean noMoreData);

    /** The text the no-more-data state shows. */
    void setNoMoreDataText(String noMoreDataText);
}
