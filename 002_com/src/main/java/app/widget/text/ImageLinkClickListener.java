/*
 * Clickable span for a link whose URL passed the first pattern in ImageTextUtil. A click hands the
 * URL to the shared MultiMediaItemView as its primary action; if no view is registered, the click
 * only logs.
 */
package app.widget.text;

import android.view.View;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.widget.customservice.MultiMediaItemView;

import app.customservice.ColoredClickableSpan;

final class ImageLinkClickListener extends ColoredClickableSpan {
    final String url;

    ImageLinkClickListener(int i, String str) {
        super(i);
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        String str = this.url;
        LogUtils.debug(ImageTextUtil.TAG, "link3 = ".concat(str));
        if (ImageTextUtil.getMediaItemView() != null) {
            ((MultiMediaItemView) ImageTextUtil.getMediaItemView()).dispatchPrimaryAction(str);
        }
    }
}
