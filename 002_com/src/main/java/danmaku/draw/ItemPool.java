/*
 * Object pool and factory registry for ChartItems, keyed by integer item type. obtain returns a
 * pooled item of the requested type or, when the pool is empty, asks the ItemProvider registered
 * for that type for a new one. recycle resets an item and releases it into the pool for its type.
 * Pools are created lazily, on first use by either method.
 */
package danmaku.draw;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.collection.g_2;
import androidx.core.util.Pools;

import app.graphics.items.ChartItem;
import app.graphics.items.ItemProvider;
import app.timer.IntervalBase;

/**
 * @Desc Item池
 */
public final class ItemPool implements ItemRecycler {
    // 各类型的Item对象池
    private final SparseArrayCompat<Pools.SimplePool<ChartItem<IntervalBase>>> pools = new SparseArrayCompat<>();
    // 各类型的Item创建工厂
    private final SparseArrayCompat<ItemProvider> factories = new SparseArrayCompat<>();

    // 回收Item对象, 将其放入复用池pools中
    @Override
    public final void recycle(@NonNull ChartItem<IntervalBase> item) {
        // The pool is keyed by getItemType(), while obtain looks pools up by the type it is given, so
        // these must match for a recycled item to be reused.
        Pools.SimplePool<ChartItem<IntervalBase>> pool = pools.get(item.getItemType());
        if (pool == null) {
            // Each type's pool holds at most 8 items; once it is full, release does not keep
            // further items. Releasing an item already in the pool throws IllegalStateException.
            pool = new Pools.SimplePool<>(8);
            pools.put(item.getItemType(), pool);
        }
        item.reset();
        pool.release(item);
    }

    // 根据指定类型获取一个Item对象
    public final ChartItem<IntervalBase> obtain(int type) {
        // 1000: 未定义的drawType
        if (type == 1000) {
            // Type 1000 is rejected before any pool is created for it.
            throw new IllegalArgumentException("drawType is DRAW_TYPE_UNDEFINE! Did you forget to define the drawType in your custom DanmakuData?");
        }

        Pools.SimplePool<ChartItem<IntervalBase>> pool = pools.get(type);
        if (pool == null) {
            pool = new Pools.SimplePool<>(8);
            pools.put(type, pool);
        }

        // Pooled items were reset in recycle, so obtain hands them out as they are.
        ChartItem<IntervalBase> item = pool.acquire();
        if (item == null) {
            // 根据type实例化一个新的ChartItem
            item = null;
            ItemProvider provider = factories.get(type);
            if (provider != null) {
                item = (ChartItem<IntervalBase>) provider.getItem();
            }
            if (item == null) {
                item = null;
            }
            if (item == null) {
                // Reached when no provider is registered for the type or the provider returned
                // null.
                throw new IllegalArgumentException(g_2.b(type, "Unknown drawType=",
                        ", did you forget to register your custom DanmakuFactory?"));
            }
        }
        return item;
    }

    public final void registerFactory(@NonNull ItemProvider factory) {
        // A later provider with the same type replaces the earlier one.
        factories.put(factory.getType(), factory);
    }

}
