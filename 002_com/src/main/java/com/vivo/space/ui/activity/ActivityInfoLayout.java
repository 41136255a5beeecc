/*
 * Shows one activity entry as a title, a state icon and a countdown line. The child views are
 * looked up once after XML inflation and then filled by bindData. bindData compares the activity's
 * begin and end times with a caller-supplied current time. It counts down to the start when the
 * start still lies ahead, and to the end otherwise. When neither lies ahead, it falls back to a
 * state icon taken from the data and a finished label. The countdown is reduced to whole days, or
 * to hours and minutes under one day, with coarser texts for 30 days or more and for more than 999
 * days.
 */
package com.vivo.space.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.ActivityData;
import android.text.format.DateUtils;

/**
 * 
 * 活动布局
 *
 */
public class ActivityInfoLayout extends RelativeLayout {
    private ImageView stateIcon;
	private TextView titleText;
	private LinearLayout timeLayout;
	private TextView stateText;
	private TextView firstValueText;
	private TextView secondValueText;
	private TextView firstUnitText;
	private TextView secondUnitText;
    /**
     * Activity state codes compared with getmActState once no countdown remains: 2 selects the
     * ongoing state image and 3 selects the finished image.
     */
    private static int stateOngoing = 2;
    private static int stateFinished = 3;
	
    public ActivityInfoLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public ActivityInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityInfoLayout(Context context) {
        super(context);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view fields are only assigned here, so bindData needs this layout inflated from XML
        // that contains these ids before it is called; otherwise the fields stay null.
        stateIcon = (ImageView) findViewById(R.id.activity_state_icon);
        titleText = (TextView) findViewById(R.id.title);
        timeLayout = (LinearLayout) findViewById(R.id.time_layout);
        stateText = (TextView) findViewById(R.id.time_state);
        firstValueText = (TextView) findViewById(R.id.first_value);
        secondValueText = (TextView) findViewById(R.id.second_value);
        firstUnitText = (TextView) findViewById(R.id.first_unit);
        secondUnitText = (TextView) findViewById(R.id.second_unit);
    }
    
    /**
     * @Title: bindData 
     * @Package com.vivo.space.ui.activity 
     * @Description: 为布局加载数据
     * @param data
     * @param currentTime
     */
    public final void bindData(ActivityData data, long currentTime){
        titleText.setText(data.getmActName());
        // Both differences use the same time unit as currentTime and the DateUtils constants (milliseconds).
        long timeDiffEnd = data.getmActEndTimeDiff() - currentTime;
        long timeDiffStart = data.getmActBeginTimeDiff() - currentTime;
        long timeDiff = 0; 
        int type = 0;   //0表示活动进行中，1表示活动未开始
        // A start still ahead wins over the end time, so an activity that has not begun counts
        // down to its start and type becomes 1.
        if (timeDiffStart > 0) {
            timeDiff =  timeDiffStart;
            type = 1;
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.drawable.activity_not_begin);
        } else {
            // Already started, so the countdown runs to the end time; the icon is only set here
            // when the end is still ahead, and the expired case is handled below.
            timeDiff = timeDiffEnd;
            if (timeDiff > 0) {
                stateIcon.setVisibility(View.VISIBLE);
                stateIcon.setImageResource(R.drawable.activity_ongoing);
            }
        }
        
        // With no time left in either direction, the icon comes from the stored state instead, and
        // state 0 hides it. The countdown digits are made invisible rather than gone, so the row
        // keeps its space.
        if (timeDiff <= 0) {
            int state = data.getmActState();
            int img = 0;
            if (state == stateOngoing) {
                img = R.drawable.activity_state_ongoing;
            } else if (state == stateFinished) {
                img = R.drawable.activity_finished;
            }
            if (state == 0) {
                stateIcon.setVisibility(View.GONE);
            } else {
                stateIcon.setVisibility(View.VISIBLE);
                stateIcon.setImageResource(img);
            }
            stateText.setText(getResources().getString(R.string.activity_finishedd));
            firstValueText.setVisibility(View.INVISIBLE);
            secondValueText.setVisibility(View.INVISIBLE);
            firstUnitText.setVisibility(View.INVISIBLE);
            secondUnitText.setVisibility(View.INVISIBLE);
        } else {
            timeLayout.setVisibility(View.VISIBLE);
            // Example: a timeDiff of 90,000,000 ms gives day 1, hour (90,000,000 % 86,400,000) /
            // 3,600,000 = 1 and minute 0, so the day branch below shows "01" with the day unit.
            int day = (int)(timeDiff / DateUtils.DAY_IN_MILLIS);
            int hour = (int)(timeDiff % DateUtils.DAY_IN_MILLIS / DateUtils.HOUR_IN_MILLIS);
            int minute = (int)(timeDiff % DateUtils.HOUR_IN_MILLIS / DateUtils.MINUTE_IN_MILLIS);
            // Beyond 999 days only a long-time text is shown, and every digit and unit view is
            // gone.
            if(day > 999){
               stateText.setText(type == 1 ? R.string.activity_not_begin_longtime : R.string.activity_ongoing_longtime);
               firstValueText.setVisibility(View.GONE);
               firstUnitText.setVisibility(View.GONE);
               secondValueText.setVisibility(View.GONE);
               secondUnitText.setVisibility(View.GONE);
               return;
            }
            // From 30 days up, an ongoing activity shows only a month-scale text. One that has not
            // begun still shows its day count, which can exceed two digits, such as "45".
            if(day >= 30){
                stateText.setText(type == 0 ? R.string.activity_ongoing_over_month : R.string.activity_not_begin);
                if(type == 1){
                   firstValueText.setVisibility(View.VISIBLE);
                   firstUnitText.setVisibility(View.VISIBLE);
                   firstValueText.setText(String.format("%02d", day));
                   firstUnitText.setText(R.string.unit_day);
               }else{
                   firstValueText.setVisibility(View.GONE);
                   firstUnitText.setVisibility(View.GONE);
               }
               secondValueText.setVisibility(View.GONE);
               secondUnitText.setVisibility(View.GONE);
                return;
            }
            else if(day > 0){
                stateText.setText(type == 1 ? R.string.activity_not_begin : R.string.activity_ongoing);
                firstValueText.setVisibility(View.VISIBLE);
                firstUnitText.setVisibility(View.VISIBLE);
                secondValueText.setVisibility(View.GONE);
                secondUnitText.setVisibility(View.GONE);
                firstValueText.setText(String.format("%02d", day));
                firstUnitText.setText(R.string.unit_day);
            }else{
                // With under a minute left, for example 30,000 ms, both hour and minute are 0.
                // Raising minute to 1 makes the row read 00 hours 01 minute instead of a zero
                // countdown while time still remains.
                if(hour == 0 && minute == 0){
                    minute = 1;
                }
                stateText.setText(type == 1 ? R.string.activity_not_begin : R.string.activity_ongoing);
                firstValueText.setVisibility(View.VISIBLE);
                firstUnitText.setVisibility(View.VISIBLE);
                secondValueText.setVisibility(View.VISIBLE);
                secondUnitText.setVisibility(View.VISIBLE);
                firstValueText.setText(String.format("%02d", hour));
                firstUnitText.setText(R.string.unit_hour);
                secondValueText.setText(String.format("%02d", minute));
                secondUnitText.setText(R.string.unit_minute);
            }
        }
    }
}
