/*
 * Inflates a settings dialog layout with no parent and binds three text options under a
 * ConstraintLayout root. inflate looks the options up in first, second, third order. It returns
 * the binding when all three are present and otherwise throws NullPointerException with the
 * resource name of the first missing option.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceLiveClaritySettingDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final SpaceTextView firstOptionText;

  @NonNull
  public final SpaceTextView secondOptionText;

  @NonNull
  public final SpaceTextView thirdOptionText;

  private SpaceLiveClaritySettingDialogViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SpaceTextView firstOptionText, @NonNull SpaceTextView secondOptionText,
      @NonNull SpaceTextView thirdOptionText) {
    this.rootLayout = rootLayout;
    this.firstOptionText = firstOptionText;
    this.secondOptionText = secondOptionText;
    this.thirdOptionText = thirdOptionText;
  }

  /**
   * Returns the ConstraintLayout type directly, so a caller can make constraint-specific calls on
   * the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceLiveClaritySettingDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes produce no LayoutParams
    // during inflation; whoever hosts the view supplies them.
    View root = inflater.inflate(2131493669, null, false);
    int id;
    missingId: {
      id = 2131297713;
      SpaceTextView firstOptionText = ViewBindings.findChildViewById(root, id);
      if (firstOptionText == null) {
        break missingId;
      }

      // Reached only after the first option exists; a failure here reports this id rather than the
      // first.
      id = 2131299969;
      SpaceTextView secondOptionText = ViewBindings.findChildViewById(root, id);
      if (secondOptionText == null) {
        break missingId;
      }

      id = 2131300632;
      SpaceTextView thirdOptionText = ViewBindings.findChildViewById(root, id);
      if (thirdOptionText == null) {
        break missingId;
      }

      return new SpaceLiveClaritySettingDialogViewBinding((ConstraintLayout) root,
              firstOptionText, secondOptionText, thirdOptionText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
