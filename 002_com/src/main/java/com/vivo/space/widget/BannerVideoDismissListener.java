/*
 * Decides what happens to a BannerVideoView's video when a dialog over it is dismissed, using the
 * dismiss code that the view's dialog reports. Code 0 resumes playback with the tag and request
 * code captured at construction. Code 3 releases the video, then opens the stored entrance URL as
 * a web page, but only when the Vcard service is online and the user is not yet a Vcard user. Any
 * other code only releases the video.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.CommonStartHelper;
import app.vcard.SpaceVcardUtils;
import app.vcard.VcardPreferences;

final class BannerVideoDismissListener implements DialogInterface.OnDismissListener {
    final BannerVideoView bannerVideoView;
    final String dialogTag;
    final int requestCode;

    BannerVideoDismissListener(BannerVideoView view, String tag, int code) {
        bannerVideoView = view;
        dialogTag = tag;
        requestCode = code;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        LogUtils.debug("BannerVideoView", "onDismiss dialog " + BannerVideoView.getDialog(bannerVideoView).getDismissCode());
        if (BannerVideoView.getDialog(bannerVideoView).getDismissCode() == 0) {
            BannerVideoView.playVideo(bannerVideoView, dialogTag, requestCode);
        } else if (BannerVideoView.getDialog(bannerVideoView).getDismissCode() == 3) {
            BannerVideoView.releaseVideo(bannerVideoView);
            if (SpaceVcardUtils.isVcardOnline() && !SpaceVcardUtils.getInstance().isVcardUser()) {
                LogUtils.info("BannerVideoView", "open vcard service");
                String serviceUrl = VcardPreferences.getInstance().getEntranceUrl();
                // An empty entrance URL skips the page launch, so the video stays released with
                // nothing opened; the "2" argument is passed to buildVcardUrl as is.
                if (!TextUtils.isEmpty(serviceUrl)) {
                    Context context = bannerVideoView.getContext();
                    CommonStartHelper.startWebPage(
                            context, SpaceVcardUtils.buildVcardUrl(serviceUrl, "2"));
                }
            }
        } else {
            BannerVideoView.releaseVideo(bannerVideoView);
        }
    }
}
