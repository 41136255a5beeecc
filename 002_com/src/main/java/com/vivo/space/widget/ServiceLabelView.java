/*
 * Shows one label row with a name and at most one of two arrows, chosen by the label type of a
 * RecommendLabelItem. Only type 1 makes the row clickable: bind tags the row with the item and
 * sets this view as its listener, and onClick opens a fixed page URL and reports statistic event
 * 1149.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.RecommendLabelItem;
import com.vivo.space.utils.LinkHelper;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.widget.itemview.ItemCallback;
import com.vivo.space.widget.itemview.ItemView;

/**
 * 在线客服标签组件
 *
 */
public class ServiceLabelView extends ItemView implements View.OnClickListener {
    private TextView nameView;
    private View labelView;
    private View firstArrow;
    private View secondArrow;

    public ServiceLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(2131034474);
    }

    public ServiceLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ServiceLabelView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        labelView = findViewById(R.id.service_label_layout);
        nameView = (TextView) findViewById(R.id.service_label_name);
        firstArrow = findViewById(R.id.service_label_arrow_first);
        secondArrow = findViewById(R.id.service_label_arrow_second);
    }

    @Override
    public final void bind(Item ItemData, int position,
                           boolean selected, ItemCallback callback) {
        // A null or other item type returns before super.bind and leaves the previous content on
        // screen.
        if (ItemData == null || !(ItemData instanceof RecommendLabelItem)) {
            return;
        }
        super.bind(ItemData, position,
                selected, callback);
        RecommendLabelItem item = (RecommendLabelItem) ItemData;
        int type = item.getLabelType();
        String name = item.getName();
        nameView.setText(name);
        // Each known type sets both arrows and the listener because the view is reused; an unknown
        // type leaves them as the last bind set them, while the name still updates.
        switch (type) {
            case 1: // 卡片跳转
                firstArrow.setVisibility(VISIBLE);
                secondArrow.setVisibility(GONE);
                labelView.setTag(item);
                labelView.setOnClickListener(this);
                break;
            case 2: // 不跳转
                secondArrow.setVisibility(GONE);
                firstArrow.setVisibility(GONE);
                // Types 2 and 3 drop the listener, so a tag left by an earlier type-1 bind can no
                // longer fire a click.
                labelView.setOnClickListener(null);
                break;
            case 3:
                secondArrow.setVisibility(VISIBLE);
                firstArrow.setVisibility(GONE);
                labelView.setOnClickListener(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        RecommendLabelItem item = (RecommendLabelItem) v.getTag();
        // The page opens, and the report is sent, only for a tagged item whose type is still 1 at
        // click time.
        if (item != null && item.getLabelType() == 1) {
            LinkHelper.openUrl(getContext(), "https://shop.example/wap/my",
                    false, false);
            StatisticsReporter.getInstance();
            StatisticsReporter.report("1149");
        }
    }
}
