/*
 * Inflates a dialog layout without a parent and wraps its ConstraintLayout root plus four child
 * views in a binding. The static inflate factory is the only way to build an instance, since the
 * constructor is private. It looks up each child by id in a fixed order and stops at the first one
 * that is absent, throwing NullPointerException with that id's resource name. After inflation,
 * callers read the public final fields and getRoot.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class SpaceLiveActivityRuleDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SpaceTextView titleText;

  @NonNull
  public final SpaceTextView contentText;

  private SpaceLiveActivityRuleDialogViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View overlayView, @NonNull ImageView iconImage, @NonNull SpaceTextView titleText,
      @NonNull SpaceTextView contentText) {
    this.rootLayout = rootLayout;
    this.overlayView = overlayView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceLiveActivityRuleDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null root with attachToRoot false returns the inflated view unattached, leaving it to the
    // caller to place it in a window or parent.
    View root = inflater.inflate(2131493663, null, false);
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the id that was not
    // found; if the second lookup fails, the exception names that second id.
    missingId: {
      id = 2131296739;
      SpaceView innerContainer = ViewBindings.findChildViewById(root, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = 2131296755;
      View overlayView = ViewBindings.findChildViewById(root, id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131297077;
      ImageView iconImage = ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131299829;
      SpaceTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title;
      SpaceTextView contentText = ViewBindings.findChildViewById(root, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new SpaceLiveActivityRuleDialogViewBinding((ConstraintLayout) root, overlayView,
              iconImage, titleText, contentText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
