/*
 * Wraps the inflated new-settings screen. inflate builds the view tree without a parent, confirms
 * that the list, toolbar and status-bar children exist, and passes the root, list and toolbar to
 * the private constructor. Callers reach the list and toolbar through public final fields, and
 * attach getRoot(), the same object as getRootLayout(), where they need it. If a required child is
 * missing, inflate throws instead of returning a partly filled binding.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceServiceNewSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final SpaceRecyclerView recyclerView;

  @NonNull
  public final SpaceVToolbar toolbar;

  private SpaceServiceNewSettingsLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull SpaceRecyclerView recyclerView, @NonNull SpaceVToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SpaceServiceNewSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the detached layout root, so the caller
    // chooses where it is attached.
    View rootView = inflater.inflate(R.layout.space_service_new_settings_layout, null, false);
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      id = R.id.common_listview;
      SpaceRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.simple_title_bar;
      SpaceVToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_bg;
      // This child is checked for presence only and is not kept in the binding.
      VStatusBar titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      return new SpaceServiceNewSettingsLayoutBinding(rootLayout, recyclerView, toolbar);
    }
    // Example: if the list is found but simple_title_bar is not, id still holds
    // R.id.simple_title_bar here, so the message ends with that id's full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public final RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
