package com.vivo.space.service.aftersale;

import android.view.View;

import app.customservice.CtsItemListener;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;

/**
 * A chat row's tap: hands the row's text to the row's item listener (the chat dealer) as the given
 * function type.
 */
public final class CtsClickListener implements View.OnClickListener {
    private final CtsDataItem item;
    private final int funcType;

    public CtsClickListener(CtsDataItem item, int funcType) {
        this.item = item;
        this.funcType = funcType;
    }

    @Override
    public void onClick(View v) {
        CtsItemListener listener = item.getGetItemClickListener();
        if (listener != null) {
            listener.onItemAction(funcType, item.getMsgInfo(), false, item);
        }
    }
}
