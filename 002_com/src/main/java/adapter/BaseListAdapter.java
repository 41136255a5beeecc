/*
 * Adapts a List<T> to an Android BaseAdapter that uses one row layout. getView reuses or inflates
 * the row through ViewHolder.from, then hands the holder, the position and the whole list to the
 * subclass's bindView. The list reference is stored as given, so later changes to that list show
 * up in getCount on the next refresh.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 adapter，单布局时使用
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;          // 父 view 的上下文
    protected List<T> items;            // 数据集合
    private int layoutRes;              // child view 的布局（未持有子 view 的引用）


    /**
     * @param layoutRes child view 的布局（未持有子 view 的引用）
     */
    public BaseListAdapter(Context context, List datas, int layoutRes) {
        // The list may be null; getCount then reports 0 rows.
        items = datas;
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public final void addAll(ArrayList dataList) {
        if (items == null) {
            // With no list yet, the passed list itself becomes the data set, so later addAll calls
            // append into the caller's list.
            items = dataList;
        } else {
            items.addAll(dataList);
        }
    }

    public final List<T> getItems() {
        return items;
    }

    public final void setItems(ArrayList dataList) {
        items = dataList;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.from(context, convertView, layoutRes);
        bindView(holder, position, items);
        return holder.getItemView();
    }

    /**
     * 绑定数据
     *
     * @param holder holder
     * @param pos    position
     * @param items  数据集
     */
    public abstract void bindView(ViewHolder holder, int pos, List<T> items);
}
