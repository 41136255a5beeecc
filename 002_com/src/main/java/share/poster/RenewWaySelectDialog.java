/*
 * A bottom dialog where the user picks an online (0) or offline (1) renewal way and confirms it.
 * show attaches the channel presenter and starts loading. enableExchange and showRenewError then
 * set or clear the channel data and whether the confirm button can be clicked. Confirming routes
 * by service code, reports the choice and dismisses the dialog; dismiss detaches the presenter
 * before closing.
 */
package share.poster;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.branotro.R;
import com.vivo.space.ewarranty.activity.EwRenewEvaluateActivity;
import com.vivo.space.ewarranty.activity.BranotroRenewDetailActivity;
import com.vivo.space.utils.CommonStartHelper;

import androidx.multidex.MultidexLogs;
import androidx.multidex.MultidexStrings;

import app.data.RenewInfo;
import app.branotro.presenter.RenewChannelPresenter;
import app.stats.VivoDataReportUtils;
import app.logging.LogHelper;
import bridge.BridgeCenter;
import shop.network.ExpressBottomDialog;

import java.util.HashMap;


public final class RenewWaySelectDialog extends ExpressBottomDialog implements View.OnClickListener {

    /**
     * 0 means online and 1 means offline. It starts at 0 to match the online view selected in the
     * constructor.
     */
    private int selectedWay = 0;
    private ImageView onlineWayView;
    private ImageView offlineWayView;
    private TextView exchangeButton;
    private final BranotroRenewDetailActivity activity;
    private final RenewChannelPresenter tracker;
    private RenewInfo renewInfo;
    private final int serviceCode;

    @Override
    public void onClick(View view) {
        Integer id = null;
        if (view != null) {
            id = view.getId();
        }
        // Tapping a way updates selectedWay and keeps exactly one of the two views marked as
        // selected.
        if (id != null && id.intValue() == R.id.online_way) {
            selectedWay = 0;
            onlineWayView.setSelected(true);
            offlineWayView.setSelected(false);
        } else if (id != null && id.intValue() == R.id.offline_way) {
            selectedWay = 1;
            onlineWayView.setSelected(false);
            offlineWayView.setSelected(true);
        } else if (id != null && id.intValue() == R.id.go_exchange_now) {
            MultidexLogs.appendAndLog(new StringBuilder("goToCorrectPage code = "), this.serviceCode, "  mSelect = ", selectedWay, "RenewWaySelectlDialog");
            // For service 10005, offline opens the data's offline page. If there is no data, or
            // its offline address is null or empty, a fixed fallback page opens instead. Online
            // opens the evaluate screen only when the channel code and the channel name are both
            // non-empty; otherwise nothing opens.
            if (this.serviceCode == 10005) {
                if (selectedWay != 0) {
                    BridgeCenter.getBridge();
                    CommonStartHelper.startWebPage(activity, (renewInfo == null || renewInfo.getOfflineUrl() == null || renewInfo.getOfflineUrl().length() == 0) ? "https://www.renew-service.example" : renewInfo.getOfflineUrl());
                } else if (renewInfo != null && renewInfo.getChannelCode() != null && renewInfo.getChannelCode().length() != 0 && renewInfo.getChannelName() != null && renewInfo.getChannelName().length() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(activity, EwRenewEvaluateActivity.class);
                    String channelName = renewInfo == null ? null : renewInfo.getChannelName();
                    intent.putExtra("com.vivo.space.ikey.RENEW_CHANNEL_NAME", channelName == null ? "" : channelName);
                    RenewInfo renewInfo2 = this.renewInfo;
                    String channelCode = renewInfo2 == null ? null : renewInfo2.getChannelCode();
                    intent.putExtra("com.vivo.space.ikey.RENEW_CHANNEL_CODE", channelCode == null ? "" : channelCode);
                    activity.startActivity(intent);
                }
            } else if (this.serviceCode == 10013) {
                // Service 10013 opens the online or offline address through goToCorrectPage, which
                // also handles a null address. Other service codes open nothing.
                goToCorrectPage(selectedWay == 0 ? (renewInfo != null ? renewInfo.getOnlineUrl() : null) : renewInfo != null ? renewInfo.getOfflineUrl() : null);
            }
            // The report and the dismiss run on every confirm tap, even when no page was opened.
            HashMap<String, String> map = new HashMap<>();
            map.put("service_id", String.valueOf(this.serviceCode));
            map.put("button", selectedWay == 0 ? "online" : "offline");
            VivoDataReportUtils.reportTraceImmediateEvent(1, "024|007|01|077", map);
            dismiss();
        }
    }

    private void goToCorrectPage(String url) {
        // When the check flags the address as empty or null, it is logged again as an error and
        // nothing opens.
        if (MultidexStrings.logAndCheckEmpty("goToCorrectPage url = ", url, "RenewWaySelectlDialog", url)) {
            LogHelper.logDebug("goToCorrectPage error url = ", url, "RenewWaySelectlDialog");
            return;
        }
        // Any address that does not begin with "http" is opened as an in-app address. Addresses
        // beginning with "http" or "https" open as a web page.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            BranotroRenewDetailActivity.openAppUrl(url, activity);
            return;
        }
        BridgeCenter.getBridge();
        CommonStartHelper.startWebPage(activity, url);
    }

    @Override
    public void dismiss() {
        // Detaching here, before super.dismiss, pairs with the setView call made in show.
        tracker.detach();
        super.dismiss();
    }


    public void showRenewError(String str) {
        // Clearing renewInfo changes a later confirm for service 10005: online opens nothing, and
        // offline falls back to the fixed page. A duration of 0 is Toast.LENGTH_SHORT.
        renewInfo = null;
        exchangeButton.setClickable(false);
        exchangeButton.setBackgroundResource(R.drawable.space_branotro_renew_sure_buy_bg_grey);
        Toast.makeText(activity, str, 0).show();
    }

    public void enableExchange(RenewInfo renewInfo) {
        this.renewInfo = renewInfo;
        exchangeButton.setClickable(true);
        exchangeButton.setBackgroundResource(R.drawable.space_branotro_renew_sure_buy_bg);
    }

    @Override
    public void show() {
        super.show();
        // setView comes before loadChannel, so the presenter already has this view when loading
        // starts.
        tracker.setView(this);
        tracker.loadChannel();
        HashMap<String, String> map = new HashMap<>();
        map.put("service_id", String.valueOf(this.serviceCode));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "024|007|02|077", map);
    }

    public RenewWaySelectDialog(BranotroRenewDetailActivity context, int code) {
        super(context);

        this.activity = context;
        this.serviceCode = code;
        this.tracker = new RenewChannelPresenter(code);

        // Views are looked up only after setContentView, because findViewById searches the
        // inflated layout.
        setContentView(R.layout.space_branotro_renew_way_select_dialog);
        this.onlineWayView = (ImageView) findViewById(R.id.online_way);
        this.offlineWayView = (ImageView) findViewById(R.id.offline_way);
        this.exchangeButton = (TextView) findViewById(R.id.go_exchange_now);
        this.onlineWayView.setSelected(true);
        this.onlineWayView.setOnClickListener(this);
        this.offlineWayView.setOnClickListener(this);
        this.exchangeButton.setOnClickListener(this);
    }
}
