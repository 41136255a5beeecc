/*
 * Orders UI beans ascending by their view type; both arguments are cast to BaseUIBean, so any
 * other object throws ClassCastException.
 */
package customservice;

import app.home.uibean.BaseUIBean;

import java.util.Comparator;

/**
 * 根据布局类型属性值大小进行排序
 */
public final class ByPositionComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        BaseUIBean item1 = (BaseUIBean) o1;
        BaseUIBean item2 = (BaseUIBean) o2;
        return Integer.compare(item1.getViewType(), item2.getViewType());
    }
}
