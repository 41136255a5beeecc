/*
 * Forwards a tap on a category entry to the delegate's static onCategoryClick, together with the
 * item holder, data item, data list and context stored at construction.
 */
package customservice.ui;

import android.content.Context;
import android.view.View;

import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.widget.customservice.delegate.CtsCardAuthQueryIdentifyDelegate;

import java.util.ArrayList;

public final class CtsAuthQueryClickListener implements View.OnClickListener {

    public final CtsCardAuthQueryIdentifyDelegate delegate;
    public final CtsCardAuthQueryIdentifyDelegate.ItemHolder itemHolder;
    public final CtsDataItem dataItem;
    /**
     * The list reference is kept as given, not copied, so changes made to that list before the tap
     * are what the delegate sees.
     */
    public final ArrayList dataList;
    public final Context context;

    public CtsAuthQueryClickListener(CtsCardAuthQueryIdentifyDelegate delegate, CtsCardAuthQueryIdentifyDelegate.ItemHolder itemHolder, CtsDataItem dataItem, ArrayList dataList, Context context) {
        this.delegate = delegate;
        this.itemHolder = itemHolder;
        this.dataItem = dataItem;
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other click handlers here, this one also passes the tapped view v through to
        // the delegate.
        CtsCardAuthQueryIdentifyDelegate.onCategoryClick(delegate, itemHolder, dataItem, dataList, context, v);
    }
}
