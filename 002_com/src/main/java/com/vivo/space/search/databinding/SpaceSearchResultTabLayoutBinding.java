/*
 * Binds a result tab strip that is already inflated. bind looks up the filter layout, the filter
 * icon, the icon's background and the horizontal tab list under a given root, and keeps them as
 * final fields. Unlike the result page binding, it inflates nothing and does not cast the root, so
 * the root is kept as a plain View.
 */
package com.vivo.space.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.HorizonSlideRecycleView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.search.R;

/**
 * Holds the views of the result tab strip: the tab list and the filter button (its layout, its
 * icon and the icon's background).
 */
public final class SpaceSearchResultTabLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SpaceConstraintLayout filterLayout;

  @NonNull
  public final SpaceImageView filterIv;

  /**
   * A container of its own around the icon, separate from filterLayout, although both have the
   * same type.
   */
  @NonNull
  public final SpaceConstraintLayout filterIvBg;

  @NonNull
  public final HorizonSlideRecycleView recycleView;

  private SpaceSearchResultTabLayoutBinding(@NonNull View rootView,
      @NonNull SpaceConstraintLayout filterLayout, @NonNull SpaceImageView filterIv,
      @NonNull SpaceConstraintLayout filterIvBg, @NonNull HorizonSlideRecycleView recycleView) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.filterIv = filterIv;
    this.filterIvBg = filterIvBg;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView is the inflated tab layout, or the view it was merged into.
   */
  @NonNull
  public static SpaceSearchResultTabLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the missing view can be named after the block.
    int id;
    missingId: {
      // Lookups stop at the first absent view. With both filter_layout and filter_iv missing, only
      // filter_layout is reported.
      id = R.id.filter_layout;
      SpaceConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_iv;
      SpaceImageView filterIv = ViewBindings.findChildViewById(rootView, id);
      if (filterIv == null) {
        break missingId;
      }

      id = R.id.filter_iv_bg;
      SpaceConstraintLayout filterIvBg = ViewBindings.findChildViewById(rootView, id);
      if (filterIvBg == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      HorizonSlideRecycleView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // All four views were found, and the binding keeps the rootView it was given as its root.
      return new SpaceSearchResultTabLayoutBinding(rootView, filterLayout, filterIv, filterIvBg,
          recycleView);
    }
    // Reached only through break missingId. The resource name of the absent id becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
