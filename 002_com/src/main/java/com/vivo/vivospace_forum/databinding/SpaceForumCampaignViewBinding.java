/*
 * Inflates the campaign page layout and binds its title bar after checking that the tab content
 * frame and the title cover also exist. inflate stops at the first missing id and throws with that
 * id's resource name. Otherwise it returns a binding whose root is the inflated RelativeLayout.
 */
package com.vivo.vivospace_forum.databinding;

import com.vivo.vivospace_forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.SimpleTitleBar;

public final class SpaceForumCampaignViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final SimpleTitleBar titleBar;

  /**
   * Receives all three looked-up views but stores only the root and the title bar.
   */
  private SpaceForumCampaignViewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull SimpleTitleBar titleBar, @NonNull FrameLayout tabcontent, @NonNull View titleCover) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceForumCampaignViewBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.space_forum_campaign_view, null, false);
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.simple_title_bar;
      SimpleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This id comes from the platform's android.R, not the app's R. The layout must declare it
      // as @android:id/tabcontent for the lookup to succeed.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = R.id.title_cover;
      View titleCover = ViewBindings.findChildViewById(rootView, id);
      if (titleCover == null) {
        break missingId;
      }

      return new SpaceForumCampaignViewBinding((RelativeLayout) rootView, titleBar, tabcontent,
          titleCover);
    }
    // When the platform id is the missing one, getResourceName reports it under the android
    // package rather than the app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
