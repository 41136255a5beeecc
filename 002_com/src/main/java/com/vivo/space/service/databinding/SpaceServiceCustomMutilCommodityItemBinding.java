/*
 * Binds an already inflated multi-commodity item view with a SpaceConstraintLayout root. It
 * exposes a change control (text, container and image), a divider, a RecyclerView and a commodity
 * layout. bind looks up seven ids in order and throws on the first missing one. A title view must
 * also be present before the private constructor runs.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;

public final class SpaceServiceCustomMutilCommodityItemBinding implements ViewBinding {
  @NonNull
  private final SpaceConstraintLayout rootLayout;

  @NonNull
  public final SpaceTextView changeText;

  @NonNull
  public final ConstraintLayout changeView;

  /**
   * Filled from the divide id; the layout has no divider id to match.
   */
  @NonNull
  public final SpaceVDivider divider;

  @NonNull
  public final SpaceImageView imageChange;

  /**
   * bind only finds the RecyclerView; it sets no adapter or layout manager, so the caller must set
   * both.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Filled from the service_commodity_layout id, so edits to that id in the layout must be
   * mirrored in bind.
   */
  @NonNull
  public final SpaceConstraintLayout commodityLayout;

  private SpaceServiceCustomMutilCommodityItemBinding(@NonNull SpaceConstraintLayout rootLayout,
      @NonNull SpaceTextView changeText, @NonNull ConstraintLayout changeView,
      @NonNull SpaceVDivider divider, @NonNull SpaceImageView imageChange,
      @NonNull RecyclerView recycler, @NonNull SpaceConstraintLayout commodityLayout) {
    this.rootLayout = rootLayout;
    this.changeText = changeText;
    this.changeView = changeView;
    this.divider = divider;
    this.imageChange = imageChange;
    this.recycler = recycler;
    this.commodityLayout = commodityLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceServiceCustomMutilCommodityItemBinding bind(@NonNull View rootView) {
    // Break out with the id of the first missing required view.
    int id;
    // Every break leaves id at the lookup that failed; only the final return avoids the throw
    // after the block.
    missingId: {
      id = R.id.change_text;
      SpaceTextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.change_view;
      ConstraintLayout changeView = ViewBindings.findChildViewById(rootView, id);
      if (changeView == null) {
        break missingId;
      }

      id = R.id.divide;
      SpaceVDivider divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.image_change;
      SpaceImageView imageChange = ViewBindings.findChildViewById(rootView, id);
      if (imageChange == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.service_commodity_layout;
      SpaceConstraintLayout serviceCommodityLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceCommodityLayout == null) {
        break missingId;
      }

      // The root cast runs after six lookups; a root of another class then fails with
      // ClassCastException, not the missing-view message.
      SpaceConstraintLayout rootLayout = (SpaceConstraintLayout) rootView;

      // title is checked like the others, so a layout without it makes bind throw here, the last
      // check before construction.
      id = R.id.title;
      SpaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SpaceServiceCustomMutilCommodityItemBinding(rootLayout,
          changeText, changeView, divide, imageChange, recycler, serviceCommodityLayout);
    }
    // getResourceName gives a package:type/entry name; a missing recycler yields a message ending
    // in :id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
