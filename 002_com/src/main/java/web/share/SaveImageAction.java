/*
 * Action behind the download item: it saves the share content's thumbnail to the album and reports
 * the result to a SaveImageCallback. That callback reaches back through this action to the
 * download item and its owner.
 */
package web.share;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;

import com.vivo.space.component.share.component.util.ShareUtils;

final class SaveImageAction implements ShareAction {
    final DownloadShareItem owner;

    SaveImageAction(DownloadShareItem owner) {
        this.owner = owner;
    }

    @Override
    public final void execute(@NonNull Context context, @Nullable ShareContent content, @Nullable ShareCallbackProxy callbackProxy) {
        // Without content or a thumbnail it returns early, so nothing is saved and neither toast
        // is shown.
        if (content == null || content.getThumbnail() == null) {
            return;
        }
        ShareUtils.saveImageToAlbum2(content.getThumbnail(), new SaveImageCallback(this));
    }
}
