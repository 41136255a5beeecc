/*
 * Binds a layout inflated with no parent, checking four child ids in order and throwing a
 * NullPointerException naming the first one missing. loadView and list are stored; header and
 * title are looked up only to require their presence, so inflate fails without them although the
 * binding does not expose them. getRoot and getRootLayout return the same ConstraintLayout root.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class SpaceLiveLandSpaceCouponDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartLoadView loadView;

  @NonNull
  public final RecyclerView list;

  private SpaceLiveLandSpaceCouponDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartLoadView loadView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.list = list;
  }

  @NonNull
  public static SpaceLiveLandSpaceCouponDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(2131493689, null, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = 2131296739;
      // Checked for presence only; this SpaceView reference is not passed to the constructor.
      SpaceView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131298565;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view of another type at this id throws
      // ClassCastException at this assignment rather than returning null.
      id = 2131299614;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // title resolves through the imported androidx.media R class.
      id = R.id.title;
      ComCompleteTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout.
      return new SpaceLiveLandSpaceCouponDialogViewBinding((ConstraintLayout) rootView, loadView,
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
