package com.vivo.space.component.widget.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.support.NoOpViewHolder;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.alsavex.data.DetectHelpBean;
import com.vivo.space.lib.utils.LogUtils;

import events2.EventCallback;
import ui.holder.StateViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SuperRecyclerAdapter<T extends SuperRecyclerItem, VH extends BaseViewHolder> extends RecyclerView.Adapter {

    private static final String TAG = "SuperRecyclerAdapter";

    @NonNull
    private ViewTypeRegistry viewTypeRegistry = new ViewTypeRegistry();
    @NonNull
    protected ArrayList<T> items = new ArrayList<>();

    private boolean showFooter = true;// 是否开启footer，默认true开启，可通过hideFooter隐藏footer
    @Nullable
    private StateViewHolder footerHolder;
    @Nullable
    private LinearLayout headerLayout;

    @Nullable
    private EventCallback clickListener;

    public SuperRecyclerAdapter() {
        setHasStableIds(false);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final int getItemCount() {
        int headerCount = getHeaderCount();
        // 防止list是null的情况
        int count = items == null ? 0 : items.size();
        return headerCount + count + (showFooter ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        int count = items.size();
        int realPos = position - headerCount;
        if (headerCount != 0) {
            if (position == 0) {
                return 1;
            } else if (position <= count) {
                return (items.get(realPos) != null) ? items.get(realPos).getItemViewType() : -1;
            }
            return 4;
        }
        return (position < count) ? ((items.get(position) != null) ? items.get(position).getItemViewType() : -1) : 4;
    }

    @NonNull
    public final List<T> getItems() {
        return items;
    }

    @Nullable
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        if (showFooter && footerHolder == null) {
            // 初始化的时候就创建好footerHolder，这样就可以复用了
            footerHolder = new StateViewHolder(parent);
        }

        if (viewType == -1) { // 无效的viewType返回空的holder
            LogUtils.error(TAG, "getViewHolder viewtype is invalid");
            return new NoOpViewHolder(new View(parent.getContext()));
        } else if (viewType == 1 && headerLayout != null) {
            holder = new NoOpViewHolder(headerLayout);
        } else if (viewType == 4 && footerHolder != null) {
            View footerView = LayoutInflater.from(parent.getContext())
                    .inflate(0, parent, false);
            footerHolder.bindView(footerView);
            holder = new NoOpViewHolder(footerView);
        } else {
            // 按viewType取注册的creator创建holder，未注册时为null
            ViewHolderCreator<VH> creator = viewTypeRegistry.getCreator(viewType);
            holder = creator != null ? creator.create(parent) : null;
        }
        if (holder != null && (viewType >= 20) && !ArouterLogger.isListEmpty(items) && clickListener != null) {
            holder.itemView.setOnClickListener(new AdapterClickListener(this, holder, viewType));
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(@Nullable RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder superViewHolder = (BaseViewHolder)viewHolder;
        if (superViewHolder != null && superViewHolder.getItemViewType() >= 20) {
            SuperRecyclerItem data = (items != null && !items.isEmpty()) ? items.get(position - getHeaderCount()) : null;
            if (data != null) {
                superViewHolder.bindData(data);
            } else {
                LogUtils.error(TAG, "onBindViewHolder data is null");
            }
        }
    }

    public final void replaceItems(@Nullable ArrayList<T> list) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        if (!ArouterLogger.isListEmpty(list)) {
            items.addAll(list);
        }
        ArouterLogger.isListEmpty(list);
        notifyDataSetChanged();
    }

    /**
     * 在某个位置插入数据
     */
    public final void insertItem(@Nullable DetectHelpBean item) {
        int size = Math.min(1, items.size());
        items.add(size, (T) item);
        int pos = getHeaderCount() + size;
        notifyItemInserted(pos);
        notifyItemRangeChanged(pos, getItemCount() - pos);
        if (size == ((items == null) ? 0 : items.size())) {
            notifyDataSetChanged();
        }
    }

    public final void addHeaderView(@Nullable View headerView) {
        if (headerView != null) {
            if (headerLayout == null) {
                headerLayout = new LinearLayout(headerView.getContext());
                headerLayout.setOrientation(LinearLayout.VERTICAL);
                headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final int childCount = headerLayout.getChildCount();
            headerLayout.addView(headerView, childCount);
            if (headerLayout.getChildCount() == '\u0001') {
                int position = getHeaderCount();
                notifyItemInserted(position - 1);
            }
        }
    }

    /**
     * 注册viewType对应的ViewHolder创建方式
     */
    public final void addViewType(@IntRange(
            from = 20L
    ) int viewType, ViewHolderCreator<VH> creator) {
        viewTypeRegistry.register(viewType, creator);
    }

    /**
     * 获取头布局数量
     */
    private int getHeaderCount() {
        // 防止headerLayout是null的情况
        return (headerLayout != null && headerLayout.getChildCount() != 0) ? 1 : 0;
    }

    /**
     * 消除footer
     */
    @NonNull
    public final void hideFooter() {
        footerHolder = null;
        showFooter = false;
    }

    @NonNull
    public final void setClickListener(@Nullable EventCallback callback) {
        clickListener = callback;
    }

    static EventCallback getClickListener(SuperRecyclerAdapter adapter) {
        return adapter.clickListener;
    }

    static int getDataPosition(SuperRecyclerAdapter adapter, RecyclerView.ViewHolder holder) {
        return holder.getPosition() - adapter.getHeaderCount();
    }
}
