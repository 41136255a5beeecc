package com.vivo.space.live.view;

import com.bumptech.glide.Glide;
import com.vivo.space.live.entity.LiveMemberFace;

import kotlin.jvm.functions.Function0;

/**
 * When invoked, loads the face's resource into the target layout's avatar view with Glide. The
 * layout field only supplies the Context.
 */
public final class LiveMemberAvatarLoader implements Function0 {
    public final LiveOfficialCommentItemLayout layout;
    public final LiveMemberFace face;
    public final LiveOfficialCommentItemLayout imageTarget;

    public LiveMemberAvatarLoader(LiveOfficialCommentItemLayout layout, LiveMemberFace face, LiveOfficialCommentItemLayout imageTarget) {
        this.layout = layout;
        this.face = face;
        this.imageTarget = imageTarget;
    }

    @Override
    public final Object invoke() {
        // Returns the Target that into() produced.
        return Glide.with(layout.getContext()).load(face.getFaceRes()).into(imageTarget.getMemberFaceView());
    }
}
