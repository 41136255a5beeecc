package com.vivo.space.branotro.ui.delegate.detailcard;

import android.content.Context;
import android.view.View;

import app.router.PageNavigator;
import app.url.UrlUtils;

/**
 * 打开介绍页并上报点击
 */
public final class ScrmLinkClickListener implements View.OnClickListener {
    public final Context context;
    public final NewAccidentDetailCardDelegate card;
    public final int cardType;
    public final int position;

    public ScrmLinkClickListener(Context context, NewAccidentDetailCardDelegate card, int cardType, int position) {
        this.context = context;
        this.card = card;
        this.cardType = cardType;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Opens the same page as BackScreenLinkClickListener. The report reads the card's product
        // name at click time, so it matches whatever the card holds then.
        PageNavigator.openWeb(context, UrlUtils.appendShowTitle("https://scrm.example/scrm/wk23032899d224cf"));
        String finance = card.getProductName();
        ProtectDetailCardDelegate.reportProductClick(cardType, position, finance);
    }
}
