package com.vivo.space.branotro.ui.delegate.detailcard;

import android.content.Context;
import android.view.View;

import app.router.PageNavigator;
import app.url.UrlUtils;

/**
 * 打开介绍页并上报点击
 */
public final class ProtectLinkClickListener implements View.OnClickListener {
    public final Context context;
    public final RenewDetailCardDelegate card;
    public final int cardType;
    public final int position;

    public ProtectLinkClickListener(Context context, RenewDetailCardDelegate card, int cardType, int position) {
        this.context = context;
        this.card = card;
        this.cardType = cardType;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This page differs from the one FinanceLinkClickListener opens, even though both
        // listeners serve renew cards. The product name is read at click time.
        PageNavigator.openWeb(context, UrlUtils.appendShowTitle("https://site.example/finance/wk210630442931b2"));
        String finance = card.getProductName();
        ProtectDetailCardDelegate.reportProductClick(cardType, position, finance);
    }
}
