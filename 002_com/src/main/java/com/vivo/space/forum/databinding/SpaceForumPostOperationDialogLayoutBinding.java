/*
 * Inflates the post operation dialog layout, a LinearLayout root holding a ViewPager2 and a page
 * indicator, and exposes both as typed fields. inflate looks up the indicator first and then the
 * pager, and throws with the resource name of whichever is missing. Any caller that receives a
 * binding can therefore rely on both views being present.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceVPageIndicator;

public final class SpaceForumPostOperationDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SpaceVPageIndicator pagerIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private SpaceForumPostOperationDialogLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull SpaceVPageIndicator pagerIndicator, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceForumPostOperationDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params derived from
    // a parent.
    View rootView = inflater.inflate(R.layout.space_forum_post_operation_dialog_layout, null, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // A failed lookup breaks here and id keeps the id of the view not found. When both views
    // resolve, the block returns and the throw is never reached.
    missingId: {
      id = R.id.pager_indicator;
      SpaceVPageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SpaceForumPostOperationDialogLayoutBinding((LinearLayout) rootView, pagerIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
