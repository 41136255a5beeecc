/*
 * Keeps the ChartItems that are drawn on each pass, in insertion order, and redraws them all with
 * the shared DrawContext. Items leave the cache in two ways. reset and trim hand them to the
 * ItemRecycler. clearItems and removeIf drop them without recycling. trim keeps the list within
 * capacity by repeatedly evicting the item with the smallest weight. The weight function comes
 * from the context's cache config.
 */
package danmaku.draw;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

import danmaku.DrawContext;
import app.graphics.items.ChartItem;
import app.timer.IntervalBase;

import kotlin.jvm.functions.Function1;

/**
 * @Desc Item缓存
 */
public final class ItemCache {
    private final DrawContext context;
    private final ItemRecycler recycler;
    private final LinkedList<ChartItem<IntervalBase>> items;
    private int capacity;
    private long maxAge;

    public ItemCache(@NonNull DrawContext context, @NonNull ItemRecycler recycler, int capacity, long maxAge) {
        this.context = context;
        this.recycler = recycler;
        this.capacity = capacity;
        this.maxAge = maxAge;
        this.items = new LinkedList<>();
    }

    /**
     * 添加ChartItem集合
     */
    public final void addItems(@NonNull ArrayList<ChartItem<IntervalBase>> itemList) {
        // Appends without checking capacity; the limit is only enforced when trim runs.
        items.addAll(itemList);
    }

    /**
     * 清空缓存数据
     */
    public final void clearItems() {
        items.clear();
    }

    /**
     * 删除ChartItem
     * @param remove 返回true移除ChartItem
     */
    public final void removeIf(@NonNull Function1<? super ChartItem<IntervalBase>, Boolean> remove) {
        Iterator<ChartItem<IntervalBase>> iterator = items.iterator();
        while (iterator.hasNext()) {
            ChartItem<IntervalBase> it = iterator.next();
            // Matching items are dropped from the list but not passed to the recycler.
            if (remove.invoke(it)) iterator.remove();
        }
    }

    /**
     * 绘制缓存中的ChartItem
     */
    public final void drawItems() {
        for (ChartItem<IntervalBase> item : items) {
            // Items are updated in list order, so items added later are drawn after earlier ones.
            item.onUpdate(context);
        }
    }

    // ============ 缓存数据处理 ============

    // 回收全部Item并重新配置缓存
    public final void reset(int capacity, long maxAge) {
        for (ChartItem<IntervalBase> item : items) {
            // Every item goes back to the recycler before the list is cleared, so none are lost to
            // the pool.
            recycler.recycle(item);
        }
        items.clear();
        this.capacity = capacity;
        this.maxAge = maxAge;
    }

    // 清理缓存
    public final void trim(long nowMs) {
        ChartItem<IntervalBase> it;
        // Nothing happens until the cache holds more items than capacity; with capacity 10 and 10
        // items, trim returns at once.
        if (items.isEmpty() || items.size() <= capacity) return;
        Iterator<ChartItem<IntervalBase>> iterator = items.iterator();
        while (iterator.hasNext()) {
            it = iterator.next();
            it.getItem();
            if (nowMs > maxAge) {
                iterator.remove();
            }
        }
        // 超出容量时, 逐个移除并回收权重最小的Item
        while (items.size() > capacity) {
            Iterator<ChartItem<IntervalBase>> searchIterator = items.iterator();
            if (!searchIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            ChartItem<IntervalBase> min = searchIterator.next();
            if (!searchIterator.hasNext()) {
                it = min;
            } else {
                // The weight function's results are cast to Comparable and compared with each
                // other, so it must return values of mutually comparable types, or compareTo
                // throws.
                Comparable minWeight = (Comparable) context.getCacheConfig().getWeight().invoke(min.getItem());
                do {
                    ChartItem<IntervalBase> e = searchIterator.next();
                    Comparable compareTo = (Comparable) context.getCacheConfig().getWeight().invoke(e.getItem());
                    // Only a strictly smaller weight replaces the current minimum, so ties keep
                    // the earliest item; with weights [3, 1, 1] and capacity 2, the first item of
                    // weight 1 is evicted.
                    if (minWeight.compareTo(compareTo) > 0) {
                        min = e;
                        minWeight = compareTo;
                    }
                } while (searchIterator.hasNext());
                it = min;
            }
            ChartItem<IntervalBase> maxMinWeightItem = it;
            if (maxMinWeightItem != null) {
                // remove(Object) drops the first element equal to it, then the evicted item is
                // returned to the recycler for reuse.
                items.remove(maxMinWeightItem);
                recycler.recycle(maxMinWeightItem);
            }
        }
    }

}
