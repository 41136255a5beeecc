/*
 * Binds an already inflated check-order and repair view whose root is a SpaceConstraintLayout. It
 * exposes a title, two repair rows (each a ConstraintLayout with a text view) and a progress
 * layout. bind checks nine ids in order, among them a divider and two arrow images, and throws on
 * the first one absent. Only after all nine are found does it run the private constructor.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

public final class SpaceServiceCustomCheckOrderRepairBinding implements ViewBinding {
  @NonNull
  private final SpaceConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout myRepairLayout;

  @NonNull
  public final SpaceTextView myRepairTv;

  @NonNull
  public final ConstraintLayout otherRepairLayout;

  @NonNull
  public final SpaceTextView otherRepairTv;

  /**
   * Filled from the service_order_progress_layout id, so the field name and the layout id differ;
   * search for the id when editing the XML.
   */
  @NonNull
  public final SpaceConstraintLayout progressLayout;

  @NonNull
  public final SpaceTextView title;

  private SpaceServiceCustomCheckOrderRepairBinding(@NonNull SpaceConstraintLayout rootLayout,
      @NonNull ConstraintLayout myRepairLayout, @NonNull SpaceTextView myRepairTv,
      @NonNull ConstraintLayout otherRepairLayout, @NonNull SpaceTextView otherRepairTv,
      @NonNull SpaceConstraintLayout progressLayout, @NonNull SpaceTextView title) {
    this.rootLayout = rootLayout;
    this.myRepairLayout = myRepairLayout;
    this.myRepairTv = myRepairTv;
    this.otherRepairLayout = otherRepairLayout;
    this.otherRepairTv = otherRepairTv;
    this.progressLayout = progressLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Each lookup searches beneath rootView, and the first null breaks out with id set to that
   * lookup, so each call reports at most one missing view.
   */
  @NonNull
  public static SpaceServiceCustomCheckOrderRepairBinding bind(@NonNull View rootView) {
    // Break out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.divide;
      SpaceVDivider divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      // These ids must match the layout exactly as spelled here; renaming an arrow id only in the
      // XML makes bind throw at this check.
      id = R.id.my_repair_arraw;
      SpaceSymImageView myRepairArraw = ViewBindings.findChildViewById(rootView, id);
      if (myRepairArraw == null) {
        break missingId;
      }

      id = R.id.my_repair_layout;
      ConstraintLayout myRepairLayout = ViewBindings.findChildViewById(rootView, id);
      if (myRepairLayout == null) {
        break missingId;
      }

      id = R.id.my_repair_tv;
      SpaceTextView myRepairTv = ViewBindings.findChildViewById(rootView, id);
      if (myRepairTv == null) {
        break missingId;
      }

      id = R.id.other_repair_arraw;
      SpaceSymImageView otherRepairArraw = ViewBindings.findChildViewById(rootView, id);
      if (otherRepairArraw == null) {
        break missingId;
      }

      id = R.id.other_repair_layout;
      // Both repair rows are plain ConstraintLayouts, while the root and progress layout are
      // SpaceConstraintLayouts; a view of another class here throws ClassCastException at the
      // assignment.
      ConstraintLayout otherRepairLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherRepairLayout == null) {
        break missingId;
      }

      id = R.id.other_repair_tv;
      SpaceTextView otherRepairTv = ViewBindings.findChildViewById(rootView, id);
      if (otherRepairTv == null) {
        break missingId;
      }

      // The root cast depends on no earlier lookup; a root that is not a SpaceConstraintLayout
      // fails only once the seven ids above are found.
      SpaceConstraintLayout rootLayout = (SpaceConstraintLayout) rootView;

      id = R.id.service_order_progress_layout;
      SpaceConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.title;
      SpaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly; the two layouts and the three text views
      // share types, so a swap would compile but mix up the rows.
      return new SpaceServiceCustomCheckOrderRepairBinding(rootLayout,
          myRepairLayout, myRepairTv, otherRepairLayout, otherRepairTv, progressLayout, title);
    }
    // id still holds the failed lookup; a missing title gives a message ending in :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
