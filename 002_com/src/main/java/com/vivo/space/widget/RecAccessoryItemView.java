/*
 * Shows a horizontally scrolling row of recommended accessory cards, with an optional trailing
 * "more" card, a header title and a header link. bindData takes a HorizontalListItem and hides the
 * whole view when it has fewer than two entries. Otherwise it reads the header text, colors and
 * link from the first entry, calls updateViews, and passes the entries to a
 * RecyclerViewQuickAdapter that is created once and then reused. A MoreItem marker is appended to
 * the end of that list only when a link exists. The adapter sends each position either to bindItem
 * or to bindMoreView. onFinishInflate looks up every view that bindData and updateViews write to,
 * so it must run first. It also installs the scroll listener that tracks the completely visible
 * range and calls reportExposure for newly visible positions.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.y1;
import androidx.constraintlayout.widget.Group;
import androidx.media.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.jsonparser.data.HorizontalListItem;
import com.vivo.space.jsonparser.data.RecAccessoryItem;
import com.vivo.space.lib.widget.HorizonSlideRecycleView;
import com.vivo.space.search.widget.RecyclerViewItemDecoration;
import com.vivo.space.shop.imageloader.ShopGlideOption;
import com.vivo.space.utils.DeviceUtils;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.JumpRouter;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.itemview.ItemView;
import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.utils.LogUtils;
import report.ClickReporter;
import report.ExposureReporter;
import com.vivo.space.lib.utils.ThemeUtils;
import imageloader.ImageLoader;
import status.DeviceStatusChecker;
import link.LinkUtils;
import com.vivo.space.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RecAccessoryItemView extends ItemView implements View.OnClickListener {
    /**
     * This is the entry list from the bound HorizontalListItem, without the MoreItem marker.
     * reportExposure uses its size as the upper bound, so the more card is never reported as a
     * product.
     */
    private ArrayList itemList;
    private HorizontalListItem mHorizontalListItem;
    private RecyclerViewQuickAdapter mQuickAdapter;
    private HorizonSlideRecycleView mRv;
    private TextView mSubTitleTv;
    private TextView mTitle;
    Context context;
    /**
     * This pair holds the completely visible range recorded at the last idle scroll state. Both
     * start at 0, and a stored 0,0 is treated as "not scrolled yet".
     */
    private int mFirstCompletelyVisibleItemPosition;
    private Group mGroup;
    private ImageView mImageView;
    private LinearLayoutManager mLinearLayoutManager;
    private int mLastCompletelyVisibleItemPosition;
    private TextView mLinkTitle;
    /**
     * A non-empty value adds the more card, shows the header link group and enables openMoreLink.
     * openMoreLink may overwrite it with the processed link.
     */
    String mLinkUrl;
    private LinearLayout mMoreLayout;
    private View mMoreView;
    private String pageSource;
    private Resources resources;
    /**
     * A value of 1 makes openMoreLink pass the URL through LinkUtils.processLink before opening
     * it.
     */
    int mLinkType;
    private String mTitleString;
    private String mTitleTvTextColor;
    private String mSubTitle;
    private String mMoreTitle;
    private String mMorePicUrl;
    private String mMoreUrlTitleColor;
    private String backgroundColor;
    private String productBackgroundColor;
    /**
     * This is the first entry's background type. A value of 1 selects the alternate text colors
     * and arrow, and also sets mIsDarkBg for the image options.
     */
    private int mBgType;

    /**
     * MoreItem is an empty marker appended to the adapter list. getItemViewType recognizes it only
     * by its type.
     */
    private final class MoreItem {
        MoreItem() {
        }
    }

    /**
     * ItemHolder gathers the child views of one product card so that bindItem can fill them
     * without looking them up again.
     */
    public static final class ItemHolder {
        public View rootView;
        public ImageView imageView;
        public ImageView labelView;
        public TextView nameView;
        public TextView priceView;
        public ImageView arrowView;
    }

    public RecAccessoryItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RecAccessoryItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // These fields start as empty strings, so the TextUtils.isEmpty checks see empty rather
        // than null before the first bind.
        this.backgroundColor = "";
        this.productBackgroundColor = "";
        this.mBgType = 0;
        this.mTitleString = "";
        this.mSubTitle = "";
        this.setOnClickListener(null);
        this.context = context;
        // The resources are cached here for the many color and dimension lookups in the static
        // binders.
        this.resources = this.getResources();
        this.setBackgroundResource(0);
    }

    /**
     * Nothing is opened or reported when no link was bound. The processed link for type 1 is
     * stored back into mLinkUrl, so later calls and getItemViewType see the processed value.
     */
    static void openMoreLink(RecAccessoryItemView recAccessoryItemView) {
        if (!TextUtils.isEmpty(recAccessoryItemView.mLinkUrl)) {
            if (recAccessoryItemView.mLinkType == 1) {
                recAccessoryItemView.mLinkUrl = LinkUtils.processLink(recAccessoryItemView.context, recAccessoryItemView.mLinkUrl);
            }
            JumpRouter.openByType(recAccessoryItemView.context, recAccessoryItemView.mLinkType, recAccessoryItemView.mLinkUrl);
            HashMap hashMap = new HashMap();
            hashMap.put("moduletype", "4");
            hashMap.put("floor_type", String.valueOf(0));
            HorizontalListItem horizontalListItem = recAccessoryItemView.mHorizontalListItem;
            String str = null;
            // String.valueOf turns a missing list item or id into the text "null", so the event
            // always carries all four keys.
            hashMap.put("planid", String.valueOf(horizontalListItem == null ? null : horizontalListItem.getPlanId()));
            HorizontalListItem horizontalListItem2 = recAccessoryItemView.mHorizontalListItem;
            if (horizontalListItem2 != null) {
                str = horizontalListItem2.getTestId();
            }
            hashMap.put("testid", String.valueOf(str));
            VivoDataReportUtils.reportEvent(1, "017|020|01|077", hashMap);
        }
    }

    /**
     * Nothing is reported when no list is bound, when last is negative (the layout manager returns
     * -1 when nothing is completely visible), or when the range is inverted. The range is first
     * stored on the bound item, and then one product exposure is sent per position.
     */
    static void reportExposure(RecAccessoryItemView recAccessoryItemView, int first, int last) {
        if (recAccessoryItemView.itemList != null && last >= 0 && last >= first) {
            ((HorizontalListItem) recAccessoryItemView.mBaseItem).setFirstPosition(first);
            ((HorizontalListItem) recAccessoryItemView.mBaseItem).setLastPosition(last);
            y1.d(new StringBuilder("exposure and firstPosition: ").append(first).append(" lastPosition: "), last, "RecAccessoryItemView");
            // The size bound stops the loop before the MoreItem position. For example, with 5
            // entries plus the more card and a visible range of 3..5, only positions 3 and 4 are
            // reported.
            while (first <= last && first < recAccessoryItemView.itemList.size()) {
                RecAccessoryItem recAccessoryItem = (RecAccessoryItem) ((HorizontalListItem) recAccessoryItemView.mBaseItem).getItemList().get(first);
                ExposureReporter reporter = ExposureReporter.getInstance();
                String skuId = recAccessoryItem.getSkuId();
                String planId = recAccessoryItem.getPlanId();
                String testId = recAccessoryItem.getTestId();
                String traceId = recAccessoryItem.getTraceId();
                // The position sent is the adapter position. The floor position comes from the
                // entry itself.
                String valueOf = String.valueOf(first);
                String valueOf2 = String.valueOf(recAccessoryItem.getFloorPosition());
                String linkUrl = recAccessoryItem.getLinkUrl();
                String reqId = recAccessoryItem.getReqId();
                String price = recAccessoryItem.getPrice();
                String abId = recAccessoryItem.getAbId();
                String recallSourceId = recAccessoryItem.getRecallSourceId();
                int floorStyleVersion = recAccessoryItem.getFloorStyleVersion();
                reporter.getClass();
                ExposureReporter.reportProductExposure(skuId, planId, testId, traceId, valueOf, valueOf2, linkUrl, reqId, price, abId, recallSourceId, floorStyleVersion);
                first++;
            }
        }
    }

    static void bindItem(RecAccessoryItemView recAccessoryItemView, ItemHolder itemHolder, int position, RecAccessoryItem recAccessoryItem) {
        itemHolder.rootView.setVisibility(0);
        // The entry records its adapter position through setCookies before it is displayed.
        recAccessoryItem.setCookies(position);
        if (recAccessoryItemView.mIsDarkBg) {
            ImageLoader.getInstance().loadImage(recAccessoryItemView.context, recAccessoryItem.getImgUrl(), itemHolder.imageView, MainGlideOption.OPTION.MAIN_OPTIONS_VPICK_DARK, 0);
        } else {
            ImageLoader.getInstance().loadImage(recAccessoryItemView.context, recAccessoryItem.getImgUrl(), itemHolder.imageView, MainGlideOption.OPTION.MAIN_OPTIONS_VPICK, 0);
        }
        itemHolder.nameView.setText(recAccessoryItem.getSpuName());
        // A flag of 1 shows a fixed label drawable. Otherwise a remote label is loaded, or the
        // label is cleared with resource 0 so that a reused holder does not keep the previous
        // card's label.
        if (recAccessoryItem.getOriginalFlag() == 1) {
            itemHolder.labelView.setImageResource(2131234974);
        } else {
            String rlImgLabel = recAccessoryItem.getRlImgLabel();
            if (!TextUtils.isEmpty(rlImgLabel)) {
                ImageLoader.getInstance().displayImage(recAccessoryItemView.context, rlImgLabel, itemHolder.labelView, ShopGlideOption.OPTION.SHOP_OPTION_SEARCH_PHONE);
            } else {
                itemHolder.labelView.setImageResource(0);
            }
        }
        String price = recAccessoryItem.getPrice();
        // The price is shown only when it is non-empty and parses as a float. For example, "12.5"
        // becomes 12.5f before DeviceUtils.formatPrice formats it. The size unit 0 means pixels,
        // matching getDimension.
        if (!TextUtils.isEmpty(price)) {
            try {
                float parseFloat = Float.parseFloat(price);
                String formattedPrice = DeviceUtils.formatPrice(parseFloat);
                itemHolder.priceView.setText(formattedPrice);
                itemHolder.priceView.setTextSize(0, recAccessoryItemView.context.getResources().getDimension(2131167763));
                itemHolder.priceView.getPaint().setAntiAlias(true);
            } catch (NumberFormatException e) {
                // When parsing fails, the price view keeps whatever text and size it already had.
                LogUtils.printException("RecAccessoryItemView", "ex", e);
            }
        }
        // The tag carries the entry, which onClick reads back to find the link and report data.
        itemHolder.rootView.setOnClickListener(recAccessoryItemView);
        itemHolder.rootView.setTag(recAccessoryItem);
        // Text colors follow a fixed priority: night mode first, then background type 1, then the
        // default set.
        if (ThemeUtils.isNightMode(recAccessoryItemView.getContext())) {
            itemHolder.nameView.setTextColor(recAccessoryItemView.resources.getColor(2131100009));
            itemHolder.priceView.setTextColor(recAccessoryItemView.resources.getColor(2131100009));
            itemHolder.arrowView.setImageResource(2131234990);
        } else {
            if (recAccessoryItemView.mBgType == 1) {
                itemHolder.nameView.setTextColor(recAccessoryItemView.resources.getColor(2131101796));
                itemHolder.priceView.setTextColor(recAccessoryItemView.resources.getColor(2131101796));
                itemHolder.arrowView.setImageResource(2131234990);
            } else {
                itemHolder.nameView.setTextColor(recAccessoryItemView.resources.getColor(2131101790));
                itemHolder.priceView.setTextColor(recAccessoryItemView.resources.getColor(2131101790));
                itemHolder.arrowView.setImageResource(2131234985);
            }
        }
        // The card background comes from the entry's product color, or white when the entry has
        // none.
        if (TextUtils.isEmpty(recAccessoryItem.getProductBackgroundColor())) {
            itemHolder.rootView.setBackground(DeviceUtils.createCardBackground(recAccessoryItemView.context, 0, "#ffffff"));
        } else {
            itemHolder.rootView.setBackground(DeviceUtils.createCardBackground(recAccessoryItemView.context, 0, recAccessoryItem.getProductBackgroundColor()));
        }
        // This night-mode override runs after the background above, so the dark card and its arrow
        // replace whatever was just set.
        if (ThemeUtils.isNightMode(recAccessoryItemView.getContext())) {
            itemHolder.rootView.setBackground(DeviceUtils.createCardBackground(recAccessoryItemView.context, 0, "#1e1e1e"));
            itemHolder.arrowView.setImageResource(2131234989);
        }
    }

    static void bindMoreView(RecAccessoryItemView recAccessoryItemView, View view) {
        // Binding is skipped when no link is set or the view is missing. Any failure inside, such
        // as a missing child or layout params that are not LinearLayout params, is logged instead
        // of thrown.
        if (!TextUtils.isEmpty(recAccessoryItemView.mLinkUrl) && view != null) {
            try {
                LinearLayout moreLayout = (LinearLayout) view.findViewById(2131298011);
                TextView moreTextView = (TextView) view.findViewById(2131299848);
                if (recAccessoryItemView.mBgType == 1) {
                    moreTextView.setTextColor(recAccessoryItemView.resources.getColor(2131101796));
                } else {
                    moreTextView.setTextColor(recAccessoryItemView.resources.getColor(2131099708));
                }
                // The more card takes productBackgroundColor from the first entry, unlike product
                // cards, which read their own entry's color.
                if (TextUtils.isEmpty(recAccessoryItemView.productBackgroundColor)) {
                    moreLayout.setBackground(DeviceUtils.createCardBackground(recAccessoryItemView.context, 0, "#ffffff"));
                } else {
                    moreLayout.setBackground(DeviceUtils.createCardBackground(recAccessoryItemView.context, 0, recAccessoryItemView.productBackgroundColor));
                }
                if (ThemeUtils.isNightMode(recAccessoryItemView.getContext())) {
                    moreLayout.setBackground(DeviceUtils.createCardBackground(recAccessoryItemView.context, 0, "#1e1e1e"));
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) moreLayout.getLayoutParams();
                if (layoutParams != null) {
                    // The height differs between large-screen and other devices, matching the two
                    // layouts that getLayoutId offers.
                    layoutParams.height = device.DeviceUtils.isLargeScreen(recAccessoryItemView.context) ? recAccessoryItemView.resources.getDimensionPixelOffset(2131165825) : recAccessoryItemView.resources.getDimensionPixelOffset(2131165768);
                    moreLayout.setLayoutParams(layoutParams);
                }
                // The bound view is kept in mMoreView after it receives its click listener.
                view.setOnClickListener(new MoreClickListener(recAccessoryItemView));
                recAccessoryItemView.mMoreView = view;
            } catch (Exception e) {
                LogUtils.error("RecAccessoryItemView", "getMoreView error " + e.toString());
            }
        }
    }

    /**
     * updateViews copies the header fields read from the first entry onto the header views. It
     * must run after those fields are set in bindData.
     */
    private void updateViews() {
        // An explicit title color wins, and a string that does not parse falls back to the default
        // resource color. The subtitle color is set only in the two branches below.
        if (!TextUtils.isEmpty(this.mTitleTvTextColor)) {
            int color = this.context.getResources().getColor(2131099708);
            try {
                color = Color.parseColor(this.mTitleTvTextColor);
            } catch (Exception e) {
                // invalid color string, the default color is used
            }
            this.mTitle.setTextColor(color);
        } else if (this.mBgType == 1) {
            this.mTitle.setTextColor(this.resources.getColor(2131101796));
            this.mSubTitleTv.setTextColor(this.resources.getColor(2131100250));
        } else {
            this.mTitle.setTextColor(this.resources.getColor(2131099708));
            this.mSubTitleTv.setTextColor(this.resources.getColor(2131099777));
        }
        // The link title color comes from the shared ItemView helper, given the background type
        // and the link color from the data.
        ItemView.setMoreTitleColor(this.context, this.mLinkTitle, this.mBgType, this.mMoreUrlTitleColor);
        if (!TextUtils.isEmpty(this.mMoreTitle)) {
            this.mLinkTitle.setText(this.mMoreTitle);
        }
        if (!TextUtils.isEmpty(this.mMorePicUrl)) {
            ImageLoader.getInstance().displayImage(this.context, this.mMorePicUrl, this.mImageView, MainGlideOption.OPTION.MAIN_OPTIONS_RECOMMEND_MORE);
        } else if (ThemeUtils.isNightMode(this.context)) {
            this.mImageView.setImageResource(2131234923);
        } else {
            this.mImageView.setImageResource(2131234922);
        }
        // The more layout background is replaced only in day mode. In night mode it keeps its
        // current background.
        if (!ThemeUtils.isNightMode(this.context)) {
            this.mMoreLayout.setBackground(DrawableUtils.createGradientDrawable(-1, this.context.getResources().getDimensionPixelSize(2131165726), this.context.getResources().getDimensionPixelSize(2131165726), this.backgroundColor));
        }
        try {
            String str = null;
            // On brand devices, "%s" in the title is filled with the device model name. Elsewhere
            // it is removed. A null title or a bad format pattern throws and ends up in the catch
            // below.
            if (device.DeviceUtils.isBrandDevice()) {
                str = String.format(this.mTitleString, new Object[]{DeviceStatusChecker.getModelName()});
            } else if (!TextUtils.isEmpty(this.mTitleString)) {
                str = this.mTitleString.replace("%s", "");
            }
            // Titles of 8 or more characters hide the subtitle, and shorter ones show it. For
            // example, "Accessories for %s" on a non-brand device becomes "Accessories for " (16
            // characters), so the subtitle is hidden.
            if (!TextUtils.isEmpty(str) && str.length() >= 8) {
                this.mTitle.setText(str);
                this.mSubTitleTv.setVisibility(8);
            } else if (!TextUtils.isEmpty(str) && str.length() < 8) {
                this.mTitle.setText(str);
                this.mSubTitleTv.setVisibility(0);
                // On other devices the short-title branch leaves the subtitle text as it was.
                if (device.DeviceUtils.isBrandDevice()) {
                    this.mSubTitleTv.setText(String.format(this.mSubTitle, new Object[]{DeviceStatusChecker.getModelName()}));
                }
            } else if (!TextUtils.isEmpty(this.mSubTitle)) {
                this.mSubTitleTv.setText(this.mSubTitle.replace("%s", ""));
            }
        } catch (Exception e) {
            LogUtils.error("RecAccessoryItemView", "title setText error " + e.toString());
        }
        // The header link group is visible exactly when a link exists, which matches the rule for
        // appending the more card.
        if (TextUtils.isEmpty(this.mLinkUrl)) {
            this.mGroup.setVisibility(8);
        } else {
            this.mGroup.setVisibility(0);
        }
    }

    @Override
    public final void bindData(BaseItem baseItem, int position, boolean refresh, String source) {
        // Anything that is not a HorizontalListItem is ignored, and the view is left as it was.
        if (baseItem != null && (baseItem instanceof HorizontalListItem)) {
            this.pageSource = source;
            super.bindData(baseItem, position, refresh, source);
            try {
                this.mHorizontalListItem = (HorizontalListItem) baseItem;
                // The entries are copied into a new list so that appending the MoreItem marker
                // does not change the data model's list. itemList keeps the original list without
                // the marker.
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(this.mHorizontalListItem.getItemList());
                // With fewer than two entries the whole row is hidden and the method returns
                // before the adapter or header is touched.
                if (arrayList.size() < 2) {
                    setVisibility(8);
                    return;
                }
                setVisibility(0);
                this.itemList = this.mHorizontalListItem.getItemList();
                // The header settings come only from the first entry. When that entry is null, the
                // header fields keep their previous values.
                if (arrayList.get(0) != null) {
                    RecAccessoryItem recAccessoryItem = (RecAccessoryItem) this.itemList.get(0);
                    this.mTitleString = recAccessoryItem.getTitle();
                    this.mTitleTvTextColor = recAccessoryItem.getTitleTextColor();
                    this.mSubTitle = recAccessoryItem.getSubTitle();
                    this.mLinkUrl = recAccessoryItem.getJumplink();
                    this.mLinkType = recAccessoryItem.getJumpType();
                    this.mMoreTitle = recAccessoryItem.getJumpTitle();
                    this.mMoreUrlTitleColor = recAccessoryItem.getJumpTitleColor();
                    this.mMorePicUrl = recAccessoryItem.getJumpImage();
                    this.backgroundColor = recAccessoryItem.getBackgroundcolor();
                    this.productBackgroundColor = recAccessoryItem.getProductBackgroundColor();
                    int backgroundType = recAccessoryItem.getBackgroundType();
                    this.mBgType = backgroundType;
                    this.mIsDarkBg = backgroundType == 1;
                    updateViews();
                }
                // The marker is appended after the header fields are read, so it depends on the
                // link from this bind.
                if (!TextUtils.isEmpty(this.mLinkUrl)) {
                    arrayList.add(new MoreItem());
                }
                RecyclerViewQuickAdapter recyclerViewQuickAdapter = this.mQuickAdapter;
                // The adapter is created on the first bind only. Later binds swap its data list
                // and refresh all rows, so it must not be recreated.
                if (recyclerViewQuickAdapter == null) {
                    RecyclerViewQuickAdapter adapter = new RecyclerViewQuickAdapter(arrayList) {
                        @Override
                        public final void onBindItem(RecyclerViewQuickAdapter.VH vh, Object obj, int position) {
                            // Type 0 entries that really are RecAccessoryItem get a fresh
                            // ItemHolder filled by findViewById on every bind. Everything else
                            // goes to bindMoreView.
                            int itemViewType = getItemViewType(position);
                            if (itemViewType == 0 && (obj instanceof RecAccessoryItem)) {
                                ItemHolder itemHolder = new ItemHolder();
                                itemHolder.rootView = vh.itemView;
                                itemHolder.imageView = (ImageView) vh.itemView.findViewById(2131297797);
                                itemHolder.labelView = (ImageView) vh.itemView.findViewById(2131298964);
                                itemHolder.nameView = (TextView) vh.itemView.findViewById(2131299850);
                                itemHolder.priceView = (TextView) vh.itemView.findViewById(2131299872);
                                itemHolder.arrowView = (ImageView) vh.itemView.findViewById(2131298635);
                                RecAccessoryItemView.bindItem(RecAccessoryItemView.this, itemHolder, position, (RecAccessoryItem) obj);
                                return;
                            }
                            RecAccessoryItemView.bindMoreView(RecAccessoryItemView.this, vh.itemView);
                        }

                        @Override
                        public final int getLayoutId(int viewType) {
                            if (viewType == 0) {
                                // Both view types have a large-screen and a regular layout
                                // variant.
                                return device.DeviceUtils.isLargeScreen(RecAccessoryItemView.this.context) ? 2131493931 : 2131493930;
                            }
                            return device.DeviceUtils.isLargeScreen(RecAccessoryItemView.this.context) ? 2131493935 : 2131493934;
                        }

                        @Override
                        public final int getItemViewType(int position) {
                            // The result is 1 only when a link exists and the entry at this
                            // position is the MoreItem marker. Every other position, including an
                            // out-of-range one, is 0.
                            return (!(TextUtils.isEmpty(RecAccessoryItemView.this.mLinkUrl) || getDataList() == null || position >= getDataList().size() || !(getDataList().get(position) instanceof MoreItem))) ? 1 : 0;
                        }
                    };
                    this.mQuickAdapter = adapter;
                    this.mRv.setAdapter(adapter);
                } else {
                    recyclerViewQuickAdapter.setDataList(arrayList);
                    this.mQuickAdapter.notifyDataSetChanged();
                }
                // setCookies(position) is called last, and only after a successful bind.
                baseItem.setCookies(position);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // This listener is attached only to product card roots, whose tag bindItem sets to the
        // entry.
        RecAccessoryItem recAccessoryItem = (RecAccessoryItem) view.getTag();
        String linkUrl = recAccessoryItem.getLinkUrl();
        String name = recAccessoryItem.getName();
        String id = recAccessoryItem.getId();
        int innerPosition = recAccessoryItem.getInnerPosition();
        // Opening the link and reporting the click are independent. A card with a link but no name
        // or id opens without being reported.
        if (!TextUtils.isEmpty(linkUrl)) {
            String url = LinkUtils.processLink(this.context, linkUrl);
            WebIntentData webIntentData = new WebIntentData();
            webIntentData.setPreLoadData(recAccessoryItem.getPreLoadData());
            CommonStartHelper.startWebPageWithData(getContext(), url, webIntentData);
        }
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
            // The click is reported only when the bound base item is a HorizontalListItem.
            BaseItem baseItem = this.mBaseItem;
            HorizontalListItem horizontalListItem = null;
            if (baseItem != null && (baseItem instanceof HorizontalListItem)) {
                horizontalListItem = (HorizontalListItem) baseItem;
            }
            if (horizontalListItem != null) {
                ClickReporter reporter = ClickReporter.getInstance();
                String str = this.pageSource;
                reporter.getClass();
                ClickReporter.reportProductClick(horizontalListItem, recAccessoryItem, str, innerPosition);
            }
        }
    }

    @Override
    protected final void onFinishInflate() {
        this.mMoreLayout = (LinearLayout) findViewById(2131296952);
        this.mLinkTitle = (TextView) findViewById(2131298829);
        this.mGroup = (Group) findViewById(2131298965);
        this.mImageView = (ImageView) findViewById(2131298826);
        HorizonSlideRecycleView horizonSlideRecycleView = (HorizonSlideRecycleView) findViewById(2131298840);
        this.mRv = horizonSlideRecycleView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        this.mLinearLayoutManager = linearLayoutManager;
        horizonSlideRecycleView.setLayoutManager(linearLayoutManager);
        // Orientation 0 is horizontal, so the cards scroll sideways.
        this.mLinearLayoutManager.setOrientation(0);
        this.mRv.addItemDecoration(new RecyclerViewItemDecoration(this.resources.getDimensionPixelOffset(2131166139)));
        // The header image and the link title share openMoreLink, so they behave the same.
        this.mRv.setHasFixedSize(true);
        this.mSubTitleTv = (TextView) findViewById(2131299847);
        this.mTitle = (TextView) findViewById(R.id.title);
        this.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecAccessoryItemView.openMoreLink(RecAccessoryItemView.this);
            }
        });
        this.mLinkTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecAccessoryItemView.openMoreLink(RecAccessoryItemView.this);
            }
        });
        // When scrolling stops, report exposure only for items that became completely visible since the last idle state.
        this.mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Work happens only when scrolling settles (state 0) and the completely visible
                // range differs from the stored one.
                if (newState == 0) {
                    RecAccessoryItemView recAccessoryItemView = RecAccessoryItemView.this;
                    int findFirstCompletelyVisibleItemPosition = recAccessoryItemView.mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int findLastCompletelyVisibleItemPosition = recAccessoryItemView.mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (recAccessoryItemView.mFirstCompletelyVisibleItemPosition != findFirstCompletelyVisibleItemPosition || recAccessoryItemView.mLastCompletelyVisibleItemPosition != findLastCompletelyVisibleItemPosition) {
                        StringBuilder builder = android.support.v4.media.a_2.c("onScrollStateChanged findFirstCompletelyVisibleItemPosition: ", findFirstCompletelyVisibleItemPosition, " mFirstCompletelyVisibleItemPosition: ");
                        android.support.v4.media.d.e(builder, recAccessoryItemView.mFirstCompletelyVisibleItemPosition, " lastCompletelyVisibleItemPosition: ", findLastCompletelyVisibleItemPosition, " mLastCompletelyVisibleItemPosition: ");
                        y1.d(builder, recAccessoryItemView.mLastCompletelyVisibleItemPosition, "RecAccessoryItemView");
                        // With nothing recorded yet, the whole visible range is reported.
                        if (recAccessoryItemView.mFirstCompletelyVisibleItemPosition == 0 && recAccessoryItemView.mLastCompletelyVisibleItemPosition == 0) {
                            RecAccessoryItemView.reportExposure(recAccessoryItemView, findFirstCompletelyVisibleItemPosition, findLastCompletelyVisibleItemPosition);
                            LogUtils.debug("RecAccessoryItemView", "first scroll");
                        } else if (findFirstCompletelyVisibleItemPosition > recAccessoryItemView.mLastCompletelyVisibleItemPosition) {
                            RecAccessoryItemView.reportExposure(recAccessoryItemView, findFirstCompletelyVisibleItemPosition, findLastCompletelyVisibleItemPosition);
                            LogUtils.debug("RecAccessoryItemView", "firstCompletelyVisibleItemPosition > mLastCompletelyVisibleItemPosition");
                        } else if (recAccessoryItemView.mFirstCompletelyVisibleItemPosition > findLastCompletelyVisibleItemPosition) {
                            RecAccessoryItemView.reportExposure(recAccessoryItemView, findFirstCompletelyVisibleItemPosition, findLastCompletelyVisibleItemPosition);
                            LogUtils.debug("RecAccessoryItemView", "mFirstCompletelyVisibleItemPosition > lastCompletelyVisibleItemPosition");
                        } else {
                            // The range moved toward the start. Positions from the new first up
                            // to one before the old first are reported.
                            if (recAccessoryItemView.mFirstCompletelyVisibleItemPosition >= findFirstCompletelyVisibleItemPosition + 1 && findLastCompletelyVisibleItemPosition <= recAccessoryItemView.mLastCompletelyVisibleItemPosition) {
                                RecAccessoryItemView.reportExposure(recAccessoryItemView, findFirstCompletelyVisibleItemPosition, recAccessoryItemView.mFirstCompletelyVisibleItemPosition - 1);
                                LogUtils.debug("RecAccessoryItemView", "mFirstCompletelyVisibleItemPosition >= firstCompletelyVisibleItemPosition + 1");
                            } else if (recAccessoryItemView.mLastCompletelyVisibleItemPosition + 1 <= findLastCompletelyVisibleItemPosition && findFirstCompletelyVisibleItemPosition > recAccessoryItemView.mFirstCompletelyVisibleItemPosition) {
                                RecAccessoryItemView.reportExposure(recAccessoryItemView, recAccessoryItemView.mLastCompletelyVisibleItemPosition + 1, findLastCompletelyVisibleItemPosition);
                                LogUtils.debug("RecAccessoryItemView", "mLastCompletelyVisibleItemPosition + 1 <= lastCompletelyVisibleItemPosition");
                            }
                        }
                        // The new range is stored after reporting, so the next idle event compares
                        // against it.
                        recAccessoryItemView.mFirstCompletelyVisibleItemPosition = findFirstCompletelyVisibleItemPosition;
                        recAccessoryItemView.mLastCompletelyVisibleItemPosition = findLastCompletelyVisibleItemPosition;
                    }
                }
            }
        });
        // The parent's onFinishInflate runs after this class has finished its own setup.
        super.onFinishInflate();
    }
}
