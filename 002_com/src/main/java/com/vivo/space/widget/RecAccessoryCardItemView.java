/*
 * Shows a product card holding a horizontal strip of accessory tiles taken from a
 * HorizontalListItem, optionally followed by a trailing "more" tile, and reports clicks and
 * exposures. onFinishInflate sets up the horizontal list and a scroll listener. onItemEvent then
 * reads the card-wide settings (jump link, jump type, colours, background type) from the first
 * entry, builds the adapter data and creates or refreshes the adapter. bindItem and bindMoreView
 * style each tile according to night mode, background type and font level. The scroll listener
 * keeps the last fully visible range in firstVisiblePosition/lastVisiblePosition so that
 * reportExposure is handed only the positions that newly came into full view.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.display.FontSizeUtil;
import app.drawable.DrawableUtil;
import app.image.ForumImageLoader;
import app.image3.NetImageLoader;
import app.report4.AppReporter;
import app.report4.RecommendExposureHelper;
import app.stats.VivoDataReportUtils;
import app.url.UrlUtils;

import com.vivo.ic.dm.R;
import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.jsonparser.data.HorizontalListItem;
import com.vivo.space.jsonparser.data.RecAccessoryItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import com.vivo.space.lib.widget.HorizonSlideRecycleView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.search.widget.RecyclerViewItemDecoration;
import com.vivo.space.shop.imageloader.ShopGlideOption;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;
import java.util.HashMap;

public class RecAccessoryCardItemView extends ItemView implements View.OnClickListener {
    /**
     * Corner radius of the whole card's background drawable, read once from a dimension resource
     * and applied in onItemEvent.
     */
    private final int cornerRadius;

    /**
     * Package-level static accessors let other classes in this package read the jump type, link
     * and context taken from the first entry, and replace the link.
     */
    static int getJumpType2(RecAccessoryCardItemView view) {
        return view.jumpType;
    }

    static String getJumpLink(RecAccessoryCardItemView view) {
        return view.jumpLink;
    }

    static Context contextOf(RecAccessoryCardItemView view) {
        return view.context;
    }

    /**
     * Replacing the link changes later behaviour because getItemViewType and bindMoreView test
     * jumpLink on every call.
     */
    static void setJumpLink(RecAccessoryCardItemView view, String jumpLink) {
        view.jumpLink = jumpLink;
    }
    private View moreView;
    private HorizontalListItem listItem;
    /**
     * The bound item's own entry list, without the appended MoreItem; reportExposure returns early
     * while this is null and also uses its size to bound the exposure loop.
     */
    private ArrayList itemList;
    /**
     * These three values are card-wide and come from the first entry in onItemEvent; a
     * backgroundType of 1 marks the dark style and selects white text.
     */
    private String productBackgroundColor = "";
    private String backgroundColor = "";
    private int backgroundType = 0;
    private String jumpLink;
    private int jumpType;
    private Resources resources;
    private Context context;
    private final int imageRadius;
    private final int defaultColor;
    private LinearLayoutManager layoutManager;
    /**
     * Fully visible range recorded when scrolling last stopped; both start at 0, which the scroll
     * listener treats as "not scrolled yet".
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * True when no "more" tile is appended; only then does bindItem give the last product tile a
     * right margin.
     */
    private boolean hasNoJump = true;
    private HorizonSlideRecycleView recyclerView;
    private String sourceTag;

    public RecAccessoryCardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Dimensions and the default colour are looked up once here. The view's own background is
     * cleared because onItemEvent sets a rounded one per bound item.
     */
    public RecAccessoryCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(null);
        this.context = context;
        resources = getResources();
        imageRadius = resources.getDimensionPixelSize(R.dimen.dp9);
        cornerRadius = resources.getDimensionPixelSize(2131168740);
        defaultColor = resources.getColor(2131099843);
        setBackgroundResource(0);
    }

    @Override
    protected final void onFinishInflate() {
        LibExtendHelper.setViewNightMode(0, this);
        recyclerView = findViewById(R.id.rec_accessory_card_list);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Spacing between tiles comes from the decoration, so bindItem only adds outer margins on
        // the first and last tiles.
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(resources.getDimensionPixelOffset(R.dimen.dp4)));
        recyclerView.setHasFixedSize(true);
        // Exposure is computed only when scrolling settles, by comparing the new fully visible
        // range with the one stored at the previous stop.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (firstVisiblePosition != firstCompletelyVisibleItemPosition || lastVisiblePosition != lastCompletelyVisibleItemPosition) {
                        LogUtils.d("RecAccessoryCardItemView", "onScrollStateChanged findFirstCompletelyVisibleItemPosition: " + firstCompletelyVisibleItemPosition
                                + " mFirstCompletelyVisibleItemPosition: " + firstVisiblePosition + " lastCompletelyVisibleItemPosition: " + lastCompletelyVisibleItemPosition
                                + " mLastCompletelyVisibleItemPosition: " + lastVisiblePosition);
                        // Both stored positions at 0 means nothing has been recorded yet, so the
                        // whole current range is reported.
                        if (firstVisiblePosition == 0 && lastVisiblePosition == 0) {
                            reportExposure(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
                            LogUtils.d("RecAccessoryCardItemView", "first scroll");
                        } else if (firstCompletelyVisibleItemPosition > lastVisiblePosition) {
                            reportExposure(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
                            LogUtils.d("RecAccessoryCardItemView", "firstCompletelyVisibleItemPosition > mLastCompletelyVisibleItemPosition");
                        } else if (firstVisiblePosition > lastCompletelyVisibleItemPosition) {
                            reportExposure(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
                            LogUtils.d("RecAccessoryCardItemView", "mFirstCompletelyVisibleItemPosition > lastCompletelyVisibleItemPosition");
                        } else if (firstVisiblePosition >= firstCompletelyVisibleItemPosition + 1
                                && lastVisiblePosition >= lastCompletelyVisibleItemPosition) {
                            reportExposure(firstCompletelyVisibleItemPosition, firstVisiblePosition - 1);
                            LogUtils.d("RecAccessoryCardItemView", "mFirstCompletelyVisibleItemPosition >= firstCompletelyVisibleItemPosition + 1");
                        } else if (lastVisiblePosition + 1 <= lastCompletelyVisibleItemPosition
                                && firstCompletelyVisibleItemPosition > firstVisiblePosition) {
                            reportExposure(lastVisiblePosition + 1, lastCompletelyVisibleItemPosition);
                            LogUtils.d("RecAccessoryCardItemView", "mLastCompletelyVisibleItemPosition + 1 <= lastCompletelyVisibleItemPosition");
                        }
                        // The stored range is replaced whether or not a branch reported, so the
                        // next stop is compared with this one.
                        firstVisiblePosition = firstCompletelyVisibleItemPosition;
                        lastVisiblePosition = lastCompletelyVisibleItemPosition;
                    }
                }
            }
        });
        super.onFinishInflate();
    }

    private RecyclerViewQuickAdapter<Object> adapter;

    @Override
    public final void onItemEvent(BaseItem item, int position, boolean isDarkStyle, String sourceTag) {
        if (item != null && item instanceof HorizontalListItem) {
            this.sourceTag = sourceTag;
            super.onItemEvent(item, position, isDarkStyle, sourceTag);
            try {
                listItem = (HorizontalListItem) item;
                // A copy is used so that appending the MoreItem below does not add to the item's
                // own list.
                ArrayList listAccessoryCard = new ArrayList();
                listAccessoryCard.addAll(listItem.getItemList());
                // The count is taken before any MoreItem is added, so a card with fewer than two
                // products is hidden whatever its link.
                if (listAccessoryCard.size() < 2) {
                    setVisibility(GONE);
                    return;
                } else {
                    setVisibility(VISIBLE);
                }

                itemList = listItem.getItemList();
                // If the first entry is null, the card-wide fields keep their values from the
                // previous bind. A first entry that is not a RecAccessoryItem throws and aborts
                // the bind through the catch.
                if (listAccessoryCard.get(0) != null) {
                    jumpLink = ((RecAccessoryItem) itemList.get(0)).getJumplink();
                    jumpType = ((RecAccessoryItem) itemList.get(0)).getJumpType();
                    backgroundColor = ((RecAccessoryItem) itemList.get(0)).getBackgroundcolor();
                    productBackgroundColor = ((RecAccessoryItem) itemList.get(0)).getProductBackgroundColor();
                    backgroundType = ((RecAccessoryItem) itemList.get(0)).getBackgroundType();
                    // Overrides the dark-style flag passed in: it becomes true only for background
                    // type 1.
                    this.isDarkStyle = backgroundType == 1;
                    int backgroundColorRGB = SpaceCommonUtil.parseColorOr(Color.BLACK, backgroundColor);
                    // In night mode the parsed colour is ignored and the default colour resource
                    // is used instead; Color.BLACK is the fallback argument passed to
                    // parseColorOr.
                    setBackground(DrawableUtil.createCornerDrawable(LibExtendHelper.isContextNightMode(context) ? defaultColor : backgroundColorRGB, 0, cornerRadius));

                }
                // Reset on every bind because the same view is reused for different items.
                hasNoJump = true;
                if (!TextUtils.isEmpty(jumpLink)) {
                    // Example: four products plus a non-empty link give five adapter entries, the
                    // last being the "more" tile.
                    listAccessoryCard.add(new MoreItem());
                    hasNoJump = false;
                }
                // The adapter is created once per view; later binds swap in the new list and
                // refresh everything.
                if (adapter == null) {
                    adapter = new RecyclerViewQuickAdapter<Object>(listAccessoryCard) {

                        @Override
                        public final int getLayoutId(int viewType) {
                            if (viewType == 0) {
                                return FontSizeUtil.isLargeFontLevel(context) ? 2131494170 : 2131494169;
                            } else {
                                return FontSizeUtil.isLargeFontLevel(context) ? 2131494172 : 2131494171;
                            }
                        }

                        @Override
                        public final int getItemViewType(int position) {
                            // Type 1 is returned only for the MoreItem entry, and only while
                            // jumpLink is non-empty; every other entry is type 0.
                            if (!TextUtils.isEmpty(jumpLink) && getData() != null && position < getData().size() && getData().get(position) instanceof MoreItem) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }

                        @Override
                        public final void bindData(VH holder, Object obj, int position) {
                            if (getItemViewType(position) == 0 && obj instanceof RecAccessoryItem) {
                                RecAccessoryCardItemView.ItemHolder itemHolder = new ItemHolder();
                                itemHolder.container = (SpaceConstraintLayout) holder.itemView;
                                itemHolder.image = holder.itemView.findViewById(R.id.row_accessory_card_image);
                                itemHolder.tagView = holder.itemView.findViewById(R.id.row_accessory_card_image_tag);
                                itemHolder.title = holder.itemView.findViewById(R.id.row_accessory_card_title);
                                itemHolder.price = holder.itemView.findViewById(R.id.row_accessory_card_price);
                                RecAccessoryCardItemView.this.bindItem(itemHolder, position, (RecAccessoryItem) obj);
                            } else {
                                bindMoreView(holder.itemView);
                            }
                        }
                    };
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(listAccessoryCard);
                    adapter.notifyDataSetChanged();
                }
                // Stores the card's feed position on the item; it is reached only when no
                // exception occurred above.
                item.setCookies(position);
            } catch (Exception e) {
                return;
            }
        }
    }

    @Override
    public final void onClick(View v) {
        RecAccessoryItem accessoryItem = (RecAccessoryItem) v.getTag();
        String link = accessoryItem.getLinkUrl();
        String spuName = accessoryItem.getName();
        String spuId = accessoryItem.getId();
        int innerPosition = accessoryItem.getInnerPosition();
        if (!TextUtils.isEmpty(link)) {
            // Device ids are appended before the page opens, and the preload data travels with the
            // intent.
            link = UrlUtils.appendDeviceIds(context, link);
            WebIntentData webIntentData = new WebIntentData();
            webIntentData.setPreLoadData(accessoryItem.getPreLoadData());
            CommonStartHelper.startWebPageWithData(getContext(), link, webIntentData);
        }
        if (!TextUtils.isEmpty(spuName) && !TextUtils.isEmpty(spuId)) {
            HorizontalListItem item = this.item != null && this.item instanceof HorizontalListItem ? (HorizontalListItem) this.item : null;
            if (item != null) {
                AppReporter.getInstance();
                if (TextUtils.equals(sourceTag, "recommend")) {
                    String planId = item.getPlanId();
                    String testId = item.getTestId();
                    String skuId = accessoryItem.getSkuId();
                    LogUtils.d("AppReporter", "reportAccessoryItemClickEvent skuId = " + skuId);
                    String skuLink = accessoryItem.getLinkUrl();
                    int floorPosition = accessoryItem.getFloorPosition();
                    HashMap<String, String> params = new HashMap<>();
                    // statPos is the entry's own inner position, not the adapter position.
                    params.put("statPos", String.valueOf(innerPosition));
                    params.put("sku_id", String.valueOf(skuId));
                    params.put("testid", String.valueOf(testId));
                    params.put("planid", String.valueOf(planId));
                    params.put("sku_link", String.valueOf(skuLink));
                    params.put("order", String.valueOf(floorPosition));
                    // These values are stored as returned, unlike the String.valueOf entries
                    // above, which turn null into the text "null".
                    params.put("price", accessoryItem.getPrice());
                    params.put("reqid", accessoryItem.getReqId());
                    params.put("ab_id", accessoryItem.getAbId());
                    params.put("recall_source", accessoryItem.getRecallSourceId());
                    params.put("floor_type", String.valueOf(accessoryItem.getFloorStyleVersion()));
                    // Network-loaded data sends an immediate trace event with the full parameter
                    // map; cached data sends only the cache-click report.
                    if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|006|01|077", params);
                    } else {
                        AppReporter.reportRecommendCacheClick(RecommendExposureHelper.getSourceType(), "9");
                    }
                }
            }
        }
    }

    /**
     * Sets outer margins and height on the tile, then fills the image, title, tag, price, colours,
     * background and accessibility text. Example: three products and no link give position 0 a
     * left margin and position 2 a right margin.
     */
    private void bindItem(ItemHolder itemHolder, int position, RecAccessoryItem item) {
        View container = itemHolder.container;
        container.setVisibility(VISIBLE);
        // Records the adapter position on the entry itself.
        item.setCookies(position);
        if (container.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) container.getLayoutParams();
            if (position == 0) {
                layoutParams.leftMargin = resources.getDimensionPixelOffset(R.dimen.dp4);
                container.setLayoutParams(layoutParams);
            } else {
                layoutParams.leftMargin = 0;
                container.setLayoutParams(layoutParams);
            }
            // getData() also contains the MoreItem when one is present; hasNoJump keeps that case
            // from giving a product tile the right margin.
            if (hasNoJump && adapter.getData() != null && !adapter.getData().isEmpty() && position == adapter.getData().size() - 1) {
                layoutParams.rightMargin = resources.getDimensionPixelOffset(R.dimen.dp4);
                container.setLayoutParams(layoutParams);
            } else {
                layoutParams.rightMargin = 0;
                container.setLayoutParams(layoutParams);
            }
            // Tile height depends on the font setting: large font, page font level 5, or the
            // default height. bindMoreView uses the same three heights.
            if (FontSizeUtil.isLargeFontLevel(context)) {
                layoutParams.height = context.getResources().getDimensionPixelOffset(2131165841);
            } else if (FontSizeUtil.getPageFontLevel(context) == 5) {
                layoutParams.height = context.getResources().getDimensionPixelOffset(2131165785);
            } else {
                layoutParams.height = context.getResources().getDimensionPixelOffset(2131165772);
            }
        }
        // The dark image option is chosen from the card's dark-style flag set in onItemEvent.
        if (isDarkStyle) {
            NetImageLoader.displayWithOption(context, item.getImgUrl(), itemHolder.image, DownloadBaseOption.MAIN_OPTIONS_NORMAL_DARK, 0);
        } else {
            NetImageLoader.displayWithOption(context, item.getImgUrl(), itemHolder.image, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);
        }
        itemHolder.title.setText(item.getSpuName());
        String itemTag = "";
        // An original flag of 1 shows a fixed tag image and also supplies the tag text for
        // accessibility. Otherwise a remote label image is loaded, or the tag is cleared so a
        // recycled tile shows no old label.
        if (item.getOriginalFlag() == 1) {
            itemHolder.tagView.setImageResource(2131235909);
            itemTag = context.getString(2131825613);
        } else {
            String imgTag = item.getRlImgLabel();
            if (!TextUtils.isEmpty(imgTag)) {
                ForumImageLoader.getInstance().displayImage(context, imgTag, itemHolder.tagView, ShopGlideOption.OPTION.SHOP_OPTION_SEARCH_PHONE);
            } else {
                itemHolder.tagView.setImageResource(0);
            }
        }
        if (LibExtendHelper.isContextNightMode(context)) {
            // The tag image is slightly dimmed in night mode.
            itemHolder.tagView.setAlpha(0.9f);
        } else {
            itemHolder.tagView.setAlpha(1.0f);
        }
        String price = item.getPrice();
        if (!TextUtils.isEmpty(price)) {
            try {
                // The price is parsed as a float and reformatted. If parsing fails the error is
                // logged, the text view keeps its previous text and the raw string is used for
                // accessibility.
                price = SpaceCommonUtil.formatFontScale(Float.parseFloat(price));
                itemHolder.price.setText(price);
            } catch (NumberFormatException numberFormatException) {
                LogUtils.e("RecAccessoryCardItemView", "ex", numberFormatException);
            }
        }
        itemHolder.container.setOnClickListener(this);
        itemHolder.container.setTag(item);
        // Text colour precedence is night mode, then background type 1 (white), then the default
        // colour. Each colour is paired with its own price icon.
        if (LibExtendHelper.isContextNightMode(getContext())) {
            itemHolder.title.setTextColor(resources.getColor(2131100242));
            itemHolder.price.setTextColor(resources.getColor(2131100242));
            itemHolder.price.setIconRes(2131235861);
        } else {
            if (backgroundType == 1) {
                itemHolder.title.setTextColor(resources.getColor(R.color.white));
                itemHolder.price.setTextColor(resources.getColor(R.color.white));
                itemHolder.price.setIconRes(2131235861);
            } else {
                itemHolder.title.setTextColor(resources.getColor(2131102802));
                itemHolder.price.setTextColor(resources.getColor(2131102802));
                itemHolder.price.setIconRes(2131235860);
            }
        }
        // Tile background precedence is night mode (dark grey), then the entry's own product
        // background colour, then white.
        if (LibExtendHelper.isContextNightMode(getContext())) {
            itemHolder.container.setDrawableBackground(SpaceCommonUtil.createRoundRectDrawable(0, imageRadius, "#282828"));
        } else if (!TextUtils.isEmpty(item.getProductBackgroundColor())) {
            itemHolder.container.setDrawableBackground(SpaceCommonUtil.createRoundRectDrawable(0, imageRadius, item.getProductBackgroundColor()));
        } else {
            itemHolder.container.setDrawableBackground(SpaceCommonUtil.createRoundRectDrawable(0, imageRadius, "#ffffff"));
        }
        // itemTag is empty unless the original flag was set.
        TalkBackUtils.setCombinedDescription(container, item.getSpuName(), price, itemTag);
    }

    /**
     * Does nothing without a jump link. Colours and heights follow the same rules as product
     * tiles, but the background uses the card-level product colour from the first entry; any
     * exception is only logged.
     */
    private void bindMoreView(View itemView) {
        if (!TextUtils.isEmpty(jumpLink) && itemView != null) {
            try {
                LinearLayout linearLayout = itemView.findViewById(R.id.row_accessory_card_more_container);
                TextView moreBtn = itemView.findViewById(R.id.row_accessory_card_more_btn);
                if (LibExtendHelper.isContextNightMode(getContext())) {
                    moreBtn.setTextColor(Color.WHITE);
                } else if (backgroundType == 1) {
                    moreBtn.setTextColor(resources.getColor(R.color.white));
                } else {
                    moreBtn.setTextColor(resources.getColor(2131099773));
                }
                if (LibExtendHelper.isContextNightMode(getContext())) {
                    linearLayout.setBackground(SpaceCommonUtil.createRoundRectDrawable(0, imageRadius, "#282828"));
                } else if (!TextUtils.isEmpty(productBackgroundColor)) {
                    linearLayout.setBackground(SpaceCommonUtil.createRoundRectDrawable(0, imageRadius, productBackgroundColor));
                } else {
                    linearLayout.setBackground(SpaceCommonUtil.createRoundRectDrawable(0, imageRadius, "#ffffff"));
                }
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                if (layoutParams != null) {
                    if (FontSizeUtil.isLargeFontLevel(context)) {
                        layoutParams.height = context.getResources().getDimensionPixelOffset(2131165841);
                    } else if (FontSizeUtil.getPageFontLevel(context) == 5) {
                        layoutParams.height = context.getResources().getDimensionPixelOffset(2131165785);
                    } else {
                        layoutParams.height = context.getResources().getDimensionPixelOffset(2131165772);
                    }
                }
                // The more tile gets its own listener built from this view rather than this view's
                // onClick, which expects a RecAccessoryItem tag.
                itemView.setOnClickListener(new RecAccessoryCardClickListener(this));
                moreView = itemView;
            } catch (Exception e) {
                LogUtils.e("RecAccessoryCardItemView", "getMoreView error " + e.toString());
            }
        }
    }

    // Placeholder entry for the trailing "more" card
    private final class MoreItem {
        public MoreItem() {
        }
    }

    /**
     * Plain holder of a product tile's child views, built anew on every bind rather than kept on
     * the view holder.
     */
    public static final class ItemHolder {
        public SpaceConstraintLayout container;
        public ImageView image;
        public ImageView tagView;
        public TextView title;
        public PriceTextView price;
    }

    /**
     * Needs a non-negative, ordered range: for example first -1 and last -1 report nothing. The
     * range is stored on the bound item before reporting. Network data reports each position
     * separately; cached data sends a single local exposure for the whole range.
     */
    private void reportExposure(int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
        if (itemList == null) {
            return;
        }
        if (lastCompletelyVisibleItemPosition >= 0 && lastCompletelyVisibleItemPosition >= firstCompletelyVisibleItemPosition) {
            ((HorizontalListItem) this.item).setFirstPosition(firstCompletelyVisibleItemPosition);
            ((HorizontalListItem) this.item).setLastPosition(lastCompletelyVisibleItemPosition);
            LogUtils.d("RecAccessoryCardItemView", "exposure and firstPosition: " + firstCompletelyVisibleItemPosition + " lastPosition: " + lastCompletelyVisibleItemPosition);
            if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                // Positions at or beyond itemList.size() are skipped, so the trailing "more" tile
                // is never reported. Example: four products and a range of 2..4 report 2 and 3.
                for (int i = firstCompletelyVisibleItemPosition; i <= lastCompletelyVisibleItemPosition && i < itemList.size(); ++i) {
                    RecAccessoryItem item = (RecAccessoryItem) ((HorizontalListItem) this.item).getItemList().get(i);
                    RecommendExposureHelper.getInstance().statRecommendedToYouExposure(item.getSkuId(), item.getPlanId(), item.getTestId(), item.getTraceId(), String.valueOf(i), String.valueOf(item.getFloorPosition()), item.getLinkUrl(), item.getReqId(), item.getPrice(), item.getAbId(), item.getRecallSourceId(), item.getFloorStyleVersion());
                }
            } else {
                String pageId = RecommendExposureHelper.getInstance().getSourceType();
                RecommendExposureHelper.getInstance().localRecommendExposure(pageId, "9");
            }
        }
    }
}
