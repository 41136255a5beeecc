/*
 * Binds a right-hand service panel layout, rooted at a SpaceConstraintLayout, that keeps a banner,
 * a recycler view and a title text. bind checks the three ids in order and throws naming the first
 * one absent. When all three are present it casts the root and builds the binding.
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
import com.vivo.space.service.centerpage.ServiceSimpleBanner;

public final class SpaceServiceCenterServiceRightBinding implements ViewBinding {
  @NonNull
  private final SpaceConstraintLayout rootView;

  /**
   * Typed here as ServiceSimpleBanner, while the top card binding reads the same banner id as a
   * SpaceImageView, so each layout decides the class found at that id.
   */
  @NonNull
  public final ServiceSimpleBanner banner;

  @NonNull
  public final SpaceRecyclerView rightRecyclerView;

  @NonNull
  public final SpaceTextView titleTv;

  private SpaceServiceCenterServiceRightBinding(@NonNull SpaceConstraintLayout rootView,
      @NonNull ServiceSimpleBanner banner, @NonNull SpaceRecyclerView rightRecyclerView,
      @NonNull SpaceTextView titleTv) {
    this.rootView = rootView;
    this.banner = banner;
    this.rightRecyclerView = rightRecyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceServiceCenterServiceRightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The checks run in the order banner, right_recycler_view, title_tv; when two are absent, only
    // the earlier of them appears in the message.
    missingId: {
      id = R.id.banner;
      ServiceSimpleBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.right_recycler_view;
      SpaceRecyclerView rightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rightRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      SpaceTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root that is not a SpaceConstraintLayout.
      return new SpaceServiceCenterServiceRightBinding((SpaceConstraintLayout) rootView, banner,
          rightRecyclerView, titleTv);
    }
    // id is whichever of the three lookups failed, since each step sets it before the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
