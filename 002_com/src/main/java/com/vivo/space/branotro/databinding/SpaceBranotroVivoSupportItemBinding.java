/*
 * Gives typed access to an item layout rooted in a ConstraintLayout, exposing a footer text label
 * and a divider on each side. The static bind looks the views up by id in a fixed order and builds
 * the instance only when all are found. Otherwise it throws NullPointerException naming the first
 * missing id.
 */
package com.vivo.space.branotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.branotro.R;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;

public final class SpaceBranotroVivoSupportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpaceTextView footerLabel;

  @NonNull
  public final SpaceVDivider leftLine;

  @NonNull
  public final SpaceVDivider rightLine;

  private SpaceBranotroVivoSupportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpaceTextView footerLabel, @NonNull SpaceVDivider leftLine,
      @NonNull SpaceVDivider rightLine) {
    this.rootView = rootView;
    this.footerLabel = footerLabel;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SpaceBranotroVivoSupportItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.footer_label;
      SpaceTextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.left_line;
      SpaceVDivider leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.right_line;
      SpaceVDivider rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      // The guideline must be present for bind to succeed, yet no field keeps it, so it is checked
      // and then dropped.
      id = R.id.support_guideline;
      Guideline supportGuideline = ViewBindings.findChildViewById(rootView, id);
      if (supportGuideline == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new SpaceBranotroVivoSupportItemBinding((ConstraintLayout) rootView, footerLabel,
          leftLine, rightLine);
    }
    // Here id holds the failed lookup; a layout without right_line reports the resource name of
    // R.id.right_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
