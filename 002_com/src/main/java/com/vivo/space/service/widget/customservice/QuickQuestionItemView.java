/*
 * Renders a quick-question card in the customer service chat. bind reads a CustomServiceItem and
 * sets the title. From the item's message type it picks which issue strings to show and whether
 * the tip row and the change-more button appear. Each chosen issue becomes a generated TextView in
 * issuesLayout, and every row shares one click listener that hands the tapped text to the item's
 * click listener. onFinishInflate must run before bind, because it looks up the child views that
 * bind writes to, and the change-more listener relabels the rows bind created instead of
 * rebuilding them.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;

import java.util.ArrayList;

/**
 * 快捷问题
 */
public class QuickQuestionItemView extends SpaceServiceItemView {

    /**
     * Kept from the constructor; bind uses it to create the issue rows and to read dimensions and
     * colors.
     */
    private Context context;
    /**
     * Item from the latest bind; both click listeners read it and return early while it is null.
     */
    private CustomServiceItem issueItem;

    private TextView titleText;
    private TextView changeMoreText;
    private TextView tipText;
    private LinearLayout issuesLayout;
    private RelativeLayout tipLayout;
    private View itemView;
    private View divider;

    public QuickQuestionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The view itself stays transparent; the card look comes from the drawable that bind sets on
     * itemView.
     */
    public QuickQuestionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void bind(BaseItem item, int pos, boolean isLastItem) {
        super.bind(item, pos, isLastItem);
        // Backgrounds are set again on every bind, so a recycled view follows the current
        // night-mode setting.
        if (itemView != null) {
            itemView.setBackground(ContextCompat.getDrawable(getContext(), LibExtendHelper.isContextNightMode(getContext()) ? com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg : com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg));
        }
        if (divider != null) {
            LibExtendHelper.setViewNightMode(0, divider);
            divider.setBackground(ContextCompat.getDrawable(getContext(), LibExtendHelper.isContextNightMode(getContext()) ? com.vivo.space.lib.R.color.color_24ffffff : com.vivo.space.lib.R.color.color_f2f2f2));
        }
        if (item instanceof CustomServiceItem) {
            this.issueItem = (CustomServiceItem) item;
            titleText.setText(issueItem.getIssuesTitle());
            ArrayList<String> list = null;
            // Type 2 shows all issues with no tip or button. Type 3 shows all issues, plus the tip
            // row only when the tip text is non-empty. Type 4 shows all issues when there are at
            // most three, otherwise getRandomIssues(false) with the change-more button: five
            // issues give a visible button, three give the full list and a hidden button. Any
            // other type leaves list null and the visibilities as they were.
            switch (issueItem.getMsgType()) {
                case 2:
                    changeMoreText.setVisibility(GONE);
                    tipLayout.setVisibility(GONE);
                    list = issueItem.getIssues();
                    break;
                case 3:
                    changeMoreText.setVisibility(GONE);
                    if (TextUtils.isEmpty(issueItem.getIssursTip())) {
                        tipLayout.setVisibility(GONE);
                    } else {
                        tipLayout.setVisibility(VISIBLE);
                        tipText.setText(issueItem.getIssursTip());
                    }
                    list = issueItem.getIssues();
                    break;
                case 4:
                    tipLayout.setVisibility(GONE);
                    if (issueItem.getIssues() != null && issueItem.getIssues().size() <= 3) {
                        list = issueItem.getIssues();
                        changeMoreText.setVisibility(GONE);
                    } else {
                        list = issueItem.getRandomIssues(false);
                        changeMoreText.setVisibility(VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            // Rows are cleared only when a list exists, so for a null list the rows from an
            // earlier bind of this view stay on screen.
            if (list != null) {
                LogUtils.debug("QuickQuestionItemView", "issue list is " + list.toString());
                issuesLayout.removeAllViews();
                Resources resources = context.getResources();
                // One LayoutParams instance and one set of padding, size and color values are
                // shared by every generated row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int paddingV = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5);
                int textSize = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp14);
                ColorStateList colorStateList = resources.getColorStateList(com.vivo.space.service.R.color.space_service_cts_quick_func_selector);

                for (String issue : list) {
                    TextView issueText = new TextView(context);
                    issueText.setText(issue);
                    issueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    issueText.setPadding(0, paddingV, 0, paddingV);
                    issueText.setLayoutParams(params);
                    issueText.setLineSpacing(0, 1.2f);
                    // Each row wraps to at most two lines and ends with an ellipsis beyond that.
                    issueText.setMaxLines(2);
                    issueText.setEllipsize(TextUtils.TruncateAt.END);
                    issueText.setTextColor(colorStateList);
                    issueText.setOnClickListener(issueClickListener);
                    issuesLayout.addView(issueText);
                }
            } else {
                LogUtils.error("QuickQuestionItemView", "issue list is null");
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected final void onFinishInflate() {
        itemView = findViewById(com.vivo.space.service.R.id.quick_question_item_view);
        divider = findViewById(com.vivo.space.service.R.id.divide);
        titleText = (TextView) findViewById(com.vivo.space.service.R.id.tv_issues_title);
        changeMoreText = (TextView) findViewById(com.vivo.space.service.R.id.tv_issues_change_more);
        changeMoreText.setOnClickListener(changeMoreClickListener);
        tipText = (TextView) findViewById(com.vivo.space.service.R.id.tv_quick_issues_tip);
        tipLayout = (RelativeLayout) findViewById(com.vivo.space.service.R.id.layout_quick_issues_tip);
        issuesLayout = (LinearLayout) findViewById(com.vivo.space.service.R.id.layout_issues);
        super.onFinishInflate();
    }

    /**
     * 换一换按钮监听
     */
    private OnClickListener changeMoreClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (issueItem == null) {
                return;
            }
            // 重新随机出快捷问题
            ArrayList<String> randomIssues = issueItem.getRandomIssues(true);
            // Rows are relabelled in place by index, so the new list must match the row count
            // exactly; for example, three rows and a four-item result leave the rows unchanged.
            if (randomIssues == null || randomIssues.size() != issuesLayout.getChildCount()) {
                return;
            }
            for (int i = 0; i < randomIssues.size(); i++) {
                View childView = issuesLayout.getChildAt(i);
                if (childView instanceof TextView) {
                    ((TextView) childView).setText(randomIssues.get(i));
                }
            }
        }
    };

    private OnClickListener issueClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (issueItem == null || issueItem.getGetItemClickListener() == null) {
                return;
            }
            // The tapped row's own text is sent along with action code 4 and the item's send item.
            if (view instanceof TextView) {
                String s = ((TextView) view).getText().toString();
                issueItem.getGetItemClickListener().onItemAction(
                        4, s, false, issueItem.getCtsSendItem());
            }
        }
    };

}
