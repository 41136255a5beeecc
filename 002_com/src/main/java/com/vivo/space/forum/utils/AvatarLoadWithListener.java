/*
 * Runs the same Glide avatar load as AvatarLoadAction, but bound to a personal page activity and
 * with a request listener attached. When the resource is ready, GifReadyListener receives the
 * onLoaded callback, so a GIF avatar plays once and can report back through it. The whole load is
 * skipped when the activity is finishing or destroyed.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.lib.R;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.vivo.space.forum.activity.PersonalPageWithTabActivity;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AvatarLoadWithListener implements Function0<Unit> {
    public final Function0<Unit> onLoaded;
    public final String avatarUrl;
    public final PersonalPageWithTabActivity activity;
    public final boolean circleCrop;
    public final Drawable placeholder;
    public final boolean isManageAvatar;
    public final SpaceImageView imageView;

    public AvatarLoadWithListener(final PersonalPageWithTabActivity activity, final boolean isManageAvatar, final String avatarUrl, final Drawable placeholder, final boolean circleCrop, final SpaceImageView imageView, final Function0<Unit> onLoaded) {
        this.activity = activity;
        this.isManageAvatar = isManageAvatar;
        this.avatarUrl = avatarUrl;
        this.placeholder = placeholder;
        this.circleCrop = circleCrop;
        this.imageView = imageView;
        this.onLoaded = onLoaded;
    }

    @Override
    public final Unit invoke() {
        PersonalPageWithTabActivity personalPageWithTabActivity = this.activity;

        // The activity must be non-null, because it is dereferenced here without a check.
        if (!personalPageWithTabActivity.isFinishing() && !personalPageWithTabActivity.isDestroyed()) {
            // When placeholder is null, one fallback drawable is chosen by the manage flag and
            // used for both the placeholder and the error state.
            int resId = isManageAvatar ? R.drawable.space_lib_manage_avatar_login : R.drawable.space_lib_default_pingpai;
            RequestBuilder<Drawable> glideRequestBuilder = Glide.with((Context) personalPageWithTabActivity)
                    .load(new AppendingHeaderValue(avatarUrl, personalPageWithTabActivity))
                    .placeholder(placeholder != null ? placeholder : personalPageWithTabActivity.getDrawable(resId))
                    .error(placeholder != null ? placeholder : personalPageWithTabActivity.getDrawable(resId));

            if (circleCrop) {
                glideRequestBuilder = glideRequestBuilder.circleCrop();
            }
            // The listener returns false from both of its callbacks, so Glide still puts the
            // result into the view itself; the listener only limits GIF looping and hooks in
            // onLoaded.
            glideRequestBuilder.listener(new GifReadyListener(onLoaded)).into(imageView);
        }

        return Unit.INSTANCE;
    }
}
