/*
 * Row for one service shop. bindShop fills the name, the nearest tag and the address line, colours
 * the row and dividers for the day or night theme, and picks which divider shows. A tap opens the
 * shop's navigation page and reports an event with the shop name. enableFilmMode switches the
 * divider scheme and must be called before bindShop to take effect; nothing here turns it off
 * again.
 */
package com.vivo.space.film.view;

import android.content.Context;
import android.support.v4.media.e;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vivo.space.branotro.R;

import java.util.HashMap;

import navigation.ShopNavigator;

import app.stats.VivoDataReportUtils;

import shopdata.ShopListResult;

import com.vivo.space.lib.utils.ThemeUtils;

public class FilmShopItemView extends RelativeLayout {
    private TextView addrView;
    private Context context;
    private View dividerView;
    private View filmDividerView;
    private boolean filmMode;
    private TextView nameView;
    private TextView nearView;

    public FilmShopItemView(Context context2, AttributeSet attrs) {
        this(context2, attrs, -1);
    }

    public FilmShopItemView(Context context2, AttributeSet attrs, int defStyle) {
        super(context2, attrs, defStyle);
        this.context = context2;
    }

    public final void enableFilmMode() {
        this.filmMode = true;
    }

    public final void bindShop(ShopListResult.Shop shop) {
        boolean isNear = shop.isNearest();
        this.nameView.setText(shop.getName());
        // The nearest tag takes room, so the name is capped at 12 ems instead of 16.
        this.nameView.setMaxEms(isNear ? 12 : 16);
        this.nearView.setVisibility(isNear ? 0 : 8);
        // The background is set again on every bind, so a theme change shows up at the next bind.
        setBackground(ContextCompat.getDrawable(getContext(), ThemeUtils.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_1e1e1e : com.vivo.space.lib.R.color.white));
        // The night-mode colouring is guarded by null checks, but the visibility step below uses
        // both dividers directly, so the layout has to contain both.
        if (this.dividerView != null) {
            ThemeUtils.applyNightMode(0, this.dividerView);
            this.dividerView.setBackground(ContextCompat.getDrawable(getContext(), ThemeUtils.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_24ffffff : com.vivo.space.lib.R.color.color_ffeeeeee));
        }
        if (this.filmDividerView != null) {
            ThemeUtils.applyNightMode(0, this.filmDividerView);
            this.filmDividerView.setBackground(ContextCompat.getDrawable(getContext(), ThemeUtils.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_24ffffff : com.vivo.space.lib.R.color.color_ffeeeeee));
        }
        // With a distance, the formatted distance text and the address are combined into one line.
        // Otherwise the address is shown alone.
        this.addrView.setText(shop.hasDistance() ? e.a(this.context.getString(R.string.space_branotro_film_shop_distance, new Object[]{shop.getDistance()}), "  ").append(shop.getAddress()).toString() : shop.getAddress());
        // In film mode only the film divider is used, and it is hidden under the last shop.
        // Otherwise the plain divider follows the same last-row rule.
        if (this.filmMode) {
            this.filmDividerView.setVisibility(shop.isLast() ? 8 : 0);
            this.dividerView.setVisibility(8);
        } else {
            this.filmDividerView.setVisibility(8);
            this.dividerView.setVisibility(!shop.isLast() ? 0 : 8);
        }
        // Navigation receives the shop's coordinates, name, phone and id, while the reported event
        // carries only the name.
        setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
                FilmShopItemView filmShopItemView = FilmShopItemView.this;
                ShopNavigator.openShop(filmShopItemView.context, shop.getLatitude(), shop.getLongitude(), shop.getName(), shop.getPhone(), shop.getShopId());
                HashMap<String, String> maps = new HashMap<>();
                maps.put("name", shop.getName());
                VivoDataReportUtils.reportEvent(1, "209|001|01|077", maps);
            }
        });
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.nameView = (TextView) findViewById(R.id.shop_name);
        this.nearView = (TextView) findViewById(R.id.shop_near);
        this.addrView = (TextView) findViewById(R.id.shop_addr);
        this.dividerView = findViewById(R.id.shop_divider);
        this.filmDividerView = findViewById(R.id.shop_divider_film);
    }
}
