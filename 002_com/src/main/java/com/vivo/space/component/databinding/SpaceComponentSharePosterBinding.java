/*
 * Inflates the share poster layout itself and binds its loading view and poster image under a
 * ConstraintLayout root. Unlike the bind-only bindings beside it, inflate both creates the view
 * tree and resolves its children, throwing if either id is absent.
 */
package com.vivo.space.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.R;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

public final class SpaceComponentSharePosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartLoadView shareLoadView;

  @NonNull
  public final ImageView sharePosterImg;

  private SpaceComponentSharePosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartLoadView shareLoadView, @NonNull ImageView sharePosterImg) {
    this.rootView = rootView;
    this.shareLoadView = shareLoadView;
    this.sharePosterImg = sharePosterImg;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceComponentSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and attachToRoot false, so the tree is detached and its root's
    // layout_ attributes get no parent to apply to; the caller must add getRoot to a container
    // itself.
    View rootView = inflater.inflate(R.layout.space_component_share_poster, null, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.share_load_view;
      SmartLoadView shareLoadView = ViewBindings.findChildViewById(rootView, id);
      if (shareLoadView == null) {
        break missingId;
      }

      id = R.id.share_poster_img;
      ImageView sharePosterImg = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterImg == null) {
        break missingId;
      }

      // The cast assumes the layout's root tag is a ConstraintLayout; each inflate call returns a
      // fresh tree with its own binding.
      return new SpaceComponentSharePosterBinding((ConstraintLayout) rootView, shareLoadView,
          sharePosterImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
