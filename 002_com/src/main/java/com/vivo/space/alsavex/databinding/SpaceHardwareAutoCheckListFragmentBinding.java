/*
 * Inflates the auto check list fragment layout into an optional parent without attaching it, and
 * binds the recycler, toolbar and start button. inflate checks five child IDs in a fixed order:
 * bottom view, divider status bar, recycler, title bar and start button. It stops at the first one
 * missing. The bottom view and divider must be present, yet neither is kept in the binding.
 * getRoot and getRootLayout return the same ConstraintLayout root.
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

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceHardwareAutoCheckListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpaceRecyclerView recyclerView;

  @NonNull
  public final SpaceVToolbar toolbar;

  @NonNull
  public final SpaceVButton startButton;

  private SpaceHardwareAutoCheckListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpaceRecyclerView recyclerView, @NonNull SpaceVToolbar toolbar,
      @NonNull SpaceVButton startButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.startButton = startButton;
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
  public static SpaceHardwareAutoCheckListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params to
    // the root while leaving it unattached, so the caller must add it to a view tree.
    View rootView = inflater.inflate(R.layout.space_hardware_auto_check_list_fragment, parent, false);
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was missing; for example, if start_now is absent, the first four lookups pass and id is
    // R.id.start_now when the exception is built.
    int id;
    missingId: {
      id = R.id.bottom_view;
      SpaceLinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.divide;
      VStatusBar divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.rv;
      SpaceRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.simple_title_bar;
      SpaceVToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.start_now;
      SpaceVButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      return new SpaceHardwareAutoCheckListFragmentBinding((ConstraintLayout) rootView,
          recyclerView, toolbar, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
