package listener;

import android.content.Context;
import android.view.View;

import app.stats.VivoDataReportUtils;
import app.url.UrlUtils;
import com.vivo.space.forum.entity.ForumMainPageThreadList;
import com.vivo.space.forum.utils.ForumCommonUtils;
import com.vivo.space.utils.CommonStartHelper;

import java.util.HashMap;

/**
 * Opens one entry of the forum tab's navigation row, then reports the click with the entry's
 * position and name, as the double navigation row does.
 */
public final class NavigationClickListener implements View.OnClickListener {
    private final View layout;
    private final ForumMainPageThreadList.DataBean.NavigationsBean navigation;
    private final int position;

    public NavigationClickListener(View layout, ForumMainPageThreadList.DataBean.NavigationsBean navigation, int position) {
        this.layout = layout;
        this.navigation = navigation;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Context context = layout.getContext();
        String linkDest = navigation.getLinkDest();
        int linkType = navigation.getLinkType();
        // Link type 1 gets the device ids appended; type 4 opens the activity list.
        if (linkType == 1) {
            linkDest = UrlUtils.appendDeviceIds(context, linkDest);
        }
        if (linkType == 4) {
            ForumCommonUtils.jumpToActivityList(context, linkDest);
        } else {
            CommonStartHelper.startBannerByType(context, linkType, linkDest);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("statPos", String.valueOf(position));
        params.put("name", navigation.getName());
        VivoDataReportUtils.reportTraceImmediateEvent(1, "001|015|01|077", params);
    }
}
