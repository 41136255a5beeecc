/*
 * Binds the live-notice settings screen, whose root is a ConstraintLayout. inflate creates the
 * layout with no parent, then requires a header/footer-capable list, a load view, a toolbar and a
 * status-bar background. It stores the first three in public final fields. Callers use the load
 * view and the list to show loading state or content under the toolbar. A missing child makes
 * inflate throw a NullPointerException that names it, so a binding is returned only when all four
 * are present.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceServiceSettingLiveNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final HeaderAndFooterRecyclerView recyclerView;

  @NonNull
  public final SmartLoadView loadView;

  @NonNull
  public final SpaceVToolbar toolbar;

  private SpaceServiceSettingLiveNoticeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull HeaderAndFooterRecyclerView recyclerView, @NonNull SmartLoadView loadView,
      @NonNull SpaceVToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.loadView = loadView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SpaceServiceSettingLiveNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.space_service_setting_live_notice, null, false);
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      id = R.id.common_listview;
      // The common_listview id here resolves to a HeaderAndFooterRecyclerView, so a layout that
      // declares another type under this id would fail at this assignment.
      HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.load_view;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.simple_title_bar;
      SpaceVToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_bg;
      // Required for a successful inflate, but not kept as a field.
      VStatusBar titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SpaceServiceSettingLiveNoticeBinding((ConstraintLayout) rootView, recyclerView,
          loadView, toolbar);
    }
    // Example: with the list and load view present but simple_title_bar absent, id holds
    // R.id.simple_title_bar, and the message ends with its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
