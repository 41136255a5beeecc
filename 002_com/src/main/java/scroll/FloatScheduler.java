/*
 * Runs one horizontal lane of chart items that scroll from the start position at getXOffset()
 * toward x = 0. Each item moves at a speed proportional to its length plus that offset. addItem
 * admits a new item only when the item whose right end lies furthest right has left enough room.
 * update advances every item by the frame step and hands items that have fully left to the
 * listener, while resolveOverlaps re-lays items after their sizes change. Callers add items and
 * then call update once per frame; the first update only seeds the clock.
 */
package scroll;

import danmaku.CanvasHost;
import app.graphics.items.ChartItem;
import app.timer.IntervalBase;
import ui.touch.TouchableSequence;

import java.util.Iterator;

public final class FloatScheduler extends TouchableSequence {

    /**
     * Also passed to the superclass; update hands it each item removed after scrolling out.
     */
    private final TouchDispatcher listener;
    private long lastFrameTime; // 上一次更新的时间
    /**
     * Step for the current frame in milliseconds; it stays 16 until the second update call and
     * never exceeds 16.
     */
    private long frameDelta; // 时间差

    // 定义一个公共构造函数
    public FloatScheduler(CanvasHost canvas, TouchDispatcher listener) {

        //初始化其父类的 canvas, listener
        super(canvas, listener);

        // 将参数 listener 的值赋值给当前对象的 listener 字段
        this.listener = listener;

        // 初始化 lastFrameTime 为 -1，表示尚未设置
        this.lastFrameTime = -1L;

        // 初始化 frameDelta 为 16，16ms 大约是 1 帧的长度
        this.frameDelta = 16L;
    }

    // 私有方法，用于计算某个组件的速度
    private final float computeSpeed(ChartItem<IntervalBase> item) {
        // 获取组件的长度
        float length = item.getScale();

        // For example, a length of 200 with an offset of 1080 gives 1280 / 8000 = 0.16 per
        // millisecond, or 2.56 per 16 ms frame, so longer items move faster.
        float distance = length + this.getXOffset();

        // 组件在 8000ms 内移动完整段距离
        distance /= 8000.0F;
        return distance;
    }

    /**
     * Decides whether nextChart can start at the offset behind previousChart and keep at least 24
     * of space over the 8000 ms window. Both speeds share the offset term, so the catch-up amount
     * (nextSpeed - prevSpeed) * 8000 reduces to nextScale - prevScale. For example, with offset
     * 1080 and previous at x 700 with length 200, the gap is 180. A next item of length 400 closes
     * 200 of that gap, leaving -20, which is below 24, so the method returns false.
     */
    private final boolean hasEnoughGap(ChartItem<IntervalBase> previousChart, ChartItem<IntervalBase> nextChart) {
        // afterItemGap 为前一个组件右端到起始位置的间隙。

        float afterItemGap = this.getXOffset() - previousChart.getPositionX() - previousChart.getScale();

        // 间隙小于最小距离时不能放置
        if (afterItemGap < 12 * 2) {
            return false;
        } else {
            // 表示左侧组件的速度
            float previousChartSpeed = this.computeSpeed(previousChart);

            // 表示右侧组件的速度
            float nextChartSpeed = this.computeSpeed(nextChart);

            // 左侧组件不慢于右侧组件，或右侧组件追赶后间隙仍足够，则返回true
            if (previousChartSpeed >= nextChartSpeed || (afterItemGap - (nextChartSpeed - previousChartSpeed) * 8000.0F >= 12 * 2)) {
                return true;
            } else {
                return false;
            }
        }
    }

    // 私有方法，用于处理元素之间的重叠问题，如果它们重叠了，会调整其中一个元素的位置。
    private final void resolveOverlaps() {

        ChartItem<IntervalBase> previousChart = null;
        // Holds how much the previous item grew during its onUpdate, so only growth, never
        // shrinking, can push the next item.
        float lengthDelta = 0.0F;

        Iterator<ChartItem<IntervalBase>> iterator = this.getItems().iterator();

        while (iterator.hasNext()) {

            ChartItem<IntervalBase> chart = iterator.next();
            // 设置本次迭代代表的组件y坐标。
            chart.setPositionY(getSpacing());

            // 更新前的长度
            float itemScroll = chart.getScale();

            // onUpdate may change the item's length, which is why the length is read before this
            // call and compared after it.
            chart.onUpdate(getPaintConfig());

            // 前一个组件长度变大且与当前组件间隙不足时，将当前组件向后移动
            if ((lengthDelta > 0.0F) && (previousChart != null) && (!this.hasEnoughGap(previousChart, chart))) {
                // Shifting by exactly the previous item's growth restores the spacing they had
                // before the update; a shifted item's own move does not push the one after it,
                // only its growth does.
                chart.setPositionX(chart.getPositionX() + lengthDelta);
            }

            lengthDelta = chart.getScale() - itemScroll;

            previousChart = chart;
        }
    }

    @Override
    public final void setPosition(float horizontal, float vertical, float rotation) {
        // The relayout runs after the base class handles the new position, so it sees whatever
        // that call changed.
        super.setPosition(horizontal, vertical, rotation);

        this.resolveOverlaps();
    }

    /**
     * Returns false and leaves the list untouched when the new item would crowd the rightmost
     * item; an empty lane always accepts.
     */
    public final boolean addItem(long startTime, ChartItem<IntervalBase> newItem) {
        ChartItem blockingItem = null;

        Iterator<ChartItem<IntervalBase>> iterator = this.getItems().iterator();

        // 初始化最右侧消息组件为null
        ChartItem maxRightItem = null;

        // 判断是否有元素。
        if (iterator.hasNext()) {
            // 先以第一个元素作为最右元素
            maxRightItem = (ChartItem) iterator.next();
            if (iterator.hasNext()) {

                ChartItem<IntervalBase> mt = (ChartItem) maxRightItem;

                // 最右侧消息的x坐标
                float mRightX = 0f;
                mRightX = mt.getPositionX();

                // 最右侧消息右端的x坐标
                float widthRightFigure = mRightX + mt.getScale();

                do {
                    ChartItem<IntervalBase> nextItem = (ChartItem) iterator.next();
                    float nextLeftFigure = nextItem.getPositionX();

                    float nextRightFigure = nextLeftFigure + nextItem.getScale();
                    // The strict comparison keeps the earlier item on ties, so the first item with
                    // the greatest right end is the one tested.
                    if (Float.compare(widthRightFigure, nextRightFigure) < 0) {
                        // 如果当前元素的最右端横坐标小于下一个元素的最右端横坐标，就把下一个元素设为最右元素
                        maxRightItem = nextItem;
                        widthRightFigure = nextRightFigure;
                    }
                } while (iterator.hasNext());
            }
        }

        // 如果最右侧消息不等于空的话说明存在至少一个消息
        if (maxRightItem != null) {
            // Only the rightmost item is tested, because it is the one nearest the start position
            // where newItem will be placed.
            blockingItem = !this.hasEnoughGap(maxRightItem, newItem) ? maxRightItem : null;
        }

        if (blockingItem == null) {
            // 满足条件 则设置新添加组件的x坐标。
            newItem.setPositionX(this.getXOffset());

            newItem.setPositionY(this.getSpacing());

            newItem.setStartTime(startTime);

            //将 item添加到列表中
            this.getItems().add(newItem);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The time argument is not read; timing comes from System.currentTimeMillis. Returns the
     * number of items still in the lane after any removals.
     */
    public final int update(long time, boolean move, boolean relayout) {
        // 首次调用时只记录时间
        if (this.lastFrameTime < 0L) {
            this.lastFrameTime = System.currentTimeMillis();
        } else {
            // 毫秒级
            long now = System.currentTimeMillis();

            long elapsed = now - this.lastFrameTime;

            // 与上次的时间差不小于14毫秒时按16毫秒计算
            this.frameDelta = elapsed >= 14L ? 16L : elapsed;

            this.lastFrameTime = now;
        }

        // With move false, positions, end times and removals are all skipped, but the clock above
        // still advances.
        if (move) {
            Iterator<ChartItem<IntervalBase>> listOfChart = this.getItems().iterator();

            while (listOfChart.hasNext()) {

                ChartItem chart = (ChartItem) listOfChart.next();

                //执行移动操作
                chart.setPositionX(chart.getPositionX() - this.computeSpeed(chart) * (float) this.frameDelta);
                // End time grows by the same step, so it accumulates every frame step applied to
                // the item.
                chart.setEndTime(chart.getEndTime() + (long) this.frameDelta);
            }

            // 移除过界元素
            Iterator iterator = this.getItems().iterator();

            while (iterator.hasNext()) {
                ChartItem<IntervalBase> horizontalNum = (ChartItem) iterator.next();

                // 判断元素是否移出了屏幕
                float number = horizontalNum.getPositionX() + horizontalNum.getScale();
                // An item leaves only when its right end reaches 0 or less, meaning it is fully
                // past the left edge; the listener receives it before it is dropped.
                if (number <= 0.0F) {
                    this.listener.addItem(horizontalNum);

                    // 删除迭代器中的当前元素
                    iterator.remove();
                }
            }
        }

        if (relayout) {
            this.resolveOverlaps();
        }

        return this.getItems().size();
    }
}
