/*
 * Hook through which ItemCache returns evicted items; ItemPool implements it.
 */
package danmaku.draw;

import androidx.annotation.NonNull;

import app.graphics.items.ChartItem;
import app.timer.IntervalBase;

/**
 * @Desc Item回收接口
 */
public interface ItemRecycler {
    void recycle(@NonNull ChartItem<IntervalBase> item);
}
