/*
 * Inflates the special list screen and keeps typed references to its divider, loading view, list,
 * toolbar and pull-to-refresh container. inflate creates the views without a parent, then looks up
 * five ids in a fixed nested order. If all are found, it builds the binding through the private
 * constructor; at the first missing view it throws NullPointerException with that view's resource
 * name. The root is a ConstraintLayout and is exposed through both root getters.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

/** A view binding for R.layout.space_forum_special_list_layout. */
public final class SpaceForumSpecialListLayoutBinding implements ViewBinding {
  /** The special root layout. */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    // Same object as getRoot, typed as ConstraintLayout.
    return rootLayout;
  }

  /** The special root layout. */
  @Override
  @NonNull
  public final View getRoot() {
    // Meets the ViewBinding contract with the top view made in inflate.
    return rootLayout;
  }

  /** The divider. */
  @NonNull
  public final View divider;

  /** The loading view. */
  @NonNull
  public final SmartLoadView loadView;

  /** The special list. */
  @NonNull
  public final HeaderAndFooterRecyclerView recyclerView;

  /** The toolbar. */
  @NonNull
  public final SpaceVToolbar toolbar;

  /** 下拉刷新控件. */
  @NonNull
  public final SpaceVSmartRefreshLayout refreshLayout;

  /**
   * Private, so only inflate builds instances, and only after all five lookups have succeeded.
   * Argument order must match the call below, since divider has the plain View type and would not
   * be caught by the compiler if misplaced among other View arguments.
   */
  private SpaceForumSpecialListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull SmartLoadView loadView, @NonNull HeaderAndFooterRecyclerView recyclerView, @NonNull SpaceVToolbar toolbar, @NonNull SpaceVSmartRefreshLayout refreshLayout) {
    this.rootLayout = rootView;
    this.divider = divider;
    this.loadView = loadView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.refreshLayout = refreshLayout;
  }

  /** Inflates SpaceForumSpecialListLayoutBinding from R.layout.space_forum_special_list_layout. */
  @NonNull
  public static SpaceForumSpecialListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to any parent, so the caller must add getRoot() to a hierarchy.
    View view = inflater.inflate(com.vivo.space.forum.R.layout.space_forum_special_list_layout, null, false);
    // The divider is checked first, so a layout missing both the divider and the list reports only
    // the divider.
    int id = com.vivo.space.forum.R.id.divider;
    View divider = ViewBindings.findChildViewById(view, id);
    if (divider != null) {
      id = com.vivo.space.forum.R.id.load_view;
      SmartLoadView loadView = (SmartLoadView) ViewBindings.findChildViewById(view, id);
      if (loadView != null) {
        // The list is looked up under com.vivo.space.forum.R.id.rv while the field is named recyclerView. Renaming the
        // id in the layout must be matched here.
        id = com.vivo.space.forum.R.id.rv;
        HeaderAndFooterRecyclerView recyclerView = (HeaderAndFooterRecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
          // The toolbar is found under simple_title_bar and cast to SpaceVToolbar. A view of
          // another type under that id gives ClassCastException instead of the missing-view
          // message.
          id = com.vivo.space.forum.R.id.simple_title_bar;
          SpaceVToolbar toolbar = (SpaceVToolbar) ViewBindings.findChildViewById(view, id);
          if (toolbar != null) {
            // The refresh container is looked up last, so its absence is reported only when every
            // earlier view exists.
            id = com.vivo.space.forum.R.id.special_list_refreshLayout;
            SpaceVSmartRefreshLayout refreshLayout = (SpaceVSmartRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (refreshLayout != null) {
              // The layout's top element must be a ConstraintLayout for this cast to succeed.
              return new SpaceForumSpecialListLayoutBinding((ConstraintLayout) view, divider, loadView, recyclerView,
                  toolbar, refreshLayout);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    // id holds the first id whose lookup returned null. For example, with only the toolbar
    // missing, id still holds simple_title_bar, and special_list_refreshLayout is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Backing field for both root getters, assigned once in the constructor.
   */
  @NonNull private final ConstraintLayout rootLayout;
}
