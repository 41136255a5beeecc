/*
 * Keeps UI beans sorted by view type as they are added and lets callers look one up by data key.
 * It also carries a loaded flag that add never touches.
 */
package customservice;

import android.text.TextUtils;

import app.home.uibean.BaseUIBean;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 封装UI列表数据，其内数据项根据布局类型属性值排序
 */
public final class SortedItemList {
    private ArrayList<BaseUIBean> items;
    private boolean loaded = false;

    public SortedItemList() {
        items = new ArrayList<BaseUIBean>();
    }

     // 添加UI Item。内部根据布局类型属性值排序
    public final void add(BaseUIBean item) {
        if (item == null) {
            return;
        }
        // binarySearch gives -(insertion point) - 1 when no bean has an equal view type: with
        // types [1, 3], adding 2 returns -2, so index becomes 1. On a match the slot is that of
        // any equal bean, so beans of one type need not keep their insertion order.
        int index = Collections.binarySearch(items, item, new ByPositionComparator());
        if (index < 0) {
            index = -(index + 1);
        }
        items.add(index, item);
    }

    /**
     * Returns the live list; adding to it directly skips the sorting and can break the binary
     * search in add.
     */
    public final ArrayList<BaseUIBean> getItems() {
        return items;
    }

     // 根据数据标签查找某个UI Item，找不到时返回null
    public final BaseUIBean findItem(String dataKey) {
        // Empty or whitespace-only keys return null without scanning; otherwise the first bean
        // whose key matches exactly is returned.
        if (TextUtils.isEmpty(dataKey) || TextUtils.isEmpty(dataKey.trim())) {
            return null;
        }
        for (BaseUIBean item : items) {
            if (TextUtils.equals(item.getDataKey(), dataKey)) {
                return item;
            }
        }
        return null;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
