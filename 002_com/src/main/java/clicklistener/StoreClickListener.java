/*
 * Dispatches a click among four actions by the constructor's type, casting target and data to each
 * branch's types. Type 0 calls the picture delete handler and type 1 the live layout's jump
 * handler. Type 2 starts a service entry from a card's header and reports the click. Any other
 * value calls the nearby-store layout's more handler.
 */
package clicklistener;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.share.addPic.AbsAddPicDelegate;
import com.vivo.space.jsonparser.data.NewProductLiveData;
import com.vivo.space.service.utils.ServiceStartHelper;
import com.vivo.space.service.widget.nearbystore.NearbyStoreTabLayout;
import com.vivo.space.widget.newproduct.live.BaseNewProductLiveLayout;

import app.centerpage.ServiceKfCard;

import app.response.RepairCallback;

import app.exposure.ServiceReporter;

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
                AbsAddPicDelegate.onDeleteClicked((AbsAddPicDelegate) this.target, (AbsAddPicDelegate.ViewHolder) this.data);
                return;
            case 1:
                ((BaseNewProductLiveLayout) this.target).onJumpClick((NewProductLiveData) this.data);
                return;
            case 2: {
                // In this branch target must be a Context and data the card; the default branch
                // swaps these roles and takes the Context from data.
                Context context = (Context) this.target;
                ServiceStartHelper startHelper = new ServiceStartHelper(context);
                ServiceKfCard card = (ServiceKfCard) this.data;
                // The header card is the robot entry: its link and jump type start the service,
                // and the click is reported with its title, the card's subtitle and title. A
                // missing header gives a null link, channel 0 and a null button name.
                RepairCallback entryItem = card.getHeaderCard();
                String entryId = entryItem != null ? entryItem.getJumpUrl() : null;
                // getJumpType yields a boxed Integer, so a header whose jump type is null also
                // ends up as channel 0 on the next line instead of failing on unboxing.
                Integer channel = entryItem != null ? entryItem.getJumpType() : null;
                int channelValue = channel != null ? channel : 0;
                // The same link value, null or not, feeds both isNeedLogin and the entry start, so
                // the login decision always matches the link that is opened.
                startHelper.startServiceEntry(context, channelValue, ServiceStartHelper.isNeedLogin(entryId), entryId);
                ServiceReporter reporter = ServiceReporter.getInstance();
                String itemId = entryItem != null ? entryItem.getTitle() : null;
                String itemName = card.getSubtitle();
                reporter.reportRobotClick(itemId, itemName, card.getTitle());
                return;
            }
            default:
                // The layout comes from target and the Context from data, so a listener built for
                // this branch needs them in that order.
                NearbyStoreTabLayout.onMoreClick((NearbyStoreTabLayout) this.target, (Context) this.data);
                return;
        }
    }
}
