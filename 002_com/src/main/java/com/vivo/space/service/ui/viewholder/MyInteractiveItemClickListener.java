/*
 * Handles a tap on one cell of the "my interactive" grid by starting the target through the
 * holder's ServiceStartHelper, then reporting the icon click.
 */
package com.vivo.space.service.ui.viewholder;

import android.view.View;

import com.vivo.space.service.utils.ServiceStartHelper;

import app.exposure.ServiceReporter;

final class MyInteractiveItemClickListener implements View.OnClickListener {
    final int position;
    final boolean flag;
    final String category;
    final String label;
    final MyInteractiveGridAdapter holder;
    final String name;

    MyInteractiveItemClickListener(MyInteractiveGridAdapter holder, String name, int position,
            boolean flag, String category, String label) {
        this.holder = holder;
        this.name = name;
        this.position = position;
        this.flag = flag;
        this.category = category;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        // The helper comes from the holder that owns the adapter, reached via holder.holder. As
        // passed by MyInteractiveGridAdapter, name carries the jump URL, position the jump type
        // and flag the new-label-or-checked state. Category and label go only to the click report.
        ServiceStartHelper sizeHelper = ServicePageMyInteractiveViewHolder.getSizeHelper(
                holder.holder);
        boolean z = this.flag;
        String str = this.name;
        sizeHelper.startServiceWithOptions(position, str, z);
        ServiceReporter.getInstance().getClass();
        ServiceReporter.reportPageIconClick(category, label);
    }
}
