/*
 * Shows one tip row in a customer-service chat and turns taps on its action text into click types
 * for the item's listener. A row is either a system label (view type 1012) or a CustomServiceItem
 * with optional message and action texts. The constructor caches colours, text sizes, padding,
 * margins and the label that marks a transfer to a human agent. onFinishInflate finds the views
 * and registers this view as the action's click listener. bindItem clears and then sets
 * currentItem, and onClick reads it, so taps reach a listener only for a CustomServiceItem bound
 * last.
 */
package com.vivo.space.widget.customservice;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.customservice.AnswerItemTag;
import com.vivo.space.jsonparser.customservice.CtsDataItem;
import com.vivo.space.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.widget.itemview.ItemView;

public class TipInfoItemView extends ItemView implements View.OnClickListener {
    private CtsMessageTextView messageView;
    private TextView funcView;
    /**
     * Null after binding a type 1012 item or any item that is not a CustomServiceItem, which makes
     * onClick do nothing.
     */
    private CustomServiceItem currentItem;
    private int msgTextSize;
    private int funcTextSize;
    private int msgColor;
    private int funcColor;
    private int titleColor;
    private int highlightColor;
    private int sidePadding;
    private int topMarginSize;
    private int bottomMarginSize;
    private String transferLabel;
    private LinearLayout container;

    public TipInfoItemView(Context context) {
        this(context, null);
    }

    public TipInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TipInfoItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setBackgroundColor(Color.TRANSPARENT);
        transferLabel = context.getString(R.string.kf_human_customer);
        Resources resources = context.getResources();
        titleColor = resources.getColor(R.color.kf_cts_sys_color);
        highlightColor = resources.getColor(R.color.cs_highlight_color);
        msgColor = resources.getColor(R.color.kf_cts_title_color);
        funcColor = resources.getColor(R.color.kf_cts_content_color);
        msgTextSize = resources.getDimensionPixelSize(R.dimen.cs_chat_detail_main_text_size);
        funcTextSize = resources.getDimensionPixelSize(R.dimen.cs_chat_detail_sub_text_size);
        sidePadding = resources.getDimensionPixelSize(R.dimen.dp41);
        topMarginSize = resources.getDimensionPixelSize(R.dimen.cs_chat_detail_space_layout_top_bottom_margin);
        bottomMarginSize = resources.getDimensionPixelSize(R.dimen.cs_chat_detail_item_group_bottom_space);
    }

    @Override
    protected void onFinishInflate() {
        container = (LinearLayout) findViewById(2131231324);
        messageView = (CtsMessageTextView) findViewById(R.id.cs_tip_msg);
        funcView = (TextView) findViewById(R.id.cs_tip_func);
        funcView.setOnClickListener(this);
        super.onFinishInflate();
    }

    @Override
    public final void bindItem(Item item, int position, boolean isScrolling) {
        // Cleared first so that a recycled row cannot send clicks for the item it showed before.
        currentItem = null;
        // The cast assumes the container sits in a RelativeLayout. The same params object is
        // changed below and applied again at the end.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // A type 1012 item must also be a CtsDataItem, or the cast below fails.
        if(item.getItemViewType() == 1012) {
            messageView.setVisibility(VISIBLE);
            funcView.setVisibility(GONE);
            messageView.setText(((CtsDataItem)item).getMsgInfo());
            messageView.setBackgroundResource(R.drawable.msg_label_warp);
            messageView.setTextColor(titleColor);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, msgTextSize);
            // Only the horizontal padding changes; the vertical padding from the layout is kept.
            messageView.setPadding(sidePadding, messageView.getPaddingTop(),
                sidePadding, messageView.getPaddingBottom());
            //设置间距
            params.bottomMargin = topMarginSize;
            // This branch puts the two spacing sizes on the margins opposite to the ones the
            // CustomServiceItem branch uses.
            params.topMargin = bottomMarginSize;
        } else if(item instanceof CustomServiceItem) {
            currentItem = (CustomServiceItem) item;
            String msgInfo = currentItem.getMsgInfo();
            boolean needPadding = false;
            if(!TextUtils.isEmpty(msgInfo)) {
                messageView.setVisibility(VISIBLE);
                messageView.setMessageText(msgInfo);
                messageView.setBackgroundResource(2131034428);
                // Type 1018 messages use the title colour; every other type is drawn in the
                // highlight colour.
                messageView.setTextColor(currentItem.getItemViewType() == 1018
                    ? msgColor : highlightColor);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, funcTextSize);
                messageView.setPadding(0, messageView.getPaddingTop(),
                    0, messageView.getPaddingBottom());
                // A visible message makes the action text start with a space, so "Rate" is shown
                // as " Rate".
                needPadding = true;
            } else {
                messageView.setVisibility(GONE);
            }

            String funcInfo = currentItem.getFuncInfo();
            if(!TextUtils.isEmpty(funcInfo)) {
                funcView.setVisibility(VISIBLE);
                String funText = needPadding ? " " + funcInfo : funcInfo;
                funcView.setText(funText);
                int color = funcColor;
                // A type 1018 item that was already evaluated (value above 0) shows its action
                // highlighted, the same state onClick sets.
                if(item.getItemViewType() == 1018 && ((CustomServiceItem) item).getEvaluationValue() > 0) {
                    color = highlightColor;
                }
                funcView.setTextColor(color);
            } else {
                funcView.setVisibility(GONE);
            }
            //设置间距
            params.topMargin = topMarginSize;
            params.bottomMargin = bottomMarginSize;
        }
        // Applied on every bind. An item that matches neither branch leaves the margins from the
        // previous bind unchanged.
        container.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        if(currentItem == null || currentItem.getGetItemClickListener() == null) {
            return;
        }
        // 4 is the default click type for actions that the checks below do not reclassify.
        int clickType = 4;
        // For type 1018, a tap after evaluation is ignored. The first tap marks the item with
        // value 2, highlights the action and reports the reason when the tag carries one.
        if(currentItem.getItemViewType() == 1018) {
            if(currentItem.getEvaluationValue() > 0) {
                return;
            } else {
                //标记为不满意
                clickType = 13;
                currentItem.setEvaluationValue(2);
                funcView.setTextColor(highlightColor);

                if(currentItem.getTag() instanceof AnswerItemTag) {
                    //上报不满意理由
                    AnswerItemTag ansItemTag = (AnswerItemTag) currentItem.getTag();
                    final String reason = ansItemTag.getReason();
                    StatisticsReporter.getInstance();
                    StatisticsReporter.reportEvent("1128", "reason", reason);
                }
            }
        }
        //如果是转接人工
        if(transferLabel.equals(currentItem.getFuncInfo())) {
            // This label check runs last, so it overrides any earlier click type. An unevaluated
            // type 1018 item whose action equals the label is still marked 2, but it is sent as 7
            // or 8 instead of 13.
            clickType = currentItem.isShopQuestion()
                ? 7
                : 8;
        }

        // The listener gets the action text, not the message text.
        currentItem.getGetItemClickListener().onItemClick(clickType, currentItem.getFuncInfo(),
            false, currentItem);
    }
}
