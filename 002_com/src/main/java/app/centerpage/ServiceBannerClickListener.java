/*
 * Serves two click handlers chosen by kind. Kind 0 is a banner tap in the rights section, with
 * owner as the Banner and holder as the rights ViewHolder. It opens the banner's target and
 * reports the click unless the data is cached. Any other kind forwards to
 * NearbyStoreHolder.onPhoneClick, with owner as the store, holder as that holder, and the
 * position.
 */
package app.centerpage;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.centerpage.center.Banner;
import com.vivo.space.service.centerpage.delegate.ServiceCenterRightsDelegate;
import com.vivo.space.service.utils.ServiceStartHelper;

import app.exposure.ServiceReporter;
import app.response.ServiceCenterDataConvert;
import app.service2.NearbyStoreBean;
import app.stats.VivoDataReportUtils;
import item.clicks.NearbyStoreHolder;

import java.util.HashMap;

public final class ServiceBannerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object holder;
    public final int position;

    /**
     * The constructor's parameter order differs from the field order: position comes first.
     */
    public ServiceBannerClickListener(int position, int kind, Object owner, Object holder) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Banner banner = (Banner) this.owner;
                StringBuilder sb = new StringBuilder();
                // A null banner or jump type logs as "null " because StringBuilder appends null as
                // text.
                sb.append(banner != null ? banner.getJumpType() : null);
                sb.append(" ");
                LogUtils.debug("ServiceCenterRightsDelegate", "setBannerImages  BannerViewCreator setOnClickListener data?.jumpType = " + sb.toString());
                // This cast fails with ClassCastException if kind 0 is given any other holder
                // type.
                RecyclerView.ViewHolder vh = (ServiceCenterRightsDelegate.ViewHolder) this.holder;
                ServiceStartHelper serviceStartHelper = new ServiceStartHelper(vh.itemView.getContext());
                Context context = vh.itemView.getContext();
                String jumpUrl = banner != null ? banner.getJumpUrl() : null;
                Integer jumpType;
                // The jump type defaults to 1 when the banner or its type is null, and login is
                // never requested here.
                int intValue = (banner != null && (jumpType = banner.getJumpType()) != null) ? jumpType : 1;
                serviceStartHelper.startServiceEntry(context, intValue, false, jumpUrl);
                ServiceReporter instance = ServiceReporter.getInstance();
                String s = banner != null ? banner.getTitle() : null;
                String position = String.valueOf(this.position);
                instance.getClass();
                ServiceCenterDataConvert.INSTANCE.getClass();
                // Cached data stops here, after navigation has already started, so only the report
                // is skipped.
                if (ServiceCenterDataConvert.isCache()) {
                    LogUtils.debug("ServiceReporter", "reportServiceCenterRightBannerClick isCacheData");
                    return;
                }
                LogUtils.debug("ServiceReporter", "reportServiceCenterRightBannerClick: statTitle = " + s + "statPos = " + position);
                HashMap hashMap = new HashMap();
                // The position is sent as its decimal string; for example, 0 becomes "0".
                hashMap.put("statTitle", s);
                hashMap.put("statPos", position);
                VivoDataReportUtils.reportTraceImmediateEvent(1, "133|013|01|077", hashMap);
                return;
            default:
                NearbyStoreHolder.onPhoneClick((NearbyStoreBean.ExperienceStore2) this.owner, (NearbyStoreHolder) this.holder, this.position);
        }
    }
}
