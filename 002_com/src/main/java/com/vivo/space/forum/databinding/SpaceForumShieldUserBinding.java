package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

/** A view binding for R.layout.space_forum_shield_user. */
public final class SpaceForumShieldUserBinding implements ViewBinding {
  /** The root forum layout, user shield layout. */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /** The root forum layout, user shield layout. */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /** The loading view. */
  @NonNull
  public final SmartLoadView loadView;

  /** The shield user rv. */
  @NonNull
  public final HeaderAndFooterRecyclerView recyclerView;

  /** 下拉刷新控件. */
  @NonNull
  public final SpaceVSmartRefreshLayout refreshLayout;

  /** The toolBar. */
  @NonNull
  public final SpaceVToolbar toolbar;

  /**
   * The parameter order differs from the lookup order: recyclerView comes before loadView here.
   * Arguments must be matched by name whenever views are added or removed.
   */
  private SpaceForumShieldUserBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderAndFooterRecyclerView recyclerView, @NonNull SmartLoadView loadView, @NonNull SpaceVSmartRefreshLayout refreshLayout, @NonNull SpaceVToolbar toolbar) {
    this.rootLayout = rootView;
    this.loadView = loadView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  /** Inflates SpaceForumShieldUserBinding from R.layout.space_forum_shield_user. */
  @NonNull
  public static SpaceForumShieldUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add the root to a container
    // itself.
    View view = inflater.inflate(com.vivo.space.forum.R.layout.space_forum_shield_user, null, false);
    // id tracks the view being looked up, so a failure names the first missing one. The status bar
    // is checked last, after the toolbar.
    int id = com.vivo.space.forum.R.id.load_view;
    SmartLoadView loadView = (SmartLoadView) ViewBindings.findChildViewById(view, id);
    if (loadView != null) {
      id = com.vivo.space.forum.R.id.recyclerview;
      HeaderAndFooterRecyclerView recyclerView = (HeaderAndFooterRecyclerView) ViewBindings.findChildViewById(view, id);
      if (recyclerView != null) {
        id = com.vivo.space.forum.R.id.shield_user_refreshLayout;
        SpaceVSmartRefreshLayout refreshLayout = (SpaceVSmartRefreshLayout) ViewBindings.findChildViewById(view, id);
        if (refreshLayout != null) {
          id = com.vivo.space.forum.R.id.simple_title_bar;
          SpaceVToolbar toolbar = (SpaceVToolbar) ViewBindings.findChildViewById(view, id);
          if (toolbar != null) {
            id = com.vivo.space.forum.R.id.status_bar;
            // The status bar is not kept in the binding but must be present.
            if ((VStatusBar) ViewBindings.findChildViewById(view, id) != null) {
              // The cast requires the layout's root element to be a ConstraintLayout.
              return new SpaceForumShieldUserBinding((ConstraintLayout) view, recyclerView, loadView, refreshLayout,
                  toolbar);
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. id holds that view, for example com.vivo.space.forum.R.id.status_bar
    // when only the status bar is missing.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull private final ConstraintLayout rootLayout;
}
