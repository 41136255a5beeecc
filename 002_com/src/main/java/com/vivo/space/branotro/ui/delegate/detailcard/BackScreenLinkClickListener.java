package com.vivo.space.branotro.ui.delegate.detailcard;

import android.content.Context;
import android.view.View;

import app.router.PageNavigator;
import app.url.UrlUtils;

/**
 * 打开介绍页并上报点击
 */
public final class BackScreenLinkClickListener implements View.OnClickListener {
    public final Context context;
    public final AccidentDetailCardDelegate card;
    public final int cardType;
    public final int position;

    public BackScreenLinkClickListener(Context context, AccidentDetailCardDelegate card,
                                int cardType, int position) {
        this.context = context;
        this.card = card;
        this.cardType = cardType;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Opens the same page as ScrmLinkClickListener, with the URL passed through
        // appendShowTitle. The click is reported afterwards, using the card's product name as it
        // is at click time.
        PageNavigator.openWeb(context, UrlUtils.appendShowTitle("https://scrm.example/scrm/wk23032899d224cf"));
        String finance = card.getProductName();
        ProtectDetailCardDelegate.reportProductClick(cardType, position, finance);
    }
}
