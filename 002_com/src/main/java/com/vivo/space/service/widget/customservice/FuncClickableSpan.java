/*
 * Clickable span that, on tap, passes its owning FuncItemView and its ServiceSession to
 * FuncItemView.handleItemClick. It keeps the default ClickableSpan look.
 */
package com.vivo.space.service.widget.customservice;

import android.text.style.ClickableSpan;
import android.view.View;

import com.vivo.space.service.jsonparser.customservice.ServiceSession;

final class FuncClickableSpan extends ClickableSpan {
    FuncClickableSpan(FuncItemView b, ServiceSession item) {
        view = b;
        linkItem = item;
    }

    final FuncItemView view;
    final ServiceSession linkItem;

    @Override
    public final void onClick(View v) {
        FuncItemView.handleItemClick(view, linkItem);
    }
}
