/*
 * Fills the purchase and due-date lines from the BranotroSettings singleton and makes the card
 * clickable. bindData needs onFinishInflate to have found both text views first.
 */
package com.vivo.space.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.branotro.R;
import com.vivo.space.branotro.utils.BranotroSettings;

import web.WebLauncher;

/**
 * Card showing the screen warranty purchase time and due date from BranotroSettings. Tapping it
 * opens the detail URL.
 */
public class FilmExtraEwView extends RelativeLayout {
    private Context context;
    private TextView buyTimeView;
    private TextView expireTimeView;

    public FilmExtraEwView(Context context2, AttributeSet attrs) {
        this(context2, attrs, -1);
    }

    public FilmExtraEwView(Context context2, AttributeSet attrs, int defStyle) {
        super(context2, attrs, defStyle);
        this.context = context2;
    }

    public final void bindData() {
        // The buy time is turned into text with String.valueOf before it goes into the format
        // string; the due date is passed as it comes.
        this.buyTimeView.setText(this.context.getString(R.string.space_branotro_warranty_screen_projection_buy_time, new Object[]{String.valueOf(BranotroSettings.getInstance().getBuyTime())}));
        this.expireTimeView.setText(this.context.getString(R.string.space_branotro_warranty_duedate_format, new Object[]{BranotroSettings.getInstance().getDueDate()}));
        // Each bindData call replaces the previous listener. The detail URL is read from the
        // settings when tapped, not when bound.
        setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
                WebLauncher.openUrl(FilmExtraEwView.this.context, BranotroSettings.getInstance().getDetailUrl());
            }
        });
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // bindData writes to both views found here, so inflation has to finish before the card is
        // bound.
        this.buyTimeView = (TextView) findViewById(R.id.tv_card_buy_time);
        this.expireTimeView = (TextView) findViewById(R.id.tv_card_expire_time);
    }
}
