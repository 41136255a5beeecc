/*
 * Inflates the campaign list layout, whose root is a RelativeLayout, and binds its loading view
 * and recycler view as final fields. inflate looks up both children in order and throws with the
 * missing id's resource name if either is absent.
 */
package com.vivo.vivospace_forum.databinding;

import com.vivo.vivospace_forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.core.widget.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

public final class SpaceForumCampaignListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final SmartLoadView loadView;

  @NonNull
  public final HeaderAndFooterRecyclerView recyclerView;

  /**
   * The root arrives twice, as rootLayout and rootView; only the first is stored, and getRoot
   * returns it.
   */
  private SpaceForumCampaignListViewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rootView, @NonNull SmartLoadView loadView,
      @NonNull HeaderAndFooterRecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.loadView = loadView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceForumCampaignListViewBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.space_forum_campaign_list_view, null, false);
    // The cast runs before any lookup, so a layout whose top element is not a RelativeLayout fails
    // with ClassCastException even when both children exist.
    RelativeLayout relativeRoot = (RelativeLayout) rootView;

    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.load_view;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // In this layout the recycler view sits under the id rv, so the field name and the layout id
      // differ.
      id = R.id.rv;
      HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SpaceForumCampaignListViewBinding(relativeRoot, relativeRoot, loadView,
          recyclerView);
    }
    // If the recycler view is the only one missing, id still holds R.id.rv here and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
