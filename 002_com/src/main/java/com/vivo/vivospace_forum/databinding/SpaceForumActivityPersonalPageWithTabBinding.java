/*
 * Binds the views of a personal page that has tabs, a pager and counters for fans, follows, gold
 * and score. inflate builds the layout detached from any parent and looks up each required child
 * by id, in the sort order of the id names. The first one it cannot find stops the search and
 * raises an exception naming it. When every lookup succeeds, all found views go to the private
 * constructor, which keeps the subset exposed as public final fields. The LinearLayout root comes
 * back from getRoot for the caller to attach.
 */
package com.vivo.vivospace_forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.vivo.space.core.widget.GifSafeImageView;
import com.vivo.space.core.widget.RadiusImageView;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.vivospace_forum.R;

public final class SpaceForumActivityPersonalPageWithTabBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the inflated layout; it is a different view from contentLayout, which is
   * a ConstraintLayout child.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView areaInfo;

  @NonNull
  public final RadiusImageView avatar;

  /**
   * The fans, follow, gold and score counters each come as a label, an icon and a value view; only
   * the value views and their Groups are exposed as fields.
   */
  @NonNull
  public final ComCompleteTextView fansValue;

  @NonNull
  public final ComCompleteTextView followValue;

  @NonNull
  public final ComCompleteTextView goldValue;

  /**
   * ConstraintLayout Group helpers: setting a Group's visibility applies it to every view the
   * layout lists as its members, so a whole counter can be hidden through one field.
   */
  @NonNull
  public final Group fansGroup;

  @NonNull
  public final Group followGroup;

  @NonNull
  public final Group goldGroup;

  @NonNull
  public final Group scoreGroup;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ComCompleteTextView nickname;

  @NonNull
  public final GifSafeImageView officialIcon;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Bound from the id root_layout, not from the layout's root, so getRoot and this field return
   * different views.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ComCompleteTextView scoreValue;

  @NonNull
  public final SimpleTitleBar simpleTitleBar;

  @NonNull
  public final FaceTextView statusDesc;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RadiusImageView toSessionDetail;

  @NonNull
  public final RadiusImageView toSessionList;

  @NonNull
  public final TextView userFollow;

  /**
   * Receives every looked-up view, including the app bar, the counter labels and icons, and
   * loadView, which get no field of their own; they are still checked in inflate, so removing one
   * from the layout makes inflate throw.
   */
  private SpaceForumActivityPersonalPageWithTabBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppBarLayout AppBarLayout, @NonNull TextView areaInfo,
      @NonNull RadiusImageView avatar, @NonNull TextView fans, @NonNull ImageView fansIcon,
      @NonNull ComCompleteTextView fansValue, @NonNull TextView follow,
      @NonNull ImageView followIcon, @NonNull ComCompleteTextView followValue,
      @NonNull TextView gold, @NonNull ImageView goldIcon, @NonNull ComCompleteTextView goldValue,
      @NonNull Group fansGroup, @NonNull Group followGroup, @NonNull Group goldGroup,
      @NonNull Group scoreGroup, @NonNull ImageView levelIcon, @NonNull SmartLoadView loadView,
      @NonNull ComCompleteTextView nickname, @NonNull GifSafeImageView officialIcon,
      @NonNull ViewPager2 pager, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView score, @NonNull ImageView scoreIcon,
      @NonNull ComCompleteTextView scoreValue, @NonNull SimpleTitleBar simpleTitleBar,
      @NonNull FaceTextView statusDesc, @NonNull TabLayout tabLayout,
      @NonNull RadiusImageView toSessionDetail, @NonNull RadiusImageView toSessionList,
      @NonNull TextView userFollow) {
    this.rootLayout = rootLayout;
    this.areaInfo = areaInfo;
    this.avatar = avatar;
    this.fansValue = fansValue;
    this.followValue = followValue;
    this.goldValue = goldValue;
    this.fansGroup = fansGroup;
    this.followGroup = followGroup;
    this.goldGroup = goldGroup;
    this.scoreGroup = scoreGroup;
    this.levelIcon = levelIcon;
    this.nickname = nickname;
    this.officialIcon = officialIcon;
    this.pager = pager;
    this.contentLayout = contentLayout;
    this.scoreValue = scoreValue;
    this.simpleTitleBar = simpleTitleBar;
    this.statusDesc = statusDesc;
    this.tabLayout = tabLayout;
    this.toSessionDetail = toSessionDetail;
    this.toSessionList = toSessionList;
    this.userFollow = userFollow;
  }

  @NonNull
  public static SpaceForumActivityPersonalPageWithTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given and attachToRoot is false, so the returned root is detached and its
    // layout_ attributes produce no LayoutParams until a caller adds it to a parent.
    View rootView = inflater.inflate(R.layout.space_forum_activity_personal_page_with_tab, null, false);
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Each lookup below stores its id in id before searching, so a break leaves id naming the view
    // that was not found. Only the first missing one is reported: if both fans_icon and pager were
    // absent, the message would name fans_icon, since it is checked earlier.
    missingId: {
      id = R.id.AppBarLayout;
      // The local variable has the same name as its type; from here on, AppBarLayout used as a
      // value means this variable, and used as a type means the class, as Java decides by context.
      AppBarLayout AppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (AppBarLayout == null) {
        break missingId;
      }

      id = R.id.areainfo;
      TextView areaInfo = ViewBindings.findChildViewById(rootView, id);
      if (areaInfo == null) {
        break missingId;
      }

      id = R.id.avatar;
      RadiusImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fans;
      TextView fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.fans_icon;
      ImageView fansIcon = ViewBindings.findChildViewById(rootView, id);
      if (fansIcon == null) {
        break missingId;
      }

      id = R.id.fans_value;
      ComCompleteTextView fansValue = ViewBindings.findChildViewById(rootView, id);
      if (fansValue == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_icon;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.follow_value;
      ComCompleteTextView followValue = ViewBindings.findChildViewById(rootView, id);
      if (followValue == null) {
        break missingId;
      }

      id = R.id.gold;
      TextView gold = ViewBindings.findChildViewById(rootView, id);
      if (gold == null) {
        break missingId;
      }

      id = R.id.gold_icon;
      ImageView goldIcon = ViewBindings.findChildViewById(rootView, id);
      if (goldIcon == null) {
        break missingId;
      }

      id = R.id.gold_value;
      ComCompleteTextView goldValue = ViewBindings.findChildViewById(rootView, id);
      if (goldValue == null) {
        break missingId;
      }

      id = R.id.group_fans;
      Group fansGroup = ViewBindings.findChildViewById(rootView, id);
      if (fansGroup == null) {
        break missingId;
      }

      id = R.id.group_follow;
      Group followGroup = ViewBindings.findChildViewById(rootView, id);
      if (followGroup == null) {
        break missingId;
      }

      id = R.id.group_gold;
      Group goldGroup = ViewBindings.findChildViewById(rootView, id);
      if (goldGroup == null) {
        break missingId;
      }

      id = R.id.group_score;
      Group scoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreGroup == null) {
        break missingId;
      }

      id = R.id.level_icon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      // Required to exist, yet only passed to the constructor, which keeps no field for it.
      id = R.id.load_view;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.nickname;
      ComCompleteTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.official_icon;
      GifSafeImageView officialIcon = ViewBindings.findChildViewById(rootView, id);
      if (officialIcon == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The id root_layout belongs to a ConstraintLayout child inside the outer LinearLayout, and
      // is stored as contentLayout.
      id = R.id.root_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_icon;
      ImageView scoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (scoreIcon == null) {
        break missingId;
      }

      id = R.id.score_value;
      ComCompleteTextView scoreValue = ViewBindings.findChildViewById(rootView, id);
      if (scoreValue == null) {
        break missingId;
      }

      id = R.id.simple_title_bar;
      SimpleTitleBar simpleTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBar == null) {
        break missingId;
      }

      id = R.id.status_desc;
      FaceTextView statusDesc = ViewBindings.findChildViewById(rootView, id);
      if (statusDesc == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.to_session_detail;
      RadiusImageView toSessionDetail = ViewBindings.findChildViewById(rootView, id);
      if (toSessionDetail == null) {
        break missingId;
      }

      id = R.id.to_session_list;
      RadiusImageView toSessionList = ViewBindings.findChildViewById(rootView, id);
      if (toSessionList == null) {
        break missingId;
      }

      id = R.id.user_follow;
      TextView userFollow = ViewBindings.findChildViewById(rootView, id);
      if (userFollow == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's root element is of
      // another type.
      return new SpaceForumActivityPersonalPageWithTabBinding((LinearLayout) rootView,
          AppBarLayout, areaInfo, avatar, fans, fansIcon, fansValue, follow, followIcon,
          followValue, gold, goldIcon, goldValue, fansGroup, followGroup, goldGroup, scoreGroup,
          levelIcon, loadView, nickname, officialIcon, pager, contentLayout, score, scoreIcon,
          scoreValue, simpleTitleBar, statusDesc, tabLayout, toSessionDetail, toSessionList,
          userFollow);
    }
    // At this point id holds the failing lookup's id; getResourceName renders it as
    // package:id/name, which is then appended to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
