package app.cardlist;

import danmaku.CanvasHost;
import app.graphics.items.ChartItem;
import app.timer.IntervalBase;
import ui.touch.TouchableSequence;

import java.util.LinkedList;

/**
 * CarouselLayout - single-item sequence built on TouchableSequence.
 * Keeps one head item and hands it to the CardListManager once it is replaced or expires.
 */
public final class CarouselLayout extends TouchableSequence {

    private final CardListManager cardListManager;

    public CarouselLayout(CanvasHost canvasHost, CardListManager cardListManager) {
        super(canvasHost, cardListManager);
        this.cardListManager = cardListManager;
    }

    /** Re-layout all items */
    private void layoutItems() {
        for (ChartItem<IntervalBase> item : getItems()) {
            item.onUpdate(getPaintConfig());
            item.setPositionY(getSpacing());
            item.setPositionX((getXOffset() - item.getScale()) / 2);
        }
    }

    @Override
    public void setPosition(float x, float y, float z) {
        // The y argument is replaced by a fixed 54.0f. All items are laid out again after every
        // move.
        super.setPosition(x, 54.0f, z);
        layoutItems();
    }

    /**
     * Push a new card into the carousel.
     * Returns false while the current head item's time is below 2000; otherwise the head
     * is handed to cardListManager.addItem() and the new item is set as the sole item.
     */
    public boolean pushItem(long time, ChartItem<IntervalBase> item) {
        LinkedList<ChartItem<IntervalBase>> items = getItems();
        // An empty list is treated like no head, so the new item is added straight away.
        if (items.isEmpty()) items = null;
        if (items != null) {
            ChartItem<IntervalBase> head = items.get(0);
            if (head != null) {
                long endTime = head.getEndTime();
                getPaintConfig().getTimeConfig();
                // The head cannot be replaced before its end time reaches 2000. The push is
                // refused and the caller keeps the new item.
                if (endTime < 2000L) {
                    return false;
                }
                items = getItems();
                // The list is cleared before the old head goes to cardListManager, so the head
                // never sits in both places.
                items.clear();
                cardListManager.addItem(head);
            }
        }
        // Centres horizontally. For example, xOffset 300 and scale 100 give x = 100.
        item.setPositionX((getXOffset() - item.getScale()) / 2);
        item.setPositionY(getSpacing());
        item.setStartTime(time);
        items = getItems();
        items.clear();
        items.add(item);
        return true;
    }

    /** Get the end time of the current head item */
    public long getHeadTime() {
        LinkedList<ChartItem<IntervalBase>> items = getItems();
        if (items.isEmpty()) items = null;
        if (items != null) {
            ChartItem<IntervalBase> head = items.get(0);
            if (head != null) return head.getEndTime();
        }
        // Long.MAX_VALUE means there is no head item.
        return Long.MAX_VALUE;
    }

    /**
     * Advance the head item's animation.
     * @param advance whether to advance time forward
     * @param relayout whether to re-layout
     * @return current item count
     */
    public int tickHead(long delta, boolean advance, boolean relayout) {
        if (advance) {
            LinkedList<ChartItem<IntervalBase>> items = getItems();
            if (items.isEmpty()) items = null;
            if (items == null) return 0;
            ChartItem<IntervalBase> head = items.get(0);
            if (head == null) return 0;
            // Each advance adds a fixed 16, whatever delta is. From 0 it takes 250 ticks to reach
            // 4000.
            head.setEndTime(head.getEndTime() + 16L);
            long endTime = head.getEndTime();
            getPaintConfig().getTimeConfig();
            // At 4000 or more the head expires: it is handed to cardListManager and the carousel
            // is emptied.
            if (endTime >= 4000L) {
                cardListManager.addItem(head);
                items = getItems();
                items.clear();
            }
        }
        if (relayout) layoutItems();
        return getItems().size();
    }
}
