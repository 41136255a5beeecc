/*
 * Shows one upcoming offline activity in a list: a banner image, the name, a status badge and a
 * countdown of the time left. bindData stores the activity bean and calls updateTimeState. That
 * method turns the remaining milliseconds into days, or hours and minutes, or switches to an ended
 * badge when no time is left. While attached to a window, the view is registered on the default
 * EventBus and recomputes its countdown on each ActivityRefreshEvent on the main thread, so one
 * posted event refreshes every attached row. A tap on the row opens the activity link as a web
 * page and sends a report event.
 */
package com.vivo.space.forum.offline.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.core.parser.a_2;

import com.amap.api.col._2sl.p1;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.forum.R;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.itemview.ForumItemView;
import com.vivo.space.forum.offline.data.OfflineActivityListBean;
import com.vivo.space.forum.utils.ForumCommonUtils;

import java.util.HashMap;

import event.ActivityRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import imageloader.ImageLoader;

import navigation.Navigator;

import org.greenrobot.eventbus.ThreadMode;

import app.stats.VivoDataReportUtils;

import scheme.WebSchemeHelper;

public class OfflinePreActivityItemView extends ForumItemView implements View.OnClickListener {
    private ImageView bannerImage;
    private TextView nameText;
    private ImageView stateImage;
    private LinearLayout timeLayout;
    private TextView overDesText;
    private TextView hourText;
    private TextView minuteText;
    private TextView hourUnitText;
    private TextView minuteUnitText;
    /**
     * Bean from the latest bind. It is null when the last item was of another type, and then
     * updateTimeState, refresh events and clicks do nothing.
     */
    private OfflineActivityListBean.DataBean.PreActivityBean.ActivityInfoBean activityInfo;
    /**
     * Context from the constructor, used for building the banner URL and loading images.
     */
    private Context context;

    public OfflinePreActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OfflinePreActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public final void bindData(BaseItem item, int position, boolean needReport, String fromPage) {
        // Any other item type clears the stored bean and leaves every view untouched.
        if(item instanceof OfflineActivityListBean.DataBean.PreActivityBean.ActivityInfoBean) {
            activityInfo = (OfflineActivityListBean.DataBean.PreActivityBean.ActivityInfoBean) item;
        } else {
            activityInfo = null;
            return;
        }
        // The banner URL is built by ForumCommonUtils.buildImageUrl, with 2 as its second
        // argument, before loading.
        ImageLoader.getInstance().loadImageWithOption(context
                , ForumCommonUtils.buildImageUrl(context, 2, activityInfo.getBannerPic())
                , bannerImage , ForumGlideOption.OPTION.FORUM_OPTIONS_ACTIVITY_BANNER);
        nameText.setText(activityInfo.getName());
        // This runs before the status switch, so for statuses 1 to 5 the badge chosen below
        // replaces any badge updateTimeState sets when time has run out. Example: status 1 with no
        // time left ends with the registering badge, not registration-ended. For status zero or
        // below, only updateTimeState's badge remains.
        updateTimeState();
        // Statuses 1 to 5 each pick a badge and values above 5 hide it. Zero or negative values
        // skip the switch and keep the current badge.
        if(activityInfo != null && activityInfo.getActivityStatus() > 0) {
            switch (activityInfo.getActivityStatus()) {
                case 1:
                    stateImage.setVisibility(VISIBLE);
                    stateImage.setImageResource(R.drawable.space_forum_offline_registing);
                    break;
                case 2:
                    stateImage.setVisibility(VISIBLE);
                    stateImage.setImageResource(R.drawable.space_forum_offline_registed);
                    break;
                case 3:
                    stateImage.setVisibility(VISIBLE);
                    stateImage.setImageResource(R.drawable.space_forum_offline_registe_end);
                    break;
                case 4:
                    stateImage.setVisibility(VISIBLE);
                    stateImage.setImageResource(R.drawable.space_forum_offline_acting);
                    break;
                case 5:
                    stateImage.setVisibility(VISIBLE);
                    stateImage.setImageResource(R.drawable.space_forum_offline_act_over);
                    break;
                default:
                    stateImage.setVisibility(GONE);
                    break;
            }
        }
    }

    // 更新时间状态
    public final void updateTimeState() {
        // Nothing is shown until a bean has been bound.
        if(activityInfo == null) {
            return;
        }
        // Remaining time in milliseconds, as the divisions below treat it.
        long timeLine = activityInfo.getTimeLine();
        //时间轴还有剩余
        if (timeLine > 0) {
            timeLayout.setVisibility(View.VISIBLE);
            overDesText.setVisibility(View.VISIBLE);
            //计算天、时、分
            int day = (int)(timeLine / (24*3600*1000));
            int hour = (int)(timeLine%(24*3600*1000) / (3600*1000));
            int minute = (int)(timeLine%(3600*1000) / (60*1000));
            // With at least one day left, the hour text and its unit are reused to show days, and
            // the minute pair is hidden. So 90,000,000 ms reads "01" with the day unit.
            if (day > 0) {
                hourText.setVisibility(VISIBLE);
                hourUnitText.setVisibility(VISIBLE);
                minuteText.setVisibility(GONE);
                minuteUnitText.setVisibility(GONE);

                hourText.setText(String.format("%02d", day));
                hourUnitText.setText(R.string.space_forum_campaign_time_day);
            } else {
                hourText.setVisibility(VISIBLE);
                hourUnitText.setVisibility(VISIBLE);
                minuteText.setVisibility(VISIBLE);
                minuteUnitText.setVisibility(VISIBLE);

                // Under a minute left, for example 45,000 ms giving hour 0 and minute 0, the
                // minute is raised to 1 so the row reads 00 hour 01 minute instead of all zeros.
                if(hour == 0 && minute == 0) {//不足1分钟
                    minute = 1;
                }
                hourText.setText(String.format("%02d", hour));
                hourUnitText.setText(R.string.space_forum_campaign_time_hour);
                minuteText.setText(String.format("%02d", minute));
                minuteUnitText.setText(R.string.space_forum_campaign_time_minute);
            }
            // The caption depends on status. Statuses 1, 2 and any unlisted value share the
            // registration-ending text, while 3 and 4 each get their own.
            switch (activityInfo.getActivityStatus()) {
                case 1:
                case 2:
                    overDesText.setText(R.string.space_forum_offline_registration_ending_time);
                    break;
                case 3:
                    overDesText.setText(R.string.space_forum_campaign_wait);
                    break;
                case 4:
                    overDesText.setText(R.string.space_forum_campaign_over);
                    break;
                default:
                    overDesText.setText(R.string.space_forum_offline_registration_ending_time);
                    break;
            }
        } else {
            // Time used up: statuses 1 and 2 show the registration-ended badge and status 3 the
            // in-progress badge, with caption and countdown hidden. Status 4 and every other value
            // show a finished badge plus the finished caption. INVISIBLE keeps the hidden views'
            // space, so the row does not change height.
            switch (activityInfo.getActivityStatus()) {
                case 1:
                case 2:
                    stateImage.setVisibility(VISIBLE);
                    stateImage.setImageResource(R.drawable.space_forum_offline_registe_end);
                    overDesText.setVisibility(INVISIBLE);
                    hourText.setVisibility(INVISIBLE);
                    minuteText.setVisibility(INVISIBLE);
                    hourUnitText.setVisibility(INVISIBLE);
                    minuteUnitText.setVisibility(INVISIBLE);
                    break;
                case 3:
                    stateImage.setVisibility(VISIBLE);
                    stateImage.setImageResource(R.drawable.space_forum_offline_acting);
                    overDesText.setVisibility(INVISIBLE);
                    hourText.setVisibility(INVISIBLE);
                    minuteText.setVisibility(INVISIBLE);
                    hourUnitText.setVisibility(INVISIBLE);
                    minuteUnitText.setVisibility(INVISIBLE);
                    break;
                case 4:
                    stateImage.setVisibility(VISIBLE);
                    stateImage.setImageResource(R.drawable.space_forum_campaign_over);
                    showFinishedState();
                    break;
                default:
                    stateImage.setVisibility(VISIBLE);
                    stateImage.setImageResource(R.drawable.space_forum_offline_act_over);
                    showFinishedState();
                    break;
            }
        }
    }

    /*结束状态 不显示具体时间及单位*/
    private void showFinishedState() {
        // overDesText is left as it is, with the finished text, while only the numbers and units
        // are hidden.
        overDesText.setText(getResources().getString(R.string.space_forum_campaign_finish));
        hourText.setVisibility(INVISIBLE);
        minuteText.setVisibility(INVISIBLE);
        hourUnitText.setVisibility(INVISIBLE);
        minuteUnitText.setVisibility(INVISIBLE);
    }

    @Override
    protected final void onFinishInflate() {
        // All child views are found before the row registers itself as its own click listener.
        bannerImage = findViewById(R.id.act_banner);
        nameText = findViewById(R.id.act_name);
        stateImage = findViewById(R.id.act_state_img);
        timeLayout = findViewById(R.id.act_time_layout);
        overDesText = findViewById(R.id.act_over_des);
        hourText = findViewById(R.id.act_time_hour);
        minuteText = findViewById(R.id.act_time_minute);
        hourUnitText = findViewById(R.id.act_time_unit1);
        minuteUnitText = findViewById(R.id.act_time_unit2);
        // onClick acts only for the id offline_pre_activity_layout, so the inflated root must
        // carry that id for taps to do anything.
        setOnClickListener(this);
        super.onFinishInflate();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration only while attached means detached rows get no refresh events. The detach
        // callback unregisters, pairing each register with an unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityRefreshEvent event) {
        // Ignores events until a bean is bound. The event's contents are never read; it only
        // triggers a recompute.
        if(activityInfo != null && event != null) {
            updateTimeState();
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.offline_pre_activity_layout) {
            if(activityInfo == null) {
                return;
            }
            // An empty link is only logged through p1.f, with no navigation and no report.
            if (TextUtils.isEmpty(activityInfo.getActivityLink())) {
                p1.f("OfflinePreActivityView", "startTopicDetail error tid is empty!");
            } else {
                // 跳转
                Context context = getContext();
                String activityLink = activityInfo.getActivityLink();
                // Links that WebSchemeHelper.isInternalScheme accepts are not routed here, but the
                // report below still runs for them.
                if (!TextUtils.isEmpty(activityLink) && !WebSchemeHelper.isInternalScheme(context, activityLink)) {
                    Navigator.getInstance().route("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", activityLink).navigation();
                }
                // The map from a_2.c gets the activity's content id added, then is sent under the
                // fixed event id.
                HashMap reportMap = a_2.c("type", "1");
                reportMap.put("offlineact_id", activityInfo.getContentId());
                VivoDataReportUtils.reportEvent(1, "033|003|01|077", reportMap);
            }
        }
    }
}
