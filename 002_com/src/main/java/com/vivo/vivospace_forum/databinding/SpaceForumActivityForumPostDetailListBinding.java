/*
 * Builds a typed holder for the forum post detail screen by inflating one layout and looking up
 * each child view it needs by id. The static inflate method is the only way to get an instance. It
 * inflates the layout with no parent, finds the children in a fixed order, and passes them all to
 * the private constructor. If any child is absent, it throws instead of returning a partly filled
 * object. After that, callers read the public final fields, and get the root from getRoot to
 * attach it themselves.
 */
package com.vivo.vivospace_forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.core.widget.EatTouchEventView;
import com.vivo.space.core.widget.HeaderAndFooterRecyclerView;
import com.vivo.space.core.widget.input.SmartInputView;
import com.vivo.space.forum.layout.ForumPostDetailBottomInputLayout;
import com.vivo.space.forum.layout.ForumPostDetailTitleBar;
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.vivospace_forum.R;

public final class SpaceForumActivityForumPostDetailListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept as a RelativeLayout because inflate casts it to that type.
   * getRoot and getRootLayout both return this same object.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final VerticalInteractionBottomLayout bottomBar;

  @NonNull
  public final ForumPostDetailBottomInputLayout bottomInputLayout;

  @NonNull
  public final RelativeLayout bottomMain;

  @NonNull
  public final EatTouchEventView coverView;

  @NonNull
  public final HeaderAndFooterRecyclerView list;

  @NonNull
  public final SmartLoadView loadView;

  @NonNull
  public final SmartInputView smartInputView;

  @NonNull
  public final ForumPostDetailTitleBar titleBar;

  /**
   * Private, so instances come only from inflate, which calls this only after every lookup
   * succeeded; each field is therefore non-null for the object's whole life.
   */
  private SpaceForumActivityForumPostDetailListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull VerticalInteractionBottomLayout bottomBar,
      @NonNull ForumPostDetailBottomInputLayout bottomInputLayout,
      @NonNull RelativeLayout bottomMain, @NonNull EatTouchEventView coverView,
      @NonNull HeaderAndFooterRecyclerView list, @NonNull SmartLoadView loadView,
      @NonNull SmartInputView smartInputView, @NonNull ForumPostDetailTitleBar titleBar) {
    this.rootLayout = rootLayout;
    this.bottomBar = bottomBar;
    this.bottomInputLayout = bottomInputLayout;
    this.bottomMain = bottomMain;
    this.coverView = coverView;
    this.list = list;
    this.loadView = loadView;
    this.smartInputView = smartInputView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static SpaceForumActivityForumPostDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view is not added anywhere, and the root's
    // own layout_ attributes get no parent to produce LayoutParams; the caller must attach
    // getRoot, for example through setContentView.
    View rootView = inflater.inflate(R.layout.space_forum_activity_forum_post_detail_list, null, false);
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Any failed lookup breaks out of this block and skips the return, so control reaches the
    // throw below only when some required view was not found.
    missingId: {
      id = R.id.bottom_bar;
      VerticalInteractionBottomLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_input_layout;
      ForumPostDetailBottomInputLayout bottomInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomInputLayout == null) {
        break missingId;
      }

      id = R.id.bottom_main;
      RelativeLayout bottomMain = ViewBindings.findChildViewById(rootView, id);
      if (bottomMain == null) {
        break missingId;
      }

      id = R.id.cover_view;
      EatTouchEventView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.list;
      HeaderAndFooterRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.load_view;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.smart_input_view;
      SmartInputView smartInputView = ViewBindings.findChildViewById(rootView, id);
      if (smartInputView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ForumPostDetailTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root element is not a
      // RelativeLayout.
      return new SpaceForumActivityForumPostDetailListBinding((RelativeLayout) rootView, bottomBar,
          bottomInputLayout, bottomMain, coverView, list, loadView, smartInputView, titleBar);
    }
    // Because id is set before each lookup, it still names the view that failed; getResourceName
    // turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
