/*
 * Wraps an already inflated share sheet view tree whose root is a ConstraintLayout, giving typed
 * final fields for its pager, page indicator, poster, header, cancel and title views. Instances
 * come only from the static bind method. It finds each required child by id beneath the given
 * root, stops at the first one not found and throws with that id's resource name; otherwise it
 * passes the found views to the private constructor. The binding keeps no state beyond these
 * references, and getRoot returns the root captured at bind time.
 */
package com.vivo.space.component.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.component.R;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVPageIndicator;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

public final class SpaceComponentShareBaseListBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout addPoster;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final RelativeLayout layoutSheetTitle;

  @NonNull
  public final SpaceVPageIndicator pagerIndicator;

  @NonNull
  public final LinearLayout pagerIndicatorLayout;

  @NonNull
  public final RelativeLayout poster;

  @NonNull
  public final ConstraintLayout posterContainer;

  @NonNull
  public final View shareBg;

  @NonNull
  public final SpaceVButton shareCancel;

  @NonNull
  public final SpaceSymImageView shareCloseBtn;

  @NonNull
  public final LinearLayout shareHeaderContent;

  @NonNull
  public final LinearLayout shareHeaderView;

  /**
   * Filled from the share_vp id, so its name does not follow its id the way the other fields do.
   */
  @NonNull
  public final ViewPager2 shareViewPager;

  @NonNull
  public final ComCompleteTextView title;

  /**
   * Stores each argument as given, without checks; bind is the only caller and passes only views
   * it has already null-checked.
   */
  private SpaceComponentShareBaseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout addPoster, @NonNull RelativeLayout cancelLayout,
      @NonNull RelativeLayout layoutSheetTitle, @NonNull SpaceVPageIndicator pagerIndicator,
      @NonNull LinearLayout pagerIndicatorLayout, @NonNull RelativeLayout poster,
      @NonNull ConstraintLayout posterContainer, @NonNull View shareBg,
      @NonNull SpaceVButton shareCancel, @NonNull SpaceSymImageView shareCloseBtn,
      @NonNull LinearLayout shareHeaderContent, @NonNull LinearLayout shareHeaderView,
      @NonNull ViewPager2 shareViewPager, @NonNull ComCompleteTextView title) {
    this.rootView = rootView;
    this.addPoster = addPoster;
    this.cancelLayout = cancelLayout;
    this.layoutSheetTitle = layoutSheetTitle;
    this.pagerIndicator = pagerIndicator;
    this.pagerIndicatorLayout = pagerIndicatorLayout;
    this.poster = poster;
    this.posterContainer = posterContainer;
    this.shareBg = shareBg;
    this.shareCancel = shareCancel;
    this.shareCloseBtn = shareCloseBtn;
    this.shareHeaderContent = shareHeaderContent;
    this.shareHeaderView = shareHeaderView;
    this.shareViewPager = shareViewPager;
    this.title = title;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of the matching layout. ViewBindings.findChildViewById searches
   * beneath rootView rather than rootView itself, and returns null when no descendant has the id.
   */
  @NonNull
  public static SpaceComponentShareBaseListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw after it, with id still
    // holding the id that failed; reaching the return inside means all lookups succeeded.
    missingId: {
      id = R.id.add_poster;
      RelativeLayout addPoster = ViewBindings.findChildViewById(rootView, id);
      if (addPoster == null) {
        break missingId;
      }

      id = R.id.cancel_layout;
      RelativeLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.layout_sheet_title;
      RelativeLayout layoutSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheetTitle == null) {
        break missingId;
      }

      id = R.id.message;
      ComCompleteTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      SpaceVPageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.pager_indicator_layout;
      LinearLayout pagerIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.poster;
      RelativeLayout poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.poster_container;
      ConstraintLayout posterContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterContainer == null) {
        break missingId;
      }

      id = R.id.share_bg;
      View shareBg = ViewBindings.findChildViewById(rootView, id);
      if (shareBg == null) {
        break missingId;
      }

      id = R.id.share_cancel;
      SpaceVButton shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel == null) {
        break missingId;
      }

      id = R.id.share_close_btn;
      SpaceSymImageView shareCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareCloseBtn == null) {
        break missingId;
      }

      id = R.id.share_content;
      ConstraintLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.share_header_content;
      LinearLayout shareHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (shareHeaderContent == null) {
        break missingId;
      }

      id = R.id.share_header_view;
      LinearLayout shareHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (shareHeaderView == null) {
        break missingId;
      }

      // The cast runs only after share_header_view is found, so a root that is not a
      // ConstraintLayout throws ClassCastException here and later ids such as share_vp are never
      // checked.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // Example: with share_vp absent, id equals R.id.share_vp when the break fires, so the
      // message names share_vp rather than the field name shareViewPager.
      id = R.id.share_vp;
      ViewPager2 shareViewPager = ViewBindings.findChildViewById(rootView, id);
      if (shareViewPager == null) {
        break missingId;
      }

      id = R.id.title;
      ComCompleteTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SpaceComponentShareBaseListBinding(rootView1, addPoster,
          cancelLayout, layoutSheetTitle, pagerIndicator, pagerIndicatorLayout, poster,
          posterContainer, shareBg, shareCancel, shareCloseBtn, shareHeaderContent, shareHeaderView,
          shareViewPager, title);
    }
    // getResourceName turns the int id into package:type/entry form, ending in id/add_poster when
    // the first lookup fails; it throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException at bind time, so a mismatched
    // layout fails before any field could be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
