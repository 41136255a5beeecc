/*
 * Renders a recommendation feed card for timed sale sessions in one of two shapes. With one
 * session it shows a timer row above a horizontally scrolling commodity list that ends with a
 * "more" entry. With two sessions it shows fixed tiles: two commodities from an already-started
 * session and one from an upcoming session. onFinishInflate must run first, because it looks up
 * every child view and sets up the horizontal list that onItemEvent later fills.
 * onAttachedToWindow records an attach time, which onItemEvent compares with the group's refresh
 * stamp to decide whether to report an exposure. bindItem, bindPrice and bindClickListener hold
 * the per-commodity binding shared by the list cells and the fixed tiles.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.col._2sl.n3_2;
import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.jsonparser.data.HorizontalListItem;
import com.vivo.space.jsonparser.data.RecLimitScaleChildItem;
import com.vivo.space.jsonparser.data.RecLimitScaleGroupItem;
import com.vivo.space.jsonparser.data.RecLimitScaleItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import com.vivo.space.lib.widget.HorizonSlideRecycleView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.search.widget.RecyclerViewItemDecoration;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.VShopItemTimer;
import com.vivo.space.widget.itemview.ItemView;
import app.report4.AppReporter;
import app.report4.RecommendExposureHelper;
import app.stats.VivoDataReportUtils;
import app.screen.ScreenSizeUtil;
import app.image3.NetImageLoader;
import app.color.TextColorHelper;
import payment.bean.ExceptionLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses supply only the layout through getLayoutResId, and that layout must contain every
 * view id looked up in onFinishInflate, since the casts there and the unguarded calls in
 * onItemEvent assume each one is present.
 */
public abstract class VShopItemView extends ItemView {
    /**
     * Value of SystemClock.elapsedRealtime() at the most recent attach, or 0 before the first
     * attach; onItemEvent compares the group refresh stamp against it.
     */
    protected long attachedTime;
    protected Context context;
    protected Resources resources;

    protected ViewGroup timerLayout;
    protected VShopTimerTextView timerView;

    protected HorizonSlideRecycleView horizontalList;
    /**
     * Set as soon as a group item is found, before the session list is checked, so it can hold a
     * group whose list turns out empty.
     */
    protected RecLimitScaleGroupItem groupItem;
    /**
     * Gap between cells is the double-item distance; its last position is moved to the trailing
     * "more" entry on each single-session bind.
     */
    protected RecyclerViewItemDecoration itemDecoration;
    /**
     * Created on the first single-session bind and reused afterwards; it stays null if only
     * two-session data is ever bound.
     */
    protected RecyclerViewQuickAdapter<RecLimitScaleChildItem> adapter;

    /**
     * Holds the left and center tiles, leftTimer and backgroundView, which are re-constrained on
     * every two-session bind.
     */
    protected ConstraintLayout dualItemLayout;

    protected VShopTimerTextView leftTimer;

    private ViewGroup leftItemLayout;
    protected ImageView leftImage;
    protected TextView leftName;
    protected PriceTextView leftPrice;
    protected PriceTextView leftMarketPrice;

    protected View backgroundView;

    private ViewGroup centerItemLayout;
    protected ImageView centerImage;
    protected TextView centerName;
    protected PriceTextView centerPrice;
    protected PriceTextView centerMarketPrice;

    /**
     * Placed with RelativeLayout rules relative to dualItemLayout, rebuilt on every two-session
     * bind.
     */
    protected ViewGroup rightItemLayout;
    protected VShopTimerTextView rightTimer;
    protected ImageView rightImage;
    protected TextView rightName;
    protected PriceTextView rightPrice;
    protected PriceTextView rightMarketPrice;

    /**
     * Caches the context and its Resources, which every binding method below reads.
     */
    public VShopItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        resources = context.getResources();
    }

    /**
     * Always returns 0, and is final so no subclass can supply a background resource; the visible
     * backgrounds are set on the three sub-layouts in onItemEvent instead.
     */
    @Override
    public final int getBackgroundResId() {
        return 0;
    }

    @Override
    public void onItemEvent(BaseItem baseItem, int position, boolean pickMoreBtnExternalCall, String pageName) {
        if (!(baseItem instanceof HorizontalListItem)) {
            return;
        }
        super.onItemEvent(baseItem, position, pickMoreBtnExternalCall, pageName);
        // Runs before the item-list checks, so it applies even when this item carries no group.
        LibExtendHelper.setViewNightMode(0, this);

        ArrayList<BaseItem> itemList = ((HorizontalListItem)baseItem).getItemList();
        if (itemList == null || itemList.size() <= 0) {
            return;
        }
        BaseItem item = itemList.get(0);
        if (!(item instanceof RecLimitScaleGroupItem)) {
            return;
        }
        RecLimitScaleGroupItem groupItem = (RecLimitScaleGroupItem)item;
        this.groupItem = groupItem;

        // The card itself is transparent; only the three sub-layouts paint a background.
        setBackgroundColor(context.getResources().getColor(com.evmerel.account.base.passport.R.color.transparent));

        ArrayList<RecLimitScaleItem> itemsList = groupItem.getRecLimitScaleList();
        if (itemsList == null || itemsList.size() <= 0) {
            return;
        }
        int size = itemsList.size();
        // Backgrounds are reset to white first, then overwritten by the session bgColor in the
        // branch below, and finally by night drawables in night mode. In day mode the bgColor is
        // what remains.
        timerLayout.setBackgroundResource(com.vivo.ic.dm.R.color.white);
        dualItemLayout.setBackgroundResource(com.vivo.ic.dm.R.color.white);
        rightItemLayout.setBackgroundResource(com.vivo.ic.dm.R.color.white);

        // Single session: scrolling commodity list with one timer row.
        if (size == 1) {
            RecLimitScaleItem scaleItem = itemsList.get(0);
            String planId = groupItem.getPlanId();
            String testId = groupItem.getTestId();
            if (scaleItem != null) {
                int tapType = scaleItem.getTapType();
                // Building a new list means appending the "more" entry leaves the session's own
                // commodity list unchanged.
                ArrayList<RecLimitScaleChildItem> dataList = new ArrayList<>();
                dataList.addAll(scaleItem.getTapCommodityList());
                // trailing entry that opens the channel page
                RecLimitScaleChildItem moreItem = new RecLimitScaleChildItem(0, "", "", "",
                        "", "");
                // The "more" entry carries the session channel URL and the plan/test ids, so its
                // click opens the channel page and its report includes those ids; setMore(true)
                // makes bindItem draw it as the more layout.
                moreItem.setChannelUrl(scaleItem.getChannelUrl());
                moreItem.setPlanId(planId);
                moreItem.setTestId(testId);
                moreItem.setMore(true);
                dataList.add(moreItem);
                // Only tap types 1 and 2 are drawn. Type 1 gets the ready styling and "will start"
                // wording, type 2 the started styling and "had start" wording. Any other type
                // leaves visibility, decoration and adapter exactly as the last bind set them.
                if (tapType == 1 || tapType == 2) {
                    if (tapType == 1) {
                        // The ready background has separate day and night drawables; the started
                        // background used in the other branch does not.
                        int bg = LibExtendHelper.isContextNightMode(this.context) ?
                                R.drawable.space_ui_recommend_item_timer_ready_night_bg : R.drawable.space_ui_recommend_item_timer_ready_bg;
                        timerView.setTipBackground(bg);

                        timerView.setTextColors(R.color.color_0DA25D, R.color.color_0DA25D);
                        scaleItem.setTimerTip(resources.getString(R.string.space_ui_recommend_vshop_tap_ready_time));
                        LogUtils.debug("VShopItemView", "showFirstSession and bindData tapType == RecLimitScaleParser.SHOW_TYPE_READY");
                        // The tip is set on the item before bindScaleItem, so the item carries the
                        // right tip when it is handed to the timer.
                        timerView.bindScaleItem(scaleItem);
                        // Spoken text is the session, a newline, the "will start" string, then the
                        // time description from the tap time.
                        timerView.setContentDescription(scaleItem.getSession() + "\n" + resources.getString(R.string.sec_recomment_sale_will_start)
                                + VShopItemTimer.getTimeDescription(scaleItem.getTapTime()));
                    } else {
                        timerView.setTipBackground(R.drawable.space_ui_recommend_item_timer_already_bg);
                        timerView.setTextColors(com.vivo.ic.dm.R.color.white, R.color.color_BCC6FF);
                        scaleItem.setTimerTip(resources.getString(R.string.space_ui_recommend_vshop_tap_start));
                        LogUtils.debug("VShopItemView", "showFirstSession and bindData tapType == RecLimitScaleParser.SHOW_TYPE_ALREADY");
                        timerView.bindScaleItem(scaleItem);
                        timerView.setContentDescription(scaleItem.getSession() + "\n" + resources.getString(R.string.sec_recomment_sale_had_start)
                                + VShopItemTimer.getTimeDescription(scaleItem.getTapTime()));
                    }
                    // Example: three commodities plus the "more" entry give a list of size 4, so
                    // the last position is 3, the index of the "more" entry.
                    itemDecoration.setLastPosition(dataList.size() - 1);
                    // Only the timer row and list show here; both fixed-tile containers are
                    // hidden.
                    timerLayout.setVisibility(View.VISIBLE);
                    dualItemLayout.setVisibility(View.GONE);
                    rightItemLayout.setVisibility(View.GONE);
                    // Later binds swap the data into the existing adapter and redraw every cell
                    // with notifyDataSetChanged instead of resetting the RecyclerView's adapter.
                    if (adapter == null) {
                        adapter = new VShopItemAdapter(this, dataList);
                        horizontalList.setAdapter(adapter);
                    } else {
                        adapter.setDataList(dataList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Applied after the tap-type branch, so the session colour replaces the white set
            // above even for tap types that were not drawn.
            timerLayout.setBackgroundColor(scaleItem.getBgColor());
        } else if (size == 2) {
            RecLimitScaleItem leftItem = itemsList.get(0);
            RecLimitScaleItem rightItem = itemsList.get(1);
            if (leftItem != null && rightItem != null) {
                int leftType = leftItem.getTapType();
                int rightType = rightItem.getTapType();
                if (leftType == 2 && rightType == 1) {
                    ArrayList<RecLimitScaleChildItem> leftSeletion = leftItem.getTapCommodityList();
                    ArrayList<RecLimitScaleChildItem> rightSeletion = rightItem.getTapCommodityList();
                    if (leftSeletion.size() >= 2 && rightSeletion.size() >= 1) {
                        timerLayout.setVisibility(View.GONE);
                        dualItemLayout.setVisibility(View.VISIBLE);
                        rightItemLayout.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dualItemLayout.getLayoutParams();
                        // When the screen type is 0 the dual layout is pinned to the parent's
                        // right edge; otherwise that rule is removed.
                        if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        } else {
                            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        }
                        dualItemLayout.setLayoutParams(params);
                        // Cloning the current constraints keeps every connection not named here.
                        // Left top/start and center end are tied to the parent in both cases, and
                        // applyTo writes the result back.
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(dualItemLayout);
                        constraintSet.connect(leftItemLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                        constraintSet.connect(leftItemLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                        constraintSet.connect(centerItemLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                        // Screen type 0 stacks the tiles: left spans the full width, center sits
                        // below it with the item-distance gap, leftTimer sits under center, and
                        // backgroundView is hidden.
                        if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
                            constraintSet.setVisibility(R.id.backgroundView, View.GONE);
                            constraintSet.connect(leftItemLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                            constraintSet.connect(centerItemLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                            constraintSet.connect(centerItemLayout.getId(), ConstraintSet.TOP, leftItemLayout.getId(), ConstraintSet.BOTTOM, context.getResources().getDimensionPixelSize(R.dimen.space_ui_item_distance));
                            constraintSet.connect(leftTimer.getId(), ConstraintSet.START, centerItemLayout.getId(), ConstraintSet.START);
                            constraintSet.connect(leftTimer.getId(), ConstraintSet.TOP, centerItemLayout.getId(), ConstraintSet.BOTTOM);
                        } else {
                            constraintSet.setVisibility(R.id.backgroundView, View.VISIBLE);
                            constraintSet.connect(leftItemLayout.getId(), ConstraintSet.END, centerItemLayout.getId(), ConstraintSet.START);
                            constraintSet.connect(centerItemLayout.getId(), ConstraintSet.START, leftItemLayout.getId(), ConstraintSet.END);
                            constraintSet.connect(centerItemLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                            constraintSet.connect(leftTimer.getId(), ConstraintSet.START, leftItemLayout.getId(), ConstraintSet.START);
                            constraintSet.connect(leftTimer.getId(), ConstraintSet.TOP, leftItemLayout.getId(), ConstraintSet.BOTTOM);
                        }
                        constraintSet.applyTo(dualItemLayout);

                        // All four rules are removed first because the params object keeps rules
                        // from the previous bind; a leftover RIGHT_OF or BELOW would clash with
                        // the arrangement chosen below.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightItemLayout.getLayoutParams();
                        lp.removeRule(RelativeLayout.RIGHT_OF);
                        lp.removeRule(RelativeLayout.ALIGN_START);
                        lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        lp.removeRule(RelativeLayout.BELOW);
                        // Screen type 0 puts the right tile below the dual layout, stretched
                        // between the parent edges, with the rec-limit-scale margin. Otherwise it
                        // sits to the right of the dual layout with the double-item gap.
                        if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
                            lp.addRule(RelativeLayout.BELOW, R.id.dualItemLayout);
                            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            lp.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.space_ui_recommend_rec_limit_scale_margin_view);
                        } else {
                            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            lp.addRule(RelativeLayout.RIGHT_OF, R.id.dualItemLayout);
                            lp.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.space_ui_double_item_distance);
                        }
                        rightItemLayout.setLayoutParams(lp);

                        // The started session's first commodity fills the left tile and its second
                        // fills the center tile.
                        RecLimitScaleChildItem leftItem0 = leftSeletion.get(0);
                        NetImageLoader.displayWithOption(context, leftItem0.getImageUrl(), leftImage, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);
                        leftName.setText(leftItem0.getCommodityName());
                        bindPrice(leftItem0, leftPrice, leftMarketPrice);

                        RecLimitScaleChildItem leftItem1 = leftSeletion.get(1);
                        NetImageLoader.displayWithOption(context, leftItem1.getImageUrl(), centerImage, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);
                        centerName.setText(leftItem1.getCommodityName());
                        bindPrice(leftItem1, centerPrice, centerMarketPrice);

                        // The started styling matches the type 2 check above, using the same
                        // colours as the single-session started branch.
                        leftTimer.setTipBackground(R.drawable.space_ui_recommend_item_timer_already_bg);
                        leftTimer.setTextColors(com.vivo.ic.dm.R.color.white, R.color.color_BCC6FF);
                        leftItem.setTimerTip(context.getResources().getString(R.string.space_ui_recommend_vshop_tap_start));
                        leftTimer.bindScaleItem(leftItem);
                        // One spoken string covers both left-session commodities, each as name and
                        // price, followed by the session, the started text and the time
                        // description. It is set on leftTimer.
                        String contentDescriptionStr = leftName.getText() + "\n" + leftItem0.getActPrice()
                                + "\n\n" + centerName.getText() + "\n" + leftItem1.getActPrice()
                                + "\n" + leftItem.getSession() + "\n" + context.getResources().getString(R.string.sec_recomment_sale_had_start)
                                + " " + VShopItemTimer.getTimeDescription(leftItem.getTapTime());
                        leftTimer.setContentDescription(contentDescriptionStr);
                        // Left and center tiles open their own commodity; the center listener is
                        // bound a few lines below.
                        bindClickListener(leftItemLayout, leftItem0);

                        // Only the first commodity of the ready session is shown; any further
                        // entries are ignored.
                        RecLimitScaleChildItem rightChildItem = rightSeletion.get(0);
                        NetImageLoader.displayWithOption(context, rightChildItem.getImageUrl(), rightImage, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);
                        rightName.setText(rightChildItem.getCommodityName());
                        bindPrice(rightChildItem, rightPrice, rightMarketPrice);
                        bindClickListener(centerItemLayout, leftItem1);

                        // Ready styling for the type 1 session, with the same night/day choice as
                        // the single-session branch.
                        int rBg = LibExtendHelper.isContextNightMode(this.context) ? R.drawable.space_ui_recommend_item_timer_ready_night_bg : R.drawable.space_ui_recommend_item_timer_ready_bg;
                        rightTimer.setTipBackground(rBg);
                        rightTimer.setTextColors(R.color.color_0DA25D, R.color.color_0DA25D);
                        // The same string resource feeds both the tip and the spoken description
                        // below.
                        rightItem.setTimerTip(context.getResources().getString(2131825816));
                        rightTimer.bindScaleItem(rightItem);
                        bindClickListener(rightItemLayout, rightChildItem);
                        String contentDescription = rightName.getText() + "\n" + rightChildItem.getActPrice() + "\n"
                                + rightItem.getSession() + "\n" + context.getResources().getString(2131825816);
                        rightTimer.setContentDescription(contentDescription);
                    }
                }
            }
            // Applied after the branch, so these colours are set even when the type or size checks
            // skipped drawing.
            dualItemLayout.setBackgroundColor(leftItem.getBgColor());
            rightItemLayout.setBackgroundColor(rightItem.getBgColor());
        }

        // Runs for every session count. In night mode it replaces the three sub-layout
        // backgrounds, overriding any session bgColor. The fixed-tile texts and price icons are
        // recoloured in both modes even when only the list layout is visible.
        if (LibExtendHelper.isContextNightMode(getContext())) {
            backgroundView.setBackgroundResource(2131099858);
            timerLayout.setBackgroundResource(R.drawable.space_ui_shape_bg_item_bottom_color_night);
            dualItemLayout.setBackgroundResource(R.drawable.space_ui_shape_bg_item_bottom_color_night);
            rightItemLayout.setBackgroundResource(R.drawable.space_ui_shape_bg_item_bottom_color_night);
            leftPrice.setIconRes(R.drawable.space_ui_price_icon_selector);
            centerPrice.setIconRes(R.drawable.space_ui_price_icon_selector);
            rightPrice.setIconRes(R.drawable.space_ui_price_icon_selector);
            leftName.setTextColor(resources.getColor(R.color.color_e8e8e8));
            leftPrice.setTextColor(resources.getColor(R.color.color_e8e8e8));
            centerName.setTextColor(resources.getColor(R.color.color_e8e8e8));
            centerPrice.setTextColor(resources.getColor(R.color.color_e8e8e8));
            rightName.setTextColor(resources.getColor(R.color.color_e8e8e8));
            rightPrice.setTextColor(resources.getColor(R.color.color_e8e8e8));
        } else {
            backgroundView.setBackgroundResource(R.color.color_f2f2f2);
            leftPrice.setIconRes(R.drawable.space_ui_price_icon_selector_normal);
            centerPrice.setIconRes(R.drawable.space_ui_price_icon_selector_normal);
            rightPrice.setIconRes(R.drawable.space_ui_price_icon_selector_normal);
            leftName.setTextColor(resources.getColor(com.vivo.ic.dm.R.color.black));
            leftPrice.setTextColor(resources.getColor(com.vivo.ic.dm.R.color.black));
            centerName.setTextColor(resources.getColor(com.vivo.ic.dm.R.color.black));
            centerPrice.setTextColor(resources.getColor(com.vivo.ic.dm.R.color.black));
            rightName.setTextColor(resources.getColor(com.vivo.ic.dm.R.color.black));
            rightPrice.setTextColor(resources.getColor(com.vivo.ic.dm.R.color.black));
        }

        // The exposure is reported only when the group was refreshed after the last attach, so the
        // stamp must come from the same elapsedRealtime clock. Example: attached at 5000, stamp
        // 7000, so a report is sent. The stamp is then reset to 0, so a later rebind compares 0 >
        // 5000 and does not report again.
        long refreshTime = groupItem.getRefreshStamp();
        if (refreshTime > attachedTime) {
            RecommendExposureHelper.getInstance();
            String planId = groupItem.getPlanId();
            String testId = groupItem.getTestId();
            RecommendExposureHelper.statVPickMoreExposure(0, planId, testId);
        }
        groupItem.setRefreshStamp(0);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        timerLayout = (ViewGroup) findViewById(R.id.timerBottomContainer);
        timerView = (VShopTimerTextView) findViewById(R.id.recommendBottomTimerView);

        horizontalList = (HorizonSlideRecycleView) findViewById(R.id.horizontal_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalList.setLayoutManager(layoutManager);
        itemDecoration = new RecyclerViewItemDecoration(resources.getDimensionPixelOffset(R.dimen.space_ui_double_item_distance));
        horizontalList.addItemDecoration(itemDecoration);
        // Tells the RecyclerView that content changes do not alter its own size, so
        // notifyDataSetChanged does not relayout the list container itself.
        horizontalList.setHasFixedSize(true);

        dualItemLayout = (ConstraintLayout) findViewById(R.id.dualItemLayout);

        leftTimer = (VShopTimerTextView) findViewById(R.id.leftTimerView);

        leftItemLayout = (ViewGroup) findViewById(R.id.leftItemLayout);
        leftImage = (ImageView) findViewById(R.id.leftImage);
        leftName = (TextView) findViewById(R.id.leftName);
        leftPrice = (PriceTextView) findViewById(R.id.leftPrice);
        leftMarketPrice = (PriceTextView) findViewById(R.id.leftMarketPrice);

        backgroundView = findViewById(R.id.backgroundView);

        centerItemLayout = (ViewGroup) findViewById(R.id.centerItemLayout);
        centerImage = (ImageView) findViewById(R.id.centerImage);
        centerName = (TextView) findViewById(R.id.centerName);
        centerPrice = (PriceTextView) findViewById(R.id.centerPrice);
        centerMarketPrice = (PriceTextView) findViewById(R.id.centerMarketPrice);

        rightItemLayout = (ViewGroup) findViewById(R.id.rightItemLayout);
        rightTimer = (VShopTimerTextView) findViewById(R.id.rightTimerView);
        rightImage = (ImageView) findViewById(R.id.rightImage);
        rightName = (TextView) findViewById(R.id.rightName);
        rightPrice = (PriceTextView) findViewById(R.id.rightPrice);
        rightMarketPrice = (PriceTextView) findViewById(R.id.rightMarketPrice);
    }

    /**
     * Binds one list cell. The "more" entry hides name, image and commodity layout and shows the
     * more layout; a normal entry does the reverse. Both cases set visibility explicitly because a
     * recycled holder may have shown the other kind.
     */
    protected void bindItem(RecyclerViewQuickAdapter.VH holder, RecLimitScaleChildItem data) {
        TextView nameView = holder.getView(R.id.name);
        ImageView imageView = holder.getView(R.id.image);
        RelativeLayout itemLayout = holder.getView(R.id.itemLayout);
        PriceTextView actPrice = holder.getView(R.id.actPrice);
        PriceTextView marketPrice = holder.getView(R.id.marketPrice);
        SpaceRelativeLayout moreLayout = holder.getView(R.id.moreLayout);

        if (data.isMore()) {
            nameView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            itemLayout.setVisibility(View.GONE);
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            itemLayout.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.GONE);
            NetImageLoader.displayWithOption(context, data.getImageUrl(), imageView, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);
            nameView.setText(data.getCommodityName());

            bindPrice(data, actPrice, marketPrice);
            // Spoken text for a commodity cell is its name and sale price on separate lines.
            holder.itemView.setContentDescription(nameView.getText() + "\n" + data.getActPrice());
            // Night and day differ in name, sale price and market price colours, and in the price
            // icon selector.
            if (LibExtendHelper.isContextNightMode(context)) {
                TextColorHelper.setTextColorFromRes(context, R.color.color_e8e8e8, nameView);
                actPrice.setTextColor(context.getResources().getColor(R.color.color_e8e8e8));
                marketPrice.setTextColor(context.getResources().getColor(R.color.color_838383));
                actPrice.setIconRes(R.drawable.space_ui_price_icon_selector);
            } else {
                TextColorHelper.setTextColorFromRes(context, com.vivo.ic.dm.R.color.black, nameView);
                actPrice.setTextColor(context.getResources().getColor(com.vivo.ic.dm.R.color.black));
                marketPrice.setTextColor(context.getResources().getColor(R.color.color_666666));
                actPrice.setIconRes(R.drawable.space_ui_price_icon_selector_normal);
            }
        }
        // Both kinds of cell get a listener, so the "more" cell opens the channel URL set on it in
        // onItemEvent.
        bindClickListener(holder.itemView, data);
    }

    /**
     * Any exception is logged and swallowed, which can leave the sale price set but the market
     * price view untouched. Example: sale 99.0 and market 129.0 show both prices, while sale 99.0
     * and market 99.0 make the market view INVISIBLE. Unlike GONE, INVISIBLE keeps its layout
     * space, so the tile height does not change.
     */
    private static void bindPrice(RecLimitScaleChildItem childItem, PriceTextView actPriceTextView, PriceTextView marketPriceTextView) {
        try {
            actPriceTextView.setText(childItem.getActPrice());

            // the market price is only shown when it differs from the sale price
            if (childItem.getFloatActPrice() != childItem.getFloatMarketPrice()) {
                marketPriceTextView.setText(childItem.getMarketPrice());
                marketPriceTextView.setVisibility(View.VISIBLE);
            } else {
                marketPriceTextView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("e: "), "VShopItemView");
        }
    }

    /**
     * A null view or item sets no listener, so any earlier listener on the view stays. A click
     * does nothing unless the item has a channel URL; otherwise it triggers the cluster export,
     * opens the URL, then reports. The "more" entry reports with floor_type 1 and the plan/test
     * ids. A commodity reports sku, round, floor style version and the ids through the pierce
     * event once network data has loaded, and falls back to a cache-click report before that.
     */
    private void bindClickListener(View view, final RecLimitScaleChildItem leftItem) {
        if (view == null || leftItem == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leftItem != null && !TextUtils.isEmpty(leftItem.getChannelUrl())) {
                    ClusterInfoUtils.triggerClusterExport();
                    CommonStartHelper.startWebPage(getContext(), leftItem.getChannelUrl());
                    if (leftItem.isMore()) {
                        HashMap<String, String> reportMap = n3_2.a("moduletype", "3");
                        reportMap.put("floor_type", String.valueOf(1));
                        reportMap.put("planid", leftItem.getPlanId());
                        reportMap.put("testid", leftItem.getTestId());
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|020|01|077", reportMap);
                    } else {
                        HashMap<String, String> reportMap = new HashMap<>();
                        reportMap.put("skuid", String.valueOf(leftItem.getCommodityId()));
                        reportMap.put("round", String.valueOf(leftItem.getRound()));
                        reportMap.put("floor_type", String.valueOf(leftItem.getFloorStyleVersion()));
                        reportMap.put("planid", leftItem.getPlanId());
                        reportMap.put("testid", leftItem.getTestId());
                        // Commodity clicks go through the pierce report once network data has
                        // loaded, and otherwise are reported as a recommend cache click.
                        if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                            VivoDataReportUtils.reportTraceEventWithPierce("017|004|01|077", 1,
                                    reportMap, null, true);
                        } else {
                            RecommendExposureHelper.getInstance();
                            AppReporter.reportRecommendCacheClick(RecommendExposureHelper.getSourceType(), "7");
                        }
                    }
                }
            }
        });
    }

    /**
     * Delegates with defStyle 0; this two-argument form is what LayoutInflater calls when the view
     * is created from XML.
     */
    public VShopItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The returned layout must declare every id looked up in onFinishInflate.
     */
    public abstract int getLayoutResId();
}
