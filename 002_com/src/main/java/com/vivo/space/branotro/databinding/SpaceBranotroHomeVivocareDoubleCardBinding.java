/*
 * Typed view binding for a layout whose root is a SpaceConstraintLayout holding one RecyclerView.
 * The static bind method finds that child once, and the private constructor stores both views so
 * that getRoot and the public recyclerView field can hand them back.
 */
package com.vivo.space.branotro.databinding;

import com.vivo.space.branotro.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;

public final class SpaceBranotroHomeVivocareDoubleCardBinding implements ViewBinding {
   @NonNull
   private final SpaceConstraintLayout rootView;
   @NonNull
   public final RecyclerView recyclerView;

   private SpaceBranotroHomeVivocareDoubleCardBinding(@NonNull SpaceConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public static SpaceBranotroHomeVivocareDoubleCardBinding bind(@NonNull View rootView) {
      // The lookup searches only below rootView. The cast on success means rootView must itself be
      // a SpaceConstraintLayout, or binding fails with a ClassCastException.
      int id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      // When the child is missing, the resource name is placed in the exception message so the
      // failing layout can be identified, instead of returning a half-filled binding.
      if (recycler == null) {
         String resourceName = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new SpaceBranotroHomeVivocareDoubleCardBinding((SpaceConstraintLayout)rootView, recycler);
      }
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }
}
