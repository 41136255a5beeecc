/*
 * Caches one inflated row view per list item and looks up its child views by id only when first
 * asked. The holder is stored as the row's tag, so a recycled convertView gives back the same
 * holder and the children it has already found.
 */
package adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 父布局独一份，
 * 子 view：存在一个父布局中，子 view可能不止一个，
 * 并且每个子 view可能被多处使用，故多使用 views集合来管理
 */
public final class ViewHolder {
    private SparseArray<View> views;// viewId -> 子 view 缓存
    private View itemView;//寄存 convertView

    public static ViewHolder from(Context context, View convertView, int itemLayout) {
        if (null == convertView) {
            ViewHolder cacheView = new ViewHolder();
            cacheView.views = new SparseArray<View>();
            cacheView.itemView = LayoutInflater.from(context).inflate(itemLayout, null);
            cacheView.itemView.setTag(cacheView);
            return cacheView;
        } else {
            // Assumes every convertView came from this method; a view with any other tag would
            // fail this cast.
            return (ViewHolder) convertView.getTag();
        }
    }

    /**
     * @return item的 convertView
     */
    public final View getItemView() {
        return itemView;
    }

    /**
     * @param viewId childView 的 id
     * @return childView
     */
    public final View getChildView(int viewId) {
        View view = views.get(viewId);
        if (null == view) {
            // If the id is absent, null is cached, and get treats a cached null as a miss, so the
            // lookup repeats on every call.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
