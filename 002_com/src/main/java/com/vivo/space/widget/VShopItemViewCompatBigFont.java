/*
 * Shows a flash-sale floor in large-font mode: a header with a title image, a "more" link and a
 * countdown, above a horizontal recycler. onFinishInflate wires the child views, the click handler
 * and an adapter with three view-holder factories. bindItem takes the first group from a
 * HorizontalListItem, styles the header from it, then fills the recycler by the number of tabs.
 * One tab of type 1 or 2 shows the timer and its commodity list. Two tabs ordered type 2 then type
 * 1 show both tabs as two entries. The group stored by bindItem is the one the click handler later
 * reads.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evmerel.account.base.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.data.HorizontalListItem;
import com.vivo.space.jsonparser.data.RecLimitScaleChildItem;
import com.vivo.space.jsonparser.data.RecLimitScaleGroupItem;
import com.vivo.space.jsonparser.data.RecLimitScaleItem;
import com.vivo.space.jsonparser.data.RecLimitScaleSecondItem;
import com.vivo.space.lib.widget.HorizonSlideRecycleView;
import com.vivo.space.search.widget.RecyclerViewItemDecoration;
import com.vivo.space.service.adapter.ServiceRecycleViewAdapter;
import com.vivo.space.utils.JumpRouter;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;
import java.util.HashMap;

import analytics.EventReporter;
import com.vivo.space.lib.utils.ThemeUtils;
import exposure.RefreshReporter;
import imageloader.ImageLoader;
import textstyle.TextColorHelper;

public class VShopItemViewCompatBigFont extends ItemView {
    /**
     * Cached in both constructors. bindItem uses them to read colors, strings and dimensions.
     */
    protected Context context;
    protected Resources resources;
    protected HorizonSlideRecycleView recyclerView;
    protected RecyclerViewItemDecoration itemDecoration;
    protected VShopTimerTextView timerText;
    protected View tipContainer;
    protected TextView jumpTitle;
    protected ImageView jumpImage;
    /**
     * Set only when a group with at least one tab is bound. It stays null until then.
     */
    protected RecLimitScaleGroupItem groupItem;
    protected ImageView titleImage;
    private LinearLayout moreContainer;
    private ServiceRecycleViewAdapter adapter;

    public VShopItemViewCompatBigFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.resources = context.getResources();
    }

    public VShopItemViewCompatBigFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.resources = context.getResources();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        moreContainer = (LinearLayout)findViewById(R.id.more_container);
        jumpTitle = (TextView)findViewById(R.id.jump_title);
        jumpImage = (ImageView)findViewById(R.id.jump_image);
        // The listener reads groupItem when the click happens, so it always uses the last group
        // bound. Before any bind, a click does nothing.
        moreContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupItem == null) {
                    return;
                }
                JumpRouter.openUrl(getContext(), groupItem.getMoreJumpUrl());

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("floor_type", String.valueOf(groupItem.getFloorStyleVersion()));
                map.put("planid", groupItem.getPlanId());
                map.put("testid", groupItem.getTestId());
                // The click sends a trace and an event. The event carries moduletype "3",
                // floor_type "0", and the plan and test ids of the bound group.
                EventReporter.reportTrace("017|003|01|077", 1, null, null, true);

                HashMap<String, String> param = new HashMap<>();
                param.put("moduletype", "3");
                param.put("floor_type", String.valueOf(0));
                param.put("planid", groupItem.getPlanId());
                param.put("testid", groupItem.getTestId());
                EventReporter.reportEvent(1, "017|020|01|077", param);
            }
        });

        titleImage = (ImageView)findViewById(R.id.title_image);
        tipContainer = findViewById(R.id.tip_container);
        timerText = (VShopTimerTextView)findViewById(R.id.timer_text);
        recyclerView = (HorizonSlideRecycleView)findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration's last position is updated on each single-tab bind.
        itemDecoration = new RecyclerViewItemDecoration(resources.getDimensionPixelOffset(2131165643));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);

        // The factories cover the child commodity entries, the first tab entry and the wrapped
        // second tab entry that bindItem hands to the adapter.
        ArrayList mTypeAdapterList = new ArrayList<>();
        mTypeAdapterList.add(new VShopFlashSaleFirstChildBigFontViewHolder.FirstChildBigFontViewHolderFactory());
        mTypeAdapterList.add(new VShopFlashSaleFirstBigFontViewHolder.FirstBigFontViewHolderFactory());
        mTypeAdapterList.add(new VShopFlashSaleSecondBigFontViewHolder.SecondBigFontViewHolderFactory());
        adapter = new ServiceRecycleViewAdapter(mTypeAdapterList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final int getItemStyle() {
        // Every instance reports the same fixed style value, 0.
        return 0;
    }

    @Override
    public final void bindItem(BaseItem model, int position, boolean isDivide, String fromPageFlag) {
        // Other model types return before super.bindItem, so the view keeps its previous content.
        if (!(model instanceof HorizontalListItem)) {
            return;
        }
        super.bindItem(model, position, isDivide, fromPageFlag);
        HorizontalListItem horizontalListItem = (HorizontalListItem) model;
        ArrayList<BaseItem> list = horizontalListItem.getItemList();
        // Only the first list entry is used. An empty list, a non-group entry or a group with no
        // tabs changes nothing, not even groupItem.
        if (list != null && list.size() > 0) {
            BaseItem baseItem = list.get(0);
            if (baseItem instanceof RecLimitScaleGroupItem) {
                RecLimitScaleGroupItem groupItem = (RecLimitScaleGroupItem) baseItem;
                ArrayList<RecLimitScaleItem> listScale = groupItem.getRecLimitScaleList();
                if (listScale != null && listScale.size() > 0) {
                    this.groupItem = groupItem;
                    // The title is loaded as an image only when it looks like a URL. In night mode
                    // the dark variant is used if it is non-empty. Otherwise titleImage keeps what
                    // it last showed.
                    if (!TextUtils.isEmpty(groupItem.getTitle()) && (groupItem.getTitle().startsWith("https") || groupItem.getTitle().startsWith("http"))) {
                        ImageLoader.getInstance().loadImage(context, (ThemeUtils.isNightMode(context) && !TextUtils.isEmpty(groupItem.getTitleDark())) ? groupItem.getTitleDark() : groupItem.getTitle(), titleImage, MainGlideOption.OPTION.MAIN_OPTIONS_RECOMMEND_MORE);
                    }

                    // An empty jump title leaves the previous text in place.
                    if (!TextUtils.isEmpty(groupItem.getJumpTitle())) {
                        jumpTitle.setText(groupItem.getJumpTitle());
                    }
                    if (!TextUtils.isEmpty(groupItem.getJumpTitleColor())) {
                        // A theme color is picked first as the fallback. It is replaced only if
                        // Color.parseColor accepts the server string: "#FF0000" parses, while an
                        // unknown name throws and the fallback stays.
                        int color = resources.getColor(2131099852);
                        if (ThemeUtils.isNightMode(context)) {
                            color = resources.getColor(2131099894);
                        }
                        try {
                            color = Color.parseColor(groupItem.getJumpTitleColor());
                        } catch (Exception e) {
                            // an unparsable color keeps the fallback value
                        }
                        jumpTitle.setTextColor(color);
                    } else {
                        // With no server color, the text color comes from the day or night
                        // resource.
                        if (ThemeUtils.isNightMode(context)) {
                            TextColorHelper.setTextColorRes(context, 2131099894, jumpTitle);
                        } else {
                            TextColorHelper.setTextColorRes(context, 2131099852, jumpTitle);
                        }
                    }

                    // A server image URL wins. Otherwise a day or night drawable is used.
                    if (!TextUtils.isEmpty(groupItem.getJumpImage())) {
                        ImageLoader.getInstance().loadImage(context, groupItem.getJumpImage(), jumpImage, MainGlideOption.OPTION.MAIN_OPTIONS_RECOMMEND_MORE);
                    } else {
                        if (ThemeUtils.isNightMode(context)) {
                            jumpImage.setImageResource(2131234923);
                        } else {
                            jumpImage.setImageResource(2131234922);
                        }
                    }

                    // Only one or two tabs are handled. Three or more leave the recycler content,
                    // background and padding as they were, but the refresh report below still
                    // runs.
                    int size = listScale.size();
                    if (size == 1) {
                        RecLimitScaleItem item = listScale.get(0);
                        if (item != null) {
                            int tapType = item.getTapType();
                            ArrayList<RecLimitScaleChildItem> listChild = item.getTapCommodityList();
                            // Other tap types leave the timer and list untouched. The background
                            // and padding below are still applied.
                            if (tapType == 1 || tapType == 2) {
                                if (tapType == 1) {
                                    // The two tap types differ in background, colors and tip
                                    // string. The tip is stored on the item before the item is
                                    // passed to bindTimer.
                                    timerText.setTimerBackground(2131235067);
                                    timerText.setTimerColors(2131099902, 2131099902);
                                    item.setTimerTip(resources.getString(2131693912));
                                    timerText.bindTimer(item);
                                } else {
                                    timerText.setTimerBackground(2131235069);
                                    timerText.setTimerColors(2131101796, 2131099920);
                                    item.setTimerTip(resources.getString(2131693913));
                                    timerText.bindTimer(item);
                                }
                                tipContainer.setVisibility(View.VISIBLE);
                                // Marks the last child for the decoration: four children give
                                // position 3.
                                itemDecoration.setLastPosition(listChild.size() - 1);
                                adapter.setItems(listChild);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        if(ThemeUtils.isNightMode(getContext())){
                            recyclerView.setBackgroundResource(2131234967);
                        }else{
                            recyclerView.setBackgroundResource(2131234421);
                        }
                        recyclerView.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(2131166066));
                    } else if (size == 2) {
                        RecLimitScaleItem firstItem = listScale.get(0);
                        RecLimitScaleItem secondItem = listScale.get(1);
                        if (firstItem != null && secondItem != null) {
                            int firstTapType = firstItem.getTapType();
                            int secondTapType = secondItem.getTapType();
                            // Only the order type 2 then type 1 is accepted. The reverse order, or
                            // any other pair, leaves the adapter as it was.
                            if (firstTapType == 2 && secondTapType == 1) {
                                ArrayList<RecLimitScaleChildItem> firstList = firstItem.getTapCommodityList();
                                ArrayList<RecLimitScaleChildItem> secondList = secondItem.getTapCommodityList();
                                if (firstList.size() >= 2 && secondList.size() >= 1) {
                                    // The countdown tip is hidden in the two-tab layout.
                                    tipContainer.setVisibility(View.GONE);
                                    ArrayList listAdapter = new ArrayList<>();
                                    listAdapter.add(firstItem);
                                    // The second tab is wrapped, so the adapter gets two entries
                                    // of different classes.
                                    listAdapter.add(new RecLimitScaleSecondItem(secondItem));
                                    adapter.setItems(listAdapter);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // In the two-tab case the background and padding are reset even if the tab
                        // check failed, undoing the single-tab styling of a recycled view.
                        recyclerView.setBackgroundResource(R.color.transparent);
                        recyclerView.setPadding(0, 0, 0, 0);
                    }

                    // A positive stamp is reported once and then reset to 0. Rebinding the same
                    // group therefore does not report again.
                    if (groupItem.getRefreshStamp() > 0) {
                        RefreshReporter.getInstance();
                        RefreshReporter.reportRefresh(0, groupItem.getPlanId(), groupItem.getTestId());
                    }
                    groupItem.setRefreshStamp(0);
                }
            }
        }
    }
}
