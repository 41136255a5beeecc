/*
 * Routes clicks to five actions chosen by kind. These are a retry in the detail bottom sheet, a
 * back-to-home title action in two activities, the album title in the image picker, and, for the
 * default kind, a web page opened from the after-sale activity.
 */
package com.vivo.space.branotro.activity;

import android.view.View;

import app.router.PageNavigator;
import app.url.UrlUtils;
import com.vivo.space.forum.activity.ForumPersonalFollowActivity;
import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment;
import com.vivo.space.message.MessageSessionListActivity;
import com.vivo.space.service.aftersale.ApplyAfterSaleActivity;

public final class ClickDispatchListener implements View.OnClickListener {
    public final int kind;
    public final Object clickTarget;

    public ClickDispatchListener(Object clickTarget, int kind) {
        this.kind = kind;
        this.clickTarget = clickTarget;
    }

    @Override
    public void onClick(View view) {
        // Kinds 1 and 3 call the same setTiTleBackToHome method on different activity types, so
        // their targets are not interchangeable even though the call looks alike.
        switch (kind) {
            case 0:
                BranotroDetailBottomSheetDialog.onRetryClick((BranotroDetailBottomSheetDialog) clickTarget);
                return;
            case 1:
                int i = ForumPersonalFollowActivity.DEFAULT_INDEX;
                ((ForumPersonalFollowActivity) clickTarget).setTiTleBackToHome();
                return;
            case 2:
                ImagePickerFragment.onAlbumTitleClick((ImagePickerFragment) clickTarget);
                return;
            case 3:
                int i2 = MessageSessionListActivity.DEFAULT_FLAG;
                ((MessageSessionListActivity) clickTarget).setTiTleBackToHome();
                return;
            default:
                int i3 = ApplyAfterSaleActivity.INIT_FLAG;
                // The page address passes through UrlUtils.appendShowTitle before PageNavigator
                // opens it, and the after-sale activity serves as the context for the navigation.
                PageNavigator.openWeb((ApplyAfterSaleActivity) clickTarget, UrlUtils.appendShowTitle("https://www.phonemaker.example/service/accessory"));
                return;
        }
    }
}
