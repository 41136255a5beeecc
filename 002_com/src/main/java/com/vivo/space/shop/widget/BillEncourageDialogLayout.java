/*
 * Builds the body of a bottom-sheet dialog where the user either applies an encourage amount taken
 * from a user cash coupon or gives it up. After inflation, onFinishInflate finds the child views
 * and sends their clicks to onClick. initData3 then fills the amount texts and renders the usage
 * description in an embedded web view. setDialog ties the layout to its BillBottomDialog.
 * Confirming or giving up passes an amount to the callback, which is cast to BillActivity, and
 * then dismisses the dialog; the tips section switches between expanded and collapsed.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.shop.R;
import com.vivo.space.shop.activity.BillActivity;
import com.vivo.space.shop.bean.BillMemberPropertyBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import logging.LogHelper;
import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.utils.LogUtils;
import device.DeviceUtils;
import web.WebViewSettings;
import helper.AmountFormatter;
import app.space.ui.ShopPreferences;

public class BillEncourageDialogLayout extends RelativeLayout implements View.OnClickListener {

    private TextView totalEncourageTv;
    private TextView usableAmountTv;
    private TextView tipsTitleTv;
    private TextView giveUpTv;
    private ImageView cancelIv;
    private TextView okTv;
    private CommonWebView webView;
    private RelativeLayout tipsLayout;
    private LinearLayout fullTipsLayout;
    private View bottomView;

    private BillBottomDialog dialog;

    private String totalEncourageFormat;
    /**
     * Amount passed to the callback: initData3 sets it from its argument and the give-up button
     * resets it to zero.
     */
    private BigDecimal encourageAmount;
    private EncourageCallback callback;
    Boolean confirmed;
    /**
     * Formatted encourage amount sent with the OK click event; it stays empty until initData3 runs
     * with a non-null bean.
     */
    String couponAmount = "";
    private Drawable upArrow;
    private Drawable downArrow;
    private Resources resources;

    public BillEncourageDialogLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BillEncourageDialogLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        resources = context.getResources();

        // Bounds must be set here because setCompoundDrawables draws a drawable only inside its
        // own bounds; without them the arrows on the tips title would not appear.
        downArrow = resources.getDrawable(R.drawable.vivoshop_score_down_arrow);
        downArrow.setBounds(0, 0, downArrow.getIntrinsicWidth(), downArrow.getIntrinsicHeight());
        upArrow = resources.getDrawable(R.drawable.vivoshop_score_up_arrow);
        upArrow.setBounds(0, 0, upArrow.getIntrinsicWidth(), upArrow.getIntrinsicHeight());

        // The template takes two string arguments, which initData3 fills with the formatted coupon
        // total and the formatted usable amount.
        totalEncourageFormat =
                resources.getString(R.string.vivoshop_encourage_total_encourage);
    }

    public void setCallback(EncourageCallback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing when bean is null, so earlier texts and encourageAmount stay as they were;
     * isFirst is only logged. It writes to views found in onFinishInflate, so it must run after
     * inflation.
     */
    public void initData3(boolean isFirst, BillMemberPropertyBean.UserCashCouponBean bean, BigDecimal encourageAmount) {
        LogHelper.logBoolean("initData() isFirst", isFirst, "OrderEncourageDialogLayout");

        if (bean != null) {
            totalEncourageTv.setText(
                    String.format(totalEncourageFormat, String.valueOf(AmountFormatter.format(bean.getCashCoupon())),
                    String.valueOf(AmountFormatter.format(encourageAmount))));
            String amount = resources.getString(R.string.vivoshop_coupon_rmb_symbol) + AmountFormatter.format(encourageAmount);
            couponAmount = String.valueOf(AmountFormatter.format(encourageAmount));
            usableAmountTv.setText(amount);

            // The description comes from shop preferences and falls back to the default tips
            // string when nothing is stored.
            String desc = ShopPreferences.getInstance().getString("SP_KEY_CASH_COUPON__INFO",
                    resources.getString(R.string.vivoshop_encourage_use_tips_default));

            // The web font scale is 62.5% of the screen width in pixels, written as a percentage:
            // a 1080-pixel-wide screen gives 675, so the root font-size becomes "675%".
            int size = (int) (DeviceUtils.getScreenWidth(getContext()) * 0.625f);
            String fontSize  = String.format(Locale.ENGLISH, "%d", size) + "%";
            LogUtils.info("OrderEncourageDialogLayout", "initData desc = " + desc);

            // Each '%' character joined to the text forms the positional placeholders %1$s and
            // %2$s. String.format then puts the font size on the html element and the description
            // inside the description div; the stylesheet is loaded from the app assets.
            String html = "<html style=\"font-size: " + '%' + "1$s;\"><head>\n" +
                    "    <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">\n" +
                    "<meta charset=\"UTF-8\"></head><body style=\"background-color:#f7f7f7\">\n" +
                    "<div class=\"article\">\n    <div class=\"description\"> " + '%' +
                    "2$s</div></div></body></html>";
            String finalHtml = String.format(html, fontSize, desc);
            webView.loadDataWithBaseURL(null, finalHtml, "text/html; charset=UTF-8", "UTF-8", null);

            this.encourageAmount = encourageAmount;
        }
    }

    /**
     * The dialog must not be null, because its listeners are set straight away; both the show and
     * dismiss listeners are given this layout.
     */
    public void setDialog(BillBottomDialog dialog) {
        this.dialog = dialog;

        dialog.setOnShowListener(new ShowListener(this));

        this.dialog.setOnDismissListener(new DismissListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.encourage_dialog_cancel_iv) {
            if (null != dialog) {
                dialog.dismiss();
            }
        } else if (id == R.id.encourage_dialog_ok_tv) {

            // Before notifying the callback, OK reports the formatted amount as both the default
            // and the switch value.
            Map<String, String> data = new HashMap<>();
            data.put("promotion_type", "4");
            data.put("default_value", couponAmount);
            data.put("switch_value", couponAmount);
            VivoDataReportUtils.reportEvent(1, "083|020|01|077", data);

            // The callback must be a BillActivity or the cast fails; when the callback is null the
            // dialog is still dismissed.
            confirmed = true;
            if (callback != null) {
                ((BillActivity) callback).onEncourageSelect(encourageAmount);
            }
            if (null != dialog) {
                dialog.dismiss();
            }

        } else if (id == R.id.encourage_tips_title_tv) {
            Map<String, String> data = new HashMap<>();
            data.put("promotion_type", "4");
            VivoDataReportUtils.reportEvent(1, "083|017|01|077", data);
            // Expanding shows the full tips and the bottom spacer, switches to the pressed
            // background and shows the up arrow; collapsing reverses all four steps.
            if (fullTipsLayout.getVisibility() == View.GONE) {
                fullTipsLayout.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                tipsLayout.setBackgroundResource(R.drawable.vivoshop_score_tips_layout_click_background);
                tipsTitleTv.setCompoundDrawables(null,null, upArrow,null);
            } else {
                fullTipsLayout.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                tipsTitleTv.setCompoundDrawables(null,null, downArrow,null);
                tipsLayout.setBackgroundResource(R.drawable.vivoshop_score_tips_layout_background);
            }
        } else if (id == R.id.encourage_give_up_tv) {
            Map<String, String> data = new HashMap<>();
            data.put("promotion_type", "4");
            VivoDataReportUtils.reportEvent(1, "083|018|01|077", data);
            // Giving up overwrites the stored amount with zero, so the callback and any later
            // reads of encourageAmount both see zero.
            encourageAmount = new BigDecimal(0);
            if (callback != null) {
                ((BillActivity) callback).onEncourageSelect(encourageAmount);
            }
            if (null != dialog) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        totalEncourageTv = findViewById(R.id.encourage_total_encourage);
        usableAmountTv = (TextView) findViewById(R.id.encourage_usable_amount_tv);
        cancelIv = (ImageView) findViewById(R.id.encourage_dialog_cancel_iv);
        okTv = (TextView) findViewById(R.id.encourage_dialog_ok_tv);
        tipsTitleTv = findViewById(R.id.encourage_tips_title_tv);
        giveUpTv = findViewById(R.id.encourage_give_up_tv);
        fullTipsLayout = findViewById(R.id.encourage_full_tips_layout);
        bottomView = findViewById(R.id.scrollview_bottom_view);
        webView = findViewById(R.id.vivoshop_ncourage_webview);
        tipsLayout = findViewById(R.id.encourage_tips_layout);

        cancelIv.setOnClickListener(this);
        okTv.setOnClickListener(this);
        tipsTitleTv.setOnClickListener(this);
        giveUpTv.setOnClickListener(this);

        // The wide viewport is turned off and the initial scale is fixed at 100 so that the
        // font-size percentage from initData3 decides the text size; the shared settings are
        // applied afterwards.
        webView.getSettings().setUseWideViewPort(false);
        webView.setInitialScale(100);
        WebViewSettings.apply(webView);

        // A tap on the layout itself, outside the clickable children, collapses the tips only when
        // they are expanded.
        setOnClickListener((View v) -> {
            if (fullTipsLayout.getVisibility() == View.VISIBLE) {
                collapseTips(this);
            }
        });

        super.onFinishInflate();
    }

    public interface EncourageCallback {
    }

    /**
     * Does the same as the collapse branch of onClick but acts only when the tips are expanded, so
     * calling it on collapsed tips changes nothing.
     */
    static void collapseTips(BillEncourageDialogLayout view) {
        if (view.fullTipsLayout.getVisibility() == View.VISIBLE) {
            view.fullTipsLayout.setVisibility(View.GONE);
            view.bottomView.setVisibility(View.GONE);
            view.tipsTitleTv.setCompoundDrawables(null,null, view.downArrow,null);
            view.tipsLayout.setBackgroundResource(R.drawable.vivoshop_score_tips_layout_background);
        }
    }
}
