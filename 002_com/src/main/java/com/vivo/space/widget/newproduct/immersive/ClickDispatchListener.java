/*
 * Routes a click to one of two handlers chosen by a type code, with the two payload objects from
 * construction cast to what that handler needs.
 */
package com.vivo.space.widget.newproduct.immersive;

import android.view.View;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.live.delegate.LiveShareItemDelegate;

import app.share2.ShareOption;

public final class ClickDispatchListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ClickDispatchListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Type 0 reports a before-cover button click for the layout and item; any other type
        // treats first as the share delegate and second as the chosen share option. The clicked
        // view is ignored.
        switch (this.type) {
            case 0:
                TopNewProductBeforeCoverLayout.reportBeforeButtonClick((TopNewProductBeforeCoverLayout) this.first, (BaseItem) this.second);
                return;
            default:
                ((LiveShareItemDelegate) this.first).handleShareItemClick((ShareOption) this.second);
                return;
        }
    }
}
