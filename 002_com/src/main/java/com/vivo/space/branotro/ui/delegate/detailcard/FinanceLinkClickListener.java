package com.vivo.space.branotro.ui.delegate.detailcard;

import android.content.Context;
import android.view.View;

import app.router.PageNavigator;
import app.url.UrlUtils;

/**
 * Click handler for NewRenewDetailCardDelegate cards. It opens a fixed page, then reports the
 * click under the card's type, position and product name.
 */
public final class FinanceLinkClickListener implements View.OnClickListener {
    public final Context context;
    public final NewRenewDetailCardDelegate card;
    public final int cardType;
    public final int position;

    public FinanceLinkClickListener(Context context, NewRenewDetailCardDelegate card, int cardType, int position) {
        this.context = context;
        this.card = card;
        this.cardType = cardType;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PageNavigator.openWeb(context, UrlUtils.appendShowTitle("https://site.example/finance/wk231019c80e5ffe"));
        String finance = card.getProductName();
        ProtectDetailCardDelegate.reportProductClick(cardType, position, finance);
    }
}
