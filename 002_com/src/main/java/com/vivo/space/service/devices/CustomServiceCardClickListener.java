/*
 * Routes a click on a service card to one of two actions, chosen by the mode fixed at
 * construction, and casts the four untyped fields to the types that action needs. Mode 0 hands a
 * device record, the card delegate, its view holder and a care product to
 * DeviceInfoCardDelegate.onEwProductClick. Any other mode reads the fields as a site option, a
 * Context, a network card delegate and the site info. It reports the click when the option text
 * matches one of two string resources, then opens the option's URL.
 */
package com.vivo.space.service.devices;

import com.vivo.space.service.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.space.service.jsonparser.customservice.ServiceSiteInfo;
import com.vivo.space.service.widget.customservice.delegate.CtsCardServiceNetworkDelegate;
import bridge.BridgeCenter;
import com.vivo.space.utils.CommonStartHelper;
import welratia.CareProduct;
import welratia.DeviceData;

/**
 * Each instance serves one branch, and its fields must hold the types that branch casts to, or
 * onClick throws ClassCastException.
 */
public final class CustomServiceCardClickListener implements View.OnClickListener {
    public final int mode;
    public final Object source;
    public final Object context;
    public final Object delegate;
    public final Object service;

    public CustomServiceCardClickListener(
            int i,
            Object obj2,
            Object obj3,
            Object obj4,
            Object obj5
    ) {
        this.mode = i;
        this.source = obj2;
        this.context = obj3;
        this.delegate = obj4;
        this.service = obj5;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched by value, so every other mode takes the site-option path, not just 1.
        switch (this.mode) {
            case 0: {
                DeviceInfoCardDelegate.onEwProductClick(
                        (DeviceData) this.source,
                        (DeviceInfoCardDelegate) this.context,
                        (DeviceInfoCardDelegate.ViewHolder) this.delegate,
                        (CareProduct) this.service);
                return;
            }
            default: {
                ServiceSiteInfo.ServiceSiteOption serviceSiteOption = (ServiceSiteInfo.ServiceSiteOption) this.source;
                // TextUtils.equals tolerates null, so an option with no description matches
                // neither resource and is opened without a report.
                if (TextUtils.equals(
                        serviceSiteOption.getOptionDesc(),
                        ((Context) this.context).getString(R.string.space_service_my_service_repair_service)
                )) {
                    CtsCardServiceNetworkDelegate ctsCardServiceNetworkDelegate =
                            (CtsCardServiceNetworkDelegate) this.delegate;
                    // The repair-service option is reported with code "4" and result text built
                    // from the site info.
                    CtsCardServiceNetworkDelegate.reportClick(ctsCardServiceNetworkDelegate,
                            CtsCardServiceNetworkDelegate.getResultText(ctsCardServiceNetworkDelegate, (ServiceSiteInfo) this.service), "4");
                } else if (TextUtils.equals(
                        serviceSiteOption.getOptionDesc(),
                        ((Context) this.context).getString(R.string.space_service_nearby_store_more_network)
                )) {
                    CtsCardServiceNetworkDelegate ctsCardServiceNetworkDelegate =
                            (CtsCardServiceNetworkDelegate) this.delegate;
                    // The more-network option goes through the same report with code "5".
                    CtsCardServiceNetworkDelegate.reportClick(ctsCardServiceNetworkDelegate,
                            CtsCardServiceNetworkDelegate.getResultText(ctsCardServiceNetworkDelegate, (ServiceSiteInfo) this.service), "5");
                }
                BridgeCenter.getInstance();
                // Runs for every option, whether or not a report was sent above.
                CommonStartHelper.startWebPage((Context) this.context, serviceSiteOption.getOptionUrl());
                return;
            }
        }
    }
}
