/*
 * Clickable span for video detail text that wraps another span. A click first runs the wrapped
 * span's handler. When the wrapped span is a ForumRichTextURLSpan, it also reports an event
 * carrying the post tid, the video id and the URL. The span draws its text white, bold sans-serif
 * and without underline.
 */
package com.vivo.space.forum.activity.fragment;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.dimen.ResourceUtils;
import app.stats.VivoDataReportUtils;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.entity.ForumVideoDtosBean;
import com.vivo.space.forum.widget.ForumRichTextURLSpan;
import com.vivo.space.forum.widget.UrlClickableSpan;
import com.vivo.space.lib.R;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ForumRichTextClickSpan extends UrlClickableSpan {
    final ClickableSpan span;
    final VideoDetailFragment fragment;

    ForumRichTextClickSpan(ClickableSpan clickableSpan, VideoDetailFragment videoDetailFragment) {
        this.span = clickableSpan;
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // Delegating first keeps the wrapped span's own click behaviour, and the report is added
        // on top of it.
        this.span.onClick(view);
        ClickableSpan clickableSpan = this.span;
        if (clickableSpan instanceof ForumRichTextURLSpan) {
            VideoDetailFragment videoDetailFragment = this.fragment;
            ForumPostDetailServerBean.DataBean dataBean = VideoDetailFragment.getPostBean(videoDetailFragment);
            String str = "";
            // A missing post bean and a null tid both become an empty string, so the tid entry is
            // never null.
            if (dataBean == null || (str = dataBean.getTid()) == null) {
                str = "";
            }
            Pair pair = TuplesKt.to("tid", str);
            ForumVideoDtosBean forumVideoDtosBean = VideoDetailFragment.getVideoBean(videoDetailFragment);
            // The video id falls back to an empty string in the same way. The url value comes from
            // getUrl in UrlClickableSpan.
            VivoDataReportUtils.reportEvent(1, "212|008|01|077", MapsKt.hashMapOf(pair, TuplesKt.to("video_id", (forumVideoDtosBean == null || forumVideoDtosBean.getId() == null) ? "" : forumVideoDtosBean.getId()), TuplesKt.to("url", getUrl())));
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super runs first, so the colour, typeface and underline set below override whatever it
        // applied.
        super.updateDrawState(textPaint);
        textPaint.setColor(ResourceUtils.getColor2(R.color.white));
        // Style 1 is Typeface.BOLD.
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        textPaint.setUnderlineText(false);
    }
}
