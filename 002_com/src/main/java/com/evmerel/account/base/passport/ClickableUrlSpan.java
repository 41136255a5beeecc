package com.evmerel.account.base.passport;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * A link in a passport screen's text, drawn in the given colour: a tap hands its URL to the
 * opener instead of the system browser.
 */
public final class ClickableUrlSpan extends ClickableSpan {
    public final BannerUrlOpener urlOpener;
    public final String url;
    public final BaseActivity2 activity;
    public final int colorId;

    public ClickableUrlSpan(BannerUrlOpener urlOpener, URLSpan span, BaseActivity2 activity, int colorId) {
        this.urlOpener = urlOpener;
        this.url = span.getURL();
        this.activity = activity;
        this.colorId = colorId;
    }

    @Override
    public void onClick(View widget) {
        if (urlOpener != null && PassportUtils.isClickAllowed()) {
            urlOpener.openUrl(url);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setColor(activity.getResources().getColor(colorId));
        paint.setUnderlineText(false);
    }
}
