/*
 * Forwards a two-string result from the zone selection sheet to the callback the sheet holds, if
 * one is set, and then dismisses the sheet. The sheet is dismissed even when no callback is
 * registered, and in that case the result is simply dropped.
 */
package com.vivo.space.forum.share.fragment;

import forum.delegate.PairCallback;

public final class OpenIdChecker implements PairCallback {
    final ForumSelectZoneBottomSheetDialogFragment fragment;

    OpenIdChecker(ForumSelectZoneBottomSheetDialogFragment forumSelectZoneBottomSheetDialogFragment) {
        this.fragment = forumSelectZoneBottomSheetDialogFragment;
    }

    @Override
    public final void onResult(String str, String str2) {
        ForumSelectZoneBottomSheetDialogFragment forumSelectZoneBottomSheetDialogFragment = this.fragment;
        PairCallback callback = ForumSelectZoneBottomSheetDialogFragment.getCallback(forumSelectZoneBottomSheetDialogFragment);
        if (callback != null) {
            callback.onResult(str, str2);
        }
        forumSelectZoneBottomSheetDialogFragment.dismiss();
    }
}
