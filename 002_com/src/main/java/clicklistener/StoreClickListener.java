package clicklistener;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.share.addPic.AbsAddPicDelegate;
import com.vivo.space.jsonparser.data.NewProductLiveData;
import com.vivo.space.service.utils.ServiceStartHelper;
import com.vivo.space.service.widget.nearbystore.NearbyStoreTabLayout;
import com.vivo.space.widget.newproduct.live.BaseNewProductLiveLayout;

import app.centerpage.ServiceKfCard;

import servicedata.ServiceItem;

import app.exposure.ServiceReporter;

/**
 * type selects the handler: 0 removes a picture, 1 opens a live item, 2 starts a service entry
 * from a card, and any other value opens the nearby-store "more" view. target and data must match
 * the type, or the cast throws ClassCastException.
 */
public final class StoreClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;

    public final Object data;

    public StoreClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AbsAddPicDelegate.onRemoveClicked((AbsAddPicDelegate) this.target, (AbsAddPicDelegate.ViewHolder) this.data);
                return;
            case 1:
                ((BaseNewProductLiveLayout) this.target).onLiveClick((NewProductLiveData) this.data);
                return;
            case 2: {
                // target must be a Context and data a ServiceKfCard.
                Context context = (Context) this.target;
                ServiceStartHelper startHelper = new ServiceStartHelper(context);
                ServiceKfCard card = (ServiceKfCard) this.data;
                // Each getItem result is null-checked separately. A missing item gives a null
                // entry id, channel 0 and a login check on null, and the click is still reported
                // with a null id and name.
                ServiceItem entryItem = card.getItem();
                String entryId = entryItem != null ? entryItem.getEntryId() : null;
                ServiceItem channelItem = card.getItem();
                Integer channel;
                int channelValue;
                if (channelItem != null && (channel = channelItem.getChannel()) != null) {
                    channelValue = channel;
                } else {
                    channelValue = 0;
                }
                ServiceItem loginItem = card.getItem();
                startHelper.startServiceEntry(context, channelValue, ServiceStartHelper.isNeedLogin(loginItem != null ? loginItem.getEntryId() : null), entryId);
                ServiceReporter reporter = ServiceReporter.getInstance();
                ServiceItem idItem = card.getItem();
                String itemId = idItem != null ? idItem.getItemId() : null;
                ServiceItem nameItem = card.getItem();
                String itemName = nameItem != null ? nameItem.getItemName() : null;
                reporter.reportRobotClick(itemId, itemName, card.getModuleName());
                return;
            }
            default:
                NearbyStoreTabLayout.onMoreClick((NearbyStoreTabLayout) this.target, (Context) this.data);
                return;
        }
    }
}
