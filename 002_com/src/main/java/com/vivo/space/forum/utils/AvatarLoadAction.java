/*
 * Loads an avatar URL into an image view through Glide, as a deferred Function0 action that does
 * nothing when the context is null or is an Activity that is finishing or destroyed. The
 * placeholder and error drawable both come from the given drawable or, when that is null, from one
 * of two library drawables picked by the manage flag. Circle cropping is added only on request.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.lib.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AvatarLoadAction implements Function0<Unit> {
    public final AppCompatImageView imageView;
    public final Context context;
    public final boolean circleCrop;
    public final String avatarUrl;
    public final Drawable placeholder;
    public final boolean isManageAvatar;

    public AvatarLoadAction(final Context context, final boolean isManageAvatar, final String avatarUrl, final Drawable placeholder, final boolean circleCrop, final AppCompatImageView imageView) {
        this.context = context;
        this.isManageAvatar = isManageAvatar;
        this.avatarUrl = avatarUrl;
        this.placeholder = placeholder;
        this.circleCrop = circleCrop;
        this.imageView = imageView;
    }

    @Override
    public final Unit invoke() {
        Context context = this.context;
        // A null context means no request is built at all; invoke still returns Unit.
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return Unit.INSTANCE;
                }
            }

            // This fallback is used only when placeholder is null, and the same drawable then
            // serves as both the placeholder and the error image.
            int resId = isManageAvatar ? R.drawable.space_lib_manage_avatar_login : R.drawable.space_lib_default_pingpai;
            // The URL is wrapped in AppendingHeaderValue together with the context, so Glide loads
            // that model rather than the raw string.
            RequestBuilder<Drawable> request = Glide.with(context)
                    .load(new AppendingHeaderValue(avatarUrl, context))
                    .placeholder(placeholder != null ? placeholder : context.getDrawable(resId))
                    .error(placeholder != null ? placeholder : context.getDrawable(resId));

            if (circleCrop) {
                request = request.circleCrop();
            }

            request.into(imageView);
        }

        return Unit.INSTANCE;
    }
}
