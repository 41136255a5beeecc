/*
 * Bill-page row that shows the greeting-card text: the constructor inflates its own layout, and
 * setGreeting stores the text and restyles the single text view to match.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.shop.R;

public class BillGreetingCardFloorItem extends LinearLayout {

    private TextView tipsTv;
    private String greeting;
    private Resources resources;

    public BillGreetingCardFloorItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BillGreetingCardFloorItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Resources are kept so that setGreeting can look up the two text colours each time it is
        // called.
        resources = context.getResources();
        LayoutInflater.from(getContext()).inflate(R.layout.vivoshop_bill_page_greeting_card_block, this, true);
        tipsTv = findViewById(R.id.greeting_card_tips_tv);
    }

    public String getGreeting() {
        return greeting;
    }

    /**
     * A null or empty greeting shows the not-added placeholder in grey, normal type; any other
     * text is shown as given in dark bold type. The value is stored unchanged, so getGreeting can
     * return null.
     */
    public void setGreeting(String greeting) {
        this.greeting = greeting;

        if (TextUtils.isEmpty(greeting)) {
            tipsTv.setText(R.string.vivoshop_greeting_card_not_add);
            tipsTv.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_888888));
            tipsTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tipsTv.setText(greeting);
            tipsTv.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_252525));
            tipsTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }
}
