package topcard;

import android.view.View;
import android.widget.TextView;

import com.vivo.space.service.centerpage.center.Item;
import com.vivo.space.service.utils.ServiceStartHelper;

import app.exposure.ServiceReporter;

/**
 * A tap on one detection entry of the service centre's top card: reports the click (with the
 * shown detection result when that entry reports one) and opens the entry's page.
 */
public final class DetectItemClickListener implements View.OnClickListener {
    private final Item item;
    private final View itemView;
    private final boolean report;
    private final TextView titleView;
    private final String detectResult;

    public DetectItemClickListener(Item item, View itemView, boolean report, TextView titleView, String detectResult) {
        this.item = item;
        this.itemView = itemView;
        this.report = report;
        this.titleView = titleView;
        this.detectResult = detectResult;
    }

    @Override
    public void onClick(View v) {
        CharSequence title = titleView.getText();
        ServiceReporter.reportDetectClick(title == null ? "" : title.toString(), report ? detectResult : "");
        if (item == null) {
            return;
        }
        String jumpUrl = item.getJumpUrl();
        // A missing jump type falls back to 1, as for the other service-centre entries; login is
        // needed when the item says so or its link asks for it.
        int jumpType = item.getJumpType() != null ? item.getJumpType() : 1;
        boolean needLogin = item.isNeedLogin() || ServiceStartHelper.isNeedLogin(jumpUrl);
        new ServiceStartHelper(itemView.getContext()).startServiceEntry(itemView.getContext(), jumpType, needLogin, jumpUrl);
    }
}
