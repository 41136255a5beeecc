/*
 * Web page callback that asks the hosting container's share text fragment to show its vote delete
 * dialog with the page data.
 */
package com.vivo.space.forum.share.utils;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.forum.share.fragment.ShareTextFragment;

public final class ShareTextSubtitleCallBack implements CallBack {
    public final FragmentActivity activity;

    public ShareTextSubtitleCallBack(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String text) {
        // invalid activity
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // An activity that does not implement ShareTextContainer ends the call here.
        ShareTextUtils.ShareTextContainer container = activity instanceof ShareTextUtils.ShareTextContainer ? (ShareTextUtils.ShareTextContainer) activity : null;
        if (container == null) {
            return;
        }
        ShareTextFragment fragment = container.getShareTextFragment();
        if (fragment == null) {
            return;
        }

        // Null data is replaced by an empty string, so showVoteDeleteDialog receives a non-null
        // value; unlike most callbacks here, empty data is not rejected.
        if (data == null) {
            data = "";
        }
        fragment.showVoteDeleteDialog(data);
    }
}
