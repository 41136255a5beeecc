/*
 * Inflates a layout rooted in a SpaceRelativeLayout without attaching it to any parent, and keeps
 * a reference to one SpaceImageView. inflate also requires a FrameLayout child to exist before it
 * builds the binding. If either lookup fails, it throws a NullPointerException naming the first
 * missing ID.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

public final class SpaceLiveLandscapeWebviewBinding implements ViewBinding {
  @NonNull
  private final SpaceRelativeLayout rootView;

  @NonNull
  public final SpaceImageView imageView;

  private SpaceLiveLandscapeWebviewBinding(@NonNull SpaceRelativeLayout rootView,
      @NonNull SpaceImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public SpaceRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceLiveLandscapeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so the caller must add
    // it to one and size it.
    View rootView = inflater.inflate(2131493696, null, false);
    int id;
    missingId: {
      id = 2131297083;
      SpaceImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Only checked for presence, not kept
      id = 2131301447;
      FrameLayout webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new SpaceLiveLandscapeWebviewBinding((SpaceRelativeLayout) rootView, imageView);
    }
    // This is reached only through a break, and id then holds the ID of the child that was not
    // found; getResourceName turns that ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
