/*
 * Handles the result of saving the thumbnail. On failure it shows a failure toast. On success it
 * shows a success toast and, unless only the poster may be shared, opens a share dialog for the
 * saved image. Each value it needs is reached through the action to the download item and then its
 * NavViewBehavior owner, which supplies the context, share fields, listener and tracker info.
 */
package web.share;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.vivo.space.R;
import com.vivo.space.component.BaseActivity;
import com.vivo.space.component.share.component.api.ShareDialogType;
import com.vivo.space.component.share.component.ui.ShareBaseDialog;
import com.vivo.space.component.share.component.util.ShareResultCallback;
import com.vivo.space.lib.utils.AppInfoUtils;

import app.share2.ShareDialogController;

import share2.ShareEventDataImp;

final class SaveImageCallback implements ShareResultCallback {
    final SaveImageAction action;

    SaveImageCallback(SaveImageAction action) {
        this.action = action;
    }

    @Override
    public final void onShareImageFailed() {
        Toast.makeText(NavViewBehavior.getContext(action.owner.owner), NavViewBehavior.getContext(action.owner.owner).getResources().getString(R.string.share_save_pic_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onShareImageReady(@NonNull String imagePath) {
        Toast.makeText(NavViewBehavior.getContext(action.owner.owner), NavViewBehavior.getContext(action.owner.owner).getResources().getString(R.string.share_save_pic_success), Toast.LENGTH_SHORT).show();
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("NavViewBehaviorImp", new StringBuilder("click save item isOnlySharePoster = "), action.owner.onlyPoster);
        // After saving, offer sharing the saved image unless only the poster may be shared
        if (!action.owner.onlyPoster) {
            ShareEventDataImp shareData = new ShareEventDataImp();
            // The URL and description are attached only when AppInfoUtils.isVivoPhone is false;
            // otherwise the share data carries just the image path and type 1.
            if (!AppInfoUtils.isVivoPhone()) {
                shareData.setContent(action.owner.shareUrl);
                shareData.setLink(action.owner.shareDesc);
            }
            shareData.setImagePath(imagePath);
            shareData.setType(1);
            // The owner's context is cast to BaseActivity, so this path needs the owner to hold
            // one; any other context throws ClassCastException.
            ShareDialogController dialog = new ShareDialogController((BaseActivity) NavViewBehavior.getContext(action.owner.owner));
            dialog.setDescription(NavViewBehavior.getShareId(action.owner.owner));
            dialog.setImageUrl(NavViewBehavior.getShareType(action.owner.owner));
            dialog.setDialogType(ShareDialogType.IMAGE);
            dialog.addItemsFrom(shareData);
            dialog.setContent(NavViewBehavior.getContext(action.owner.owner).getResources().getString(R.string.space_web_share_to));
            dialog.removeItem(NavViewBehavior.getContext(action.owner.owner).getResources().getString(2131821759));
            dialog.setListener(NavViewBehavior.getShareCallback(action.owner.owner));
            dialog.setTrackerInfo(NavViewBehavior.getWebActivity(action.owner.owner));
            // The dialog is shown only when createDialogWith returns a non-null dialog.
            ShareBaseDialog dialogCreated = dialog.createDialogWith(null);
            if (dialogCreated != null) {
                dialogCreated.show();
            }
        }
    }
}
