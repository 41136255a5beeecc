/*
 * Binds a layout rooted at a ConstraintLayout with one required SpaceTextView under the title id.
 * bind resolves the child, casts the root, and builds the binding through the private constructor.
 * If the child is absent, it throws a NullPointerException naming the id.
 */
package com.vivo.space.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.shop.R;

public final class VivoshopClassifyTitleFloorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpaceTextView title;

  private VivoshopClassifyTitleFloorBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpaceTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout. Because the lookup runs first, a wrong root
   * type that still contains a title child fails with ClassCastException, not the missing-view
   * error.
   */
  @NonNull
  public static VivoshopClassifyTitleFloorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing view.
    int id;
    // A failed lookup breaks out of this block; the only normal exit from bind is the return
    // inside it.
    missingId: {
      id = R.id.title;
      SpaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VivoshopClassifyTitleFloorBinding((ConstraintLayout) rootView, title);
    }
    // id can only be R.id.title here, so every error from this method names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
