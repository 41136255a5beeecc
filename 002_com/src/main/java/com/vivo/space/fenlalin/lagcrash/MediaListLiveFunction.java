/*
 * Function1 adapter with four routes chosen by dispatchKind. Kind 0 gives a Boolean check state to
 * LagCheckingActivity, and kind 1 reloads media in a MediaListViewModel. Kind 2 gives a String to
 * LivePageCoverageCustomView, and any other kind refreshes the message list of a
 * NormalMessageDetailActivity. Target and arg are cast per route, so a kind that does not match
 * them throws ClassCastException.
 */
package com.vivo.space.fenlalin.lagcrash;

import com.vivo.space.imagepicker.picker.viewmodels.MediaListViewModel;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.message.NormalMessageDetailActivity;

import kotlin.jvm.functions.Function1;

// Forwards to the callback selected by dispatchKind
public final class MediaListLiveFunction implements Function1 {
    public final int dispatchKind;
    public final Object target;

    public MediaListLiveFunction(Object target, int dispatchKind) {
        this.dispatchKind = dispatchKind;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        switch (this.dispatchKind) {
            case 0 -> {
                return LagCheckingActivity.onCheckStateChanged((LagCheckingActivity) this.target,
                        (Boolean) arg);
            }
            case 1 -> {
                // arg is ignored on this route; only the view model is passed on.
                return MediaListViewModel.reloadMedia((MediaListViewModel) this.target);
            }
            case 2 -> {
                return LivePageCoverageCustomView.onCoverageTextChanged((LivePageCoverageCustomView) this.target,
                        (String) arg);
            }
            default -> {
                // Also ignores arg, so the event value that triggered the call does not reach the
                // activity.
                return NormalMessageDetailActivity.onMessageListChanged((NormalMessageDetailActivity) this.target);
            }
        }
    }
}
