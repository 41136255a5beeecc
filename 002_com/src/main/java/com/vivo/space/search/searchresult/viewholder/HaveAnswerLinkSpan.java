/*
 * Clickable text span built with a SearchHaveAnswerViewHolder and a url. A tap opens that url as a
 * web page in the holder's context. Drawing removes the underline and picks one of two link color
 * resources, depending on whether the holder's context is in night mode.
 */
package com.vivo.space.search.searchresult.viewholder;

import com.vivo.space.lib.R;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.utils.CommonStartHelper;

import bridge.BridgeCenter;

public final class HaveAnswerLinkSpan extends ClickableSpan {
    final SearchHaveAnswerViewHolder holder;
    final String url;

    HaveAnswerLinkSpan(SearchHaveAnswerViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        BridgeCenter.getBridge();
        CommonStartHelper.startWebPage(holder.getContext(), url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
        // Night mode is checked on every draw rather than once, so the color follows the context's
        // current mode whenever the text is redrawn.
        boolean isNightMode = LibExtendHelper.isContextNightMode(holder.getContext());
        ds.setColor(holder.getContext().getResources().getColor(isNightMode
                ? R.color.color_546fff : R.color.color_415fff));
    }
}
