/*
 * Shows a list of item objects of mixed classes in a RecyclerView, choosing a holder by each
 * item's exact class. The constructor maps every factory's payload class to that factory's
 * position in the list, and this position is the view type. getItemViewType looks up an item's
 * class, onCreateViewHolder turns the type back into a factory, and binding hands each item to its
 * holder with the shared listener list. A RefreshHeaderItem at position 0 has the fixed type
 * Integer.MAX_VALUE, so its holder wraps the stored header view instead of coming from a factory.
 */
package com.vivo.space.component.widget.recycler.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.widget.RefreshHeader;
import com.vivo.space.core.widget.SupportRefreshAdapter;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.loadmore.PullRefreshHeader;
import loadmore.RefreshHeaderHost;

public class SmartRecyclerViewBaseAdapter extends RecyclerView.Adapter<SmartRecyclerViewBaseViewHolder>
        implements RefreshHeaderHost, SupportRefreshAdapter {

    /**
     * Registered through addListener, and the same list is passed to every full bind.
     */
    private final ArrayList listeners = new ArrayList();
    /**
     * Maps a payload class to its factory's index, which is the view type. Example: factories [A
     * for Foo, B for Bar] give Foo to 0 and Bar to 1, plus the header entry.
     */
    final HashMap typeIndexMap = new HashMap();
    @NonNull
    private final List<? extends SmartRecyclerViewBaseViewHolder.ViewHolderFactory> factories;
    @NonNull
    private final ArrayList items = new ArrayList();
    private LinearLayout refreshHeader;
    /**
     * The view of a header handed in by a RefreshRecyclerView, shown as the header row.
     */
    private View refreshHeaderView;

    /**
     * The list is kept as given and indexed by view type, so its order fixes the type values.
     */
    public SmartRecyclerViewBaseAdapter(@NonNull List<? extends SmartRecyclerViewBaseViewHolder.ViewHolderFactory> factories){
        this.factories = factories;

        for (int i = 0; i < factories.size(); i++) {
            SmartRecyclerViewBaseViewHolder.ViewHolderFactory factory = factories.get(i);
            // A repeated payload class throws only when BaseApplication.enabled. Otherwise the
            // later factory's index overwrites the earlier one.
            if (typeIndexMap.containsKey(factory.getPayloadClass())) {
                LogUtils.log("SmartRecyclerViewBaseAdapter", "SmartRecyclerViewBaseAdapter constructor error ");
                if (BaseApplication.enabled) {
                    throw new IllegalArgumentException("do not put same factory javabean class " +
                            "to adapter factories:" + factory.getClass().getName());
                }
            }
            // Example: Foo at index 0 and again at index 2 leaves Foo mapped to 2.
            typeIndexMap.put(factory.getPayloadClass(), i);
        }
        LogUtils.log("SmartRecyclerViewBaseAdapter", "SmartRecyclerViewBaseAdapter init");
        // 刷新头使用固定的 viewType
        typeIndexMap.put(RefreshRecyclerView.RefreshHeaderItem.class, Integer.MAX_VALUE);
    }

    /**
     * Listeners are not deduplicated, so one added twice is passed twice.
     */
    public final void addListener(ItemListener listener) {
        listeners.add(listener);
    }


    /**
     * Null or empty input changes nothing and sends no notification; otherwise the items go after
     * the existing ones, followed by a full data set change.
     */
    public void appendItems(@Nullable List items) {
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * If the first item is a RefreshHeaderItem, every RefreshHeaderItem is kept so the header row survives;
     * otherwise the list is emptied. No change notification is sent here.
     */
    public final void clearItems() {
        if (!items.isEmpty()) {
            Object object = items.get(0);
            if (object instanceof RefreshRecyclerView.RefreshHeaderItem) {
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item instanceof RefreshRecyclerView.RefreshHeaderItem) {
                        continue;
                    }
                    // Removing through the iterator keeps the walk from throwing
                    // ConcurrentModificationException.
                    iterator.remove();
                }
            } else {
                items.clear();
            }
        }
    }

    public final int getItemCount() {
        return items.size();
    }

    public int getItemViewType(int position) {
        // The lookup uses getClass(), so an instance of a subclass does not match its parent
        // class's factory.
        if (!typeIndexMap.containsKey(items.get(position).getClass())) {
            if (BaseApplication.enabled) {
                throw new IllegalArgumentException("find javabean :" + items.get(position).getClass()
                        + " dont find suit SmartRecyclerViewBaseViewHolder.Factory");
            }
        }

        LogUtils.log("SmartRecyclerViewBaseAdapter", "SmartRecyclerViewBaseAdapter getItemViewType");
        // Example: an item of class Bar with the map above yields type 1.
        return (Integer)typeIndexMap.get(items.get(position).getClass());
    }

    @NonNull
    public final List<Object> getItems() {
        return this.items;
    }

    /**
     * Only a RefreshHeaderItem at index 0 is removed. A later one stays.
     */
    public final void removeRefreshItem() {
        if (!ArouterLogger.isListEmpty(items)) {
            Object object = items.get(0);
            if (object instanceof RefreshRecyclerView.RefreshHeaderItem) {
                // As in clearItems, no change notification is sent.
                items.remove(0);
            }
        }
    }

    /**
     * A null list just clears. A RefreshHeaderItem added by setRefreshHeader is dropped too unless the
     * new list includes it.
     */
    public void setItems(@Nullable List items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    public void onBindViewHolder(@NonNull SmartRecyclerViewBaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        Object item = items.get(position);
        // Empty payloads mean a full rebind with listeners. Non-empty payloads go to bindPayloads
        // with the item but no listeners.
        if (payloads.isEmpty()) {
            holder.bind(item, position, listeners);
        } else {
            holder.bindPayloads(payloads, position, item);
        }
        LogUtils.log("SmartRecyclerViewBaseAdapter", "SmartRecyclerViewBaseAdapter onBindViewHolder");
    }

    /**
     * RecyclerView calls the payload overload above, so this one runs only when it is called
     * directly.
     */
    public void onBindViewHolder(@NonNull SmartRecyclerViewBaseViewHolder holder, int position) {
        holder.bind(items.get(position), position, listeners);
        LogUtils.log("SmartRecyclerViewBaseAdapter", "SmartRecyclerViewBaseAdapter onBindViewHolder");
    }

    @NonNull
    public SmartRecyclerViewBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header type is served from refreshHeaderView or refreshHeader, whichever was set.
        if (viewType == Integer.MAX_VALUE && refreshHeaderView != null) {
            return new RefreshViewHolder(refreshHeaderView);
        }
        // refreshHeaderView is checked first, so if both setRefreshHeader overloads were called,
        // the RefreshHeader's view is used.
        if (viewType == Integer.MAX_VALUE && refreshHeader != null) {
            // refreshHeader was stored from a PullRefreshHeader, so casting it back gives access
            // to its getView().
            PullRefreshHeader pullRefreshHeader = (PullRefreshHeader)refreshHeader;
            View headerView = pullRefreshHeader.getView();
            return new RefreshViewHolder(headerView);
        }
        // Any other type is a factory index from the constructor; for example type 1 builds
        // through factories.get(1).
        SmartRecyclerViewBaseViewHolder.ViewHolderFactory viewHolderFactory = factories.get(viewType);
        if (viewHolderFactory == null && BaseApplication.enabled) {
            throw new IllegalArgumentException("No factory found with type equals " + viewType);
        }
        LogUtils.log("SmartRecyclerViewBaseAdapter",
            "SmartRecyclerViewBaseAdapter onCreateViewHolder");
        return viewHolderFactory.createViewHolder(parent);
    }

    /**
     * Holder for the header row; binding it runs the base onBind, which does nothing.
     */
    public static class RefreshViewHolder extends SmartRecyclerViewBaseViewHolder {
        public RefreshViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The header must also be a LinearLayout for this cast. Each non-null call inserts another
     * RefreshHeaderItem at position 0.
     */
    @Override
    public final void setRefreshHeader(PullRefreshHeader refreshHeader) {
        if (refreshHeader != null) {
            this.refreshHeader = (LinearLayout)refreshHeader;
            // No notify call is made here, so the new row shows only after the next data set
            // change.
            items.add(0, new RefreshRecyclerView.RefreshHeaderItem());
        }

    }

    /**
     * The header a RefreshRecyclerView hands in from setAdapter: like the one above, each non-null
     * call inserts another RefreshHeaderItem at position 0.
     */
    @Override
    public final void setRefreshHeader(RefreshHeader refreshHeader) {
        if (refreshHeader != null) {
            // Only the header's view is kept; the RefreshHeader object itself is not stored.
            this.refreshHeaderView = refreshHeader.getHeaderView();
            items.add(0, new RefreshRecyclerView.RefreshHeaderItem());
        }
    }

    public interface ItemListener {
    }
}
