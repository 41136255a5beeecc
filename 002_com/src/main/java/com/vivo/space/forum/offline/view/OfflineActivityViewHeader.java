/*
 * Renders a section header in the offline activity list and picks its title, style and city
 * chooser from the bound header item's view type. Type 2 shows the official title and type 4 the
 * wonderful-moments title, both without a city. Type 0 shows the pre-activity heading, styled by
 * whether data exists, plus the current city. Tapping the city area posts a CityEvent on the
 * default EventBus with the bound item's province and city. onFinishInflate must run before
 * bindItem, because it looks up every view that bindItem writes to.
 */
package com.vivo.space.forum.offline.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import ac.CityEvent;

import com.amap.api.col._2sl.p1;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.forum.R;
import com.vivo.space.forum.itemview.ForumItemView;
import com.vivo.space.forum.offline.data.OfflineActivityHeaderItem;
import org.greenrobot.eventbus.EventBus;

public class OfflineActivityViewHeader extends ForumItemView {
    private View dividerView;
    private TextView activityNameText;
    private View cityLayout;
    private TextView cityText;
    /**
     * Set by each bind and read by the city click listener, so a tap always uses the latest bound
     * item.
     */
    private OfflineActivityHeaderItem headerItem;

    public OfflineActivityViewHeader(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OfflineActivityViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The white background is set here, and getBgColor reports the same resource.
        setBackgroundResource(com.vivo.space.lib.R.color.white);
    }

    @Override
    public final int getBgColor() {
        return com.vivo.space.lib.R.color.white;
    }

    @Override
    public final void bindItem(BaseItem baseItem, int index, boolean isLastRow, String sourceTag) {
        headerItem = (OfflineActivityHeaderItem) baseItem;
        // A null item returns before any view changes, and headerItem stays null.
        if(headerItem == null)
            return;
        // The divider is hidden only above the first row.
        if (index == 0) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        // Types 2 and 4 hide the city area. Type 0 shows it, and any other type is logged without
        // changing any view.
        switch (headerItem.getItemViewType()) {
            case 2:
                activityNameText.setText(R.string.space_forum_offline_activity_official);
                cityLayout.setVisibility(View.GONE);
                cityText.setVisibility(View.GONE);
                break;
            case 4:
                activityNameText.setText(R.string.space_forum_offline_activity_wonderful_moment);
                cityLayout.setVisibility(View.GONE);
                cityText.setVisibility(View.GONE);
                break;
            case 0:
                // With data, the title uses the dp17 size, bold black text, no padding and the
                // dp41_5 height. Without data, it uses the dp16 size, grey regular text, dp27_5
                // bottom padding and the dp68_5 height.
                if (headerItem.isHasData()) {
                    activityNameText.setText(R.string.space_forum_offline_pre_activity);
                    activityNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp17));
                    activityNameText.setTypeface(Typeface.DEFAULT_BOLD);
                    activityNameText.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_000000));
                    this.setPadding(0, 0, 0, 0);
                    // The height is written straight into the existing layout params, so the
                    // params must already be attached.
                    this.getLayoutParams().height = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp41_5);
                } else {
                    activityNameText.setText(R.string.space_forum_offline_no_pre_activity);
                    activityNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16));
                    activityNameText.setTypeface(Typeface.DEFAULT);
                    activityNameText.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_999999));
                    this.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp27_5));
                    this.getLayoutParams().height = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp68_5);
                }
                cityLayout.setVisibility(View.VISIBLE);
                cityText.setVisibility(View.VISIBLE);
                // A null city falls back to the default GPS location string instead of a name.
                if (headerItem.getCity() == null) {
                    cityText.setText(R.string.space_forum_offline_gps_defult_location);
                } else {
                    cityText.setText(headerItem.getCity().getName());
                }
                break;
            default:
                // Passes the unexpected type to p1.f, leaving the views as the last bind left
                // them.
                p1.f("OfflineActivityViewHeader", "onBindView itemType error ! itemType is " + headerItem.getItemViewType());
                break;
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        dividerView = (View) findViewById(R.id.act_divider);
        activityNameText = (TextView) findViewById(R.id.offline_act_name_tv);
        cityLayout = (View) findViewById(R.id.city_layout);
        cityText = (TextView) findViewById(R.id.current_city_tv);
        // The listener does nothing before the first successful bind. After that it posts the
        // stored province and city, and the city may be null.
        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headerItem == null) {
                    return;
                }
                EventBus.getDefault().post(new CityEvent(headerItem.getProvince(), headerItem.getCity()));
            }
        });
    }


}
