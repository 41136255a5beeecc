/*
 * Shows a series header. bindItem lets ItemView handle the item first. For ProdLibSeriesHeaderItem
 * data it then sets the title from the bound item and makes the whole row clickable through a
 * SeriesClickListener that receives this view.
 */
package com.vivo.space.widget.prodlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.ProdLibSeriesHeaderItem;
import com.vivo.space.widget.itemview.ItemView;

public class ProdLibPhonePickSeriesItemView extends ItemView
{
    private TextView titleView;
    Context context;

    public ProdLibPhonePickSeriesItemView(Context context) {
        this(context, null);
    }

    public ProdLibPhonePickSeriesItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public ProdLibPhonePickSeriesItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.titleView = ((TextView)findViewById(2131232142));
    }

    @Override
    public final void bindItem(Item item, int position, boolean flag, String extra) {
        super.bindItem(item, position, flag, extra);
        // The type check comes after super.bindItem, so a null or foreign item still reaches
        // ItemView but leaves the title and click listener from the last header bound.
        if ((item == null) || (!(item instanceof ProdLibSeriesHeaderItem))) {
            return;
        }
        // The name is read from boundItem, not item; the cast holds only while boundItem is
        // the header item checked above.
        this.titleView.setText(((ProdLibSeriesHeaderItem)this.boundItem).getName());
        setOnClickListener(new com.vivo.space.widget.prodlib.SeriesClickListener(this));
    }
}
