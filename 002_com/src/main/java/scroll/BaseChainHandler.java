package scroll;

/**
 * A page indicator that a paged view drives: the page shown and how many pages there are.
 */
public interface BaseChainHandler {
    void setCurrentIndex(int index);

    boolean setPageCount(int total, int currentIndex);
}
