/*
 * Inflates the special-detail screen layout and holds typed references to its loading view, list,
 * refresh container, toolbar and status bar. inflate searches for the five children by ID in order
 * and stops at the first one missing with a NullPointerException that names it. Otherwise it
 * passes all five to the private constructor, whose only route to an instance is inflate. getRoot
 * returns the ConstraintLayout root for the caller to attach.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceForumActivitySpecialDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartLoadView loadView;

  /**
   * Found through the rv ID, so the field name and the ID differ.
   */
  @NonNull
  public final HeaderAndFooterRecyclerView recyclerView;

  @NonNull
  public final SpaceVSmartRefreshLayout refreshLayout;

  /**
   * Found through the simple_title_bar ID rather than an ID named toolbar.
   */
  @NonNull
  public final SpaceVToolbar toolbar;

  @NonNull
  public final VStatusBar statusBar;

  /**
   * The parameter order puts toolbar before refreshLayout, which differs from the field
   * declaration order, so callers must match this list and not the field list.
   */
  private SpaceForumActivitySpecialDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartLoadView loadView, @NonNull HeaderAndFooterRecyclerView recyclerView,
      @NonNull SpaceVToolbar toolbar, @NonNull SpaceVSmartRefreshLayout refreshLayout,
      @NonNull VStatusBar statusBar) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceForumActivitySpecialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached; the returned root is cast to ConstraintLayout
    // below.
    View rootView = inflater.inflate(R.layout.space_forum_activity_special_detail, null, false);
    int id;
    // The first null lookup breaks out; if rv is missing, for example, id stays R.id.rv and the
    // three later IDs are never searched.
    missingId: {
      id = R.id.load_view;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.rv;
      HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.simple_title_bar;
      SpaceVToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.special_detail_refreshLayout;
      SpaceVSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The arguments follow the constructor's order of toolbar, then refreshLayout, then
      // statusBar.
      return new SpaceForumActivitySpecialDetailBinding((ConstraintLayout) rootView, loadView,
          recyclerView, toolbar, refreshLayout, statusBar);
    }
    // Turns the failing ID into its resource name for the message; getResourceName throws if the
    // ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
