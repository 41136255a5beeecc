/*
 * Bridges a live-photo preview cover's events to its preview fragment. Play-flag and mute changes
 * update the image's live-photo status bean and broadcast it on the "live_photo_change_status" bus
 * channel, and mute changes also switch the fragment's video player. Cover loading goes through
 * Glide. Each event reads the image object afresh from the fragment.
 */
package com.vivo.space.forum.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vivo.space.lib.utils.LiveDataBus;
import com.vivo.space.lib.utils.LogUtils;

final class LivePhotoCallBack implements LivePhotoPreviewCover.LivePhotoPreviewCallback {

    final ForumImagePreviewFragment fragment;
    LivePhotoCallBack(ForumImagePreviewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLivePhotoFlagChanged(boolean livePlay) {
        // Without a status bean the flag change is dropped and nothing is posted.
        if (ForumImagePreviewFragment.getImageObject(fragment).getLivePhotoStatusBean() != null) {
            ForumImagePreviewFragment.getImageObject(fragment).getLivePhotoStatusBean().setLivePhoto(livePlay);
            LogUtils.v("ForumImagePreviewFragment", " livePhotoFlagChange playState = " + livePlay);
            LiveDataBus.getInstance().with("live_photo_change_status").postValue(ForumImagePreviewFragment.getImageObject(fragment).getLivePhotoStatusBean());
        }
    }

    @Override
    public void onMuteChanged(int mute) {
        // Only 0 unmutes; any other value, such as 1 or -1, mutes.
        if (mute == 0) {
            ForumImagePreviewFragment.getVideoPlayer(fragment).unmute();
        } else {
            ForumImagePreviewFragment.getVideoPlayer(fragment).mute();
        }
        // The player has already been switched above even when this bean is absent; only storing
        // and broadcasting depend on it.
        if (ForumImagePreviewFragment.getImageObject(fragment).getLivePhotoStatusBean() != null) {
            // The raw mute value is also stored as the image's mute value.
            ForumImagePreviewFragment.getImageObject(fragment).getLivePhotoStatusBean().setMuteLive(mute);
            LogUtils.v("ForumImagePreviewFragment", " muteLiveChange playMode = " + mute);
            LiveDataBus.getInstance().with("live_photo_change_status").postValue(ForumImagePreviewFragment.getImageObject(fragment).getLivePhotoStatusBean());
        }
    }

    @Override
    public void loadLivePhotoCover(ImageView coverView) {
        // Glide.with rejects a destroyed activity, so the load is skipped whenever the activity is
        // absent, finishing or destroyed.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.getActivity().isDestroyed()) {
            return;
        }
        Glide.with(fragment.getActivity()).load(ForumImagePreviewFragment.getImageObject(fragment).getImageUrl()).into(coverView);
    }
}
