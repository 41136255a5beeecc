/*
 * Reacts to a connectivity change that NetworkChangeReceiver posted for a SpaceContentVideoView,
 * and only for the CONNECTIVITY_CHANGE action. It reads and writes the view's private state
 * through SpaceContentVideoView's static accessors. It then branches on the current network.
 * Mobile data pauses playback and shows the data prompt, or hands the warning to the enclosing
 * banner. Wi-Fi hides the prompt and resumes or prepares, and no network swaps the prompt for its
 * no-network form. The bannerState it writes is shared with the view's onClick, which acts on the
 * prompt's icon according to it.
 */
package com.vivo.space.ui.media;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.widget.BannerVideoView;

import app.obveto.NetConnectUtil;
import app.vcard.SpaceVcardUtils;

final class NetworkChangeTask implements Runnable {

    final NetworkChangeReceiver receiver;
    final String action;

    NetworkChangeTask(NetworkChangeReceiver receiver, String action) {
        this.receiver = receiver;
        this.action = action;
    }

    @Override
    public final void run() {
        // Any other action is ignored. isAttached stays false until 500 ms after the view
        // attaches, so changes in that window are dropped.
        if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            if (SpaceContentVideoView.isAttached(receiver.videoView)) {
                SpaceContentVideoView videoView = receiver.videoView;
                // On mobile data the network badge switches to the mobile icon in both modes, and
                // then the inline and full-screen cases split.
                if (NetConnectUtil.isMobile(videoView.getContext())) {
                    SpaceContentVideoView.getNetworkIcon(videoView).setVisibility(View.VISIBLE);
                    SpaceContentVideoView.getNetworkIcon(videoView).setImageResource(R.drawable.vivospace_video_network_mobile);
                    // Inline player: with vcard free data in use nothing more happens. Without it,
                    // a playing video is paused and the prompt is built.
                    if (!SpaceContentVideoView.isFullscreenMode(videoView)) {
                        if (!SpaceVcardUtils.getInstance().isUseVcardFreeData()) {
                            boolean showPrompt = false;
                            // Two paths lead to the prompt. A playing video can be paused here, or
                            // the no-network prompt (bannerState 2) can already be up and get the
                            // mobile-data look. For example, the device moves from no network to
                            // mobile data while the panel shows.
                            if (videoView.isPlaying()) {
                                LogUtils.debug("SpaceContentVideoView", "mobile pause video");
                                videoView.pausePlayback();
                                SpaceContentVideoView.getVcardIcon(videoView).setBackgroundResource(R.drawable.vivospace_net_mobole_pause_bg);
                                SpaceContentVideoView.getErrorPanel(videoView).setVisibility(View.VISIBLE);
                                SpaceContentVideoView.getPlayButton(videoView).setVisibility(View.GONE);
                                videoView.setControlVisibility(View.GONE);
                                showPrompt = true;
                            } else if (SpaceContentVideoView.getErrorPanel(videoView).getVisibility() == View.VISIBLE
                                    && SpaceContentVideoView.getBannerState(videoView) == 2) {
                                SpaceContentVideoView.getVcardIcon(videoView).setBackgroundResource(R.drawable.vivospace_net_mobole_pause_bg);
                                showPrompt = true;
                            }

                            if (showPrompt) {
                                // The check button and one of two texts are chosen from the vcard
                                // entrance flags, the same choice resumeVideo makes.
                                if (SpaceVcardUtils.getInstance().isVcardShowEntrance() && !SpaceVcardUtils.getInstance().isVcardUser()) {
                                    SpaceContentVideoView.getVcardCheck(videoView).setVisibility(View.VISIBLE);
                                    SpaceContentVideoView.getVcardText(videoView).setText(2131825299);
                                } else {
                                    SpaceContentVideoView.getVcardCheck(videoView).setVisibility(View.GONE);
                                    SpaceContentVideoView.getVcardText(videoView).setText(2131825298);
                                }
                            }
                            // The controller only exists once a player has been prepared, so it
                            // may be null here. Hiding it keeps its bar off the prompt.
                            if (SpaceContentVideoView.getController(videoView) != null) {
                                SpaceContentVideoView.getController(videoView).cancelHide();
                                SpaceContentVideoView.getController(videoView).hide();
                            }
                            SpaceContentVideoView.getTopBar(videoView).setVisibility(View.VISIBLE);
                            SpaceContentVideoView.updateLayout(videoView);
                            // Set whenever this inline, non-free-data branch runs, even if no
                            // prompt was built. A tap on the vcard icon with state 1 resumes or
                            // prepares playback.
                            SpaceContentVideoView.setBannerState(videoView, 1);
                        }
                    } else if (videoView.isPlaying() && !SpaceVcardUtils.getInstance().isUseVcardFreeData()) {
                        // Full-screen player: only a playing video without free data is affected.
                        // The enclosing BannerVideoView shows its dialog instead of the inline
                        // panel.
                        LogUtils.debug("SpaceContentVideoView", "banner video mobile pause");
                        // Skipped when noNavBar is set. The casts expect the view to sit two
                        // levels inside a BannerVideoView.
                        if (!SpaceContentVideoView.isTransparentNav(videoView)) {
                            ViewGroup parent = (ViewGroup) videoView.getParent();
                            if (parent != null) {
                                BannerVideoView banner = (BannerVideoView) parent.getParent();
                                if (banner != null) {
                                    String videoId = SpaceContentVideoView.getVideoId(videoView);
                                    int id = 0;
                                    // An empty videoId gives id 0. parseInt throws on a
                                    // non-numeric id.
                                    if (!TextUtils.isEmpty(videoId)) {
                                        id = Integer.parseInt(SpaceContentVideoView.getVideoId(videoView));
                                    }
                                    banner.showNetworkDialog(id, null);
                                    videoView.pausePlayback();
                                }
                            }
                        }
                    }
                } else if (NetConnectUtil.isWifi(videoView.getContext()) && !SpaceContentVideoView.isFullscreenMode(videoView)) {
                    // Wi-Fi, inline only: if the prompt is up and a Surface exists, the prompt is
                    // hidden. Playback then resumes through the controller, or a fresh prepare
                    // starts with the replay view shown. Without a Surface the prompt stays.
                    SpaceContentVideoView.getNetworkIcon(videoView).setVisibility(View.VISIBLE);
                    SpaceContentVideoView.getNetworkIcon(videoView).setImageResource(R.drawable.vivospace_video_network_wifi);
                    if (SpaceContentVideoView.getErrorPanel(videoView).getVisibility() == View.VISIBLE && SpaceContentVideoView.getSurface(videoView) != null) {
                        SpaceContentVideoView.getErrorPanel(videoView).setVisibility(View.GONE);
                        if (videoView.hasPlayer()) {
                            SpaceContentVideoView.getController(videoView).requestPlayPause();
                        } else {
                            SpaceContentVideoView.getReplayView(videoView).setVisibility(View.VISIBLE);
                            SpaceContentVideoView.getPauseView(videoView).setVisibility(View.GONE);
                            videoView.prepare();
                        }
                    }
                } else if (NetConnectUtil.isNoNetwork(videoView.getContext()) && !SpaceContentVideoView.isFullscreenMode(videoView)) {
                    // No network, inline only: the badge is hidden. A mobile-data prompt
                    // (bannerState 1) on a non-ad video turns into the no-network prompt, state 2,
                    // whose icon tap opens network settings.
                    SpaceContentVideoView.getNetworkIcon(videoView).setVisibility(View.GONE);
                    if (SpaceContentVideoView.getErrorPanel(videoView).getVisibility() == View.VISIBLE
                            && SpaceContentVideoView.getBannerState(videoView) == 1 && !SpaceContentVideoView.isAdMode(videoView)) {
                        SpaceContentVideoView.getVcardIcon(videoView).setBackgroundResource(R.drawable.vivospace_net_non_pause_bg);
                        SpaceContentVideoView.getVcardCheck(videoView).setVisibility(View.GONE);
                        SpaceContentVideoView.getVcardText(videoView).setText(2131823929);
                        SpaceContentVideoView.setBannerState(videoView, 2);
                    }
                }
            }
        }
    }
}
