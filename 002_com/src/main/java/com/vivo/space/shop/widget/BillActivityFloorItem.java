/*
 * One row of the bill, with a title, an amount, an optional tip text and icon, an arrow, and an
 * optional deduction line. Child views are bound in onFinishInflate, so the setters work only
 * after inflation. The arrow flag also gates clicks: a tap reaches the listener only while the
 * arrow is visible and a listener is set, and the listener is then cast to BillActivity to show
 * the promotion dialog for this row's id.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.shop.R;
import com.vivo.space.shop.activity.BillActivity;

public class BillActivityFloorItem extends RelativeLayout {
    private Resources resources;

    private TextView title;
    private TextView tipsText;
    private ImageView tipsIcon;
    private ImageView arrowView;
    private TextView amountText;
    private TextView deductionText;

    private FloorItemListener listener;

    /**
     * Defaults to true, so a row is clickable unless setArrowVisible(false) is called.
     */
    private boolean arrowVisible = true;

    public BillActivityFloorItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BillActivityFloorItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resources = context.getResources();
    }

    public final void setTitle(String text) {
        title.setText(text);
    }

    public final void setAmount(String text) {
        amountText.setText(text);
    }

    public final void setAmountColor(int resId) {
        // A negative id, such as -1, leaves the current color unchanged.
        if (resId > -1) {
            amountText.setTextColor(resources.getColor(resId));
        }
    }

    /**
     * Sets a fixed row height, dp52 when there is deduction text and dp35 when it is null or
     * empty; the new params are LinearLayout.LayoutParams, matching a LinearLayout parent such as
     * BillActivityBlockLayout.
     */
    public final void setDeductionText(String text) {
        if (!TextUtils.isEmpty(text)) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.height = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp52);
            this.setLayoutParams(lp);
            deductionText.setText(text);
            deductionText.setVisibility(VISIBLE);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.height = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp35);
            this.setLayoutParams(lp);
            deductionText.setVisibility(GONE);
        }
    }

    public final void setArrowVisible(boolean arrowVisible) {
        // INVISIBLE keeps the arrow's space in the row, and the stored flag is what the click
        // handler checks.
        arrowView.setVisibility(arrowVisible ? VISIBLE : INVISIBLE);
        this.arrowVisible = arrowVisible;
    }

    public final boolean isArrowVisible() {
        return arrowVisible;
    }

    /**
     * The message is applied only when visible is true, and hiding leaves the old text in place.
     */
    public final void setTips(String message, boolean visible) {
        if (visible) {
            tipsText.setVisibility(VISIBLE);
            tipsText.setText(message);
        } else {
            tipsText.setVisibility(GONE);
        }
    }

    public final void setTipsIconVisible(boolean visible) {
        tipsIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setOnFloorItemClickListener(FloorItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        title = findViewById(R.id.order_floor_title_tv);
        tipsText = findViewById(R.id.order_floor_tips_tv);
        tipsIcon = findViewById(R.id.order_floor_tips_iv);
        arrowView = findViewById(R.id.order_floor_arrow_iv);
        amountText = findViewById(R.id.order_floor_amount_tv);
        deductionText = findViewById(R.id.order_floor_deduction_explain_tv);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException if the listener is anything other than a
                // BillActivity.
                if (listener != null && isArrowVisible()) {
                    ((BillActivity) listener).showPromotionDialog(getId());
                }
            }
        });
        super.onFinishInflate();
    }


    /**
     * Marker with no methods; the click handler relies on the implementer being BillActivity.
     */
    public interface FloorItemListener {
    }
}
