/*
 * Keeps a one-slot track of chart items on a touchable sequence and hands finished items to the
 * controller. addItem installs a new item only when the track is empty or the current item's end
 * time has reached 2000. When asked to count, advance adds 16 to the current item's end time and
 * hands the item off once the time reaches 4000. Layout centres items horizontally at the sequence
 * spacing.
 */
package app.touch;

import danmaku.CanvasHost;
import app.graphics.items.ChartItem;
import app.timer.IntervalBase;

import java.util.LinkedList;
import java.util.List;

import ui.touch.TouchableSequence;

public final class TimelineTrack extends TouchableSequence {
    private final ItemChainController callback;

    public TimelineTrack(CanvasHost target, ItemChainController callback) {
        super(target, callback);
        this.callback = callback;
    }

    private final void layoutItems() {
        for (ChartItem<IntervalBase> item : super.getItems()) {
            item.onUpdate(super.getPaintConfig());
            item.setPositionY(super.getSpacing());
            // Horizontal centring uses x = (xOffset - scale) / 2, so an xOffset of 300 and a scale
            // of 100 give x = 100.
            item.setPositionX((super.getXOffset() - item.getScale()) / 2);
        }
    }


    @Override
    public final void setPosition(float x, float y, float radius) {
        // The y argument is ignored: the track is always placed at y = 54, and then the items are
        // laid out again.
        super.setPosition(x, 54f, radius);
        this.layoutItems();
    }

    public final boolean addItem(long offset, ChartItem<IntervalBase> semi) {
        LinkedList<ChartItem<IntervalBase>> items = super.getItems();
        List<ChartItem<IntervalBase>> chartItemList = items.isEmpty() ? null : items;
        if (chartItemList != null) {
            ChartItem<IntervalBase> head = chartItemList.get(0);
            if (head != null) {
                long endTime = head.getEndTime();
                // the threshold below is a constant of the time config
                super.getPaintConfig().getTimeConfig();
                // A head at 1500 is too young, so the new item is rejected and the list is left
                // unchanged. At 2000 or more, the head is removed and passed to the controller
                // before the new item takes its place.
                if (endTime >= 2000L) {
                    super.getItems().clear();
                    this.callback.addItem(head);
                } else {
                    return false;
                }
            }
        }

        semi.setPositionX((super.getXOffset() - semi.getScale()) / 2);
        semi.setPositionY(super.getSpacing());
        semi.setStartTime(offset);

        // Clearing again keeps the track at exactly one item, even when the head slot held null.
        super.getItems().clear();
        super.getItems().add(semi);

        return true;
    }

    /**
     * Returns the first item's end time. When the track is empty or its first slot is null, it
     * returns Long.MAX_VALUE, which sorts after any real time.
     */
    public final long getFirstItemTime() {
        LinkedList<ChartItem<IntervalBase>> items = super.getItems();
        List<ChartItem<IntervalBase>> chartItemList = items.isEmpty() ? null : items;
        if (chartItemList != null) {
            ChartItem<IntervalBase> first = chartItemList.get(0);
            if (first != null) {
                return first.getEndTime();
            }
        }

        return Long.MAX_VALUE;
    }

    public final int advance(long offset, boolean addToStatistic, boolean layout) {
        if (addToStatistic) {
            LinkedList<ChartItem<IntervalBase>> items = super.getItems();
            List<ChartItem<IntervalBase>> chartItemList = items.isEmpty() ? null : items;
            // An empty track or a null head returns 0 at once, which skips the layout step even
            // when layout is true.
            if (chartItemList == null) {
                return 0;
            } else {
                ChartItem semi = chartItemList.get(0);
                if (semi == null) {
                    return 0;
                } else {
                    // For example, an end time of 3990 becomes 4006 here and reaches the limit
                    // below, so the item is handed to the controller and removed.
                    semi.setEndTime(semi.getEndTime() + 16L);
                    long endTime = semi.getEndTime();
                    // the timeout below is a constant of the time config
                    super.getPaintConfig().getTimeConfig();
                    if (endTime >= 4000L) {
                        this.callback.addItem(semi);
                        super.getItems().clear();
                    }
                }
            }
        }

        if (layout) {
            this.layoutItems();
        }

        return super.getItems().size();
    }
}
