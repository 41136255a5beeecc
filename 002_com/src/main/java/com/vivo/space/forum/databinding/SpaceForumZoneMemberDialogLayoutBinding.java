/*
 * Binds the zone member dialog layout: inflate inflates it without a parent, requires a tab layout
 * and a ViewPager2 by ID, and returns them with the RelativeLayout root, while a missing view
 * raises an exception naming its ID.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;

public final class SpaceForumZoneMemberDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpaceVTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private SpaceForumZoneMemberDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SpaceVTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same object as getRoot(), typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceForumZoneMemberDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.space_forum_zone_member_dialog_layout, null, false);
    // Cast before any lookup, so a root of the wrong type fails with ClassCastException before the
    // children are checked.
    RelativeLayout rootView = (RelativeLayout) root;
    int id;
    // id holds the ID being searched, so a break leaves it on the missing view, for example
    // R.id.view_pager when only the pager is absent.
    missingId: {
      id = R.id.tab_layout;
      SpaceVTabLayout tabLayout = ViewBindings.findChildViewById(root, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SpaceForumZoneMemberDialogLayoutBinding(rootView, tabLayout,
          viewPager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
