/*
 * Click handler for a "my interactive" entry: it fetches the holder's ServiceStartHelper and
 * passes it the clicked model's layout type and subtitle through handleServiceAction.
 */
package com.vivo.space.service.ui.viewholder;

import android.view.View;

import com.vivo.space.service.utils.ServiceStartHelper;

import app.home.uibean.BaseUIBean;
import interactive.InteractiveModel;

final class MyInteractiveClickListener implements View.OnClickListener {
    final InteractiveModel item;
    final ServicePageMyInteractiveViewHolder holder;

    MyInteractiveClickListener(ServicePageMyInteractiveViewHolder holder, InteractiveModel item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The helper is looked up at click time through the holder's static accessor, not kept in
        // this listener.
        ServiceStartHelper sizeHelper = ServicePageMyInteractiveViewHolder.getSizeHelper(holder);
        BaseUIBean baseUIBean = this.item;
        int layoutType = baseUIBean.getLayoutType();
        sizeHelper.handleServiceAction(layoutType,
                baseUIBean.getSubtitle());
    }
}
