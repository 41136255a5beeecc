/*
 * A view click listener shared by several screens, each mode casting the stored target to a
 * different type. The modes run a share activity's title back action, a zone page's search icon, a
 * search submit, a privacy page's back handling, and, for any other mode, playback confirmation on
 * a video overlay.
 */
package com.vivo.space.forum.share.activity;

import android.view.KeyEvent;
import android.view.View;

import com.vivo.space.forum.share.fragment.AbsShareFragment;
import com.vivo.space.forum.zone.NewZoneDetailActivity;
import com.vivo.space.search.SearchActivity;
import com.vivo.space.ui.startpage.PrivacyActivity;
import com.vivo.space.ui.vpick.showpost.VideoOverlayView;

public final class ShareTargetClickListener implements View.OnClickListener {
    /**
     * Typed as KeyEvent.Callback, an interface that Activity implements, so the different screens
     * fit into one field.
     */
    public final KeyEvent.Callback target;
    public final int mode;

    public ShareTargetClickListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        KeyEvent.Callback target = this.target;
        switch (mode) {
            case 0: {
                int i = ShareMomentAndTextActivity.DEFAULT_INDEX;
                ShareMomentAndTextActivity activity = (ShareMomentAndTextActivity) target;
                AbsShareFragment fragment = activity.getCurFragment();
                // The fragment gets the first chance at the back press. The activity runs its own
                // title back handling only when there is no fragment or the fragment returns
                // false.
                if (fragment == null || !fragment.onBackPressed()) {
                    activity.onBackPressedForTitle();
                }
                break;
            }
            case 1: {
                NewZoneDetailActivity.onSearchIconClick((NewZoneDetailActivity) target);
                break;
            }
            case 2: {
                SearchActivity.submitSearchFromView((SearchActivity) target);
                break;
            }
            case 3: {
                PrivacyActivity.handleBack((PrivacyActivity) target);
                break;
            }
            default: {
                VideoOverlayView.Companion.confirmHintPlayback((VideoOverlayView) target);
                break;
            }
        }
    }
}
