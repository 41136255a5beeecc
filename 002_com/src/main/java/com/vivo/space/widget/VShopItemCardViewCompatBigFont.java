/*
 * Renders a flash-sale card whose content is a horizontal RecyclerView fed by three holder
 * factories. onFinishInflate builds the list once. onItemEvent unpacks a HorizontalListItem down
 * to its RecLimitScaleGroupItem and picks a layout from the number of sessions. One session shows
 * its commodities plus a synthetic "more" entry under a visible countdown. Two sessions show an
 * ongoing and an upcoming session as two big cells with the shared timer hidden. Afterwards a
 * pending exposure is reported once and the card background is painted for night or day.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vivo.ic.dm.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.jsonparser.data.HorizontalListItem;
import com.vivo.space.jsonparser.data.RecLimitScaleChildItem;
import com.vivo.space.jsonparser.data.RecLimitScaleGroupItem;
import com.vivo.space.jsonparser.data.RecLimitScaleItem;
import com.vivo.space.jsonparser.data.RecLimitScaleSecondItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.HorizonSlideRecycleView;
import app.drawable.DrawableUtil;
import app.report4.RecommendExposureHelper;
import com.vivo.space.search.widget.RecyclerViewItemDecoration;
import com.vivo.space.service.adapter.ServiceRecycleViewAdapter;
import com.vivo.space.utils.VShopItemTimer;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;

public class VShopItemCardViewCompatBigFont extends ItemView {
    protected Context context;
    protected Resources resources;
    protected VShopTimerTextView timerText;
    protected HorizonSlideRecycleView recyclerView;
    /**
     * The last group that passed every check in onItemEvent; it is assigned only after those
     * checks.
     */
    protected RecLimitScaleGroupItem groupItem;
    protected View timerLayout;
    /**
     * Spacing decoration. In the one-session layout its last position is moved to the "more"
     * entry.
     */
    protected RecyclerViewItemDecoration itemDecoration;
    /**
     * Adapter shared by both layouts. Its item list is replaced on each bind, not appended to.
     */
    private ServiceRecycleViewAdapter adapter;

    public VShopItemCardViewCompatBigFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.resources = context.getResources();
    }

    public VShopItemCardViewCompatBigFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.resources = context.getResources();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        timerLayout = findViewById(R.id.timer_layout);
        timerText = (VShopTimerTextView) findViewById(R.id.timer_limit_scale_compat_bigfont);
        recyclerView = (HorizonSlideRecycleView) findViewById(R.id.rv_limit_sacle_compat_bigfont);

        // A horizontal linear layout manager, so the cells scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        itemDecoration = new RecyclerViewItemDecoration(resources.getDimensionPixelOffset(R.dimen.space_service_item_vpick_margin));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);
        // One factory for each data class the adapter receives from onItemEvent:
        // RecLimitScaleChildItem, RecLimitScaleItem and RecLimitScaleSecondItem.
        ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> creator = new ArrayList<>();
        creator.add(new VShopFlashSaleFirstChildBigFontCardViewHolder.FirstChildBigFontViewHolderCreator());
        creator.add(new VShopFlashSaleFirstBigFontCardViewHolder.FirstBigFontViewHolderCreator());
        creator.add(new VShopFlashSaleSecondBigFontCardViewHolder.SecondBigFontViewHolderCreator());
        adapter = new ServiceRecycleViewAdapter(creator);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final int getBackgroundResId() {
        return 0;
    }

    @Override
    public final void onItemEvent(BaseItem baseItem, int position, boolean nightModeObserver, String third) {
        // Any other item type is ignored before the base class sees it.
        if(!(baseItem instanceof HorizontalListItem))
            return;
        super.onItemEvent(baseItem, position, nightModeObserver, third);
        LibExtendHelper.setViewNightMode(0, this);

        HorizontalListItem item = (HorizontalListItem) baseItem;
        ArrayList<BaseItem> itemList = item.getItemList();
        // The group must be the first element of the list. An empty list, a different first type
        // or an empty session list each return here, which also skips the exposure and background
        // steps.
        if (itemList == null || itemList.size() <= 0)
            return;
        if (!(itemList.get(0) instanceof RecLimitScaleGroupItem))
            return;

        RecLimitScaleGroupItem groupItem = (RecLimitScaleGroupItem) itemList.get(0);
        ArrayList<RecLimitScaleItem> recLimitScaleList = groupItem.getRecLimitScaleList();
        if (recLimitScaleList == null || recLimitScaleList.size() <= 0)
            return;

        this.groupItem = groupItem;
        int size = recLimitScaleList.size();
        if (size == 1) {
            RecLimitScaleItem rlsItem = recLimitScaleList.get(0);
            String planId = groupItem.getPlanId();
            String testId = groupItem.getTestId();
            if (rlsItem != null) {
                int type = rlsItem.getTapType();
                ArrayList<RecLimitScaleChildItem> childList = new ArrayList<>();
                // Copying into a new list keeps the session's own commodity list free of the
                // "more" entry appended below.
                childList.addAll(rlsItem.getTapCommodityList());
                // only tap types 1 and 2 show the timer and a trailing "more" entry
                if (type == 1 || type == 2) {
                    // Type 1 uses a white or dark-red tip with dark text and the "starting"
                    // description. Type 2 uses the red tip with white text, the "doing" tip and
                    // the "ending" description. Both descriptions append the text VShopItemTimer
                    // builds from the tap time.
                    if (type == 1) {
                        int imgResId = LibExtendHelper.isContextNightMode(context) ? R.drawable.space_service_limit_scale_timer_white :
                                R.drawable.space_service_limit_scale_timer_dark_red;
                        timerText.setTipBackground(imgResId);
                        timerText.setTextColors(R.color.color_303030, R.color.color_303030);
                        rlsItem.setTimerTip(resources.getString(2131825818));
                        timerText.bindScaleItem(rlsItem);
                        String timerContentDescription = rlsItem.getSession() + "\n" +
                                resources.getString(R.string.space_service_limit_scale_starting) +
                                VShopItemTimer.getTimeDescription(rlsItem.getTapTime());
                        timerText.setContentDescription(timerContentDescription);
                    } else {
                        timerText.setTipBackground(R.drawable.space_service_limit_scale_timer_red);
                        timerText.setTextColors(R.color.white, R.color.color_ffcccc);
                        rlsItem.setTimerTip(resources.getString(R.string.space_service_limit_scale_doing));
                        timerText.bindScaleItem(rlsItem);
                        String timerContentDescription = rlsItem.getSession() + "\n" +
                                resources.getString(R.string.space_service_limit_scale_ending) +
                                VShopItemTimer.getTimeDescription(rlsItem.getTapTime());
                        timerText.setContentDescription(timerContentDescription);
                    }
                    // The timer row is made visible only for these two types. Other types leave
                    // it, and the adapter's items, as they were.
                    timerLayout.setVisibility(VISIBLE);

                    // A synthetic entry with blank fields. isMore makes the child holder draw it
                    // as the "more" tile, and it carries the session's channel URL plus the
                    // group's plan and test ids for its click.
                    RecLimitScaleChildItem childMore = new RecLimitScaleChildItem(
                            0, "", "", "", "", "");
                    childMore.setChannelUrl(rlsItem.getChannelUrl());
                    childMore.setPlanId(planId);
                    childMore.setTestId(testId);
                    childMore.setMore(true);
                    childList.add(childMore);
                    // Points the decoration's last position at the "more" entry. Three commodities
                    // give a list of four, so the position is 3.
                    itemDecoration.setLastPosition(childList.size() - 1);

                    // The whole list is swapped, so every cell is rebound rather than updated one
                    // by one.
                    adapter.setItems(childList);
                    adapter.notifyDataSetChanged();
                }
            }
            // Background and bottom padding are applied for a single session even when its type
            // matched neither 1 nor 2.
            LibExtendHelper.setViewNightMode(0, recyclerView);
            boolean isNight = LibExtendHelper.isContextNightMode(context);
            if (isNight) {
                recyclerView.setBackground(DrawableUtil.createCornerDrawable(context.getResources().getColor(R.color.color_313337),
                        context.getResources().getDimensionPixelOffset(R.dimen.space_lib_card_corner_radius),
                        context.getResources().getDimensionPixelOffset(R.dimen.space_lib_card_corner_radius)));

            } else {
                recyclerView.setBackground(DrawableUtil.createCornerDrawable(rlsItem.getBgColor(),
                        context.getResources().getDimensionPixelOffset(R.dimen.space_lib_card_corner_radius),
                        context.getResources().getDimensionPixelOffset(R.dimen.space_lib_card_corner_radius)));
            }
            recyclerView.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.space_service_card_bottom_padding));
        } else if (size == 2) {
            RecLimitScaleItem item1 = recLimitScaleList.get(0);
            RecLimitScaleItem item2 = recLimitScaleList.get(1);
            if (item1 != null && item2 != null) {
                int type1 = item1.getTapType();
                int type2 = item2.getTapType();
                if (type1 == 2 && type2 == 1) {
                    ArrayList<RecLimitScaleChildItem> childList1 = item1.getTapCommodityList();
                    ArrayList<RecLimitScaleChildItem> childList2 = item2.getTapCommodityList();
                    if (childList1.size() >= 2 && childList2.size() >= 1) {
                        timerLayout.setVisibility(GONE);
                        ArrayList newList = new ArrayList<>();
                        newList.add(item1);
                        // The upcoming session is wrapped so its data class matches the
                        // second-slot factory, RecLimitScaleSecondItem, rather than
                        // RecLimitScaleItem.
                        newList.add(new RecLimitScaleSecondItem(item2));
                        adapter.setItems(newList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Each big cell paints its own container, so the list itself is made transparent and
            // unpadded.
            recyclerView.setBackgroundResource(com.evmerel.account.base.passport.R.color.transparent);
            recyclerView.setPadding(0, 0, 0, 0);
        }

        // Reached for any session count, including three or more, which skip both layout branches.
        // A positive refresh stamp triggers one exposure report, and the stamp is then zeroed so
        // later binds of the same group do not report again.
        if (groupItem.getRefreshStamp() > 0) {
            RecommendExposureHelper.getInstance().statVPickMoreExposure(
                    1, groupItem.getPlanId(),
                    groupItem.getTestId());
        }
        groupItem.setRefreshStamp(0);
        // Card background uses the group colour by day and a fixed dark colour at night, with the
        // same corner arguments in both modes.
        if(!LibExtendHelper.isContextNightMode(context)) {
            setBackground(DrawableUtil.createCornerDrawable(groupItem.getBgColor(),
                    0,
                    context.getResources().getDimensionPixelOffset(R.dimen.space_lib_dp13)));
        } else {
            setBackground(DrawableUtil.createCornerDrawable(context.getResources().getColor(R.color.color_252526),
                    0,
                    context.getResources().getDimensionPixelOffset(R.dimen.space_lib_dp13)));
        }
    }
}
