/*
 * Event carrying a page index. The index is fixed at construction, read through getPageIndex, and
 * included in toString for logging.
 */
package shop.event;

public final class ShopListCanScrollEvent {

    private int mPageIndex;

    public ShopListCanScrollEvent(int pageIndex) {
        this.mPageIndex = pageIndex;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    @Override
    public String toString() {
        return "ShopListCanScrollEvent{" +
                "mPageIndex=" + mPageIndex +
                '}';
    }
}
