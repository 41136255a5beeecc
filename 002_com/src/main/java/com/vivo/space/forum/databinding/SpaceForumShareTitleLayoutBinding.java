/*
 * Wraps an existing title-bar view with typed fields for its back button, page title, publish
 * button and background view. There is no inflate here. bind takes a view that is already
 * inflated, as the share-moment binding does with its included title_bar. bind looks up four ids
 * in order and either builds the binding or throws NullPointerException naming the first id it
 * could not find.
 */
package com.vivo.space.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.SimpleTitleTextView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

/** A view binding for R.layout.space_forum_share_title_layout. */
public final class SpaceForumShareTitleLayoutBinding implements ViewBinding {
  /** The root layout. */
  @NonNull
  private final ConstraintLayout rootLayout;

  /** The back button. */
  @NonNull
  public final SpaceImageView backButton;

  /** The page title. */
  @NonNull
  public final SimpleTitleTextView pageTitle;

  /** 发布 button. */
  @NonNull
  public final SpaceVButton publishButton;

  /** The titlBar background. */
  @NonNull
  public final View titleBg;

  /**
   * Private, so instances come only from bind, after all four lookups have succeeded.
   */
  private SpaceForumShareTitleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull SpaceImageView backButton, @NonNull SimpleTitleTextView pageTitle, @NonNull SpaceVButton publishButton, @NonNull View titleBg) {
    this.rootLayout = rootView;
    this.backButton = backButton;
    this.pageTitle = pageTitle;
    this.publishButton = publishButton;
    this.titleBg = titleBg;
  }

  /** The root layout. */
  @Override
  @NonNull
  public final View getRoot() {
    // Returns the very view that was passed to bind, held as a ConstraintLayout.
    return rootLayout;
  }

  /** Binds the given {@code View}. */
  @NonNull
  public static SpaceForumShareTitleLayoutBinding bind(@NonNull View rootView) {
    // The back button is found under fl_back_btn and cast to SpaceImageView. If the layout's view
    // under that id has a different type, bind fails with ClassCastException, not with the
    // missing-view message.
    int id = com.vivo.space.forum.R.id.fl_back_btn;
    SpaceImageView backButton = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
    if (backButton != null) {
      id = com.vivo.space.forum.R.id.page_title;
      SimpleTitleTextView pageTitle = (SimpleTitleTextView) ViewBindings.findChildViewById(rootView, id);
      if (pageTitle != null) {
        id = com.vivo.space.forum.R.id.publish_btn;
        SpaceVButton publishButton = (SpaceVButton) ViewBindings.findChildViewById(rootView, id);
        if (publishButton != null) {
          id = com.vivo.space.forum.R.id.title_bg;
          View titleBg = ViewBindings.findChildViewById(rootView, id);
          if (titleBg != null) {
            // rootView must be a ConstraintLayout; any other type fails this cast even when all
            // four children exist.
            return new SpaceForumShareTitleLayoutBinding((ConstraintLayout) rootView, backButton, pageTitle,
                publishButton, titleBg);
          }
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // id names the first lookup that came back null. For example, if the back button exists but
    // page_title does not, the message names page_title, and publish_btn and title_bg are never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
