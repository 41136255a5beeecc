/*
 * Inflates the forum search page and binds its controls under a TouchHideKeyConstraintLayout root:
 * a background layout, the content and no-result lists, a divider, the tab layout, a load view and
 * the refresh layout. inflate creates the view tree itself, then checks twelve children in a fixed
 * order and throws a NullPointerException naming the first absent one. Three classify text views
 * and two spaces are required but not kept as fields. getRoot and getRootLayout return the same
 * root object.
 */
package com.vivo.space.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;
import com.vivo.space.search.R;
import com.vivo.space.search.widget.TouchHideKeyConstraintLayout;
import com.vivo.space.search.widget.selectlayout.ForumSelectTabLayout;

public final class SpaceSearchForumPageBinding implements ViewBinding {
  @NonNull
  private final TouchHideKeyConstraintLayout rootView;

  @NonNull
  public final SpaceLinearLayout bgLayout;

  @NonNull
  public final HeaderAndFooterRecyclerView forumContent;

  @NonNull
  public final SpaceVDivider forumLine;

  @NonNull
  public final SpaceRecyclerView forumNoResult;

  @NonNull
  public final ForumSelectTabLayout forumTabLayout;

  @NonNull
  public final SmartLoadView loadView;

  @NonNull
  public final SpaceVSmartRefreshLayout refreshLayout;

  private SpaceSearchForumPageBinding(@NonNull TouchHideKeyConstraintLayout rootView,
      @NonNull SpaceLinearLayout bg, @NonNull HeaderAndFooterRecyclerView forumContent,
      @NonNull SpaceVDivider forumLine, @NonNull SpaceRecyclerView forumNoResult,
      @NonNull ForumSelectTabLayout forumTabLayout, @NonNull SmartLoadView loadView,
      @NonNull SpaceVSmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bgLayout = bg;
    this.forumContent = forumContent;
    this.forumLine = forumLine;
    this.forumNoResult = forumNoResult;
    this.forumTabLayout = forumTabLayout;
    this.loadView = loadView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Only a LayoutInflater is taken, with no parent or attach option, so callers must add getRoot()
   * to a container themselves.
   */
  @NonNull
  public static SpaceSearchForumPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false yields a detached tree. The root's own
    // layout_ attributes are not turned into LayoutParams, because there is no parent to generate
    // them.
    View rootView = inflater.inflate(R.layout.space_search_forum_page, null, false);
    int id;
    missingId: {
      id = R.id.bg;
      SpaceLinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // classify_0 through classify_2 are only checked for presence, and each must exist in the
      // layout or inflate throws. For example, if classify_1 is dropped, id stays at classify_1
      // and the message names it.
      id = R.id.classify_0;
      ComCompleteTextView classify0 = ViewBindings.findChildViewById(rootView, id);
      if (classify0 == null) {
        break missingId;
      }

      id = R.id.classify_1;
      ComCompleteTextView classify1 = ViewBindings.findChildViewById(rootView, id);
      if (classify1 == null) {
        break missingId;
      }

      id = R.id.classify_2;
      ComCompleteTextView classify2 = ViewBindings.findChildViewById(rootView, id);
      if (classify2 == null) {
        break missingId;
      }

      id = R.id.forum_content;
      HeaderAndFooterRecyclerView forumContent = ViewBindings.findChildViewById(rootView, id);
      if (forumContent == null) {
        break missingId;
      }

      id = R.id.forum_line;
      SpaceVDivider forumLine = ViewBindings.findChildViewById(rootView, id);
      if (forumLine == null) {
        break missingId;
      }

      id = R.id.forum_no_result;
      SpaceRecyclerView forumNoResult = ViewBindings.findChildViewById(rootView, id);
      if (forumNoResult == null) {
        break missingId;
      }

      // forum_space_1 and forum_space_2 are android.widget.Space views. They are required in the
      // same way as the classify texts and are not stored.
      id = R.id.forum_space_1;
      Space forumSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (forumSpace1 == null) {
        break missingId;
      }

      id = R.id.forum_space_2;
      Space forumSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (forumSpace2 == null) {
        break missingId;
      }

      id = R.id.forum_tablayout;
      ForumSelectTabLayout forumTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (forumTabLayout == null) {
        break missingId;
      }

      id = R.id.load_view;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.search_forum_page_refreshLayout;
      SpaceVSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast runs after all twelve lookups pass. An inflated root of another type
      // therefore throws a ClassCastException rather than the missing-id error.
      return new SpaceSearchForumPageBinding((TouchHideKeyConstraintLayout) rootView, bg,
          forumContent, forumLine, forumNoResult, forumTabLayout, loadView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A typed accessor for the same root that getRoot returns, for callers that need
   * TouchHideKeyConstraintLayout methods.
   */
  @NonNull
  public final TouchHideKeyConstraintLayout getRootLayout() {
    return rootView;
  }
}
