/*
 * Supplies one CommentImagePreviewFragment for each BigImageObject in the preview activity's image
 * list, passing the object under "OBJECT_DATA_KEY" and wiring two callbacks back into the
 * activity. Only the getItem call made while the activity's first-load flag is set works out
 * autoplay and schedules the bottom-layout adjustment, because that call clears the flag at once.
 */
package com.vivo.space.shop.comment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.obveto.NetConnectUtil;
import app.vcard.SpaceVcardUtils;

import com.vivo.space.component.commondata.BigImageObject;

final class CommentImagePreviewPagerAdapter extends FragmentStatePagerAdapter {

    final CommentImagePreviewActivity activity;

    CommentImagePreviewPagerAdapter(CommentImagePreviewActivity activity,FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null list counts as zero pages, so the pager asks getItem for no position.
        return CommentImagePreviewActivity.getImageList(activity) == null ? 0 : CommentImagePreviewActivity.getImageList(activity).size();
    }

    @Override
    public final Fragment getItem(int position) {
        CommentImagePreviewActivity activity=this.activity;
        BigImageObject object = (BigImageObject) CommentImagePreviewActivity.getImageList(activity).get(position);
        CommentImagePreviewFragment fragment = new CommentImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("OBJECT_DATA_KEY", object);
        fragment.setArguments(bundle);
        // Entering full preview hides the bottom info and the toolbar and sets the activity's
        // playing flag; leaving full preview shows both again and clears that flag.
        fragment.setPreviewToggleListener(new CommentImagePreviewFragment.FullPreviewCallback() {

            @Override
            public final void onFullPreviewChanged(boolean fullPreview) {
                androidx.fragment.app.x_2.c("setFullPreviewCallback fullPreview=", "CommentImagePreviewActivity", fullPreview);
                CommentImagePreviewActivity.setPlayingVideo(activity,fullPreview);
                boolean z = false;
                if (!fullPreview) {
                    z = true;
                }

                CommentImagePreviewActivity.setBottomInfoVisible(activity,z);
                CommentImagePreviewActivity.setToolbarVisible(activity,z);
            }
        });
        // Lets the fragment record on the activity that the user started a video and whether
        // playback is muted; the first-load check below reads both values back.
        fragment.setFullPreviewListener(new CommentImagePreviewFragment.PreviewCallbackStub() {
            @Override
            public void setUserStartVideo() {
                CommentImagePreviewActivity.setUserStartVideo(activity, true);
            }

            @Override
            public void updateSilentState(boolean isSilent) {
                CommentImagePreviewActivity.setSilent(activity, isSilent);
            }
        });
        if (CommentImagePreviewActivity.isFirstLoad(activity)) {
            // The flag is cleared first, so every page built later, including neighbours the pager
            // builds in advance, skips this block.
            CommentImagePreviewActivity.disableFirstLoad(activity);
            // && binds tighter than ||, so autoplay holds when the user already started a video,
            // when the network is Wi-Fi, or when the user is a vcard user with free data on. On
            // mobile data without vcard it is false unless a video was started.
            boolean isAutoPlay = CommentImagePreviewActivity.isUserStartVideo(activity)
                    || NetConnectUtil.isWifi(CommentImagePreviewActivity.getInstance(activity))
                    || SpaceVcardUtils.getInstance().isVcardUser() && SpaceVcardUtils.getInstance().isUseVcardFreeData();

            fragment.onPageSelected(isAutoPlay, CommentImagePreviewActivity.isSilent(activity), CommentImagePreviewActivity.isPlayingVideo(activity));
            // The bottom layout is adjusted 500 ms later, reading isVideo at that time.
            CommentImagePreviewActivity.getBottomInfoLayout(activity).postDelayed(new Runnable() {

                @Override
                public final void run() {
                    activity.adjustBottomCommentInfoLayout(fragment.isVideo());
                }
            }, 500);
        }
        return fragment;
    }
}
