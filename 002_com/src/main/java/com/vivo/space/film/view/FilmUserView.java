/*
 * Page body that combines a level banner, the member's status, a list of shops and the current
 * city. onFinishInflate caches resources and the SharedPrefsConfig singleton, picks the Chinese or
 * English banner rows, wires the click targets and fills the banner. updateUserInfo, bindShops and
 * updateLocation are then called by the owner as data arrives. Banner counts, the used and unused
 * figures and the more-shop links all come from that config, so new values show only after the
 * matching method runs again.
 */
package com.vivo.space.film.view;

import android.content.Context;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.runtime.c_2;
import androidx.compose.ui.node.b_2;

import com.vivo.space.component.imageloader.ComponentGlideOption;
import com.vivo.space.branotro.R;
import com.vivo.space.service.utils.ServiceCommonUtil;

import imageloader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import web.WebLauncher;

import app.stats.VivoDataReportUtils;

import account2.UserInfoManager;

import shopdata.ShopListResult;

import config.SharedPrefsConfig;

public class FilmUserView extends LinearLayout implements View.OnClickListener {
    private SharedPrefsConfig config;
    private Context context;
    /**
     * Pixel sizes for the highlighted number: the large one for the second banner line, the small
     * one for the three rows.
     */
    private int bannerBigTextSize;
    private int bannerSmallTextSize;
    private TextView line2View;
    private ImageView advImage;
    private RelativeLayout filmNumChLayout;
    private RelativeLayout filmNumEnLayout;
    private TextView row1View;
    private TextView row2View;
    private TextView row3View;
    private TextView shopCurCityView;
    private LinearLayout shopListLayout;
    private TextView shopLocationView;
    private TextView shopTitleView;
    private Resources resources;
    /**
     * Becomes true once bindShops has added rows, and nothing here resets it to false.
     */
    public boolean hasShops = false;
    private TextView userLevelView;
    private LinearLayout userLoginLayout;
    private TextView userLoginView;
    private LinearLayout userLogoutLayout;
    private TextView userNum1View;
    private TextView userNum2View;
    private TextView userNum4View;
    private TextView userNum5View;

    public FilmUserView(Context context2, AttributeSet attrs) {
        this(context2, attrs, -1);
    }

    public FilmUserView(Context context2, AttributeSet attrs, int defStyle) {
        super(context2, attrs, defStyle);
        this.context = context2;
    }

    public final TextView getUserLoginView() {
        return this.userLoginView;
    }

    public final void updateLocation(Location location) {
        List<Address> result = null;
        String cityStr = "";
        try {
            // Only one result is requested. An IOException leaves result null, so the city text
            // stays empty.
            result = new Geocoder(this.context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
        }
        if (result != null && result.size() > 0) {
            // At most one address comes back, since the request above asks for one.
            for (int i = 0; i < result.size(); i++) {
                cityStr = b_2.b(cityStr).append(result.get(i).getLocality()).toString();
            }
        }
        if (ServiceCommonUtil.isChineseLocale(this.context) && cityStr.length() != 0) {
            cityStr = androidx.compose.ui.node.a_2.a(cityStr, -1, 0);
        }
        // The city views are only ever shown here. An empty result leaves them in whatever state
        // they had.
        if (!TextUtils.isEmpty(cityStr)) {
            findViewById(R.id.shop_cur_location).setVisibility(0);
            this.shopCurCityView.setVisibility(0);
            this.shopCurCityView.setText(cityStr);
        }
    }

    public final void updateBanner() {
        // Counts come from config with defaults of 4, 6 and 8. The level-one count is read twice,
        // once for the second banner line and once for row one.
        int oneNum = this.config.getInt("com.vivo.space.spkey.FILM_LEVEL_ONE_NUM", 4);
        String line2 = this.resources.getString(R.string.space_branotro_film_banner_line2_text, new Object[]{Integer.valueOf(oneNum)});
        String oneNumStr = String.valueOf(oneNum);
        // The count's first occurrence in the text gets the large size. When highlightText finds
        // no match, the plain string is shown instead.
        SpannableString result2 = highlightText(this.bannerBigTextSize, line2, oneNumStr);
        TextView textView = this.line2View;
        textView.setText(result2 != null ? result2 : line2);
        int oneNum2 = this.config.getInt("com.vivo.space.spkey.FILM_LEVEL_ONE_NUM", 4);
        // getQuantityString picks the plural form from the same count that fills the placeholder.
        String row1 = this.resources.getQuantityString(R.plurals.space_branotro_film_banner_row1_text, oneNum2, new Object[]{Integer.valueOf(oneNum2)});
        String oneNumStr2 = String.valueOf(oneNum2);
        SpannableString result3 = highlightText(this.bannerSmallTextSize, row1, oneNumStr2);
        TextView textView2 = this.row1View;
        textView2.setText(result3 != null ? result3 : row1);
        int oneNum3 = this.config.getInt("com.vivo.space.spkey.FILM_LEVEL_TWO_NUM", 6);
        String row2 = this.resources.getQuantityString(R.plurals.space_branotro_film_banner_row2_text, oneNum3, new Object[]{Integer.valueOf(oneNum3)});
        String oneNumStr3 = String.valueOf(oneNum3);
        SpannableString result4 = highlightText(this.bannerSmallTextSize, row2, oneNumStr3);
        TextView textView3 = this.row2View;
        textView3.setText(result4 != null ? result4 : row2);
        int oneNum4 = this.config.getInt("com.vivo.space.spkey.FILM_LEVEL_THREE_NUM", 8);
        String row3 = this.resources.getQuantityString(R.plurals.space_branotro_film_banner_row3_text, oneNum4, new Object[]{Integer.valueOf(oneNum4)});
        String oneNumStr4 = String.valueOf(oneNum4);
        SpannableString result5 = highlightText(this.bannerSmallTextSize, row3, oneNumStr4);
        TextView textView4 = this.row3View;
        textView4.setText(result5 != null ? result5 : row3);
    }

    /**
     * Returns null when highLightText does not occur; otherwise it sizes only the first
     * occurrence. For example, srcText "Get 4 films" with "4" gives start 4 and a span from 4 to
     * 5. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take the
     * size.
     */
    private static SpannableString highlightText(int dist, String srcText, String highLightText) {
        SpannableString result = null;
        int start = srcText.indexOf(highLightText);
        if (start != -1) {
            result = new SpannableString(srcText);
            result.setSpan(new AbsoluteSizeSpan(dist), start, start + highLightText.length(), 33);
        }
        return result;
    }

    public final void bindShops(ShopListResult res, boolean isReport) {
        // The title names nearby shops only when the result is flagged as nearby.
        this.shopTitleView.setText(res.isNearby() ? R.string.space_branotro_film_shop_title_near : R.string.space_branotro_film_shop_title);
        ArrayList<ShopListResult.Shop> shops = res.getShops();
        // A null or empty list leaves hasShops and the existing rows unchanged. Otherwise all rows
        // are replaced.
        if (shops != null && shops.size() > 0) {
            this.hasShops = true;
            this.shopListLayout.removeAllViews();
            Iterator<ShopListResult.Shop> it = shops.iterator();
            while (it.hasNext()) {
                ShopListResult.Shop shop = it.next();
                FilmShopItemView view = (FilmShopItemView) LayoutInflater.from(this.context).inflate(R.layout.space_branotro_film_shop_item_view, null);
                // Film mode has to be set before bindShop, because bindShop chooses the divider
                // from it.
                view.enableFilmMode();
                view.bindShop(shop);
                this.shopListLayout.addView(view);
                // When isReport is true, one event per shop is sent with that shop's name.
                if (isReport) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", shop.getName());
                    VivoDataReportUtils.reportEvent(1, "209|001|02|077", params);
                }
            }
        }
    }

    public final void updateUserInfo() {
        // When c_2.c() returns true the member block shows; otherwise the logged-out block shows.
        if (c_2.c()) {
            this.userLoginLayout.setVisibility(0);
            this.userLogoutLayout.setVisibility(8);
            String[] levels = this.resources.getStringArray(com.vivo.space.lib.R.array.space_lib_user_level_name);
            // The user level is used as a 1-based index, so level 1 picks the first name in the
            // array.
            this.userLevelView.setText(this.resources.getString(R.string.space_branotro_film_user_level_name, new Object[]{levels[UserInfoManager.getInstance().getUserLevel() - 1]}));
            // The first and fourth number views appear only in a Chinese locale.
            if (ServiceCommonUtil.isChineseLocale(this.context)) {
                this.userNum1View.setVisibility(0);
                this.userNum4View.setVisibility(0);
            } else {
                this.userNum1View.setVisibility(8);
                this.userNum4View.setVisibility(8);
            }
            // Used and unused counts default to 0 when config holds no value.
            this.userNum2View.setText(String.valueOf(this.config.getInt("com.vivo.space.spkey.FILM_VIP_USED_NUM", 0)));
            this.userNum5View.setText(String.valueOf(this.config.getInt("com.vivo.space.spkey.FILM_VIP_UNUSED_NUM", 0)));
            return;
        }
        this.userLoginLayout.setVisibility(8);
        this.userLogoutLayout.setVisibility(0);
    }

    @Override
    public final void onClick(View v) {
        String memberUrl = "https://member.example/wap/index";
        int id = v.getId();
        if (id == R.id.user_login_view) {
            WebLauncher.openUrl(this.context, memberUrl);
        } else if (id == R.id.rule_login || id == R.id.shop_more) {
            // The key is the prefix plus the user level, so level 3 reads the key ending
            // FILM_LEVEL_MORE_SHOP3. An empty value falls back to the member page.
            String url = SharedPrefsConfig.getInstance().getString("com.vivo.space.spkey.FILM_LEVEL_MORE_SHOP" + UserInfoManager.getInstance().getUserLevel(), "");
            if (!TextUtils.isEmpty(url)) {
                memberUrl = url;
            }
            WebLauncher.openUrl(this.context, memberUrl);
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Resources and config are cached first because updateBanner, called at the end, reads
        // both.
        this.resources = getResources();
        this.config = SharedPrefsConfig.getInstance();
        // The dp30 and dp14 dimensions are converted to whole pixels for the banner spans.
        this.bannerBigTextSize = this.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp30);
        this.bannerSmallTextSize = this.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp14);
        this.line2View = (TextView) findViewById(R.id.line2);
        this.filmNumChLayout = (RelativeLayout) findViewById(R.id.film_num_ch_layout);
        this.filmNumEnLayout = (RelativeLayout) findViewById(R.id.film_num_en_layout);
        this.advImage = (ImageView) findViewById(R.id.shop_film_adv);
        // Starts loading into the advert image with the component preload options.
        ImageLoader.getInstance().preloadImage(this.context, this.advImage, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
        // Only one of the two row sets is shown and cached, so updateBanner writes to the rows
        // visible in this locale.
        if (ServiceCommonUtil.isChineseLocale(this.context)) {
            this.filmNumChLayout.setVisibility(0);
            this.filmNumEnLayout.setVisibility(8);
            this.row1View = (TextView) findViewById(R.id.row1);
            this.row2View = (TextView) findViewById(R.id.row2);
            this.row3View = (TextView) findViewById(R.id.row3);
        } else {
            this.filmNumChLayout.setVisibility(8);
            this.filmNumEnLayout.setVisibility(0);
            this.row1View = (TextView) findViewById(R.id.row1_en);
            this.row2View = (TextView) findViewById(R.id.row2_en);
            this.row3View = (TextView) findViewById(R.id.row3_en);
        }
        this.userLoginLayout = (LinearLayout) findViewById(R.id.user_login_view);
        // The view with this id is the whole login block, so a tap anywhere on it reaches the
        // first branch of onClick.
        this.userLoginLayout.setOnClickListener(this);
        this.userLevelView = (TextView) findViewById(R.id.user_level);
        this.userNum1View = (TextView) findViewById(R.id.user_num1);
        this.userNum2View = (TextView) findViewById(R.id.user_num2);
        this.userNum4View = (TextView) findViewById(R.id.user_num4);
        this.userNum5View = (TextView) findViewById(R.id.user_num5);
        this.userLogoutLayout = (LinearLayout) findViewById(R.id.user_logout_view);
        this.userLoginView = (TextView) findViewById(R.id.user_login);
        findViewById(R.id.rule_login).setOnClickListener(this);
        this.shopTitleView = (TextView) findViewById(R.id.shop_title);
        this.shopLocationView = (TextView) findViewById(R.id.shop_location);
        // The location prompt is visible from inflation on, while the city text appears only after
        // updateLocation finds a city.
        this.shopLocationView.setVisibility(0);
        this.shopCurCityView = (TextView) findViewById(R.id.shop_cur_city);
        this.shopListLayout = (LinearLayout) findViewById(R.id.shop_list_layout);
        ((TextView) findViewById(R.id.shop_more)).setOnClickListener(this);
        // The banner fills right away from config or its defaults; call updateBanner again to
        // reflect changed counts.
        updateBanner();
    }

    public final TextView getShopLocationView() {
        return this.shopLocationView;
    }
}
