/*
 * Works like ImageLinkClickListener but for links matching the scheme pattern in ImageTextUtil,
 * and hands the URL to the shared MultiMediaItemView as its secondary action. With no view
 * registered, a click only logs.
 */
package app.widget.text;

import android.view.View;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.widget.customservice.MultiMediaItemView;

import app.customservice.ColoredClickableSpan;

final class UrlClickListener extends ColoredClickableSpan {
    final String url;

    UrlClickListener(int i, String str) {
        super(i);
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        String str = this.url;
        LogUtils.debug(ImageTextUtil.TAG, "link3 = ".concat(str));
        if (ImageTextUtil.getMediaItemView() != null) {
            ((MultiMediaItemView) ImageTextUtil.getMediaItemView()).dispatchSecondaryAction(str);
        }
    }
}
