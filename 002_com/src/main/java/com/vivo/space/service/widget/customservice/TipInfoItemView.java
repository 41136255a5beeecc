/*
 * List item view for a customer-service chat that shows a tip message and an optional tappable
 * function text. bind() fills the two text views according to the item's view type. onClick()
 * turns a tap on the function text into an action code for the item's click listener, and for type
 * 1013 it also sends reports. onFinishInflate must run before bind, because it looks up the layout
 * and text views and registers this view as the function text's click listener.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.display.FontSizeUtil;
import app.exposure.ServiceReporter;
import app.stats.VivoDataReportUtils;

import com.amap.api.col._2sl.n3_2;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.service.R;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;

import java.util.HashMap;

/**
 * 对话的几种提示文案和按钮
 */
public class TipInfoItemView extends SpaceServiceItemView implements View.OnClickListener {

    private CtsMessageTextView messageView;
    private TextView funcView;
    private LinearLayout tipLayout;
    /**
     * This is the item bound last. It stays null for type 1012 items and for items that are not a
     * CustomServiceItem, which makes onClick a no-op for them.
     */
    private CustomServiceItem currentItem;
    private Resources resources;
    /**
     * Label from space_service_ctservice_quick_func_people. A function text equal to it switches
     * onClick to action 7 or 8.
     */
    private String peopleFuncText;
    private int pullTipColor;
    private int grayTextColor;
    private int quickFuncColor;
    private int tipTextSize;
    private int tipPaddingHorizontal;
    private int tipTopMargin;
    private int tipBottomMargin;

    public TipInfoItemView(Context context, AttributeSet attrSet) {
        this(context, attrSet, -1);
    }

    public TipInfoItemView(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);

        setBackgroundColor(Color.TRANSPARENT);

        peopleFuncText = context.getString(R.string.space_service_ctservice_quick_func_people);

        // Colors and pixel sizes are resolved once here and reused by every bind and click.
        resources = context.getResources();
        pullTipColor = resources.getColor(R.color.space_service_color_cts_pull_tip);
        grayTextColor = resources.getColor(R.color.space_service_color_b1b1b1);
        quickFuncColor = resources.getColor(R.color.space_service_cts_quick_func_selector);
        tipTextSize = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp12);
        tipPaddingHorizontal = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3);
        tipTopMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4);
        tipBottomMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp6);
    }

    @Override
    public final void bind(BaseItem item, int position, boolean flag) {
        super.bind(item, position, flag);

        // This is cleared first, so a reused view never passes a tap to the item it showed before.
        currentItem = null;

        // The layout params are changed in place and set back at the end. For type 1012, the
        // margins are left as they were.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipLayout.getLayoutParams();
        // Type 1012 items are CtsDataItem tips. Only the message is shown, in gray at the dp10
        // size with side padding, and the function text is hidden.
        if (item.getItemViewType() == 1012) {
            CtsDataItem tipItem = (CtsDataItem) item;
            messageView.setVisibility(VISIBLE);
            funcView.setVisibility(GONE);
            messageView.setCtsText(tipItem.getMsgInfo(), null);
            messageView.setBackgroundResource(com.vivo.space.lib.R.color.transparent);
            messageView.setTextColor(resources.getColor(R.color.space_service_color_b1b1b1));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10));
            messageView.setPadding(tipPaddingHorizontal, messageView.getPaddingTop(),
                    tipPaddingHorizontal, messageView.getPaddingBottom());
        } else if (item instanceof CustomServiceItem) {
            currentItem = (CustomServiceItem) item;

            // Exposure is reported once per item, because the flag set here stops repeats when the
            // item is bound again.
            if (item.getItemViewType() == 1013
                    && !currentItem.isExposured()) {
                currentItem.setIsExposured(true);
                ServiceReporter reporter = ServiceReporter.getInstance();
                String triggerType = currentItem.getTriggerType();
                // Trigger types "3" and "4" report event type "5". Any other value, including
                // null, reports "2".
                String eventType = "3".equals(triggerType) || "4".equals(triggerType) ? "5"
                        : "2";
                reporter.reportTriggerExpose(eventType, triggerType);
            }

            // msgTip becomes one space when a message exists, so the function text is shown as " "
            // + text, for example " Ask". Without a message, there is no leading space.
            String msgTip = "";
            if (!TextUtils.isEmpty(currentItem.getMsgInfo())) {
                msgTip = " ";
                messageView.setVisibility(VISIBLE);
                messageView.setCtsText(currentItem.getMsgInfo(), null);
                messageView.setBackgroundResource(com.vivo.space.lib.R.color.transparent);
                // Type 1018 uses the gray color and other types use the pull-tip color, at the
                // sp12 size with no side padding.
                messageView.setTextColor(item.getItemViewType() == 1018
                        ? grayTextColor : pullTipColor);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
                messageView.setPadding(0, messageView.getPaddingTop(),
                        0, messageView.getPaddingBottom());
            } else {
                messageView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(currentItem.getFuncInfo())) {
                funcView.setVisibility(VISIBLE);
                funcView.setText(new StringBuilder(msgTip).append(currentItem.getFuncInfo()).toString());
                // A type 1018 item already evaluated (evaluationValue above 0) uses the pull-tip
                // color. Everything else uses the quick-function color.
                int tipColor = item.getItemViewType() == 1018
                        && currentItem.getEvaluationValue() > 0
                        ? pullTipColor : quickFuncColor;
                funcView.setTextColor(tipColor);

                // When the message equals the space_service_cts_ai_people_tip string, the font
                // size of both views is restricted through FontSizeUtil with argument 3.
                if (TextUtils.equals(resources.getString(R.string.space_service_cts_ai_people_tip),
                        currentItem.getMsgInfo())) {
                    FontSizeUtil.restrictViewFontSize(funcView,3);
                    FontSizeUtil.restrictViewFontSize(messageView,3);
                }
            } else {
                funcView.setVisibility(GONE);
            }
            // Margins are set only for CustomServiceItem. Other items that are not type 1012 keep
            // whatever margins the params already had.
            layoutParams.topMargin = tipTopMargin;
            layoutParams.bottomMargin = tipBottomMargin;
        }
        tipLayout.setLayoutParams(layoutParams);
    }

    @Override
    public final void updateWidth() {
        // This changes the width of the current layout params in place. No new params object is
        // set.
        getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final void onClick(View v) {
        // With no bound CustomServiceItem or no listener, the tap does nothing, not even a report.
        if (currentItem == null || currentItem.getGetItemClickListener() == null) {
            return;
        }

        int interactType;
        // A type 1018 item accepts only one tap. An evaluationValue above 0 blocks later taps, and
        // setting it to 2 here marks the tap and makes the next bind show the pull-tip color.
        if (currentItem.getItemViewType() == 1018) {
            if (currentItem.getEvaluationValue() > 0) {
                return;
            }
            interactType = 13;
            currentItem.setEvaluationValue(2);
            funcView.setTextColor(pullTipColor);
        } else {
            interactType = 4;
        }
        String funcText = currentItem.getFuncInfo();
        // The people label overrides the earlier code. For example, a type 1018 item with that
        // label sends 7 or 8 instead of 13, although evaluationValue has already been set to 2.
        if (peopleFuncText.equals(funcText)) {
            interactType = currentItem.isShopQuestion() ? 7 : 8;
        }

        if (currentItem.getItemViewType() == 1013) {
            ServiceReporter reporter = ServiceReporter.getInstance();
            String triggerType = currentItem.getTriggerType();
            String eventType = "3".equals(triggerType) || "4".equals(triggerType) ? "5" : "2";
            // For type 1013 with trigger "3" or "4", 48 overrides every earlier choice, including
            // 7 and 8. The click is reported before the action is sent.
            if ("3".equals(triggerType) || "4".equals(triggerType)) {
                interactType = 48;
            }
            reporter.reportTriggerClick(eventType, triggerType);
        }

        // The listener receives the function text and the item itself.
        currentItem.getGetItemClickListener().onItemAction(interactType,
                currentItem.getFuncInfo(), false, currentItem);

        // A function text equal to space_service_ctservice_qc_return also sends a trace event with
        // position "product" and the app code, after the action.
        if (resources.getString(R.string.space_service_ctservice_qc_return)
                .equals(currentItem.getFuncInfo())) {

            HashMap map = n3_2.a("position", "product");
            CtsConfig config = CtsConfig.INSTANCE;
            map.put("appCode", config.isConfigInit() ? config.config.getAppCode() : "paradise");
            VivoDataReportUtils.reportTraceImmediateEvent(1, "169|003|01|077", map);
        }
    }

    @Override
    protected final void onFinishInflate() {
        // The views are looked up before super.onFinishInflate(), and funcView is the only view
        // that calls this click handler.
        tipLayout = findViewById(R.id.layout_tip_view);
        messageView = findViewById(R.id.tv_tip_view_tips);
        funcView = findViewById(R.id.tv_tip_view_func);
        funcView.setOnClickListener(this);
        super.onFinishInflate();
    }
}
