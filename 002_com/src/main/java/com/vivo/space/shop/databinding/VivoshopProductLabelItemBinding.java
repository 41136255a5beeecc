/*
 * Binds a label item whose root is a SpaceLinearLayout holding one required SpaceTextView under
 * the label_content id. bind finds that child by id, casts the root, and passes both to the
 * private constructor. A missing child ends in a NullPointerException that carries the id's
 * resource name.
 */
package com.vivo.space.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.shop.R;

public final class VivoshopProductLabelItemBinding implements ViewBinding {
  @NonNull
  private final SpaceLinearLayout rootView;

  @NonNull
  public final SpaceTextView labelContent;

  private VivoshopProductLabelItemBinding(@NonNull SpaceLinearLayout rootView,
      @NonNull SpaceTextView labelContent) {
    this.rootView = rootView;
    this.labelContent = labelContent;
  }

  /**
   * Returns the same object as getRoot, typed as SpaceLinearLayout so callers can use its own
   * methods without casting.
   */
  @NonNull
  public final SpaceLinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a SpaceLinearLayout. The cast runs only after label_content is
   * found, so a missing child is reported before a wrong root type would be.
   */
  @NonNull
  public static VivoshopProductLabelItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing view.
    int id;
    // Breaking out of this block bypasses the return and reaches the throw below. The block's
    // return is the only way bind produces a binding.
    missingId: {
      id = R.id.label_content;
      SpaceTextView labelContent = ViewBindings.findChildViewById(rootView, id);
      if (labelContent == null) {
        break missingId;
      }

      return new VivoshopProductLabelItemBinding((SpaceLinearLayout) rootView, labelContent);
    }
    // Since label_content is the only id tried, this message always names it, in the
    // "package:type/entry" form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
