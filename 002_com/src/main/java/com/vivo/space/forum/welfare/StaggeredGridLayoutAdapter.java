/*
 * Base adapter that makes header and footer rows span every column when a staggered grid lays them
 * out, so that only the content rows share columns. Subclasses supply the view holders and data,
 * while the list view passed in decides which positions count as header or footer.
 */
package com.vivo.space.forum.welfare;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class StaggeredGridLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Asked on every attach whether a position is a header or a footer.
	 */
	private WelfarePrimaryRecyclerView recyclerView;
	public StaggeredGridLayoutAdapter(WaterPullListView recyclerView) {
		this.recyclerView = recyclerView;
	}
	
	@Override
	public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
		// Only staggered-grid params support full span, and the instanceof test is also false for
		// null params.
		boolean isStaggeredGridLayout = layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams;
		if (isStaggeredGridLayout) {
			int position =  holder.getPosition();
			// Header and footer items span all columns
			if (recyclerView.isFooterPosition(position) || recyclerView.isHeaderPosition(position)){
				((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
			}
		}
	}
}
