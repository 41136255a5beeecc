/*
 * Runs a lane of chart items that scroll left. tryAddItem places a new item at the lane's x offset
 * only when the rightmost item has left room. stepAnimation moves items by speed times frame time
 * and hands items that pass the left edge to the stack manager. relayoutItems refreshes sizes and
 * pushes items right so growth does not cause overlap.
 */
package app.branotro.carousel;

import app.graphics.items.ChartItem;
import app.timer.IntervalBase;
import danmaku.CanvasHost;
import java.util.Iterator;
import ui.touch.TouchableSequence;

public final class CardCarousel extends TouchableSequence {
    private final CardStackManager stackManager;
    private long lastFrameTime;
    private long frameDelta;

    public CardCarousel(CanvasHost host, CardStackManager stackManager) {
        super(host, stackManager);
        this.stackManager = stackManager;
        // -1 means no frame has been seen yet, so the first stepAnimation call keeps the initial
        // 16 ms step.
        lastFrameTime = -1;
        frameDelta = 16;
    }

    // Speed per millisecond: the farther the item's right edge, the faster it moves.
    private float computeProgress(ChartItem<IntervalBase> item) {
        float v = item.getScale() + getXOffset();
        return v / 6500L;
    }

    private boolean hasRoomBetween(ChartItem<IntervalBase> a, ChartItem<IntervalBase> b) {
        // The gap runs from a's right edge to the x offset where new items enter, and it must be
        // at least 300.
        float gap = (getXOffset() - a.getPositionX()) - a.getScale();
        if (gap < 300.0f) return false;

        float pa = computeProgress(a);
        float pb = computeProgress(b);
        if (pa >= pb) {
            return true;
        }
        // (pb - pa) * 6500 reduces to b's scale minus a's, which is how much b closes on a.
        // Example: offset 1000, a at 400 with scale 200, b with scale 500 gives a gap of 400;
        // subtracting about 300 leaves 100, so there is no room.
        gap -= ((float) ((pb - pa) * 6500L));
        return gap >= 300.0f;
    }

    private void relayoutItems() {
        ChartItem<IntervalBase> prev = null;
        float dx = 0;
        for (ChartItem<IntervalBase> item : getItems()) {
            item.setPositionY(getSpacing());
            float prevScale = item.getScale();
            // onUpdate may change the scale, so the growth is measured against the value saved
            // before the call.
            item.onUpdate(getPaintConfig());
            // If the previous item grew and now crowds this one, this one shifts right by that
            // growth.
            if (dx > 0 && prev != null && !hasRoomBetween(prev, item)) {
                item.setPositionX(item.getPositionX() + dx);
            }
            dx = item.getScale() - prevScale;
            prev = item;
        }
    }

    // The vertical argument is always replaced by a fixed value of 54.
    @Override
    public void setPosition(float offset, float ignored, float itemY) {
        super.setPosition(offset, 54.0f, itemY);
        relayoutItems();
    }

    public boolean tryAddItem(long startTime, ChartItem<IntervalBase> item) {
        ChartItem<IntervalBase> rightmost = null;
        // Finds the item whose right edge is farthest right; on a tie, the earlier item is kept.
        for (ChartItem<IntervalBase> cur : getItems()) {
            if (rightmost == null) {
                rightmost = cur;
            } else {
                float end = cur.getPositionX() + cur.getScale();
                if (Float.compare(rightmost.getPositionX() + rightmost.getScale(), end) < 0) {
                    rightmost = cur;
                }
            }
        }

        ChartItem<IntervalBase> gapAnchor = rightmost;
        if (rightmost != null && hasRoomBetween(rightmost, item)) {
            gapAnchor = null;
        }
        // An empty lane always accepts the item.
        if (gapAnchor != null) return false;

        item.setPositionX(getXOffset());
        item.setPositionY(getSpacing());
        item.setStartTime(startTime);
        getItems().add(item);
        return true;
    }

    public int stepAnimation(long frameStamp, boolean scroll, boolean relayout) {
        long now = System.currentTimeMillis();
        if (lastFrameTime < 0) {
            lastFrameTime = now;
        } else {
            long diff = now - lastFrameTime;
            // Long frames fall back to a nominal 16 ms step.
            frameDelta = diff < 14 ? diff : 16;
            lastFrameTime = now;
        }

        if (scroll) {
            for (ChartItem<IntervalBase> item : getItems()) {
                item.setPositionX(item.getPositionX() - (computeProgress(item) * ((float) frameDelta)));
                item.setEndTime(item.getEndTime() + frameDelta);
            }
            // Removal goes through the iterator, because removing inside a for-each loop throws
            // ConcurrentModificationException.
            Iterator<ChartItem<IntervalBase>> iterator = getItems().iterator();
            while (iterator.hasNext()) {
                ChartItem<IntervalBase> item = iterator.next();
                if (item.getPositionX() + item.getScale() <= 0) {
                    stackManager.addItem(item);
                    iterator.remove();
                }
            }
        }

        if (relayout) {
            relayoutItems();
        }
        return getItems().size();
    }
}
