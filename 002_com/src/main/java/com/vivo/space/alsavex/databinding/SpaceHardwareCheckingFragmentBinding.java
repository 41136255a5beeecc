/*
 * Inflates the checking fragment layout into an optional parent without attaching it, and binds a
 * divider, the second detect recycler and the title toolbar. Lookups run in the order divide,
 * second_detect_recycler, simple_title_bar. The first missing one ends the labeled block, and
 * inflate throws a NullPointerException carrying that ID's resource name. getRoot and
 * getRootLayout both return the ConstraintLayout root.
 */
package com.vivo.space.alsavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceHardwareCheckingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final HeaderAndFooterRecyclerView secondDetectRecyclerView;

  @NonNull
  public final SpaceVToolbar toolbar;

  /**
   * The divider comes before the root in the parameter list, and inflate passes its arguments to
   * match.
   */
  private SpaceHardwareCheckingFragmentBinding(@NonNull View divider,
      @NonNull ConstraintLayout rootView,
      @NonNull HeaderAndFooterRecyclerView secondDetectRecyclerView,
      @NonNull SpaceVToolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.secondDetectRecyclerView = secondDetectRecyclerView;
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
  public static SpaceHardwareCheckingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent only supplies layout params for the root; with attachToRoot false, the returned
    // root has not been added to it, so the caller attaches it.
    View rootView = inflater.inflate(R.layout.space_hardware_checking_fragment, parent, false);
    int id;
    missingId: {
      id = R.id.divide;
      // Typed as a plain View, so the check passes for any view type carrying the divide ID.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.second_detect_recycler;
      HeaderAndFooterRecyclerView secondDetectRecyclerView =
          ViewBindings.findChildViewById(rootView, id);
      if (secondDetectRecyclerView == null) {
        break missingId;
      }

      id = R.id.simple_title_bar;
      SpaceVToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SpaceHardwareCheckingFragmentBinding(divider, (ConstraintLayout) rootView,
          secondDetectRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
