/*
 * Shows one row of a logistics timeline: an icon, the track text, its time, and a connecting line
 * below. LogisticsInfoItemView inflates it from the track-item layout and sets its text and time.
 * It may also call hideTrackLine for the last entry and markAsReceipt for the first entry of a
 * received shipment. Views are looked up in onFinishInflate, so every setter depends on that
 * inflation.
 */
package com.vivo.space.service.widget.customservice;

import com.vivo.space.service.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


public class LogisticsTrackView extends RelativeLayout {
    private TextView mTrackInfoText;
    private TextView mTrackTimeText;
    private ImageView mTrackIcon;

    private LinearLayout mTrackLineLayout;
    private Context mContext;

    public LogisticsTrackView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LogisticsTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        mTrackIcon = (ImageView) findViewById(R.id.imageview);
        mTrackInfoText = (TextView) findViewById(R.id.tv_track_info);
        mTrackTimeText = (TextView) findViewById(R.id.tv_track_time);
        mTrackLineLayout = (LinearLayout) findViewById(R.id.layout_track_line);

        super.onFinishInflate();
    }

    /**
     * GONE removes the line container from layout entirely, so the last row takes no space for it.
     */
    public void hideTrackLine() {
        mTrackLineLayout.setVisibility(View.GONE);
    }

    /**
     * Switches to the receipt icon and tints the text, time and line view with one receipt color.
     * The line view is looked up on each call rather than kept in a field.
     */
    public void markAsReceipt() {
        mTrackIcon.setImageResource(R.drawable.space_service_ctservice_track_receipt);

        int mTrackReceiptColor = mContext.getResources().getColor(R.color.space_service_color_cts_track_receipt);

        mTrackInfoText.setTextColor(mTrackReceiptColor);
        mTrackTimeText.setTextColor(mTrackReceiptColor);

        View vTrackLine = (View) findViewById(R.id.view_track_line);
        vTrackLine.setBackgroundColor(mTrackReceiptColor);
    }

    public void setTrackInfo(String trackInfo) {
        mTrackInfoText.setText(trackInfo);
    }

    public void setTrackTime(String trackTime) {
        mTrackTimeText.setText(trackTime);
    }

}
