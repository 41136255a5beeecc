/*
 * One click listener reused by six screens, with clickType choosing how the untyped target is cast
 * and handled. The targets are a post preview's modify button, a shopping-bag close, a live room's
 * more button, a feedback dialog close, a service process item and a face panel item. The caller
 * must pair each type with the matching target class.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import com.vivo.space.branotro.ui.delegate.process.ServiceProcessDelegate;
import com.vivo.space.live.delegate.LiveEmojiFaceItemDelegate;
import com.vivo.space.live.fragment.LiveLandSpaceShoppingBagDialogFragment;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import app.stats.VivoDataReportUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class SwitchClickListener implements View.OnClickListener {
    public final int clickType;
    public final Object target;

    public SwitchClickListener(Object obj, int i) {
        clickType = i;
        target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = target;
        switch (clickType) {
            case 0:
                {
                    ForumPostPreviewActivity activity = (ForumPostPreviewActivity) obj;
                    // The event records the button's current label and a content type; the preview
                    // is then finished.
                    Pair pair = TuplesKt.to("button", String.valueOf(activity.getBinding().goModify.getText()));
                    String contentType;
                    if (activity.isVideo) {
                        contentType = "video";
                    } else {
                        int postType = activity.type;
                        // Video posts report "video". Otherwise type 1 reports "text", type 2
                        // reports "moment", and any other value reports an empty string.
                        contentType = postType == 1 ? "text" : postType == 2 ? "moment" : "";
                    }
                    // The map has two entries: for example, button with the label text and
                    // content_type with "moment" when type is 2.
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "266|002|01|077", MapsKt.hashMapOf(pair, TuplesKt.to("content_type", contentType)));
                    activity.finish();
                    return;
                }
            case 1:
                LiveLandSpaceShoppingBagDialogFragment.onCloseClick((LiveLandSpaceShoppingBagDialogFragment) obj);
                return;
            case 2:
                // The live room's more button opens its more-settings sheet.
                ((LivePageCoverageCustomView) obj).showMoreSettingDialog();
                return;
            case 3:
                com.vivo.tipshelper.ui.FeedbackDialog.handleCloseClick((com.vivo.tipshelper.ui.FeedbackDialog) obj, view);
                return;
            case 4:
                ServiceProcessDelegate.onItemClick((ServiceProcessDelegate) obj);
                return;
            default:
                // The live face panel's delete item.
                LiveEmojiFaceItemDelegate.dispatchShortcutClick((LiveEmojiFaceItemDelegate) obj);
                return;
        }
    }
}
