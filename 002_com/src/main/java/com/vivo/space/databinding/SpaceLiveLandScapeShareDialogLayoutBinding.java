/*
 * Binds a layout by inflating it with no parent and checking four child ids in order, stopping at
 * the first missing one with a NullPointerException that names it. Only header and list are kept;
 * the other two views are checked for presence only, so inflate fails if either is absent even
 * though the binding never exposes them. The root is returned as a ConstraintLayout by both
 * getRootLayout and getRoot.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class SpaceLiveLandScapeShareDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpaceView header;

  @NonNull
  public final RecyclerView list;

  private SpaceLiveLandScapeShareDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpaceView header, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
  }

  @NonNull
  public static SpaceLiveLandScapeShareDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(2131493686, null, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = 2131296764;
      SpaceView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131300139;
      // liveNotifyHeader must exist in the layout, but the reference is dropped after this check.
      RelativeLayout liveNotifyHeader = ViewBindings.findChildViewById(rootView, id);
      if (liveNotifyHeader == null) {
        break missingId;
      }

      id = 2131300150;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // R.id.title here comes from the androidx.media R class imported above, not the app's own R.
      id = R.id.title;
      SpaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new SpaceLiveLandScapeShareDialogLayoutBinding((ConstraintLayout) rootView, header,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
