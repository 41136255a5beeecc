/*
 * Binds the FAQ item layout, a SpaceConstraintLayout root, to its customer text view and
 * RecyclerView. bind requires bottom_layout, customer and recyclerView in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.vivo.space.search.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.search.R;

public final class SpaceSearchFaqItemBinding implements ViewBinding {
  @NonNull
  private final SpaceConstraintLayout rootLayout;

  @NonNull
  public final SpaceTextView customerView;

  @NonNull
  public final RecyclerView recyclerView;

  private SpaceSearchFaqItemBinding(@NonNull SpaceConstraintLayout rootView,
      @NonNull SpaceTextView customer, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootView;
    this.customerView = customer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceSearchFaqItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottom_layout is checked first, and its absence aborts binding, although the LinearLayout
      // is not kept as a field.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.customer;
      SpaceTextView customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens last. A root that is not a SpaceConstraintLayout passes every id
      // check and then throws a ClassCastException.
      return new SpaceSearchFaqItemBinding((SpaceConstraintLayout) rootView, customer,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
