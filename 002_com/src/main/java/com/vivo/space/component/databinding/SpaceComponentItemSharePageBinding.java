/*
 * Binds the share page item layout, whose root view is itself a RecyclerView. The two-argument
 * inflate only inflates and wraps the root; the three-argument one calls it and then adds the root
 * to the parent when asked. Both the root and the recyclerView field point to the same object.
 */
package com.vivo.space.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vivo.space.component.R;

public final class SpaceComponentItemSharePageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private SpaceComponentItemSharePageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the same object as getRoot, typed as RecyclerView so callers need no cast.
   */
  @NonNull
  public RecyclerView getRootRecyclerView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceComponentItemSharePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is decided only by the flag below.
    SpaceComponentItemSharePageBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it.
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static SpaceComponentItemSharePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.space_component_item_share_page, parent, false);
    // Throws rather than building a binding around a null root.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view in this binding, so the same object fills both constructor
    // arguments.
    RecyclerView recyclerView = (RecyclerView) root;

    return new SpaceComponentItemSharePageBinding(recyclerView, recyclerView);
  }
}
