/*
 * Custom row view that shows one campaign: its name, its banner image, a status badge and a
 * countdown. onFinishInflate caches the child views by id, so the view must be inflated from a
 * layout that contains them before bindData or getAccessibilityText is called. bindData takes the
 * server's begin and end diffs minus the elapsed time, picks upcoming, running or ended, and
 * chooses a display by the remaining days. getAccessibilityText then reads back whichever texts
 * are visible as one line-separated string.
 */
package com.vivo.space.forum.campaign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.image.ForumImageLoader;

import com.vivo.space.forum.R;
import com.vivo.space.forum.campaign.data.CampaignData;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.utils.ForumCommonUtils;
import com.vivo.space.lib.utils.LogUtils;

// 活动信息布局
public class CampaignInfoLayout extends ConstraintLayout {
    // 上下文
    private Context context;
    // 活动状态值
    private ImageView stateImage;
    // 活动名称
    private TextView nameText;
    // 时间布局
    private LinearLayout timeLayout;
    // 文字状态显示
    private TextView overDesc;
    // 时间显示
    private TextView hourText;
    private TextView minuteText;
    // 时间单位显示
    private TextView unit1Text;
    private TextView unit2Text;
    // 封面图显示
    ImageView bannerImage;

    /**
     * The context is kept for loading the image and building its URL.
     */
    public CampaignInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CampaignInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 加载完成
     */
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        stateImage = findViewById(R.id.act_state_img);
        nameText = findViewById(R.id.act_name);
        timeLayout = findViewById(R.id.act_time_layout);
        overDesc = findViewById(R.id.act_over_des);
        hourText = findViewById(R.id.act_time_hour);
        minuteText = findViewById(R.id.act_time_minute);
        unit1Text = findViewById(R.id.act_time_unit1);
        unit2Text = findViewById(R.id.act_time_unit2);
        bannerImage = findViewById(R.id.act_banner);
    }

    /**
     * 返回无障碍文本描述
     */
    public final String getAccessibilityText() {
        // Any exception, such as a call before inflation or an empty count text, is caught and
        // logged, and the text built so far is returned.
        String text = "";
        try {
            // 活动标题描述
            if (nameText.getVisibility() == View.VISIBLE) {
                text = text + nameText.getText().toString() + "\n";
            }
            // 活动状态描述
            if (overDesc.getVisibility() == View.VISIBLE) {
                text = text + overDesc.getText().toString() + "\n";
            }
            // 活动时间描述
            if (hourText.getVisibility() == View.VISIBLE) {
                // In the day-based displays this view holds a day count, not hours, and unit1Text
                // holds the day unit.
                String hourStr = hourText.getText().toString();
                // 去除小时前面的0
                if (hourStr.charAt(0) == '0') {
                    hourStr = hourStr.substring(1);
                }
                text = text + hourStr + "\n";
            }
            if (unit1Text.getVisibility() == View.VISIBLE) {
                text = text + unit1Text.getText().toString() + "\n";
            }
            if (minuteText.getVisibility() == View.VISIBLE) {
                String minuteStr = minuteText.getText().toString();
                // 去除分钟前边的0
                if (minuteStr.charAt(0) == '0') {
                    minuteStr = minuteStr.substring(1);
                }
                text = text + minuteStr + "\n";
            }
            if (unit2Text.getVisibility() == View.VISIBLE) {
                text = text + unit2Text.getText().toString() + "\n";
            }
        } catch (Exception e) {
            LogUtils.error("CampaignInfoLayout", "get content description is error");
        }
        return text;
    }

    /**
     * 填充数据
     */
    public final void bindData(CampaignData campaignData, long elapsedMillis) {
        nameText.setText(campaignData.getActName());
        // 加载图片
        ForumImageLoader imageLoader = ForumImageLoader.getInstance();
        int urlType = 1;
        String url = ForumCommonUtils.buildImageUrl(context, urlType, campaignData.getActUrl());
        ImageView imageView = bannerImage;
        ForumGlideOption.OPTION option = ForumGlideOption.OPTION.FORUM_OPTIONS_WELFARE_BANNER;
        imageLoader.displayImage(context, url, imageView, option);
        // 活动状态
        long beginDifMills = campaignData.getActBeginTimeDiff() - elapsedMillis;
        long endDifMills = campaignData.getActEndTimeDiff() - elapsedMillis;
        long diffmillisecond = 0;
        int type = 0; // 0表示已经开始，1表示未开始
        // The begin diff is tested first, so an item that has not started is shown as upcoming
        // whatever its end diff is.
        if (beginDifMills > 0) {
            // 未开始
            stateImage.setVisibility(View.VISIBLE);
            stateImage.setImageResource(R.drawable.space_forum_campaign_wait);
            diffmillisecond = beginDifMills;
            type = 1;
        } else if (endDifMills > 0) {
            // 进行中
            stateImage.setVisibility(View.VISIBLE);
            stateImage.setImageResource(R.drawable.space_forum_campaign_ing);
            diffmillisecond = endDifMills;
        }
        if (diffmillisecond > 0) {
            timeLayout.setVisibility(View.VISIBLE);
            // 剩余天数
            int dayCnt = (int) (diffmillisecond / 86400000L);
            // 剩余小时数
            int hourCnt = (int) ((diffmillisecond % 86400000L) / 3600000L);
            // Minutes come from the remainder within an hour, so they are independent of the day
            // and hour counts.
            int minuteCnt = (int) ((diffmillisecond % 3600000L) / 60000L);
            // 活动超过999天
            if (dayCnt > 999) {
                int alinTextResid = type == 1 ? R.string.space_forum_campaign_time_wait_long : R.string.space_forum_campaign_time_long;
                overDesc.setText(alinTextResid);
                hourText.setVisibility(View.GONE);
                unit1Text.setVisibility(View.GONE);
                minuteText.setVisibility(View.GONE);
                unit2Text.setVisibility(View.GONE);
            } else if (dayCnt >= 30) {
                // 30天以上，进行中的活动展示长期有效
                int alinTextResid = type == 1 ? R.string.space_forum_campaign_wait : R.string.space_forum_campaign_long_term_effective;
                overDesc.setText(alinTextResid);
                if (type == 1) {
                    hourText.setVisibility(View.VISIBLE);
                    unit1Text.setVisibility(View.VISIBLE);
                    // %02d pads to at least two digits: 45 stays "45" and 5 would be "05". The
                    // content description keeps the unpadded number for screen readers.
                    String dayStr = String.format("%02d", dayCnt);
                    hourText.setText(dayStr);
                    hourText.setContentDescription(String.valueOf(dayCnt));
                    unit1Text.setText(R.string.space_forum_campaign_time_day);
                } else {
                    hourText.setVisibility(View.GONE);
                    unit1Text.setVisibility(View.GONE);
                }
                minuteText.setVisibility(View.GONE);
                unit2Text.setVisibility(View.GONE);
            } else if (dayCnt > 0) {
                // 1天以上展示天
                int txtstr = type == 1 ? R.string.space_forum_campaign_wait : R.string.space_forum_campaign_over;
                overDesc.setText(txtstr);
                hourText.setVisibility(View.VISIBLE);
                unit1Text.setVisibility(View.VISIBLE);
                minuteText.setVisibility(View.GONE);
                unit2Text.setVisibility(View.GONE);
                String strDateCnt = String.format("%02d", dayCnt);
                hourText.setText(strDateCnt);
                hourText.setContentDescription(String.valueOf(dayCnt));
                unit1Text.setText(R.string.space_forum_campaign_time_day);
            } else {
                // 小于1天小时
                if (hourCnt == 0 && minuteCnt == 0) {
                    minuteCnt = 1;
                }
                int txtstr = type == 1 ? R.string.space_forum_campaign_wait : R.string.space_forum_campaign_over;
                overDesc.setText(txtstr);
                hourText.setVisibility(View.VISIBLE);
                unit1Text.setVisibility(View.VISIBLE);
                minuteText.setVisibility(View.VISIBLE);
                unit2Text.setVisibility(View.VISIBLE);
                String strDateCnt = String.format("%02d", hourCnt);
                hourText.setText(strDateCnt);
                hourText.setContentDescription(String.valueOf(hourCnt));
                unit1Text.setText(R.string.space_forum_campaign_time_hour);
                strDateCnt = String.format("%02d", minuteCnt);
                minuteText.setText(strDateCnt);
                minuteText.setContentDescription(String.valueOf(minuteCnt));
                unit2Text.setText(R.string.space_forum_campaign_time_minute);
            }
        } else {
            // 已经过期
            int iconRes = 0;
            int oldActState = campaignData.getActState();
            if (oldActState == 2) {
                iconRes = R.drawable.space_forum_campaign_review;
            } else if (oldActState == 3) {
                iconRes = R.drawable.space_forum_campaign_publish;
            }
            if (oldActState == 0) {
                stateImage.setVisibility(View.GONE);
            } else {
                stateImage.setVisibility(View.VISIBLE);
                stateImage.setImageResource(iconRes);
            }
            overDesc.setText(getResources().getString(R.string.space_forum_campaign_finish));
            // INVISIBLE keeps the views' space in the layout. timeLayout itself stays as it was,
            // so only its children disappear.
            hourText.setVisibility(View.INVISIBLE);
            minuteText.setVisibility(View.INVISIBLE);
            unit1Text.setVisibility(View.INVISIBLE);
            unit2Text.setVisibility(View.INVISIBLE);
        }
    }
}
