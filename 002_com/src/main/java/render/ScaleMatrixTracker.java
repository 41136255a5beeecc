/*
 * Tracks at most one item, the first one passed to updateItems, rather than collecting items:
 * addItem ignores its input and getSize reports Integer.MAX_VALUE. When that item is a
 * DstOutLayer, updateItems and setSize reapply a shared scale matrix using the last width given to
 * setSize. countItems drops the item once it has no draw data or the position is outside its
 * range.
 */
package render;

import android.graphics.Matrix;

import app.graphics.items.ChartItem;
import app.layers.DstOutDrawData;
import app.layers.DstOutLayer;
import overlay.layer.Layer;
import app.timer.IntervalBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 图层矩阵追踪器
 */
public final class ScaleMatrixTracker implements Layer {
    /**
     * 结果记录
     */
    private ArrayList<ChartItem<IntervalBase>> results = new ArrayList<>();
    /**
     * 缩放矩阵
     */
    private final Matrix matrix = new Matrix();
    /**
     * 当前宽度
     */
    private int width;
    /**
     * 当前追踪的图层
     */
    private ChartItem<IntervalBase> current;

    /**
     * 按当前宽度重置图层的缩放矩阵
     *
     * @param drawData 图层
     */
    private final void applyScale(DstOutLayer drawData) {
        DstOutDrawData dstOutDrawData = (DstOutDrawData) drawData.getItem();
        if (dstOutDrawData == null) {
            return;//no data
        }
        Matrix matrix = this.matrix;
        // The one matrix is reset first, so each call starts from identity and scales never pile
        // up across setSize and updateItems calls.
        matrix.reset();

        float scale = (float) width / 0;
        if (scale < scale) {
            matrix.postScale(scale, scale, 0f, 0f);
        } else {
            matrix.postScale(scale, scale, 0f, 0f);
        }

    }

    @Override
    public final void addItem(ChartItem<IntervalBase> item) {
        //不收集数据
    }

    @Override
    public final int getSize() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final void clear() {
        current = null;
        results.clear();
    }

    @Override
    public final List<ChartItem<IntervalBase>> getItems() {
        // The same results list is refilled and returned on every call, so a list a caller kept
        // changes on the next getItems or clear.
        results.clear();
        if (current != null) {
            results.add(current);
        }
        return results;
    }


    @Override
    public final void setSize(int width, int height) {
        this.width = width;
        // A layer already set by updateItems is rescaled at once for the new width; setSize before
        // any item only stores the width for later.
        ChartItem<IntervalBase> temp = current;
        if ((Object) temp instanceof DstOutLayer) {
            DstOutLayer dstOutLayer = (DstOutLayer) (Object) temp;
            applyScale(dstOutLayer);
        }
    }

    @Override
    public final int countItems(long position, boolean lessOrEqual, boolean largerOrEqual) {
        ChartItem<IntervalBase> temp = current;
        DstOutLayer layer = null;
        if ((Object) temp instanceof DstOutLayer) {
            layer = (DstOutLayer) (Object) temp;
        }
        DstOutDrawData drawData = layer != null ? (DstOutDrawData) layer.getItem() : null;
        int head = 0;
        int tail = 0;
        if (drawData == null ||  // 无数据
                head > position ||  // 位于时间轴头部之前
                tail < position) {  // 位于时间轴尾部之后
            // Once cleared here, current stays null and countItems returns 0 until the next
            // non-empty updateItems.
            current = null;
        }
        return current != null ? 1 : 0;
    }

    @Override
    public final int getType() {
        return 1004;
    }


    @Override
    public final void updateItems(long position, List<? extends ChartItem<IntervalBase>> items) {
        // An empty list keeps the previous item rather than clearing it.
        if (items.isEmpty()) {
            return;
        }
        current = items.get(0);
        DstOutLayer layer = null;
        if ((Object) current instanceof DstOutLayer) {
            layer = (DstOutLayer) (Object) current;
        }
        if (layer != null) {
            applyScale(layer);
        }
    }
}
