/*
 * Receives one member face bitmap from Glide. On success, the item's root is made visible and the
 * bitmap is shown in its first image view. On failure, the whole item is set to GONE so it takes
 * no space in the layout.
 */
package com.vivo.space.live.delegate;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.vivo.space.databinding.SpaceLiveMemberFaceItemBinding;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class LiveMemberFaceTarget extends CustomTarget {
    final SpaceLiveMemberFaceItemBinding binding;

    LiveMemberFaceTarget(SpaceLiveMemberFaceItemBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // The loader in this package requests asBitmap(), so the resource arrives as a Bitmap.
        Bitmap resource2 = (Bitmap) resource;
        SpaceLiveMemberFaceItemBinding bind = this.binding;
        bind.getRoot().setVisibility(View.VISIBLE);
        bind.firstImageView.setImageBitmap(resource2);
    }

    @Override
    public final void onLoadFailed(Drawable logo) {
        binding.getRoot().setVisibility(View.GONE);
    }

    /**
     * Nothing is undone when the request is cleared, so visibility and image stay as last set.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
