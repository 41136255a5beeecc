/*
 * Adapter that binds each CampaignData to a row and keeps each row's countdown current. A Timer
 * runs TickTask every minute on its own thread. Each tick adds 60000 ms to elapsedMillis and posts
 * an empty message to RefreshHandler on the main looper. The handler calls notifyDataSetChanged,
 * so bindView rebinds every row, and each row subtracts elapsedMillis from the server time diffs.
 * A click on a row opens the item's target and reports it. stopTimer must be called when the
 * adapter is done, or the timer thread keeps ticking.
 */
package com.vivo.space.forum.campaign;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import adapter.BaseListAdapter;
import adapter.ViewHolder;
import bridge.BridgeCenter;
import app.report.ForumReporter;

import com.vivo.space.forum.R;
import com.vivo.space.forum.campaign.data.CampaignData;
import com.vivo.space.forum.campaign.view.CampaignInfoLayout;
import com.vivo.space.forum.utils.ForumCommonUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.CommonStartHelper;

import java.util.List;
import java.util.Timer;

public final class CampaignListAdapter extends BaseListAdapter<CampaignData> {
    private FragmentActivity activity;
    private RefreshHandler handler;
    private Timer timer;
    private long elapsedMillis = 0;
    /**
     * List positions are shifted by one, so position 0 is ignored. For example, position 3 opens
     * items.get(2). An index outside the list is caught, parseData stays null and nothing happens.
     */
    public AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        if (position < 1) {
            return;
        }
        int index = position - 1;
        CampaignData parseData = null;
        try {
            parseData = this.items.get(index);
        } catch (Exception e) {
        }
        if (parseData == null) {
            return;
        }
        BridgeCenter.getBridge();
        CommonStartHelper.startBannerByType(getActivityContext(this), parseData.getActType(), parseData.getJumpUrl());
        // 埋点上报
        String actId = parseData.getId();
        // The link type is derived from the same actType and jumpUrl used to open the page, and it
        // is reported with the campaign id.
        int parseUrlType = ForumCommonUtils.parseUrlType(parseData.getActType(), parseData.getJumpUrl());
        ForumReporter.getInstance();
        ForumReporter.reportUrlType(parseUrlType, actId);
    };

    public CampaignListAdapter(int layout, FragmentActivity activity) {
        super(activity, null, layout);
        this.activity = activity;
        // The handler is bound to the main looper because TimerTask runs on the Timer's background
        // thread, while notifyDataSetChanged must reach the views on the UI thread.
        handler = new RefreshHandler(activity.getMainLooper());
        // 开启定时更新时间任务
        timer = new Timer();
        // The first tick comes 60 s after construction and then every 60 s. Each tick moves
        // elapsedMillis forward by exactly one minute.
        timer.schedule(new TickTask(this), 60 * 1000, 60 * 1000);
    }

    static Context getActivityContext(CampaignListAdapter adapter) {
        return adapter.activity;
    }

    /**
     * These static accessors let TickTask read and advance the private elapsed time and reach the
     * handler.
     */
    static long getElapsedMillis(CampaignListAdapter adapter) {
        return adapter.elapsedMillis;
    }

    static RefreshHandler getHandler(CampaignListAdapter adapter) {
        return adapter.handler;
    }

    static void setElapsedMillis(CampaignListAdapter adapter, long elapsedMillis) {
        adapter.elapsedMillis = elapsedMillis;
    }

    // 绑定列表数据
    @Override
    public final void bindView(ViewHolder viewHolder, int i, List<CampaignData> list) {
        // An index outside the list is logged and the row is left with whatever it last showed.
        CampaignData campaignData = null;
        try {
            campaignData = list.get(i);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CampaignListAdapter", "ex", e);
            return;
        }
        // 设置分割线高度
        View divider = viewHolder.getChildView(R.id.act_divider);
        RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) (divider.getLayoutParams());
        Context context = activity;
        // The first row gets a 15dp divider and every later row a 13dp one.
        if (i == 0) {
            dividerParams.height = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp15);
        } else {
            dividerParams.height = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp13);
        }
        divider.setLayoutParams(dividerParams);
        // 设置内容数据
        CampaignInfoLayout infoLayout = (CampaignInfoLayout) viewHolder.getChildView(R.id.act_info);
        // The offset passed here is the time elapsed since construction, which the layout
        // subtracts from the begin and end diffs.
        infoLayout.bindData(campaignData, elapsedMillis);
    }

    final class RefreshHandler extends Handler {
        public RefreshHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            CampaignListAdapter.this.notifyDataSetChanged();
        }
    }

    // 清理定时任务
    public final void stopTimer() {
        // Timer.cancel stops all future ticks. This timer cannot be scheduled again, so a new
        // adapter is needed to restart the countdown.
        if (timer != null) {
            timer.cancel();
        }
    }
}
