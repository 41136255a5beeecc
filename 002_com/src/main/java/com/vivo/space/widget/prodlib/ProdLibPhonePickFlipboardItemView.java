/*
 * An item view with no widgets of its own: bindItem only forwards to ItemView and is final, so
 * subclasses cannot change binding.
 */
package com.vivo.space.widget.prodlib;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.widget.itemview.ItemView;

public class ProdLibPhonePickFlipboardItemView extends ItemView
{
    public ProdLibPhonePickFlipboardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProdLibPhonePickFlipboardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void bindItem(Item item, int position, boolean flag, String extra) {
        super.bindItem(item, position, flag, extra);
    }
}
