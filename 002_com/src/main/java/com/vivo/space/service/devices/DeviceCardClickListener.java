/*
 * Dispatches a click by the mode fixed at construction across three unrelated actions, and casts
 * the three untyped fields separately for each. Mode 0 shares an extended-warranty device through
 * DeviceInfoCardDelegate. Mode 1 opens a new-product link, posts a refresh event and reports a
 * reservation click. Any other mode opens a store map through CtsCardServiceNetworkDelegate.
 */
package com.vivo.space.service.devices;

import android.content.Context;
import android.view.View;

import com.vivo.space.component.share.deviceshare.EwDeviceShareData;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.ProductDetailBean;
import com.vivo.space.jsonparser.data.TopNewProductCoverData;
import com.vivo.space.service.jsonparser.customservice.ServiceSiteInfo;
import com.vivo.space.service.widget.customservice.delegate.CtsCardServiceNetworkDelegate;
import com.vivo.space.widget.newproduct.immersive.TopNewProductBeforeCoverLayout;
import app.report4.AppReporter;
import com.vivo.space.utils.CommonStartHelper;
import welratia.DeviceData;
import org.greenrobot.eventbus.EventBus;
import shop.model.NewProductRefresh;

public final class DeviceCardClickListener implements View.OnClickListener {
    public final int mode;
    public final Object source;
    public final Object context;
    public final Object delegate;

    public DeviceCardClickListener(Object obj, int i, Object obj2, Object obj3) {
        this.mode = i;
        this.source = obj;
        this.context = obj2;
        this.delegate = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                DeviceInfoCardDelegate.shareEwDevice((DeviceData)this.source, (EwDeviceShareData)this.context, (DeviceInfoCardDelegate)this.delegate);
                return;
            }
            case 1: {
                // The link is started with the cover layout's own Context, so this branch holds
                // the product detail bean in the second field and the cover data in the third.
                Context context = ((TopNewProductBeforeCoverLayout)this.source).getContext();
                ProductDetailBean productDetailBean = (ProductDetailBean)this.context;
                String linkTitle = productDetailBean.getLinkTitle();
                CommonStartHelper.startLink(context, productDetailBean.getLinkUrl(), linkTitle);
                // Posted on the default EventBus right after the link starts, so any subscriber
                // registered for NewProductRefresh receives it on each click.
                EventBus.getDefault().post(new NewProductRefresh(0));
                TopNewProductCoverData coverData = (TopNewProductCoverData)this.delegate;
                AppReporter appReporter = AppReporter.getInstance();
                RecommendBaseData recommendBaseData = coverData.getRecommendBaseData();
                String name = coverData.getName();
                // The reservation state is sent as "1" when the cover is in appointment status and
                // "0" otherwise.
                String appointStatus = coverData.isAppointStatus() ? "1" : "0";
                String reportInfo = productDetailBean.getReportInfo();
                appReporter.getClass();
                // The fixed codes "4" and "1" are sent together with the cover's name, the state
                // above and the bean's report info.
                AppReporter.reportRecommendReservationClick(recommendBaseData, "4", name, "1", appointStatus, reportInfo);
                return;
            }
            default: {
                // Any mode other than 0 and 1 opens the store map.
                CtsCardServiceNetworkDelegate.openStoreMap((ServiceSiteInfo)this.source, (Context)this.context, (CtsCardServiceNetworkDelegate)this.delegate);
            }
        }

    }
}
