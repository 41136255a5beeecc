/*
 * Inflates a layout whose root is a ConstraintLayout, adds it to a given FrameLayout, and exposes
 * its RecyclerView and SpaceTextView children as fields. The constructor is private, so inflate is
 * the only way to get an instance. inflate looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceLiveLandscapePanelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpaceTextView title;

  private SpaceLiveLandscapePanelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SpaceTextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceLiveLandscapePanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable FrameLayout parent) {
    // attachToRoot is false, so the parent only supplies layout params here, and the next line
    // adds the view to that parent.
    View rootView = inflater.inflate(2131493694, parent, false);
    parent.addView(rootView);
    int id;
    // Any missing child breaks out of this labeled block early, and id still holds that child's
    // ID, so the code after the block can name it in the message.
    missingId: {
      id = 2131299830;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      SpaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout or a subclass of it;
      // otherwise this throws ClassCastException.
      return new SpaceLiveLandscapePanelViewBinding((ConstraintLayout) rootView, recyclerView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
