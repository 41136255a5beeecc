/*
 * Multi-type RecyclerView adapter where each item's runtime class selects a view-holder factory,
 * and that factory's index in the list is the view type. A refresh header is a Placeholder item at
 * index 0, mapped to Integer.MAX_VALUE and shown with the header provider's view. Full binds pass
 * an adapter-wide payload list to holders; partial binds with RecyclerView payloads go to
 * bindChanges.
 */
package com.vivo.space.core.adapter;

import android.support.v4.media.c_2;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.share.AppLogger;
import com.vivo.space.core.widget.RefreshHeader;
import com.vivo.space.core.widget.RefreshRecyclerView;
import com.vivo.space.core.widget.SupportRefreshAdapter;
import com.vivo.space.lib.base.BaseApplication;

import collection.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SmartRecyclerViewBaseAdapter extends RecyclerView.Adapter implements SupportRefreshAdapter {

	/**
	 * Maps a data class to its factory index by exact runtime class, so subclasses of a registered
	 * class are not found.
	 */
	final HashMap factoryIndexByClass = new HashMap();
	/**
	 * Filled by addPayload; nothing in this class removes entries, so every full bind sees all
	 * payloads added so far.
	 */
	private final ArrayList payloads = new ArrayList();
	@NonNull
	private final ArrayList items;
	@NonNull
	private final List<? extends SmartRecyclerViewBaseViewHolder.ViewHolderFactory> factories;

	public SmartRecyclerViewBaseAdapter(@NonNull List<? extends SmartRecyclerViewBaseViewHolder.ViewHolderFactory> factories) {
		items = new ArrayList();
		this.factories = factories;
		final List<? extends SmartRecyclerViewBaseViewHolder.ViewHolderFactory> factoryList = factories;
		for (int i = 0; i < factoryList.size(); i++) {
			final SmartRecyclerViewBaseViewHolder.ViewHolderFactory factory = factoryList.get(i);
			// With the enabled flag set a duplicate data class throws; otherwise the later put
			// wins. Example: factories for String then Integer map String to 0 and Integer to 1.
			if (factoryIndexByClass.containsKey(factory.getDataClass())) {
				AppLogger.d("SmartRecyclerViewBaseAdapter", "SmartRecyclerViewBaseAdapter constructor error ");
				if (BaseApplication.enabled) {
					StringBuilder s = new StringBuilder();
					s.append("do not put same factory javabean class to adapter factories:").append(factory.getClass()
							.getName());
					throw new IllegalArgumentException(s.toString());
				}
			}
			factoryIndexByClass.put(factory.getDataClass(), i);
		}
		// 占位index是Integer.MAX_VALUE
		factoryIndexByClass.put(RefreshRecyclerView.Placeholder.class , Integer.MAX_VALUE);
	}

	@Override
	public final void setRefreshHeader(RefreshHeader headerProvider) {
		if (headerProvider != null) {
			this.headerProvider = headerProvider;
			// Adds a placeholder on every non-null call without notifying, so calling twice leaves
			// two placeholders.
			items.add(0, new RefreshRecyclerView.Placeholder());
		}
	}

	public final void addItems(@Nullable List list) {
		if (list == null) {
			return;
		}
		if (list.isEmpty()) {
			return;
		}
		items.addAll(list);
		notifyDataSetChanged();
	}

	public final void clearItems() {
		if (items.isEmpty()) {
			return;
		}
		// When the list starts with a placeholder only placeholders survive; otherwise everything
		// is removed. Neither path notifies.
		if (items.get(0) instanceof RefreshRecyclerView.Placeholder) {
			Iterator iterator = items.iterator();
			while (iterator.hasNext()) {
				if (!(iterator.next() instanceof RefreshRecyclerView.Placeholder)) {
					iterator.remove();
				}
			}
		} else {
			items.clear();
		}
	}


	public final void bindViewHolder(@NonNull SmartRecyclerViewBaseViewHolder holder, int position) {
		holder.bindDataWithPayloads(items.get(position), position, payloads);
	}

	public void onBindViewHolder(@NonNull SmartRecyclerViewBaseViewHolder holder, int position, @NonNull List<Object> payloads) {
		Object item = items.get(position);
		// An empty payload list from RecyclerView means a full bind, which receives the
		// adapter-wide payloads instead.
		if (payloads.isEmpty()) {
			holder.bindDataWithPayloads(item, position, this.payloads);
		} else {
			holder.bindChanges(item, position, payloads);
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (!factoryIndexByClass.containsKey(items.get(position).getClass()) && BaseApplication.enabled) {
			StringBuilder s = new StringBuilder();
			s.append("find javabean :").append(items.get(position).getClass()).append(" dont find suit SmartRecyclerViewBaseViewHolder.Factory");
			throw new IllegalArgumentException(s.toString());
		}
		// For an unregistered class with the enabled flag unset, get returns null and unboxing it
		// throws NullPointerException.
		return (Integer)factoryIndexByClass.get(items.get(position).getClass());
	}

	public final void removeHeader() {
		if (CollectionUtils.isEmpty(items)) {
			return;
		}
		if (items.get(0) instanceof RefreshRecyclerView.Placeholder) {
			// Only a placeholder at index 0 is removed; headerProvider stays set and no change is
			// notified.
			items.remove(0);
		}

	}


	public final void replaceItems(@Nullable List list) {
		// Also drops any header placeholder, since everything is cleared before the new list is
		// added.
		items.clear();
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	public static interface Payload {
	}

	public static class RefreshViewHolder extends SmartRecyclerViewBaseViewHolder {
		public RefreshViewHolder(View view) {
			super(view);
		}
	}

	private RefreshHeader headerProvider;

	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		SmartRecyclerViewBaseViewHolder vh = (SmartRecyclerViewBaseViewHolder) holder;
		bindViewHolder(vh, position);
	}

	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == Integer.MAX_VALUE && headerProvider != null) {
			return new RefreshViewHolder(headerProvider.getHeaderView());
		}
		// The view type is the factory's list index from the constructor, so this returns the
		// factory registered for that type.
		SmartRecyclerViewBaseViewHolder.ViewHolderFactory factory = this.factories.get(viewType);
		if (factory == null && BaseApplication.enabled) {
			throw new IllegalArgumentException(c_2.a("No factory found with type equals ", viewType));
		}
		return factory.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
		// The cast resolves to the typed overload above, which chooses full or partial binding.
		onBindViewHolder(((SmartRecyclerViewBaseViewHolder) holder), position, payloads);
	}

	public final void addPayload(Payload payload) {
		payloads.add(payload);
	}

	@NonNull
	public final List<Object> getItems() {
		// Live list; changes made through it are not notified.
		return items;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}
}
