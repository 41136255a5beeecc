/*
 * Serves two click handlers chosen by kind, and casts its Object fields differently in each
 * branch. Kind 0 forwards to ServiceCenterRepairDelegate.onRepairCardEntryClick, with owner as the
 * delegate, first as the Context and second as a ServiceRepairCard. Any other kind reports a shop
 * banner click through ShopBannerViewHolder.reportBannerClick, with owner as the holder, first as
 * the banner data and second as its UI bean.
 */
package app.centerpage;

import android.content.Context;
import android.view.View;

import com.vivo.space.service.centerpage.delegate.ServiceCenterRepairDelegate;
import com.vivo.space.shop.classify.uibean.ShopBannerDataBean;
import com.vivo.space.shop.classify.uibean.ShopBannerUIBean;
import com.vivo.space.shop.classify.viewholder.ShopBannerViewHolder;

public final class ServiceCenterBannerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    /**
     * Unlike the field order, kind is the second argument here.
     */
    public ServiceCenterBannerClickListener(Object owner, int kind, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first;
                ServiceRepairCard card = (ServiceRepairCard) this.second;
                ServiceCenterRepairDelegate.onRepairCardEntryClick((ServiceCenterRepairDelegate) this.owner, context, card);
                return;
            default:
                ShopBannerDataBean data = (ShopBannerDataBean) this.first;
                ShopBannerUIBean uiBean = (ShopBannerUIBean) this.second;
                ShopBannerViewHolder.reportBannerClick((ShopBannerViewHolder) this.owner, data, uiBean);
                return;
        }
    }
}
