/*
 * Type-driven adapter: each Factory declares an item class, and the adapter maps that class to the
 * factory's index. An item's runtime class therefore picks its view type, and the same index picks
 * the factory that builds its holder. Items sit in one untyped list, and a refresh header is
 * stored as a RefreshHeaderItem marker at index 0, mapped to Integer.MAX_VALUE and wrapped in a
 * RefreshViewHolder. Binding goes to the holder's bind, or to bindWithPayloads for partial
 * updates. setRefreshHeader, clearItemsKeepHeader and removeRefreshHeader do not notify observers,
 * so callers must notify after them.
 */
package com.vivo.space.core.widget.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import collection.CollectionUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.vivo.space.core.widget.RefreshHeader;
import com.vivo.space.core.widget.SupportRefreshAdapter;

/**
 * adapter数据对应的java-bean 不能是基础类型,否者会报错,并且同一类型的Factory只能add一次(因为数据类型和Factory的class对应)
 */
public class SmartRecyclerViewBaseAdapter extends RecyclerView.Adapter implements SupportRefreshAdapter {

    /**
     * Indexed by view type: factories.get(viewType) must be the factory whose item class maps to
     * viewType in typeIndexMap.
     */
    private final List<? extends SmartRecyclerViewBaseViewHolder.Factory> factories;
    /**
     * Keys are item classes matched exactly through getClass(), so a subclass of a registered
     * class has no entry.
     */
    final HashMap typeIndexMap = new HashMap();

    @NonNull
    private final ArrayList items;
    /**
     * PayloadProvider objects from addPayloadProvider, passed by reference to every full bind.
     */
    private final ArrayList payloads;
    private RefreshHeader refreshHeader;


    @Override
    public final void setRefreshHeader(RefreshHeader refreshHeader) {
        if (refreshHeader != null) {
            this.refreshHeader = refreshHeader;
            // Each non-null call inserts another marker at index 0, which shifts every item
            // position by one.
            items.add(0, new RefreshRecyclerView.RefreshHeaderItem());
        }
    }


    public final void addItems(@Nullable List items) {
        if (items != null && !items.isEmpty())  {
            // Appends after the existing items and any header marker; null or empty input leaves
            // both the list and the observers untouched.
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * 清除数据，保留刷新头部
     */
    public final void clearItemsKeepHeader() {
        // When the first entry is the header marker, every non-marker entry is removed and the
        // marker stays; otherwise everything goes.
        if (!items.isEmpty()) {
            if (items.get(0) instanceof RefreshRecyclerView.RefreshHeaderItem) {
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    Object item = it.next();
                    if (!(item instanceof RefreshRecyclerView.RefreshHeaderItem)) {
                        it.remove();
                    }
                }
            } else {
                items.clear();
            }
        }
    }


    public final void onBindViewHolder(@NonNull SmartRecyclerViewBaseViewHolder viewHolder, int position) {
        viewHolder.bind(this.items.get(position), position, payloads);
    }

    public void onBindViewHolder(@NonNull SmartRecyclerViewBaseViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        Object item = this.items.get(position);
        // An empty payload list means a full rebind; a non-empty one comes from a partial
        // notifyItemChanged call and goes to bindWithPayloads.
        if (payloads.isEmpty()) {
            viewHolder.bind(item, position, this.payloads);
        } else {
            viewHolder.bindWithPayloads(item, position, payloads);
        }

    }

    @Override
    public final int getItemViewType(int position) {
        // With BaseApplication.enabled on, an item whose class has no factory fails fast here,
        // with the item's class in the message.
        if (!this.typeIndexMap.containsKey(this.items.get(position).getClass()) && BaseApplication.enabled) {
            throw new IllegalArgumentException("find javabean :" + this.items.get(position).getClass() + " dont find suit SmartRecyclerViewBaseViewHolder.Factory");
        } else {
            return (int) ((Integer) this.typeIndexMap.get(this.items.get(position).getClass()));
        }
    }
    /**
     * Example: factories for Foo and then Bar give Foo→0 and Bar→1. A second factory for Foo is
     * logged and, with enabled on, rejected; otherwise its put overwrites the earlier index.
     */
    public SmartRecyclerViewBaseAdapter(@NonNull List<? extends SmartRecyclerViewBaseViewHolder.Factory> factories) {
        this.items = new ArrayList();
        this.payloads = new ArrayList();
        this.factories = factories;
        for(int index = 0; index < factories.size(); ++index) {
            SmartRecyclerViewBaseViewHolder.Factory factory = (SmartRecyclerViewBaseViewHolder.Factory)factories.get(index);
            if (this.typeIndexMap.containsKey(factory.getItemClass())) {
                LogUtils.error("SmartRecyclerViewBaseAdapter", "SmartRecyclerViewBaseAdapter constructor error ");
                if (BaseApplication.enabled) {
                    throw new IllegalArgumentException("do not put same factory javabean class to adapter factories:" + factory.getClass().getName());
                }
            }
            this.typeIndexMap.put(factory.getItemClass(), index);
        }
        // Put after the loop, so the header marker maps to Integer.MAX_VALUE, the value
        // onCreateViewHolder checks for.
        typeIndexMap.put(RefreshRecyclerView.RefreshHeaderItem.class, Integer.MAX_VALUE);
    }

    public final void removeRefreshHeader() {
        if (!CollectionUtils.isEmpty(items)) {
            // Only a marker at index 0 is removed.
            if (items.get(0) instanceof RefreshRecyclerView.RefreshHeaderItem) {
                items.remove(0);
            }
        }
    }


    public final void setItems(@Nullable List items) {
        // Replaces every entry, the header marker included, and then notifies.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        this.onBindViewHolder((SmartRecyclerViewBaseViewHolder)viewHolder, position);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SmartRecyclerViewBaseViewHolder viewHolder;
        // The header marker's type builds a holder around the header's existing view instead of
        // using a factory.
        if (viewType == Integer.MAX_VALUE && refreshHeader != null) {
            viewHolder = new RefreshViewHolder(refreshHeader.getHeaderView());
            return viewHolder;
        }
        // viewType is a factory index taken from typeIndexMap; the null check catches null entries
        // in the list.
        SmartRecyclerViewBaseViewHolder.Factory factory = this.factories.get(viewType);
        if (factory == null && BaseApplication.enabled) {
            throw new IllegalArgumentException("No factory found with type equals " + viewType);
        }
        viewHolder = factory.onCreateViewHolder(parent, viewType);
        return (RecyclerView.ViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        this.onBindViewHolder((SmartRecyclerViewBaseViewHolder)holder, position, payloads);
    }


    public final void addPayloadProvider(@NonNull PayloadProvider payload) {
        this.payloads.add(payload);
    }

    /**
     * Returns the live list, so edits made by callers change what the adapter shows.
     */
    @NonNull
    public final List<Object> getItems() {
        return this.items;
    }


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Marker type for objects handed to holders on full binds; it declares no methods.
     */
    public interface PayloadProvider {
    }

    public static class RefreshViewHolder extends SmartRecyclerViewBaseViewHolder {

        public RefreshViewHolder(View itemView) {
            super(itemView);
        }
    }
}
