/*
 * A share-option action that saves the shared content's thumbnail to the album; it does nothing
 * when the content or its thumbnail is null.
 */
package share.poster;

import android.content.Context;

import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;

import com.vivo.space.component.share.component.util.ShareUtils;
import com.vivo.space.forum.normalentity.DeviceInfoUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SaveImageAction implements Function3<Context, ShareContent, ShareCallbackProxy, Unit> {
    public SaveImageAction() {
    }

    @Override
    public final Unit invoke(Context context, ShareContent shareContent, ShareCallbackProxy shareCallbackProxy) {
        if ((shareContent != null ? shareContent.getThumbnail() : null) != null) {
            ShareUtils.saveImageToAlbum2(shareContent.getThumbnail(), new DeviceInfoUtils(), true);
        }
        // Unit is returned in both cases, so the caller cannot tell whether an image was saved.
        return Unit.INSTANCE;
    }
}
