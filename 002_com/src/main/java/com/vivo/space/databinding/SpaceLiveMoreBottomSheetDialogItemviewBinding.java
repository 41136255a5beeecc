/*
 * Binds a list-item view whose root is a SpaceLinearLayout, exposing an icon and a title found by
 * ID. The root is stored twice: as the private rootView returned by getRoot, and as the public
 * root field. bind passes the same object for both, so the two always refer to one view.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceLiveMoreBottomSheetDialogItemviewBinding implements ViewBinding {
  @NonNull
  private final SpaceLinearLayout rootView;

  @NonNull
  public final SpaceImageView iconView;

  @NonNull
  public final SpaceLinearLayout root;

  @NonNull
  public final SpaceTextView titleView;

  /**
   * The parameters come in the order icon, title, root, while the assignments below follow a
   * different order; bind is the only caller.
   */
  private SpaceLiveMoreBottomSheetDialogItemviewBinding(@NonNull SpaceLinearLayout rootView,
      @NonNull SpaceImageView iconView, @NonNull SpaceTextView titleView,
      @NonNull SpaceLinearLayout root) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.root = root;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public SpaceLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceLiveMoreBottomSheetDialogItemviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131298502;
      SpaceImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131298503;
      SpaceTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root needs no lookup, because it is the passed view itself, cast once and then given
      // to the constructor as both rootView and root.
      SpaceLinearLayout root = (SpaceLinearLayout) rootView;

      return new SpaceLiveMoreBottomSheetDialogItemviewBinding(root, iconView, titleView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
