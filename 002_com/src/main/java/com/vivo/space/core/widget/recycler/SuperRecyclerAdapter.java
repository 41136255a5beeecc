/*
 * Adapter that shows an optional header row, then the items list, then one footer row unless it is
 * disabled. getItemCount and getItemViewType map positions onto these sections: 1 is the header, 4
 * the footer, -1 a null item, and other types come from each SuperRecyclerItem. Header, footer and
 * -1 rows get a NoOpViewHolder, other types are built by creators from registerViewType, and only
 * types of 20 or more are bound, with the position shifted past the header row.
 */
package com.vivo.space.core.widget.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import collection.CollectionUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.core.widget.recycler.support.NoOpViewHolder;
import com.vivo.space.alsavex.data.DetectHelpBean;

import java.util.ArrayList;
import java.util.List;

import itemclick.OnItemClickListener;
import loadmore.LoadMoreFooter;

/**
 * <p>描述：Adapter基类，所有的adapter应该继承它以快速构建一个RecyclerView需要的adapter
 * 支持一个header，一个footer view的添加。</p>
 * 描述：两个泛型，一个是列表项数据，一个是view的ViewHolder.
 *       在子类的构造方法中通过 {@link #registerViewType(int, ViewHolderCreator)} 注册对应的
 *       ViewType。 新增的 ViewType 必须 大于等于20
 */

public class SuperRecyclerAdapter<T extends SuperRecyclerItem, VH extends BaseViewHolder>
        extends RecyclerView.Adapter {

    // 条目点击事件
    @Nullable
    OnItemClickListener itemClickListener;

    // 数据data
    @NonNull
    protected ArrayList<T> items = new ArrayList<>();

    /**
     * Created in onCreateViewHolder while showFooter is true; cleared by disableFooter.
     */
    @Nullable
    private LoadMoreFooter footerHelper; // 底部footer帮助类
    /**
     * One row that stacks every added header view; it counts as a row only once it has a child.
     */
    @Nullable
    private LinearLayout headerContainer;

    private boolean showFooter = true;

    /**
     * 数据类型注册对象
     */
    @NonNull
    private ViewTypeRegistry viewTypeRegistry = new ViewTypeRegistry();

    public SuperRecyclerAdapter() {
        // With getItemId returning the position, an id belongs to a position, not to an item.
        setHasStableIds(true);
    }

    /**
     * 设置 item 点击事件
     *
     * @param itemClickListener item 点击事件
     */
    public final void setItemClickListener(@Nullable OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * 在数据位置1插入一个item
     *
     * @param item item
     */
    public final void insertItem(@Nullable DetectHelpBean item) {
        // Needs at least one item already in the list: ArrayList.add(1, …) on an empty list throws
        // IndexOutOfBoundsException.
        this.items.add(1, (T) item);
        // Data index 1 sits at adapter position header count + 1, because the header row comes
        // first.
        notifyItemInserted(getHeaderCount()  + 1);
        // Refreshes from the new row to the end, footer included: a header, 3 items after the
        // insert and a footer give 5 rows, so start 2, count 5 - 1 - 1 = 3, rows 2 to 4.
        notifyItemRangeChanged(getHeaderCount() + 1, getItemCount() - 1 - getHeaderCount());
        if ((items == null ? 0 : items.size()) == 1) {  // 只有一个item时刷新全部
            notifyDataSetChanged();
        }
    }

    public final void addHeaderView(@Nullable View headerView) {
        if (headerView != null) {
            if (headerContainer == null) {
                headerContainer = new LinearLayout(headerView.getContext());
                headerContainer.setOrientation(LinearLayout.VERTICAL);
                headerContainer.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
            }
            headerContainer.addView(headerView, headerContainer.getChildCount());
            // Only the first child turns the header row on (getHeaderCount goes from 0 to 1), so
            // only then is position 0 announced; later views just grow that row.
            if (headerContainer.getChildCount() == 1) {
                notifyItemInserted(0);
            }
        }
    }

    /**
     * 由header,每一项,footer构成的item总个数
     *
     * @return 列表item总个数
     */
    @Override
    public final int getItemCount() {
        int itemCount = 0;
        itemCount += getHeaderCount();
        // Header row (0 or 1) + items + footer row (0 or 1); e.g. a header, 3 items and a footer
        // give 5.
        return itemCount += (items == null ? 0 : items.size()) + (showFooter ? 1 : 0);
    }

    /**
     * 返回列表的 item type，由header,item,footer构成
     * -1 为无效类型，1 为header，4 为footer
     *
     * @param position item的序号
     * @return item的类型
     */
    @Override
    public final int getItemViewType(int position) {
        // 计算非数据区的viewType,bindViewHolder不需要处理
        if (getHeaderCount() == 0) {
            if (position < items.size()) {
                return items.get(position) == null ?
                        -1 : items.get(position).getItemViewType();
            } else {
                return 4;
            }
        } else {
            // With a header every item shifts down by one: for 3 items, 0 is the header, 1 to 3
            // are items 0 to 2, and 4 is the footer.
            if (position == 0) {
                return 1;
            } else if (position <= items.size()) {
                return items.get(position - 1) == null ?
                        -1 : items.get(position - 1).getItemViewType();
            } else {
                return 4;
            }
        }
    }

    /**
     * Drops the footer row from getItemCount and drops the helper; makes no notify call itself.
     */
    @NonNull
    public final void disableFooter() {
        footerHelper = null;
        showFooter = false;
    }

    /**
     * 替换全部数据
     *
     * @param datas 新的数据
     */
    public final void setItems(@Nullable ArrayList<T> datas) {
        if (items == null) {
            items = new ArrayList<T>();
        } else {
            items.clear();
        }
        if (!CollectionUtils.isEmpty(datas)) {
            items.addAll(datas);
        }
        CollectionUtils.isEmpty(datas);
        notifyDataSetChanged();
    }

    /**
     * 获取addheader个数
     *
     * @return int 是否增加了header
     */
    private int getHeaderCount() {
        // All header views share one container, so the header is 0 or 1 row however many views it
        // holds.
        return headerContainer == null || headerContainer.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * 数据绑定
     *
     * @param viewHolder     viewHolder
     * @param adapterPostion 从header算起的position
     */
    @Override
    public final void onBindViewHolder(
            @Nullable RecyclerView.ViewHolder viewHolder,
            int adapterPostion) {
        if (viewHolder != null) {
            BaseViewHolder<T> holder = (BaseViewHolder<T>) viewHolder;
            // Header, footer and -1 holders have types below 20, so they are never bound.
            if (holder.getItemViewType() >= 20) {
                // Data index is adapter position minus the header row; e.g. with a header,
                // position 3 binds items.get(2).
                T dataBean = (items != null && !items.isEmpty()) ? items.get(adapterPostion - getHeaderCount()) : null;
                if (dataBean != null) {
                    holder.bindItem(dataBean);
                } else {
                    LogUtils.error("SuperRecyclerAdapter", "onBindViewHolder data is null");
                }
            }
        }
    }

    /**
     * 获取数据的 viewholder, 由外界根据不同  viewType 返回不同的  viewholder
     * 需要注意的是，如果判断不了  viewType 需要返回 null.这样这个 item 的 item 点击事件就不会得到注册
     *
     * @param viewGroup viewgroup
     * @param viewType  viewType
     * @return viewHolder
     */
    @Nullable
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup viewGroup,
            int viewType) {
        Context context = viewGroup.getContext();
        // The footer helper is made on the first holder created of any type, not only for the
        // footer.
        if (showFooter && footerHelper == null) {
            footerHelper = new LoadMoreFooter(viewGroup);
        }

        BaseViewHolder<T> holder = null;

        if (viewType == -1) {
            LogUtils.error("SuperRecyclerAdapter", "getViewHolder viewtype is invalid");
            // A blank view gives a null item's row a holder that shows nothing.
            holder = new NoOpViewHolder(new View(context));
        } else if (viewType == 1 && headerContainer != null) {
            {
                holder = new NoOpViewHolder(headerContainer);
            }
        } else if (viewType == 4 && footerHelper != null) {
            View view = LayoutInflater.from(context).inflate(0, viewGroup, false);
            footerHelper.bindView(view);
            holder = new NoOpViewHolder(view);
        } else { // viewType 已经注册，可以实现用户扩展，注意必须要继承BaseViewHolder
            // Also reached for type 1 with no header or type 4 with no footer helper; an
            // unregistered type leaves holder null.
            ViewHolderCreator creator = viewTypeRegistry.get(viewType);
            if (creator != null) {
                holder = creator.create(viewGroup);
            }
        }

        // 数据类型的 item 在数据不为空且设置了点击监听时注册点击事件
        if (holder != null && viewType >= 20 && !CollectionUtils.isEmpty(items)) {
            // Runs only when a holder is created, so holders made while items was empty or before
            // setItemClickListener keep no click handler when reused.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new ItemClickDispatcher(this, holder, viewType));
            }
        }

        return holder;
    }

    /**
     * Maps a holder's adapter position to its index in items; e.g. with a header, position 4 is
     * index 3.
     */
    static int getDataPosition(SuperRecyclerAdapter adapter, BaseViewHolder holder) {
        int viewHolderPositionOfItem = holder.getPosition();
        return viewHolderPositionOfItem - adapter.getHeaderCount();
    }

    /**
     * 注册viewType值,提供给BaseAdapter的子类去扩展别的类型
     * 注册用于子类向父类注册相应的ViewType
     *
     * @param viewType ViewType Int型定义一个新类型,注意这个type值不能小于20
     * @param creator  viewType 对应的 ViewHolder 创建者
     */
    public final void registerViewType(
            @IntRange(from = 20L) int viewType,
            ViewHolderCreator creator) {
        // A type must be 20 or more for its rows to be bound and to get click handlers.
        viewTypeRegistry.register(viewType, creator);
    }

    /**
     * 获取所有数据
     *
     * @return ArrayList<T>
     */
    @NonNull
    public final List<T> getItems() {
        // Returns the live list, not a copy, so changes made through it need a notify call.
        return items;
    }

}
