/*
 * A custom LinearLayout, built from an XML layout, that fills in its child views once inflation
 * finishes. It sets a banner background and an HTML-styled description, which is read from shared
 * preferences with a string resource as the fallback and a separate one for pads. It adds a help
 * line whose key phrase is a clickable span that opens customer service, and shows a shop-location
 * prompt only when location access is not fully granted. One onClick routes taps by view id to web
 * pages through WebLauncher; the buy branch reads the EwarrantyConfig instance fetched in
 * onFinishInflate, so that must run before any tap.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.core.imageloader.CoreGlideOption;
import com.vivo.space.branotro.R;
import com.vivo.space.lib.widget.ComCompleteTextView;

import constant.EwarrantyConstants;
import device.DeviceUtils;
import imageloader.ImageLoader;
import permission.PermissionHelper;
import prefs.CommonSpManager;
import web.WebLauncher;
import warranty.DisplayUtils;
import warranty.EwarrantyConfig;
import warranty.EwarrantySpManager;
import web.UrlHelper;

/*
 * 具体屏幕保护购买详情页
 */
public class BranotroScreenBuyView extends LinearLayout implements View.OnClickListener {

	private Context context;

	private EwarrantyConfig branotroConfig;
	private LinearLayout bannerLayout;
	private TextView serviceName;
	private TextView helpView;
	private TextView chiefView;
	private TextView shopLocation;

	public BranotroScreenBuyView(
			Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		// The context is kept because the click handlers and the inner span open pages long after
		// construction.
		this.context = context;
	}

	/**
	 * This two-argument form is the one XML inflation calls; it forwards -1 as the default style.
	 */
	public BranotroScreenBuyView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, -1);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.user_login_view) {
			WebLauncher.openUrl(context, "https://member.brand.example/");
		} else if (id == R.id.shop_more) {
			// The map and repair addresses pass through UrlHelper.processUrl, but the member
			// address and the buy link are opened as they are.
			String url = UrlHelper.processUrl("https://m.brand.example/service/map.html");
			WebLauncher.openUrl(context, url);
		} else if (id == R.id.buy_button) {
			String link = branotroConfig.getBuyLink();
			// If the config has no buy link (null or empty), the tap opens nothing.
			if (!TextUtils.isEmpty(link)) {
				WebLauncher.openUrl(context, link);
			}
		} else if (id == R.id.ew_repair_view) {
			String url = UrlHelper.processUrl("https://www.brand.example/service/repair/introduce");
			WebLauncher.openUrl(context, url);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The config is fetched here and not in the constructor, so the buy branch of onClick
		// depends on inflation having finished first.
		branotroConfig = EwarrantyConfig.getInstance();

		bannerLayout = findViewById(R.id.buy_banner_layout);
		ImageLoader.getInstance().loadViewBackground(context, EwarrantyConstants.SCREEN_BUY_BANNER_URL, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS, bannerLayout);

		TextView buyTitle = findViewById(R.id.buy_title);
		LinearLayout ewScreenBuyView = findViewById(R.id.ew_screen_buy_view);

		LinearLayout timerLayout = findViewById(R.id.timer_layout);
		TextView dayView = findViewById(R.id.day);
		TextView hourView = findViewById(R.id.hour);
		TextView municeView = findViewById(R.id.munite);
		TextView secondView = findViewById(R.id.second);
		TextView buyBtn = findViewById(R.id.buy_button);
		buyBtn.setOnClickListener(this);

		LinearLayout haveBuyView = findViewById(R.id.have_buy_view);
		RelativeLayout havebuyCard = findViewById(R.id.havebuy_card);
		serviceName = findViewById(R.id.service_name);
		// Only on displays that are not large is the service name shrunk to dp16, applied in pixel
		// units because getDimensionPixelSize already converts it; large displays keep the
		// layout's size.
		if (!DisplayUtils.isLargeDisplay(context)) {
			serviceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16));
		}
		TextView havebuyModel = findViewById(R.id.havebuy_model);
		TextView havebuyMiddle = findViewById(R.id.havebuy_middle);
		TextView havebuyBottom = findViewById(R.id.havebuy_bottom);
		TextView havebuyUseView = findViewById(R.id.haveused_view);
		TextView havebuyChiefView = findViewById(R.id.havebuy_chief);
		LinearLayout havebuyChiefInfo = findViewById(R.id.havebuy_chief_content);
		// The chief-content block starts hidden whatever the layout declares.
		havebuyChiefInfo.setVisibility(View.GONE);


		helpView = findViewById(R.id.tv_help);
		chiefView = findViewById(R.id.chief_view);
		int resourceID = R.string.space_branotro_warranty_screen_protection_chief;
		if (DeviceUtils.isPad()) {
			resourceID = R.string.space_branotro_warranty_screen_protection_chief_for_pad;
		}
		// The device-specific resource string is only the fallback passed with the preference key,
		// so a value stored under that key takes over on both phone and pad.
		String chiefSpKey = EwarrantySpManager.getInstance().getString(
				"com.vivo.space.spkey.BRANOTRO_SCREEN_DETAIL", context.getString(resourceID));
		// Html.fromHtml turns tags in the stored or resource text into styling spans, so the text
		// may carry markup.
		Spanned chiefSpan = Html.fromHtml(chiefSpKey);
		chiefView.setText(chiefSpan);

		//帮助文案，其中“联系我们”部分可点击跳转客服
		helpView.setText(
				spanTextView(context, context.getString(R.string.space_branotro_warranty_help), context.getString(R.string.space_branotro_warranty_connect_us)));
		// Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan set
		// by spanTextView.
		helpView.setMovementMethod(LinkMovementMethod.getInstance());

		shopLocation = findViewById(R.id.shop_location);
		boolean mlocationPermission =
				CommonSpManager.getInstance().getBoolean("com.vivo.space.spkey.KEY_OPEN_LACATION_AUTHORITY", false);
		boolean hasLocationPermission = mlocationPermission && PermissionHelper.hasLocationPermission(context);
		// The prompt is hidden only when both the stored flag and the runtime permission are true;
		// if either is false, it stays visible.
		shopLocation.setVisibility(hasLocationPermission ? GONE : VISIBLE);

		//区域
		TextView curCityView = findViewById(R.id.shop_cur_city);

		LinearLayout shopLayout = findViewById(R.id.shop_list_layout);

		TextView shopMore = findViewById(R.id.shop_more);
		shopMore.setOnClickListener(this);

		ImageView repairImg = findViewById(R.id.ew_repair_view);
		repairImg.setOnClickListener(this);
		ImageView advUp = findViewById(R.id.ew_adv_up);
		ImageView advDown = findViewById(R.id.ew_adv_down);

		ComCompleteTextView advTitle = findViewById(R.id.ew_adv_title);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * Marks the first occurrence of moreText inside mainText as a clickable link; it returns null
	 * when either string is empty or the phrase is absent, which leaves the help view blank.
	 * Example: mainText "Need help? Contact us" and moreText "Contact us" give start 11 and end
	 * 21.
	 */
	private SpannableStringBuilder spanTextView(Context context, String mainText,
	                                            String moreText) {
		SpannableStringBuilder ssb = null;
		if (TextUtils.isEmpty(mainText) || TextUtils.isEmpty(moreText)
				|| !mainText.contains(moreText)) {
			return ssb;
		}
		int colorDef = getResources().getColor(com.vivo.space.lib.R.color.space_lib_blue_1);
		int start = mainText.indexOf(moreText);
		int end = start + moreText.length();
		ssb = new SpannableStringBuilder(mainText);
		RobotLinkSpan robotLinkSpan = new RobotLinkSpan(colorDef);
		// With the exclusive-exclusive flag, text inserted right at either edge of the phrase is
		// not pulled into the link.
		ssb.setSpan(robotLinkSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	/**
	 * Opens customer service with a bundle that carries the screen-protection search key, and
	 * draws the phrase in the given colour.
	 */
	private final class RobotLinkSpan extends ClickableSpan {
		private int textColor;

		public RobotLinkSpan(int color) {
			this.textColor = color;
		}

		@Override
		public void onClick(View widget) {
			Bundle bundle = new Bundle();
			bundle.putString("searchKey",
					context.getString(
							R.string.space_branotro_ctservice_robot_key_screen_protection));
			bundle.putBoolean("showSearchKey", false);
			bundle.putString("source", "1");
			bundle.putBoolean("intentBundle", true);
			app.router.PageNavigator.openCustomService(context, 106, bundle);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(textColor);
			ds.setUnderlineText(false);
		}
	}
}
