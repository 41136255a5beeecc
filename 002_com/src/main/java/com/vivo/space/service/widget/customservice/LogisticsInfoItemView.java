/*
 * Renders one order card in the customer-service chat. It shows the order number, creation time
 * and status with each value greyed, then the commodity row. Below that it shows one of three
 * things: up to three logistics track entries, a tracking number whose prompt copies the number
 * and opens a web page, or a no-logistics message. bind picks the case from the order's
 * ShopTrackInfo and rebuilds the track rows only when the order's message time differs from the
 * last bound order. Clicks on the expand/collapse bar add the entries from index 3 on into a
 * second layout, then flip the loaded flag stored on the ShopTrackInfo. Because the flag lives on
 * the data, rebinding the same order keeps it expanded. onFinishInflate must run before bind,
 * because bind uses the views it looks up.
 */
package com.vivo.space.service.widget.customservice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util7.DateUtils2;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;
import com.vivo.space.service.jsonparser.customservice.ShopTrackInfo;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;
import com.vivo.space.utils.CommonStartHelper;
import app.device.SystemInfoUtils;
import jump.JumpHelper;

import java.util.ArrayList;
import java.util.Date;

public class LogisticsInfoItemView extends SpaceServiceItemView implements View.OnClickListener {
    /**
     * Last bound order and its track info. onClick and mCopyClick read them at click time, and the
     * next bind compares this order's message time to decide whether to rebuild the rows.
     */
    private ShopOrder mShopOrder;
    private ShopTrackInfo mShopTrack;
    /**
     * Adapter position from the latest bind, handed back to the order's item listener after a
     * collapse.
     */
    private int mItemPostion;
    private TextView mOrderNo;
    private TextView mOrderTime;
    private TextView mOrderStatus;

    private CommodityItemView mCommodityItemView;

    private SpaceLinearLayout mCommodityItemViewLl;
    private SpaceLinearLayout mRlRootview;
    private TextView mExpressName;
    private TextView mTrackNo;
    private TextView mTrackJumpView;
    private TextView mLogisticsInfoText;
    private View mExpandOrCollapseLayout;
    private TextView mExpandOrCollapseText;
    private LinearLayout mTrackDetailInfoLayout;
    private LinearLayout mTrackDetailMoreInfoLayout;
    private LinearLayout mLogisticsInfoLayout;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private String mNoLogisticsText;
    private String mOtherExpressText;
    private String mCollapseTrackText;
    private String mExpandAlltrackText;

    private String mOrderStatusFormat;
    private String mOrderTimeFormat;
    private String mExpressNameFormat;
    private String mTrackNoFormat;
    private String mOrderNoFormat;
    private int labelColor;
    private int blackColor;
    private Drawable showMoreIcon;
    private Drawable collapseIcon;

    public LogisticsInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LogisticsInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mNoLogisticsText = mContext.getString(com.vivo.space.service.R.string.space_service_ctservice_logistics_no_logistics);
        mOtherExpressText = mContext.getString(com.vivo.space.service.R.string.space_service_ctservice_logistics_other_express);
        mCollapseTrackText = mContext.getString(com.vivo.space.service.R.string.space_service_ctservice_logistics_collapse_track);
        mExpandAlltrackText = mContext.getString(com.vivo.space.service.R.string.space_service_ctservice_logistics_expand_alltrack);
        mOrderStatusFormat = mContext.getString(com.vivo.space.service.R.string.space_service_ctservice_robot_order_status_format);
        mOrderTimeFormat = mContext.getString(com.vivo.space.service.R.string.space_service_ctservice_robot_order_time_format);
        mExpressNameFormat = mContext.getString(com.vivo.space.service.R.string.space_service_ctservice_robot_express_name_format);
        mTrackNoFormat = mContext.getString(com.vivo.space.service.R.string.space_service_ctservice_robot_track_no_format);
        mOrderNoFormat = mContext.getString(com.vivo.space.service.R.string.space_service_ctservice_people_order_no_format);

        Resources res = context.getResources();
        labelColor = res.getColor(com.vivo.space.lib.R.color.space_lib_common_label_light);
        blackColor = res.getColor(com.vivo.space.lib.R.color.common_black);
        showMoreIcon = context.getResources().getDrawable(com.vivo.space.service.R.drawable.space_service_ctservice_show_more);
        collapseIcon = context.getResources().getDrawable(com.vivo.space.service.R.drawable.space_service_ctservice_collapse);
        // setCompoundDrawables draws a drawable only within its bounds, so both icons are sized to
        // their intrinsic size here, once, before any bind uses them.
        showMoreIcon.setBounds(0, 0, showMoreIcon.getIntrinsicWidth(), showMoreIcon.getIntrinsicHeight());
        collapseIcon.setBounds(0, 0, collapseIcon.getIntrinsicWidth(), collapseIcon.getIntrinsicHeight());
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Greys everything after the first divider with color_999999, leaving the label in the view's
     * own color. The full-width colon is the divider unless the locale is English, where it is
     * ':'. Example: for "Order No: 123" the divider is at index 8, so the span covers index 9 to
     * the end, " 123". If the divider is missing or at index 0, the text is set unstyled. A null
     * view, empty text or null context leaves the view as it was.
     */
    private void setHighlightedText(TextView textView, String strText) {
        if (textView == null || TextUtils.isEmpty(strText) || mContext == null) {
            return;
        }
        try {
            String strDivider = "：";
            boolean englishLocale = SystemInfoUtils.isEnglishLocale(mContext);
            if (englishLocale) {
                strDivider = ":";
            }

            int iFirstSplitPos = strText.indexOf(strDivider);

            if (iFirstSplitPos > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(strText);
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(com.vivo.space.lib.R.color.color_999999));
                // SPAN_EXCLUSIVE_INCLUSIVE also extends the grey to any text later appended at the
                // end.
                builder.setSpan(span, iFirstSplitPos + 1, strText.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(builder);
            } else {
                textView.setText(strText);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void bind(BaseItem object, int position, boolean selected) {
        super.bind(object, position, selected);
        // The card background is chosen again on every bind, so a recycled view follows the
        // current night-mode setting.
        if (LibExtendHelper.isContextNightMode(mContext)) {
            mRlRootview.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg);
        } else {
            mRlRootview.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg);
        }
        if (object instanceof ShopOrder) {
            // The view may be recycled, so every optional part is hidden first and the logistics
            // text cleared. Each branch below then shows only what it needs.
            mTrackDetailInfoLayout.setVisibility(View.GONE);
            mTrackDetailMoreInfoLayout.setVisibility(View.GONE);
            mExpandOrCollapseLayout.setVisibility(View.GONE);
            mTrackJumpView.setVisibility(View.GONE);
            mLogisticsInfoLayout.setVisibility(View.VISIBLE);
            mLogisticsInfoText.setText("");

            ShopOrder newOrder = (ShopOrder) object;
            reportExposure(newOrder);
            // Stays false when the same order, judged by message time, is rebound. In that case
            // the existing track rows and the loaded flag are reused as they are.
            boolean bInitialExpand = false;
            mItemPostion = position;
            ShopTrackInfo newTrackInfo = newOrder.getShopTrack();
            //物流数据更新时，重置为收起状态并重建轨迹
            if (mShopOrder == null || mShopOrder.getMsgTime() != newOrder.getMsgTime()) {
                bInitialExpand = true;
                if (newTrackInfo != null) {
                    newTrackInfo.setLoaded(false);
                }
            }

            mShopOrder = newOrder;
            mShopTrack = newTrackInfo;

            // A null order number becomes empty, so the format yields the label with no value.
            String strOrderNo = String.format(mOrderNoFormat, (mShopOrder.getOrderNo() == null? "": mShopOrder.getOrderNo()));
            setHighlightedText(mOrderNo, strOrderNo);

            // The time is formatted only when it is positive; 0 or a negative value leaves the
            // value part blank.
            String strOrderTime = String.format(mOrderTimeFormat, (mShopOrder.getOrderCreateTime() > 0 ? DateUtils2.yearMonthDayHmsFormat.format(new Date(mShopOrder.getOrderCreateTime())) : ""));
            setHighlightedText(mOrderTime, strOrderTime);

            String strOrderStatus = String.format(mOrderStatusFormat, (mShopOrder.getOrderStatus() == null ? "" : mShopOrder.getOrderStatus()));
            setHighlightedText(mOrderStatus, strOrderStatus);

            mCommodityItemView.bindOrderWithoutTitle(mShopOrder);
            // Reset to black because the web-link branch below sets the label color on these same
            // views.
            mExpressName.setTextColor(blackColor);
            mTrackNo.setTextColor(blackColor);

            String strExpressName = mExpressNameFormat;
            String strTrackNo = mTrackNoFormat;
            // Both the express name and the tracking number must be non-empty. Otherwise the card
            // falls to the no-logistics branch.
            if (newTrackInfo != null && !TextUtils.isEmpty(newTrackInfo.getExpressName()) && !TextUtils.isEmpty(newTrackInfo.getTrackNo())) {
                // Since && binds tighter than ||, the name and number are shown in-card when there
                // is at least one track entry or when no website exists. Only an absent or empty
                // track list combined with a website goes to the copy-and-open branch.
                if (newTrackInfo.getTrackInfos() != null && newTrackInfo.getTrackInfos().size() != 0
                || TextUtils.isEmpty(newTrackInfo.getWebsite())) {
                    setHighlightedText(mExpressName, String.format(strExpressName, newTrackInfo.getExpressName()));
                    setHighlightedText(mTrackNo, String.format(strTrackNo, newTrackInfo.getTrackNo()));

                    // With a null list and no website, the name and number stay shown with no
                    // rows. This return also skips the transparent background calls at the end of
                    // bind.
                    if (newTrackInfo.getTrackInfos() == null) {
                        return;
                    }
                    mTrackDetailInfoLayout.setVisibility(View.VISIBLE);
                    // The expand bar appears only with more than three entries. Example: with 5
                    // entries, 3 rows are shown plus the bar, and the other 2 are added on the
                    // first click.
                    if (newTrackInfo.getTrackInfos().size() > 3) {
                        mExpandOrCollapseLayout.setVisibility(View.VISIBLE);
                        // The loaded flag stays true when the same order is rebound after an
                        // expand, so the expanded look is restored without a click.
                        if (mShopTrack.isLoaded()) {
                            mExpandOrCollapseText.setText(mCollapseTrackText);
                            mExpandOrCollapseText.setCompoundDrawables(null, null, collapseIcon, null);
                            mTrackDetailMoreInfoLayout.setVisibility(View.VISIBLE);
                        } else {
                            mExpandOrCollapseText.setText(mExpandAlltrackText);
                            mExpandOrCollapseText.setCompoundDrawables(null, null, showMoreIcon, null);
                            mTrackDetailMoreInfoLayout.setVisibility(View.GONE);
                        }
                    }

                    // 更新轨迹
                    if (bInitialExpand) {
                        // Rows are rebuilt only on a first bind or a new message time. The loop
                        // stops after three entries, and addTrackItem puts indices 0 to 2 in the
                        // always-visible layout.
                        int i = 0;
                        mTrackDetailInfoLayout.removeAllViews();
                        // Clearing the extra-rows layout too makes the next onClick inflate the
                        // remaining entries again from the new data.
                        mTrackDetailMoreInfoLayout.removeAllViews();

                        for (final ShopTrackInfo.TrackInfo trackInfo : newTrackInfo.getTrackInfos()) {
                            addTrackItem(trackInfo, i);
                            if (++i == 3) {
                                break;
                            }
                        }
                    }
                } else {
                    // Hides the logistics block and shows a generic express label and the tracking
                    // number in the label color. Tapping the jump view then runs mCopyClick.
                    mTrackJumpView.setVisibility(View.VISIBLE);
                    mLogisticsInfoLayout.setVisibility(View.GONE);
                    mExpressName.setText(mOtherExpressText);
                    mTrackNo.setText(String.format(strTrackNo, newTrackInfo.getTrackNo()));
                    mExpressName.setTextColor(labelColor);
                    mTrackNo.setTextColor(labelColor);
                }
            } else {
                //无物流信息
                mExpressName.setText(String.format(strExpressName, ""));
                // Reached with no track info or a missing name or number. The labels get empty
                // values and the logistics block shows the no-logistics text.
                mTrackNo.setText(String.format(strTrackNo, ""));
                mLogisticsInfoText.setText(mNoLogisticsText);
            }
        }

        // Runs for every bound item, including objects that are not a ShopOrder.
        mCommodityItemViewLl.setCornerRadius(com.vivo.space.lib.R.color.transparent);
        mCommodityItemView.setBackgroundResource(com.vivo.space.lib.R.color.transparent);
    }


    @Override
    public void onClick(View view) {
        // Nothing to expand before an order with track info has been bound.
        if (mShopTrack == null || mShopOrder == null) {
            return;
        }

        // 动态创建add
        if (mTrackDetailMoreInfoLayout.getChildCount() == 0) {
            // Entries from index 3 on are inflated only on the first expand after a rebuild. bind
            // empties this layout whenever new data arrives, so a non-empty layout means the rows
            // already exist. The bar that leads here is shown only when the list has more than
            // three entries.
            ArrayList<ShopTrackInfo.TrackInfo> trackInfos = mShopTrack.getTrackInfos();
            for (int i = 3; i < trackInfos.size(); i++) {
                addTrackItem(trackInfos.get(i), i);
            }
        }

        // 切换展开/收起状态
        mShopTrack.setLoaded(!mShopTrack.isLoaded());
        // The flag is flipped before the views are updated, so the branch reflects the new state.
        if (mShopTrack.isLoaded()) {
            mExpandOrCollapseText.setText(mCollapseTrackText);
            mExpandOrCollapseText.setCompoundDrawables(null, null, collapseIcon, null);
            mTrackDetailMoreInfoLayout.setVisibility(View.VISIBLE);
        } else {
            mExpandOrCollapseText.setText(mExpandAlltrackText);
            mExpandOrCollapseText.setCompoundDrawables(null, null, showMoreIcon, null);
            mTrackDetailMoreInfoLayout.setVisibility(View.GONE);

            // 收起后回调列表当前item
            mTrackDetailMoreInfoLayout.post(new Runnable() {
                // Posted to the view's queue, so it runs after this click handling has already set
                // the extra rows to GONE. The listener receives this item's position with an empty
                // string, false and null.
                @Override
                public void run() {
                    if (mShopOrder != null && mShopOrder.getGetItemClickListener() != null) {
                        mShopOrder.getGetItemClickListener().onItemAction(mItemPostion, "", false, null);
                    }
                }
            });
        }
    }

    /**
     * Inflates one track row and places it by index. Indices below 3 go into the always-visible
     * layout and the rest into the expandable one. The entry whose index is last in the full list
     * loses its connecting line. Index 0 gets the receipt style when the shipment is marked as
     * received. Example: with 4 entries, index 3 goes into the extra layout with its line hidden.
     */
    private void addTrackItem(ShopTrackInfo.TrackInfo trackInfo, int locationIndex) {
        if (mShopTrack == null) {
            return;
        }

        LogisticsTrackView trackItemView = (LogisticsTrackView) mLayoutInflater.inflate(com.vivo.space.service.R.layout.space_service_custom_service_logistics_trackitem, null);
        // 轨迹信息
        trackItemView.setTrackInfo(trackInfo.getTrackLog());
        // 时间
        trackItemView.setTrackTime(trackInfo.getTrackTime());

        if (locationIndex == mShopTrack.getTrackInfos().size() - 1) {
            // 最后的index，隐藏竖线
            trackItemView.hideTrackLine();
        }

        if (mShopTrack.isReceipt() && locationIndex == 0) {
            // 已签收且为第一位，显示签收样式
            trackItemView.markAsReceipt();
        }

        if (locationIndex < 3) {
            mTrackDetailInfoLayout.addView(trackItemView);
        } else {
            mTrackDetailMoreInfoLayout.addView(trackItemView);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Every child view used by bind and the click handlers is looked up here, so bind relies
        // on inflation having finished.
        mRlRootview = (SpaceLinearLayout) findViewById(com.vivo.space.service.R.id.root_layout);

        mCommodityItemViewLl = (SpaceLinearLayout) findViewById(com.vivo.space.service.R.id.commodity_item_ll);
        mOrderNo = (TextView) findViewById(com.vivo.space.service.R.id.tv_order_no);
        mOrderTime = (TextView) findViewById(com.vivo.space.service.R.id.tv_order_time);
        mOrderStatus = (TextView) findViewById(com.vivo.space.service.R.id.tv_order_status);
        mCommodityItemView = (CommodityItemView) findViewById(com.vivo.space.service.R.id.layout_commodity_info);

        mExpressName = (TextView) findViewById(com.vivo.space.service.R.id.tv_express_name);
        mTrackNo = (TextView) findViewById(com.vivo.space.service.R.id.tv_track_no);
        mTrackJumpView = (TextView) findViewById(com.vivo.space.service.R.id.tv_track_jump);
        mLogisticsInfoText = (TextView) findViewById(com.vivo.space.service.R.id.tv_logistics_info);
        mExpandOrCollapseText = (TextView) findViewById(com.vivo.space.service.R.id.tv_expand_or_collapse);
        mExpandOrCollapseLayout = (View) findViewById(com.vivo.space.service.R.id.layout_expand_or_collapse);
        mTrackDetailInfoLayout = (LinearLayout) findViewById(com.vivo.space.service.R.id.layout_track_detail_info);
        mTrackDetailMoreInfoLayout = (LinearLayout) findViewById(com.vivo.space.service.R.id.layout_track_detail_more_info);
        mLogisticsInfoLayout = (LinearLayout) findViewById(com.vivo.space.service.R.id.layout_logistics_info);
        // The expand bar routes to this class's onClick, and the jump view routes to the copy
        // listener.
        mExpandOrCollapseLayout.setOnClickListener(this);
        mTrackJumpView.setOnClickListener(mCopyClick);
        super.onFinishInflate();
    }

    /**
     * Copies the current tracking number to the clipboard and shows a toast, then opens the
     * track's website. The page opens even when no clipboard service is returned.
     */
    private View.OnClickListener mCopyClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClipboardManager cmb;
            // Read at click time, so the number and website come from the most recently bound
            // order.
            ShopTrackInfo trackInfo = mShopTrack;
            if (trackInfo == null) {
                return;
            }
            cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                // 复制物流单号到剪切板
                ClipData clipData = ClipData.newPlainText(null, trackInfo.getTrackNo());
                cmb.setPrimaryClip(clipData);
                Toast.makeText(mContext, mContext.getString(com.vivo.space.service.R.string.space_service_msg_copy_tips), Toast.LENGTH_SHORT).show();
            }
            // 跳转到物流详情页
            String website = trackInfo.getWebsite();
            JumpHelper.getInstance();
            CommonStartHelper.startWebPage(mContext, website);
        }
    };

}
