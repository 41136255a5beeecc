/*
 * Inflates the vertical video list screen and resolves its child views into a binding. It exposes
 * nineteen public fields, including the ViewPager2, the seek progress view, the comment input
 * pieces and the loading view. inflate walks twenty-two required IDs in a fixed order inside a
 * labeled block, updating viewId before each lookup so that a failed check can report which ID was
 * absent. The private constructor is called only when every lookup succeeds. Otherwise inflate
 * throws a NullPointerException carrying the resource name.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.component.widget.EatTouchEventView;
import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.forum.layout.ForumPostDetailBottomInputLayout;
import com.vivo.space.forum.layout.VideoListParentView;
import com.vivo.space.forum.layout.video.ForumVideoProgressView;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceBackIcon;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

/**
 * This is an immutable holder: each field is assigned once by the private constructor, and that
 * constructor is called only from inflate after all checks have passed.
 */
public final class SpaceForumActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpaceBackIcon backIcon;

  /**
   * A ConstraintLayout Group is itself a View in the hierarchy, so it is found by the same ID
   * lookup as the visible widgets.
   */
  @NonNull
  public final Group backGrp;

  @NonNull
  public final ForumPostDetailBottomInputLayout bottomInputLayout;

  @NonNull
  public final View bottomInputPreView;

  @NonNull
  public final RelativeLayout bottomMain;

  @NonNull
  public final ComCompleteTextView commentHint;

  @NonNull
  public final EatTouchEventView coverView;

  @NonNull
  public final SpaceImageView foldZoomBtn;

  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final VideoListParentView parentView;

  @NonNull
  public final View portraitControllerBg;

  /**
   * root2 is the root ConstraintLayout itself, not a child. inflate passes the same cast rootView
   * as both rootView and root2, so root2 and getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout root2;

  @NonNull
  public final ImageView scrollGuideIv;

  @NonNull
  public final ComCompleteTextView scrollGuideTv;

  @NonNull
  public final ForumVideoProgressView seekView;

  @NonNull
  public final SmartInputView smartInputView;

  @NonNull
  public final SmartLoadView smartLoadView;

  @NonNull
  public final View topBg;

  @NonNull
  public final ViewPager2 vp;

  private SpaceForumActivityVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpaceBackIcon backIcon, @NonNull Group backGrp,
      @NonNull ForumPostDetailBottomInputLayout bottomInputLayout,
      @NonNull View bottomInputPreView, @NonNull RelativeLayout bottomMain,
      @NonNull ComCompleteTextView commentHint, @NonNull EatTouchEventView coverView,
      @NonNull SpaceImageView foldZoomBtn, @NonNull LottieAnimationView lottieLike,
      @NonNull VideoListParentView parentView, @NonNull View portraitControllerBg,
      @NonNull ConstraintLayout root2, @NonNull ImageView scrollGuideIv,
      @NonNull ComCompleteTextView scrollGuideTv, @NonNull ForumVideoProgressView seekView,
      @NonNull SmartInputView smartInputView, @NonNull SmartLoadView smartLoadView,
      @NonNull View topBg, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backGrp = backGrp;
    this.bottomInputLayout = bottomInputLayout;
    this.bottomInputPreView = bottomInputPreView;
    this.bottomMain = bottomMain;
    this.commentHint = commentHint;
    this.coverView = coverView;
    this.foldZoomBtn = foldZoomBtn;
    this.lottieLike = lottieLike;
    this.parentView = parentView;
    this.portraitControllerBg = portraitControllerBg;
    this.root2 = root2;
    this.scrollGuideIv = scrollGuideIv;
    this.scrollGuideTv = scrollGuideTv;
    this.seekView = seekView;
    this.smartInputView = smartInputView;
    this.smartLoadView = smartLoadView;
    this.topBg = topBg;
    this.vp = vp;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceForumActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and not attached, so the caller is responsible for
    // placing getRoot() on screen.
    View rootView = inflater.inflate(R.layout.space_forum_activity_video_list, null, false);
    // viewId is overwritten before every lookup, so a break always leaves it on the failing ID.
    // For example, if seek is missing, every earlier check has passed, viewId holds R.id.seek when
    // the break happens, and the exception names seek.
    int viewId;
    missingId: {
      viewId = R.id.back;
      SpaceBackIcon backIcon = ViewBindings.findChildViewById(rootView, viewId);
      if (backIcon == null) break missingId;

      viewId = R.id.back_grp;
      Group backGrp = ViewBindings.findChildViewById(rootView, viewId);
      if (backGrp == null) break missingId;

      viewId = R.id.bottom_input_layout;
      ForumPostDetailBottomInputLayout bottomInputLayout =
          ViewBindings.findChildViewById(rootView, viewId);
      if (bottomInputLayout == null) break missingId;

      viewId = R.id.bottom_input_pre_view;
      View bottomInputPreView = ViewBindings.findChildViewById(rootView, viewId);
      if (bottomInputPreView == null) break missingId;

      viewId = R.id.bottom_main;
      RelativeLayout bottomMain = ViewBindings.findChildViewById(rootView, viewId);
      if (bottomMain == null) break missingId;

      // circle_hint_tv and circle_view are required to exist but are not handed to the
      // constructor. Their absence aborts inflate, yet the binding exposes no field for them.
      viewId = R.id.circle_hint_tv;
      ComCompleteTextView circleHintTv = ViewBindings.findChildViewById(rootView, viewId);
      if (circleHintTv == null) break missingId;

      viewId = R.id.circle_view;
      SpaceVProgressBar circleView = ViewBindings.findChildViewById(rootView, viewId);
      if (circleView == null) break missingId;

      viewId = R.id.comment_hint;
      ComCompleteTextView commentHint = ViewBindings.findChildViewById(rootView, viewId);
      if (commentHint == null) break missingId;

      viewId = R.id.cover_view;
      EatTouchEventView coverView = ViewBindings.findChildViewById(rootView, viewId);
      if (coverView == null) break missingId;

      viewId = R.id.fold_zoom_btn;
      SpaceImageView foldZoomBtn = ViewBindings.findChildViewById(rootView, viewId);
      if (foldZoomBtn == null) break missingId;

      // footer and header follow the same pattern. Both are null-checked, so the layout must
      // contain them, but they are dropped afterwards and are not reachable from the binding.
      viewId = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, viewId);
      if (footer == null) break missingId;

      viewId = R.id.header;
      ComCompleteTextView header = ViewBindings.findChildViewById(rootView, viewId);
      if (header == null) break missingId;

      viewId = R.id.lottie_like;
      LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, viewId);
      if (lottieLike == null) break missingId;

      viewId = R.id.parent_view;
      VideoListParentView parentView = ViewBindings.findChildViewById(rootView, viewId);
      if (parentView == null) break missingId;

      viewId = R.id.portrait_controller_bg;
      View portraitControllerBg = ViewBindings.findChildViewById(rootView, viewId);
      if (portraitControllerBg == null) break missingId;

      // This cast happens mid-chain, after portrait_controller_bg and before scroll_guide_iv. If
      // the root is not a ConstraintLayout, a ClassCastException is thrown here before the
      // remaining IDs are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      viewId = R.id.scroll_guide_iv;
      ImageView scrollGuideIv = ViewBindings.findChildViewById(rootView, viewId);
      if (scrollGuideIv == null) break missingId;

      viewId = R.id.scroll_guide_tv;
      ComCompleteTextView scrollGuideTv = ViewBindings.findChildViewById(rootView, viewId);
      if (scrollGuideTv == null) break missingId;

      // The XML ID is seek while the field is seekView, so the two names differ when searching
      // between layout and code.
      viewId = R.id.seek;
      ForumVideoProgressView seekView = ViewBindings.findChildViewById(rootView, viewId);
      if (seekView == null) break missingId;

      viewId = R.id.smart_input_view;
      SmartInputView smartInputView = ViewBindings.findChildViewById(rootView, viewId);
      if (smartInputView == null) break missingId;

      viewId = R.id.smart_load_view;
      SmartLoadView smartLoadView = ViewBindings.findChildViewById(rootView, viewId);
      if (smartLoadView == null) break missingId;

      viewId = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, viewId);
      if (topBg == null) break missingId;

      viewId = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, viewId);
      if (vp == null) break missingId;

      // The argument order must match the constructor's parameter list. bottomInputPreView,
      // portraitControllerBg and topBg are all plain View, and commentHint and scrollGuideTv share
      // ComCompleteTextView. Swapping two of the same type would still compile but bind the wrong
      // widget.
      return new SpaceForumActivityVideoListBinding((ConstraintLayout) rootView, backIcon, backGrp,
          bottomInputLayout, bottomInputPreView, bottomMain, commentHint, coverView, foldZoomBtn,
          lottieLike, parentView, portraitControllerBg, root, scrollGuideIv, scrollGuideTv, seekView,
          smartInputView, smartLoadView, topBg, vp);
    }
    // This line is reached only through a break. getResourceName converts viewId to its readable
    // package:type/name form so the message identifies the missing view in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }
}
