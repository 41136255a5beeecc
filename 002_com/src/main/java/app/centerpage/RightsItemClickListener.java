/*
 * Handles a tap on one rights icon in a list. It opens the item's jump target when the item has a
 * URL, then reports the click with the item's title and list position. The report is skipped while
 * ServiceCenterDataConvert says the data comes from cache, so taps on cached content still open
 * targets but send no event.
 */
package app.centerpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.centerpage.center.Item;
import com.vivo.space.service.utils.ServiceStartHelper;

import app.exposure.ServiceReporter;
import app.logging.LogHelper;
import app.response.ServiceCenterDataConvert;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

public final class RightsItemClickListener implements View.OnClickListener {
    public final Item item;
    public final RecyclerViewQuickAdapter.VH holder;
    public final int position;

    public RightsItemClickListener(Item item, RecyclerViewQuickAdapter.VH vh, int i) {
        this.item = item;
        this.holder = vh;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Item item = this.item;
        LogHelper.logDebug("createRightView: view.setOnClickListener item.jumpUrl = ", item != null ? item.getJumpUrl() : null,
                "ServiceCenterRightsDelegate");
        // A null item or an empty URL skips navigation, but the click is still reported below.
        if (!TextUtils.isEmpty(item != null ? item.getJumpUrl() : null)) {
            LogUtils.debug("ServiceCenterRightsDelegate", "onBindViewHolder: viewBinding.img.setOnClickListener jump");
            RecyclerView.ViewHolder vh = this.holder;
            ServiceStartHelper serviceStartHelper = new ServiceStartHelper(vh.itemView.getContext());
            Context context = vh.itemView.getContext();
            String jumpUrl = item != null ? item.getJumpUrl() : null;
            Integer jumpType;
            // A missing jump type defaults to 1, and the login flag passed here is always false.
            int intValue = (item != null && (jumpType = item.getJumpType()) != null) ? jumpType : 1;
            serviceStartHelper.startServiceEntry(context, intValue, false, jumpUrl);
        }
        ServiceReporter instance = ServiceReporter.getInstance();
        String s = item != null ? item.getTitle() : null;
        // The position is sent as text; for example, index 3 becomes "3".
        String position = String.valueOf(this.position);
        instance.getClass();
        ServiceCenterDataConvert.INSTANCE.getClass();
        // This is checked after navigation, so cached data affects only the reporting.
        if (ServiceCenterDataConvert.isCache()) {
            LogUtils.debug("ServiceReporter", "reportServiceCenterRightIconClick isCacheData");
            return;
        }
        LogUtils.debug("ServiceReporter", "reportServiceCenterRightIconClick: statTitle = " + s + "statPos = " + position);
        // The map holds title and position; a null title is stored as null.
        HashMap hashMap = new HashMap();
        hashMap.put("statTitle", s);
        hashMap.put("statPos", position);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "133|015|01|077", hashMap);
    }
}
