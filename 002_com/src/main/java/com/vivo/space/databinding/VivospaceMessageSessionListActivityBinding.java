/*
 * Binds the inflated message session list layout to typed view references. The static inflate
 * method inflates the layout and looks up each required child by ID in a fixed order. If every
 * lookup succeeds, it builds an instance holding the views; otherwise it throws, naming the first
 * ID it could not find. The private constructor only stores references, and inflate is its only
 * caller here. The root view is a RelativeLayout that is exposed both as the root and as
 * contentLayout.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.widget.message.NotifyRecallView;

public final class VivospaceMessageSessionListActivityBinding implements ViewBinding {
  /**
   * Same object as contentLayout, since inflate passes the inflated root for both constructor
   * arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final SmartLoadView loadView;

  @NonNull
  public final NotifyRecallView recallView;

  @NonNull
  public final HeaderAndFooterRecyclerView recyclerView;

  @NonNull
  public final SpaceVSmartRefreshLayout refreshLayout;

  @NonNull
  public final SpaceVToolbar toolbar;

  /**
   * Looked up by the vivo_space_toolbar_css_menu ID.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Looked up by the vivo_space_toolbar_text_menu ID.
   */
  @NonNull
  public final SpaceVButton button;

  private VivospaceMessageSessionListActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull SmartLoadView loadView,
      @NonNull NotifyRecallView recallView, @NonNull HeaderAndFooterRecyclerView recyclerView,
      @NonNull SpaceVSmartRefreshLayout refreshLayout, @NonNull SpaceVToolbar toolbar,
      @NonNull ImageView imageView, @NonNull SpaceVButton button) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.loadView = loadView;
    this.recallView = recallView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.imageView = imageView;
    this.button = button;
  }

  /**
   * Returns the same object as getRoot, but typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VivospaceMessageSessionListActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflated with a null parent and attachToRoot false, so the caller must add getRoot() to its
    // window or container itself.
    View root = inflater.inflate(R.layout.vivospace_message_session_list_activity, null, false);
    // Holds the ID of the lookup in progress; when a lookup returns null, control falls out of the
    // nested ifs with id still set to that ID, and the exception below reports it.
    int id;
    id = R.id.refreshLayout;
    SpaceVSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
    if (refreshLayout != null) {
      id = R.id.load_view;
      SmartLoadView loadView = ViewBindings.findChildViewById(root, id);
      if (loadView != null) {
        id = R.id.vivo_space_toolbar_css_menu;
        ImageView imageView1 = ViewBindings.findChildViewById(root, id);
        if (imageView1 != null) {
          id = R.id.vivo_space_toolbar_text_menu;
          SpaceVButton button = ViewBindings.findChildViewById(root, id);
          if (button != null) {
            id = R.id.recall_view;
            NotifyRecallView recallView = ViewBindings.findChildViewById(root, id);
            if (recallView != null) {
              // The root itself serves as contentLayout; this cast throws ClassCastException if
              // the layout's root element is not a RelativeLayout.
              RelativeLayout contentLayout = (RelativeLayout) root;
              id = R.id.recyclerView;
              HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
              if (recyclerView != null) {
                id = R.id.vProgressToolbar;
                SpaceVToolbar toolbar = ViewBindings.findChildViewById(root, id);
                if (toolbar != null) {
                  id = R.id.vStatusBar;
                  // The status bar must be present for inflate to succeed, but it is not stored in
                  // the binding.
                  VStatusBar statusBar = ViewBindings.findChildViewById(root, id);
                  if (statusBar != null) {
                    return new VivospaceMessageSessionListActivityBinding(contentLayout,
                        contentLayout, loadView, recallView, recyclerView, refreshLayout,
                        toolbar, imageView1, button);
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if the recall_view lookup returns null, id still equals R.id.recall_view, and
    // the message carries that ID's full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
