/*
 * Binds an already inflated view whose root is a SpaceConstraintLayout. bind casts the root, then
 * looks up grid_recycle and title_tv in that order and throws on the first one missing. The root
 * object fills both rootView and gridLayout, so no separate id is searched for the grid container.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceServiceCenterNewGridLayoutBinding implements ViewBinding {

	@NonNull
	private final SpaceConstraintLayout rootView;

	@NonNull
	public final SpaceConstraintLayout gridLayout;

	@NonNull
	public final SpaceRecyclerView gridRecycle;

	@NonNull
	public final SpaceTextView titleTv;

	private SpaceServiceCenterNewGridLayoutBinding(
			@NonNull SpaceConstraintLayout rootView,
			@NonNull SpaceConstraintLayout gridLayout,
			@NonNull SpaceRecyclerView gridRecycle,
			@NonNull SpaceTextView titleTv) {
		this.rootView = rootView;
		this.gridLayout = gridLayout;
		this.gridRecycle = gridRecycle;
		this.titleTv = titleTv;
	}

	@NonNull
	public static SpaceServiceCenterNewGridLayoutBinding bind(@NonNull View rootView) {
		int id;
		// The cast happens before any lookup, so a root of another type throws ClassCastException
		// even when both children exist.
		SpaceConstraintLayout gridLayout = (SpaceConstraintLayout) rootView;
		id = R.id.grid_recycle;
		SpaceRecyclerView gridRecycle = ViewBindings.findChildViewById(rootView, id);
		if (gridRecycle != null) {
			id = R.id.title_tv;
			SpaceTextView titleTv = ViewBindings.findChildViewById(rootView, id);
			if (titleTv != null) {
				return new SpaceServiceCenterNewGridLayoutBinding(
						gridLayout, gridLayout, gridRecycle, titleTv);
			}
		}
		// For example, with grid_recycle present but title_tv missing, id is R.id.title_tv here
		// and its resource name ends the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}
}
