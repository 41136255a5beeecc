/*
 * Loads a live member's static face image as a bitmap through Glide and hands the result to a
 * LiveMemberFaceTarget bound to the given item binding. Each invoke() starts a new request and
 * returns the target that Glide fills, so the caller can keep it for later clearing.
 */
package com.vivo.space.live.delegate;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.vivo.space.databinding.SpaceLiveMemberFaceItemBinding;
import com.vivo.space.live.entity.LiveMemberFace;

import kotlin.jvm.functions.Function0;

public final class LiveMemberFaceLoader implements Function0<LiveMemberFaceTarget> {
    public final Context context;
    public final LiveMemberFace memberFace;
    public final SpaceLiveMemberFaceItemBinding binding;

    public LiveMemberFaceLoader(
            Context context,
            LiveMemberFace memberFace,
            SpaceLiveMemberFaceItemBinding binding
    ) {
        this.context = context;
        this.memberFace = memberFace;
        this.binding = binding;
    }

    @Override
    public final LiveMemberFaceTarget invoke() {
        return Glide.with(context)
                .asBitmap()
                .load(memberFace.getFaceStaticRes())
                .into(new LiveMemberFaceTarget(binding));
    }
}
