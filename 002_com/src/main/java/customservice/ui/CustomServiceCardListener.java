/*
 * Click listener holding a card item, its delegate, a tag and a data item captured at
 * construction; on click it passes all four to ServiceUniversalCardDelegate.startPager. The values
 * are fixed, so each card needs its own instance.
 */
package customservice.ui;

import android.view.View;

import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardItem;
import com.vivo.space.service.widget.customservice.delegate.ServiceUniversalCardDelegate;

public final class CustomServiceCardListener implements View.OnClickListener {
    public final CtsCardItem card;
    public final ServiceUniversalCardDelegate delegate;
    public final String tagName;
    public final CtsDataItem dataItem;

    public CustomServiceCardListener(CtsCardItem ctsCardItem, ServiceUniversalCardDelegate serviceUniversalCardDelegate, String tag, CtsDataItem ctsDataItem) {
        card = ctsCardItem;
        delegate = serviceUniversalCardDelegate;
        tagName = tag;
        dataItem = ctsDataItem;
    }

    @Override
    public void onClick(View v) {
        ServiceUniversalCardDelegate.startPager(card, delegate, tagName, dataItem);
    }
}
