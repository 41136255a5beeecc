/*
 * Function1 adapter with three routes. Kind 0 passes an ArrayList check list to
 * LagCheckingActivity.onCheckListChanged, and kind 1 reloads albums in a MediaListViewModel
 * without using arg. Any other kind passes a String title to
 * LivePageCoverageCustomView.onCoverageTitleChanged. Each route returns its handler's result, and
 * target and arg must fit the casts of the chosen kind.
 */
package com.vivo.space.fenlalin.lagcrash;

import com.vivo.space.imagepicker.picker.viewmodels.MediaListViewModel;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

// Forwards to the callback selected by dispatchKind
public final class MediaListViewModelFunction implements Function1 {
    public final int dispatchKind;
    public final Object target;

    public MediaListViewModelFunction(Object target, int dispatchKind) {
        this.dispatchKind = dispatchKind;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        switch (this.dispatchKind) {
            case 0 -> {
                return LagCheckingActivity.onCheckListChanged((LagCheckingActivity) this.target,
                        (ArrayList) arg);
            }
            case 1 -> {
                return MediaListViewModel.reloadAlbums((MediaListViewModel) this.target);
            }
            default -> {
                return LivePageCoverageCustomView.onCoverageTitleChanged((LivePageCoverageCustomView) this.target,
                        (String) arg);
            }
        }
    }
}
