/*
 * Shows a reminder in a chat item: an optional message and an optional tappable function text.
 * bind fills or hides the two texts and sets the block's margins. Tapping the function text
 * reports an action to the item's listener, and for rating tips only the first tap counts.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;

public class ServicePeopleRemindView extends SpaceServiceItemView implements View.OnClickListener {
    private LinearLayout remindLayout;
    private CustomServiceItem customItem;
    private TextView tipText;
    private TextView funcView;
    private int tipColor;
    private int topMarginPx;
    private int bottomMarginPx;

    public ServicePeopleRemindView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The colour and margins are resolved once here and reused on every bind.
     */
    public ServicePeopleRemindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.TRANSPARENT);
        Resources resources = context.getResources();
        tipColor = resources.getColor(R.color.space_service_color_cts_pull_tip);
        topMarginPx = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4);
        bottomMarginPx = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp6);
    }

    @Override
    public void bind(BaseItem baseItem, int screenType, boolean isSelected) {
        super.bind(baseItem, screenType,isSelected);
        // The layout params are written back even when the item is not a CustomServiceItem; in
        // that case the margins are left as they were.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) remindLayout.getLayoutParams();
        if (baseItem instanceof CustomServiceItem) {
            customItem = (CustomServiceItem) baseItem;
            String tipStr = "";
            if (!TextUtils.isEmpty(customItem.getMsgInfo())) {
                tipText.setVisibility(VISIBLE);
                tipText.setText(customItem.getMsgInfo());
                // When a message is shown, the function text gets a leading space. A message of
                // "Busy" and a function of "Retry" give " Retry"; with no message the function
                // text is just "Retry".
                tipStr = " ";
            } else {
                tipText.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(customItem.getFuncInfo())) {
                funcView.setVisibility(VISIBLE);
                tipStr = tipStr + customItem.getFuncInfo();
                funcView.setText(tipStr);
            } else {
                funcView.setVisibility(GONE);
            }
            layoutParams.topMargin = topMarginPx;
            layoutParams.bottomMargin = bottomMarginPx;
        }
        remindLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Only funcView registers this listener. Nothing happens until an item with a click
        // listener has been bound.
        if (customItem != null && customItem.getGetItemClickListener() != null) {
            // A rating tip can only be acted on once
            if (customItem.getItemViewType() == 1018) {
                // Any positive evaluation value means the tip was already used. The first tap sets
                // the value to 2 and recolours the function text with the pull-tip colour.
                if (customItem.getEvaluationValue() > 0) {
                    return;
                }
                customItem.setEvaluationValue(2);
                funcView.setTextColor(tipColor);
            }

            // The action is 7 for shop questions and 8 otherwise, and the function text is passed
            // along with it.
            int transType = customItem.isShopQuestion() ? 7 :
                    8;
            customItem.getGetItemClickListener().onItemAction(transType, customItem.getFuncInfo(), false, customItem);
        }
    }

    @Override
    protected void onFinishInflate() {
        remindLayout = findViewById(R.id.layout_People_english_view);
        tipText = findViewById(R.id.tv_people_english_tips);
        funcView = findViewById(R.id.tv_people_english_view_func);
        funcView.setOnClickListener(this);
        super.onFinishInflate();
    }
}
