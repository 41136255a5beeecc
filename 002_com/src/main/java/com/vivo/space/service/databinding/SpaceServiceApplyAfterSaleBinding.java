/*
 * View binding for the space_service_apply_after_sale layout. inflate builds the view tree without
 * a parent, then looks up the required children by id one after another, each lookup nested inside
 * the previous one's success, and throws on the first one missing. A binding is produced only when
 * the whole tree is found; divide, image_banner, scrollView and status_bar must be present but are
 * not kept in fields.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceServiceApplyAfterSaleBinding implements ViewBinding {

	/**
	 * Root of the inflated tree; the same object is also stored as contentLayout and returned by
	 * both getLayout and getRoot.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final SmartLoadView loadView;

	@NonNull
	public final SpaceTextView maintainPrice;

	@NonNull
	public final SpaceTextView maintainProcess;

	@NonNull
	public final SpaceRecyclerView recycler;

	/**
	 * Not a separate child: the constructor is given the root for both rootView and this field, so
	 * contentLayout is the same object as getRoot().
	 */
	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final SpaceVToolbar toolbar;

	private SpaceServiceApplyAfterSaleBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull SmartLoadView loadView,
			@NonNull SpaceTextView maintainPrice,
			@NonNull SpaceTextView maintainProcess,
			@NonNull SpaceRecyclerView recycler,
			@NonNull ConstraintLayout root2,
			@NonNull SpaceVToolbar toolbar) {
		this.rootView = rootView;
		this.loadView = loadView;
		this.maintainPrice = maintainPrice;
		this.maintainProcess = maintainProcess;
		this.recycler = recycler;
		this.contentLayout = root2;
		this.toolbar = toolbar;
	}

	@NonNull
	public static SpaceServiceApplyAfterSaleBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflating with a null parent and attachToRoot false leaves the root detached, so the
		// caller must add getRoot() to a container itself.
		View rootView = inflater.inflate(R.layout.space_service_apply_after_sale, null, false);
		// id always holds the id being looked up, so when a lookup fails it names the missing view
		// for the exception below.
		int id;
		id = R.id.divide;
		SpaceVDivider divide = ViewBindings.findChildViewById(rootView, id);
		if (divide != null) {
			id = R.id.image_banner;
			ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
			if (imageBanner != null) {
				id = R.id.loadView;
				SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
				if (loadView != null) {
					id = R.id.maintain_price;
					SpaceTextView maintainPrice = ViewBindings.findChildViewById(rootView, id);
					if (maintainPrice != null) {
						id = R.id.maintain_process;
						SpaceTextView maintainProcess = ViewBindings.findChildViewById(rootView, id);
						if (maintainProcess != null) {
							id = R.id.recycler;
							SpaceRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
							if (recycler != null) {
								// The root is cast without a type check; if the layout's root is
								// not a ConstraintLayout, this throws ClassCastException after the
								// earlier children were already found.
								ConstraintLayout contentLayout = (ConstraintLayout) rootView;
								id = R.id.scrollView;
								ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
								if (scrollView != null) {
									id = R.id.status_bar;
									VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
									if (statusBar != null) {
										id = R.id.title;
										// The toolbar field is filled from R.id.title.
										SpaceVToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
										if (toolbar != null) {
											return new SpaceServiceApplyAfterSaleBinding(
													contentLayout,
													loadView,
													maintainPrice,
													maintainProcess,
													recycler,
													contentLayout,
													toolbar);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// For example, if maintain_price is missing, id is still R.id.maintain_price and
		// getResourceName turns it into the text of the message; the lookups after it are never
		// tried.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Gives the same root as getRoot, typed as ConstraintLayout so callers need no cast.
	 */
	@NonNull
	public ConstraintLayout getLayout() {
		return rootView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}
}
