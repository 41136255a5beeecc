/*
 * Click handler for one navigation entry on the forum main page. It reads the entry's link type
 * and destination and opens the destination, either as an activity list for type 4 or through
 * CommonStartHelper by type. It then reports a trace event with the entry's position and name. The
 * holder supplies the context, and position is used only for the report.
 */
package forum.delegate;

import android.view.View;

import app.stats.VivoDataReportUtils;
import app.url.UrlUtils;
import bridge.BridgeCenter;
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;
import com.vivo.space.forum.utils.ForumCommonUtils;
import com.vivo.space.forum.viewholder.ForumDoubleNavViewHolder;
import com.vivo.space.utils.CommonStartHelper;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class NavigationClickListener implements View.OnClickListener {

    public final ForumDoubleNavViewHolder holder;
    public final ForumMainPageThreadListServerBean.DataBean.NavigationsBean navigation;
    public final int position;

    public NavigationClickListener(ForumDoubleNavViewHolder forumDoubleNavViewHolder, ForumMainPageThreadListServerBean.DataBean.NavigationsBean navigationsBean, int position) {
        this.holder = forumDoubleNavViewHolder;
        this.navigation = navigationsBean;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ForumDoubleNavViewHolder forumDoubleNavViewHolder = this.holder;
        ForumMainPageThreadListServerBean.DataBean.NavigationsBean navigationBean = this.navigation;
        String linkDest = navigationBean.getLinkDest();
        int linkType = navigationBean.getLinkType();
        // Type 1 destinations get device ids appended by UrlUtils, and then they launch through
        // the else branch below like any other non-4 type.
        if (linkType == 1) {
            linkDest = UrlUtils.appendDeviceIds(forumDoubleNavViewHolder.getContext(), linkDest);
        }
        // Only type 4 bypasses the generic start helper. Every other type is started by
        // startBannerByType with the possibly rewritten destination.
        if (linkType == 4) {
            ForumCommonUtils.jumpToActivityList(forumDoubleNavViewHolder.getContext(), linkDest);
        } else {
            BridgeCenter.getBridge();
            CommonStartHelper.startBannerByType(forumDoubleNavViewHolder.getContext(), linkType, linkDest);
        }
        // The report fires after the navigation call for every type, with statPos as the decimal
        // string of the position, for example "3".
        VivoDataReportUtils.reportTraceImmediateEvent(1, "001|015|01|077", MapsKt.hashMapOf(TuplesKt.to("statPos", String.valueOf(this.position)), TuplesKt.to("name", navigationBean.getName())));
    }
}
