/*
 * Drives a bottom dialog where the user picks how many points to spend on a bill, in steps of 100,
 * through a ScoresChoosePicker wheel. initData shows the point totals and moves the wheel
 * according to how many whole hundreds the user can spend. The OK and give-up buttons pass the
 * chosen amount to the listener, which is cast to BillActivity, and each reports an event. The
 * confirmed flag ties show, confirm and dismiss together: it is reset when the dialog shows, set
 * by OK, and read on dismiss to report a cancel with switch value 0. Tapping the tips title
 * expands or collapses the full tips, and a dismissal or a tap on the layout collapses them.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vivo.space.shop.R;
import com.vivo.space.shop.activity.BillActivity;
import com.vivo.space.shop.bean.BillMemberPropertyBean;
import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.utils.LogUtils;

import java.math.BigDecimal;
import java.util.HashMap;

public class BillScoreDialogLayout extends RelativeLayout implements View.OnClickListener {
    private ImageView cancelIv;
    /**
     * Set to false by the show listener each time the dialog opens; only the OK button sets it to
     * true, and the dismiss listener reads it to tell a confirm from other dismissals.
     */
    private Boolean confirmed;
    private View bottomView;
    private BillBottomDialog dialog;
    private TextView tipsTitleTv;
    private TextView fullTipsTv;
    private TextView giveUpTv;
    private TextView summonsTv;
    private TextView okTv;
    private ScoreSelectCallback listener;
    private ScoresChoosePicker picker;
    private Resources res;
    private RelativeLayout tipsLayout;
    private ScrollView fullTipsLayout;
    /**
     * Starts empty and becomes the preselected amount, a multiple of 100, once initData sees at
     * least 100 usable points; every report sends it as default_value.
     */
    private String defaultValue = "";
    private String switchValue = "";
    /**
     * Amount last chosen: (wheel position + 1) * 100 after OK, or 0 after give up.
     */
    private BigDecimal usedScores = new BigDecimal(0);
    private String totalScoresFormat;
    private Drawable downArrow;
    private Drawable upArrow;

    /**
     * Declares no methods; onClick casts the listener to BillActivity to call onScoreSelect, so
     * whatever is passed to setListener has to be a BillActivity.
     */
    public interface ScoreSelectCallback {
    }

    public BillScoreDialogLayout(Context context, AttributeSet attributeSet) {
        // Passes -1 as the default style attribute to the three-argument constructor, which loads
        // the arrows and format string.
        this(context, attributeSet, -1);
    }

    /** Hides the expanded tips area and restores the collapsed arrow and background. */
    static void collapseTips(BillScoreDialogLayout billScoreDialogLayout) {
        // Does nothing when the tips are already hidden; 0 is View.VISIBLE and 8 is View.GONE.
        if (billScoreDialogLayout.fullTipsLayout.getVisibility() == 0) {
            billScoreDialogLayout.fullTipsLayout.setVisibility(8);
            billScoreDialogLayout.bottomView.setVisibility(8);
            // The down arrow already had its bounds set in the constructor, which
            // setCompoundDrawables needs before it can draw it.
            billScoreDialogLayout.tipsTitleTv.setCompoundDrawables(null, null, billScoreDialogLayout.downArrow, null);
            billScoreDialogLayout.tipsLayout.setBackgroundResource(R.drawable.vivoshop_score_tips_layout_background);
        }
    }

    public final void initData(boolean animate, BillMemberPropertyBean.UserPointBean userPointBean) {
        BigDecimal counts = new BigDecimal(0);
        if (userPointBean != null) {
            // A null or empty description leaves the previous full tips text in place.
            if (!TextUtils.isEmpty(userPointBean.getPointDesc())) {
                this.fullTipsTv.setText(Html.fromHtml(userPointBean.getPointDesc()));
            }
            // totalScoresFormat takes the total points first, then the usable points, each as its
            // String.valueOf text.
            this.summonsTv.setText(String.format(this.totalScoresFormat, String.valueOf(userPointBean.getTotalPoint()), String.valueOf(userPointBean.getUsablePoint())));
            BigDecimal usablePoints = userPointBean.getUsablePoint();
            BigDecimal hundred = new BigDecimal(100);
            // With fewer than 100 usable points, or none, counts stays 0 and defaultValue keeps
            // its previous value.
            if (usablePoints != null && hundred.compareTo(usablePoints) <= 0) {
                // Rounding mode 1 is DOWN at scale 0. For example, 350 usable points gives
                // 3.50, which rounds down to 3, so defaultValue is "300".
                counts = usablePoints.divide(hundred, 0, 1);
                this.defaultValue = String.valueOf(counts.multiply(hundred));
            }
        }
        LogUtils.info("BillScoreDialogLayout", "initData() counts=" + counts);
        int count = counts.intValue();
        LogUtils.info("BillScoreDialogLayout", "initScoreList() counts=" + count);
        // The wheel goes to the index equal to the number of whole hundreds; animate is passed
        // through so the caller chooses whether the scroll is animated.
        this.picker.scrollToPosition(count, animate);
    }

    public final void setDialog(BillBottomDialog couponDialog) {
        this.dialog = couponDialog;
        // Sets the show and dismiss listeners on the dialog passed in, replacing any listeners
        // that dialog already had.
        couponDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override // android.content.DialogInterface.OnShowListener
            public final void onShow(DialogInterface dialogInterface) {
                // Each showing starts unconfirmed, so a reopened dialog does not carry over an
                // earlier OK.
                BillScoreDialogLayout.this.confirmed = Boolean.FALSE;
            }
        });
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public final void onDismiss(DialogInterface dialogInterface) {
                BillScoreDialogLayout billScoreDialogLayout = BillScoreDialogLayout.this;
                // Every dismissal that did not come from OK, including the cancel icon and give
                // up, reports here with switch_value 0; the OK path has already reported its own
                // chosen value.
                if (!billScoreDialogLayout.confirmed.booleanValue()) {
                    HashMap map = androidx.room.c.b("promotion_type", "3");
                    map.put("default_value", billScoreDialogLayout.defaultValue);
                    map.put("switch_value", "0");
                    VivoDataReportUtils.reportEvent(1, "083|020|01|077", map);
                }
                // Collapses the tips so the next showing opens folded.
                BillScoreDialogLayout.collapseTips(billScoreDialogLayout);
            }
        });
    }

    public final void setListener(ScoreSelectCallback scoreSelectCallback) {
        this.listener = scoreSelectCallback;
    }

    public final void setWheelPositionByText(String str) {
        LogUtils.info("BillScoreDialogLayout", "setWheelPositionByText() text=".concat(str));
        this.picker.setWheelPositionByText(str);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        // The cancel icon only dismisses; the dismiss listener does the reporting.
        if (id == R.id.score_dialog_cancel_iv) {
            BillBottomDialog couponDialog = this.dialog;
            if (couponDialog != null) {
                couponDialog.dismiss();
                return;
            }
            return;
        }
        if (id == R.id.score_dialog_ok_tv) {
            // Set before dismiss so the dismiss listener sees a confirm and skips its cancel
            // report.
            this.confirmed = Boolean.TRUE;
            BillBottomDialog couponDialog = this.dialog;
            if (couponDialog != null) {
                couponDialog.dismiss();
            }
            LogUtils.error("BillScoreDialogLayout", "mWheelPicker.getSelectPosition()=" + this.picker.getWheelPosition());
            // Wheel positions count from 0 for 100 points, so position 2 gives (2 + 1) * 100 =
            // 300.
            this.usedScores = new BigDecimal(this.picker.getWheelPosition() + 1).multiply(new BigDecimal(100));
            // String.valueOf gives the plain number, so 300 points are sent as "300".
            this.switchValue = String.valueOf(this.usedScores);
            LogUtils.info("BillScoreDialogLayout", "mUsedScores=" + this.usedScores);
            HashMap map = new HashMap();
            map.put("promotion_type", "3");
            map.put("default_value", this.defaultValue);
            map.put("switch_value", this.switchValue);
            VivoDataReportUtils.reportEvent(1, "083|020|01|077", map);
            BigDecimal scores = this.usedScores;
            ScoreSelectCallback scoreSelectCallback = this.listener;
            if (scoreSelectCallback != null) {
                ((BillActivity) scoreSelectCallback).onScoreSelect(scores);
            }
            BillBottomDialog currentDialog = this.dialog;
            if (currentDialog != null) {
                currentDialog.dismiss();
                return;
            }
            return;
        }
        // Toggles the full tips: when they are hidden it shows them with the up arrow and the
        // clicked background, otherwise it hides them just as collapseTips does.
        if (id == R.id.score_tips_title_tv) {
            android.support.v4.media.b.e("promotion_type", "3", 1, "083|017|01|077");
            if (this.fullTipsLayout.getVisibility() == 8) {
                this.fullTipsLayout.setVisibility(0);
                this.bottomView.setVisibility(0);
                this.tipsLayout.setBackgroundResource(R.drawable.vivoshop_score_tips_layout_click_background);
                this.tipsTitleTv.setCompoundDrawables(null, null, this.upArrow, null);
                return;
            }
            this.fullTipsLayout.setVisibility(8);
            this.bottomView.setVisibility(8);
            this.tipsTitleTv.setCompoundDrawables(null, null, this.downArrow, null);
            this.tipsLayout.setBackgroundResource(R.drawable.vivoshop_score_tips_layout_background);
            return;
        }
        // Giving up passes 0 to the listener; the dismiss that follows sees confirmed as false and
        // so also sends a report with switch_value 0.
        if (id == R.id.score_give_up_tv) {
            HashMap giveUpMap = new HashMap();
            giveUpMap.put("promotion_type", "3");
            VivoDataReportUtils.reportEvent(1, "083|018|01|077", giveUpMap);
            this.usedScores = new BigDecimal(0);
            BigDecimal scores = this.usedScores;
            ScoreSelectCallback scoreSelectCallback = this.listener;
            if (scoreSelectCallback != null) {
                ((BillActivity) scoreSelectCallback).onScoreSelect(scores);
            }
            BillBottomDialog couponDialog = this.dialog;
            if (couponDialog != null) {
                couponDialog.dismiss();
            }
        }
    }

    @Override // android.widget.RelativeLayout, android.view.ViewGroup, android.view.View
    protected final void onFinishInflate() {
        this.summonsTv = (TextView) findViewById(R.id.score_total_scores);
        this.cancelIv = (ImageView) findViewById(R.id.score_dialog_cancel_iv);
        this.okTv = (TextView) findViewById(R.id.score_dialog_ok_tv);
        this.tipsTitleTv = (TextView) findViewById(R.id.score_tips_title_tv);
        this.giveUpTv = (TextView) findViewById(R.id.score_give_up_tv);
        this.picker = (ScoresChoosePicker) findViewById(R.id.score_picker);
        this.fullTipsLayout = (ScrollView) findViewById(R.id.score_full_tips_layout);
        this.bottomView = findViewById(R.id.scrollview_bottom_view);
        this.fullTipsTv = (TextView) findViewById(R.id.score_use_full_tips_tv);
        this.tipsLayout = (RelativeLayout) findViewById(R.id.score_tips_layout);
        this.cancelIv.setOnClickListener(this);
        this.okTv.setOnClickListener(this);
        this.tipsTitleTv.setOnClickListener(this);
        this.giveUpTv.setOnClickListener(this);
        // A tap on the layout itself, outside the child controls, folds the tips away.
        setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BillScoreDialogLayout.collapseTips(BillScoreDialogLayout.this);
            }
        });
        super.onFinishInflate();
    }

    public BillScoreDialogLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Each arrow gets bounds equal to its intrinsic size, because setCompoundDrawables draws
        // nothing for a drawable without bounds.
        Resources resources = context.getResources();
        this.res = resources;
        this.downArrow = resources.getDrawable(R.drawable.vivoshop_score_down_arrow);
        this.downArrow.setBounds(0, 0, this.downArrow.getIntrinsicWidth(), this.downArrow.getIntrinsicHeight());
        this.upArrow = this.res.getDrawable(R.drawable.vivoshop_score_up_arrow);
        this.upArrow.setBounds(0, 0, this.upArrow.getIntrinsicWidth(), this.upArrow.getIntrinsicHeight());
        // The total-points format string is read once here and reused by initData.
        this.totalScoresFormat = this.res.getString(R.string.vivoshop_score_total_scores);
    }
}
