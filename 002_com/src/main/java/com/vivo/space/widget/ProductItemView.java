/*
 * Binds one ProductBannerData item into a home-page card and handles taps on it. When the item has
 * no SKU, the card shows only a banner image. Otherwise it shows a product layout with title,
 * subtitle, price and product image. Subclasses size and colour the card through the two abstract
 * hooks. onFinishInflate must run first, because it looks up every child view the other methods
 * write to and registers the card as its own click listener. onItemUpdated keeps the bound item in
 * bannerData, and onClick later reads it to build the target URL, open the page and, on
 * cross-product floors, send a click report. Both methods post EventBus events when a
 * cross-product floor title contains the AI coupon string.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image3.DownloadOption;
import app.report4.AppReporter;
import app.report4.RecommendExposureHelper;
import app.componentutil.BaseNotificationHelper;
import app.startsource.StartingSourceHelper;
import app.stats.VivoDataReportUtils;
import logging.ConcatLogger;
import app.url.UrlUtils;
import app.color.TextColorHelper;
import org.greenrobot.eventbus.EventBus;
import com.vivo.space.R;
import com.vivo.space.ai.run.chain.BannerItem;
import com.vivo.space.ai.run.chain.IndexHolder;
import com.vivo.space.ai.run.chain.RunAIModeChain;
import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.preload.HotSalePhonePreloadManager;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.ui.recommend.tab.homepage.RecommendLocalImageUtil;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.widget.itemview.ItemView;

import java.util.HashMap;
import java.util.Map;

/**
 * Binding, click handling and view lookup are final, so a subclass can only supply the two hooks
 * at the bottom.
 */
public abstract class ProductItemView extends ItemView
		implements View.OnClickListener {
	protected TextView titleView;
	protected TextView subtitleView;
	protected PriceTextView priceView;
	protected TextView priceTagView;

	protected RelativeLayout contentLayout;

	protected RelativeLayout textLayout;
	protected ImageView productImage;
	protected ImageView bannerImage;
	protected Context context;
	/**
	 * Set only by onItemUpdated and read by onClick, so a tap always acts on the item bound most
	 * recently.
	 */
	ProductBannerData bannerData;
	AppReporter statHelper = AppReporter.getInstance();


	public ProductItemView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// Kept so this class and subclasses can resolve dimensions, strings and colours without
		// calling getContext().
		this.context = context;
	}

	public ProductItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		this.context = context;
	}

	@Override
	public final void onItemUpdated(BaseItem item, int position, boolean isExposed) {
		// Items of any other type are ignored, which leaves the previous views and bannerData in
		// place.
		if (item instanceof ProductBannerData) {
			bannerData = (ProductBannerData) item;
			if (bannerData != null) {
				com.vivo.space.lib.utils.LogUtils.d("ProductItemView",
						"onBindView and title = " + bannerData.getTitle()
								+ " floorTitle = " + bannerData.getFloorTitle());
				// One option object is made per bind and gets the dp14 corner radius in whichever
				// branch runs, before its image is loaded.
				DownloadOption radio = new DownloadOption();
				// A null or empty SKU marks a plain banner, where only bannerImage stays visible.
				// Any SKU switches to the product layout instead.
				if (TextUtils.isEmpty(bannerData.getSku())) {
					bannerImage.setVisibility(VISIBLE);
					textLayout.setVisibility(GONE);
					productImage.setVisibility(GONE);
					radio.setRadio(context.getResources().getDimensionPixelOffset
							(R.dimen.dp14));
					RecommendLocalImageUtil.getInstance().displayImageForDownload(context,
							bannerData.getImage(), bannerImage, radio, "", null);
					// The transparent fill ("#00ffffff") means only the rounded shape with the
					// multi-card radius shows behind the banner image.
					bannerImage.setBackground(SpaceCommonUtil.createRoundRectDrawable(3,
							context.getResources().getDimensionPixelOffset
									(R.dimen.space_lib_multi_card_round_rect_radius),
							"#00ffffff"));
					// Runs after bannerImage is set VISIBLE, because a subclass implementation
					// only resizes the image when it is visible.
					adjustImageHeight();
					bannerImage.setContentDescription(bannerData.getTitle());
				} else {
					bannerImage.setVisibility(GONE);
					textLayout.setVisibility(VISIBLE);
					productImage.setVisibility(VISIBLE);
					// Restored on every bind because the coming-soon branch below hides the price
					// tag. Without this, a later item would lose its tag.
					priceTagView.setVisibility(VISIBLE);

					titleView.setText(bannerData.getTitle());
					subtitleView.setText(bannerData.getTitleSecond());
					com.vivo.space.lib.utils.LogUtils.d("ProductItemView",
							"onBindView  mProductBannerData.getProductStatus() = "
									+ bannerData.getProductStatus());
					// Status 3 replaces the price with the underlined coming-soon string and hides
					// the price tag; the spoken description uses that string.
					if (bannerData.getProductStatus() == 3) {
						String mNoticeStr = context.getResources().getString(
								R.string.space_jsonparser_coming_soon_with_underline);
						priceView.setText(mNoticeStr);
						priceTagView.setVisibility(View.GONE);

						TalkBackUtils.setCombinedDescription(textLayout,
								bannerData.getTitle(),
								bannerData.getTitleSecond(),
								mNoticeStr);
					} else if (!TextUtils.isEmpty(bannerData.getPrice())) {
						// A price that parses as a float is passed to formatFontScale. Text that
						// does not parse, such as "99+", is shown exactly as received.
						try {
							priceView.setText(SpaceCommonUtil.formatFontScale(Float.parseFloat(
									bannerData.getPrice())));
						} catch (NumberFormatException exception) {
							priceView.setText(bannerData.getPrice());
						}
						// The accessibility text always uses the raw price plus the currency-unit
						// string, even when the displayed price was formatted.
						String price = bannerData.getPrice()
								+ context.getResources().getString(
								R.string.space_jsonparser_money_yuan);
						TalkBackUtils.setCombinedDescription(textLayout,
								bannerData.getTitle(),
								bannerData.getTitleSecond(),
								price);
					} else {
						// Cleared so the price of a previously bound item does not stay on screen;
						// the spoken description then has only the two titles.
						priceView.setText("");
						TalkBackUtils.setCombinedDescription(textLayout,
								bannerData.getTitle(),
								bannerData.getTitleSecond());
					}
					radio.setRadio(context.getResources().getDimensionPixelOffset
							(R.dimen.dp14));
					RecommendLocalImageUtil.getInstance().displayImageForDownload(context,
							bannerData.getImage(), productImage, radio, "", null);

					// Called after all visibilities and texts are set, because subclasses read
					// productImage and subtitleView visibility to decide sizes.
					applyCardStyle(bannerData);

					ProductBannerData bannerData = this.bannerData;
					// The default subtitle colour depends on night mode. A server colour replaces
					// it only if Color.parseColor accepts it; otherwise the default stays and an
					// error is logged.
					int assignColor = LibExtendHelper.isContextNightMode(getContext()) ?
							context.getResources().getColor(R.color.color_808080) :
							context.getResources().getColor(R.color.color_666666);
					if (bannerData.getTitleSecondColor() != null) {
						try {
							assignColor = Color.parseColor(bannerData.getTitleSecondColor());
						} catch (Exception exception) {
							com.vivo.space.lib.utils.LogUtils.e("ProductItemView",
									"parseColor---wrong");
						}
					}
					subtitleView.setTextColor(assignColor);

					// Night mode switches title, price and tag to the light colour and the white
					// price icon, and dims the subtitle to 0.9 alpha. Day mode restores black, the
					// normal icon and full alpha.
					if (LibExtendHelper.isContextNightMode(getContext())) {
						TextColorHelper.setTextColorFromRes(context, R.color.color_fafafa,
								titleView);
						priceView.setTextColor(context.getResources().
								getColor(R.color.color_fafafa));
						priceView.setIconRes(R.drawable.space_lib_image_indicator_white);
						TextColorHelper.setTextColorFromRes(context, R.color.color_fafafa,
								priceTagView);
						subtitleView.setAlpha(0.9f);
					} else {
						TextColorHelper.setTextColorFromRes(context, R.color.black,
								titleView);
						priceView.setTextColor(context.getResources().getColor(R.color.black));
						priceView.setIconRes(R.drawable.space_lib_image_indicator);
						TextColorHelper.setTextColorFromRes(context, R.color.black,
								priceTagView);
						subtitleView.setAlpha(1f);
					}
				}
			}
			// Checked for both banner and product items; the IndexHolder carries the adapter
			// position passed into this bind.
			if (TextUtils.equals(bannerData.getFloorType(), "crossProduct")
					&& bannerData.getFloorTitle().contains(context.getResources().getString
					(R.string.space_jsonparser_ai_coupon))) {
				LogUtils.d("ProductItemView", "notice floor show");
				EventBus.getDefault().post(new IndexHolder(position));
			}
		}
	}

	@Override
	public final void onClick(View view) {
		String command = bannerData.getLink();
		// The link gets device ids appended before any floor-specific change, so the marker below
		// is added to that extended URL.
		String url = UrlUtils.appendDeviceIds(context, command);
		WebIntentData data = new WebIntentData();
		data.setPreLoadData(bannerData.getPreLoadData());
		// For this floor title, the marker is appended unless it is already there. If the URL has
		// no "?", the first "&" becomes "?", so "/p" becomes "/p?app_best_selling=1".
		if ("热销手机".equals(bannerData.getFloorTitle())) {
			if (!TextUtils.isEmpty(url) && !url.contains("app_best_selling")) {
				//热销手机url标记
				url = url + "&app_best_selling=1";
				if (!url.contains("?")) {
					url = url.replaceFirst("&", "?");
				}
			}
			ConcatLogger.debug("isHotSalePhonePreload leftUrl = ", url, "ProductItemView");
			// The item's SKU is passed along with the page data only for this floor.
			data.setUseTurboFirstScreenSku(bannerData.getSku());
		}
		// A positive forward type routes through startBanner2 with that type. Zero or a negative
		// value opens the URL as a web page carrying the same data.
		if (bannerData.getForwardType() > 0) {
			CommonStartHelper.startBanner2(getContext(), url, bannerData.getForwardType(), false,
					null, data);
		} else {
			CommonStartHelper.startWebPageWithData(getContext(), url, data);
		}
		if (bannerData != null) {
			String floorType = bannerData.getFloorType();
			// Only cross-product floors send the click report.
			if (TextUtils.equals(floorType, "crossProduct")) {
				ProductBannerData item = bannerData;
				statHelper.getClass();
				if (item != null) {
					// Inside the try, the whole report is built and sent; any exception ends only
					// this reporting step, since navigation has already started above.
					ClusterInfoUtils.triggerClusterExport();
					HashMap<String, String> map = new HashMap<>();
					try {
						// 直连点击绩效上报
						String link = item.getLink();
						String sku = item.getSku();
						// The SKU comes from the item first, then from the link's skuid parameter,
						// then from colorskuid, and both lookups ignore case. String.valueOf turns
						// a still-null value into "null".
						if (TextUtils.isEmpty(sku)) {
							sku = UrlUtils.getParamIgnoreCase(link, "skuid");
						}
						if (TextUtils.isEmpty(sku)) {
							sku = UrlUtils.getParamIgnoreCase(link, "colorskuid");
						}
						String testId = item.getTestId();
						String planId = item.getPlanId();
						int floorPosition = item.getFloorPosition();
						int position = item.getPosition();
						int style = item.getStyle();
						int floorId = item.getFloorId();
						map.put("statPos", String.valueOf(position));
						map.put("sku_id", String.valueOf(sku));
						map.put("type", String.valueOf(style));
						map.put("floorid", String.valueOf(floorId));
						map.put("testid", String.valueOf(testId));
						map.put("planid", String.valueOf(planId));
						map.put("sku_link", String.valueOf(link));
						map.put("order", String.valueOf(floorPosition));
						map.put("statTitle", item.getTitle());
						// is_preload is added only when the floor title matches and the preload
						// manager's server result contains this SKU.
						if ("热销手机".equals(item.getFloorTitle()) && HotSalePhonePreloadManager.INSTANCE.getServerResult().contains(sku)) {
							map.put("is_preload", "1");
						}
						map.put("reqid", item.getRequestId());
						map.put("traceid", item.getTraceId());
						map.put("ab_id", item.getAbId());
						map.put("recall_source", String.valueOf(item.getRecallSource()));
						map.put("is_special", String.valueOf(item.getSellPointShow()));
						map.put("dmp_id", item.getDmpLabel());
						map.put("showUser", String.valueOf(item.getShowUser()));
						map.put("floor_type", item.getFloorVersionType());
						map.put("pkgname", StartingSourceHelper.lastPackage);
						map.put("deeplink", StartingSourceHelper.lastDeeplink);
						map.put("sub_source", StartingSourceHelper.lastSubSource);
						map.put("is_remind", StartingSourceHelper.remindFlag);
						map.put("request_id", item.getRequestId());
						map.put("isRecommend", item.isAIRecommend() ? "1" : "0");
						map.put("push_id", BaseNotificationHelper.channelName);
						// The model's version is kept in its connection's length (ModelDownloadCallback
						// stores it there).
						if (RunAIModeChain.getInstance().getConnection() != null) {
							map.put("aiModelVersion", String.valueOf(RunAIModeChain.getInstance().getConnection().getLength()));
						}
						int defaultIndex = RecommendCacheDataManager.DEFAULT_INDEX;
						// The trace event is sent only when the current data came from a network
						// load. The cache click report below is sent either way.
						if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
							VivoDataReportUtils.reportTraceImmediateEvent(1,
									"017|019|01|077", map);
						}
						RecommendExposureHelper.getInstance();
						AppReporter.reportRecommendCacheClick(RecommendExposureHelper.getSourceType(), "4");
					} catch (Exception e) {
					}
				}
			}
			if (TextUtils.equals(floorType, "crossProduct")
					&& bannerData.getFloorTitle().contains(context.getResources().getString(R.string.space_jsonparser_ai_coupon))) {
				// The BannerItem event is posted only for items not already marked as AI
				// recommendations.
				if (!bannerData.isAIRecommend()) {
					LogUtils.d("ProductItemView", "notice ai convert click event");
					EventBus.getDefault().post(new BannerItem(bannerData, true));
				}
			}
		}
	}

	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();
		titleView = findViewById(R.id.title);
		subtitleView = findViewById(R.id.product_item_first);
		priceView = findViewById(R.id.pdt_item_price);
		priceTagView = findViewById(R.id.pdt_item_price_tag);
		contentLayout = findViewById(R.id.product_item_layout);
		productImage = findViewById(R.id.product_image_id);
		textLayout = findViewById(R.id.product_item_text_layout);
		bannerImage = findViewById(R.id.image);
		// The whole card is the click target. The background is cleared so that the subclass's
		// applyCardStyle provides the card shape.
		setOnClickListener(this);
		setBackgroundResource(0);
	}

	/**
	 * Called only for banner items, after bannerImage is made visible.
	 */
	protected abstract void adjustImageHeight();

	/**
	 * Called only for product items, after texts, price, colours and the product image request are
	 * set.
	 */
	protected abstract void applyCardStyle(ProductBannerData bannerData);
}
