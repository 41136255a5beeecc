/*
 * Inflates the call check fragment layout with no parent and binds a divider view, a
 * header-and-footer recycler and the title toolbar under a ConstraintLayout root. inflate looks up
 * the children in the order divide, rv, simple_title_bar. It throws a NullPointerException naming
 * the first ID it cannot find. getRoot and getRootLayout hand back the same root.
 */
package com.vivo.space.alsavex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceHardwareCallCheckFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final HeaderAndFooterRecyclerView recyclerView;

  @NonNull
  public final SpaceVToolbar toolbar;

  /**
   * The divider comes before the root here, unlike the field order, so arguments must be passed in
   * this order, as inflate does.
   */
  private SpaceHardwareCallCheckFragmentBinding(@NonNull View divider,
      @NonNull ConstraintLayout rootView, @NonNull HeaderAndFooterRecyclerView recyclerView,
      @NonNull SpaceVToolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceHardwareCallCheckFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.space_hardware_call_check_fragment, null, false);
    int viewId;
    missingId: {
      viewId = R.id.divide;
      // The divide ID is read as a plain View, so any view type under that ID satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, viewId);
      if (divider == null) {
        break missingId;
      }

      viewId = R.id.rv;
      HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, viewId);
      if (recyclerView == null) {
        break missingId;
      }

      viewId = R.id.simple_title_bar;
      SpaceVToolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
      if (toolbar == null) {
        break missingId;
      }

      return new SpaceHardwareCallCheckFragmentBinding(divider, (ConstraintLayout) rootView,
          recyclerView, toolbar);
    }
    // Reached only through a break, with viewId still set to the lookup that failed; the cast to
    // ConstraintLayout above is never attempted on this path.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
