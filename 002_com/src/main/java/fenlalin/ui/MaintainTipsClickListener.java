/*
 * Handles a click on a maintenance tip title. It first reports a trace event carrying the
 * first-level item's header and the tip title. If the holder supplies a FenlaLinHelper, it then
 * opens the tip's page using the tip's jump type and URL.
 */
package fenlalin.ui;

import android.view.View;

import app.stats.VivoDataReportUtils;
import com.vivo.space.fenlalin.utils.FenlaLinHelper;
import com.vivo.space.fenlalin.viewholder.MaintainTipsViewHolder;
import com.vivo.space.lib.utils.LogUtils;
import config.MaintainTipsResponse;

import java.util.HashMap;

public final class MaintainTipsClickListener implements View.OnClickListener {

    public final MaintainTipsViewHolder holder;
    public final MaintainTipsResponse firstLevelItem;
    public final MaintainTipsResponse.MaintainTip titleItem;

    public MaintainTipsClickListener(MaintainTipsViewHolder holder, MaintainTipsResponse firstLevelItem, MaintainTipsResponse.MaintainTip titleItem) {
        this.holder = holder;
        this.firstLevelItem = firstLevelItem;
        this.titleItem = titleItem;
    }

    @Override
    public final void onClick(View v) {
        int itemType = MaintainTipsViewHolder.ITEM_TYPE;
        MaintainTipsViewHolder holder = this.holder;
        // getClass() here acts only as a null check: a null holder throws NullPointerException
        // before anything is reported.
        holder.getClass();
        HashMap hashMap = new HashMap();
        MaintainTipsResponse firstLevelItem = this.firstLevelItem;
        hashMap.put("first_level", firstLevelItem.getHeader());
        MaintainTipsResponse.MaintainTip titleItem = this.titleItem;
        hashMap.put("title", titleItem.getTitle());
        // This line concatenates the item objects themselves, so the log shows their toString
        // output rather than the header and title strings.
        LogUtils.debug("MaintenanceTipsViewHolder", "FIRST_LEVEL" + firstLevelItem + ".firstLeveltitle" + titleItem + ".title");
        // Sent immediately and before any page opens, so the event goes out even when no helper is
        // found.
        VivoDataReportUtils.reportTraceImmediateEvent(1, "235|007|01|077", hashMap);
        FenlaLinHelper helper = MaintainTipsViewHolder.getFenlaLinHelper(holder);
        // Without a FenlaLinHelper the click only logs and reports; no page opens.
        if (helper != null) {
            String jumpUrl = titleItem.getJumpUrl();
            int jumpType = titleItem.getJumpType();
            helper.startPage(jumpType, jumpUrl, false);
        }
    }
}
