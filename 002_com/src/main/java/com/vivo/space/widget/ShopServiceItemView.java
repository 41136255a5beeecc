/*
 * Shows one sales-service icon with an optional red count badge and forwards taps through
 * ItemButtonClick. bind picks the icon and, for forward types 18 and 24, registers this view as a
 * SharedPreferences listener so the badge follows stored cart or unpaid-order counts. The
 * listening flag records that registration, so it happens once and is undone when the type changes
 * or the view leaves the window.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.ServiceItem;
import com.vivo.space.utils.PreferenceHelper2;

/**
 * 一个售卖服务小图标
 *
 */
public class ShopServiceItemView extends RelativeLayout implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    private ImageView iconView;
    private TextView badgeView; // 红色数量标记
    int forwardType;
    /**
     * True while this view is registered with PreferenceHelper2's shared preferences.
     */
    private boolean listening = false; // 是否监听红色角标

    public ShopServiceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ShopServiceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ShopServiceItemView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.shop_icon);
        badgeView = (TextView) findViewById(R.id.shop_badge);
    }

    /**
     * 绑定公共数据
     *
     * @param item
     * @param listener 点击事件的监听者
     */
    public final void bind(final ServiceItem item, final ItemClickListener2 listener) {
        // Visibility is reset because ShopServiceView hides unused slots as INVISIBLE.
        setVisibility(VISIBLE);
        forwardType = item.getForwardType();
        // 绑定数据
        Bitmap bitmap = item.getBitmap();
        // Icon source order: a preloaded bitmap, then a built-in image when the URL is empty, else
        // the URL through ImageLoader. With an empty URL and a forward type other than 1 or 24,
        // the icon keeps what it showed before.
        if (null != bitmap) {
            iconView.setImageBitmap(bitmap);
        } else if (TextUtils.isEmpty(item.getImgUrl())) {
            switch (forwardType) {
            case 1:
                // For type 1 the built-in image depends on whether the item name equals a fixed
                // string resource; getName must not return null here.
                if (item.getName().equals(getContext().getResources().getString(2131559469))) {
                    iconView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.dimen.board_category_icon_layout_marginLeft));
                } else {
                    iconView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.dimen.blog_user_info_margin_top));
                }
                break;
            case 24:
                iconView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.dimen.board_category_item_today_post_size));
                break;
            }
        } else {
            ImageLoader.getInstance().displayImage(item.getImgUrl(), iconView, ImageOptions.SERVICE_ICON);
        }
        // 根据状态设置购物车和代付款的数量角标
        if (forwardType == 18
                || forwardType == 24) {
            // Registers and refreshes only on the first bind of a badge type; later binds rely on
            // preference change callbacks.
            if (!listening) {
                PreferenceHelper2.getInstance()
                        .getSharedPreferences()
                        .registerOnSharedPreferenceChangeListener(
                                ShopServiceItemView.this);
                listening = true;
                refreshBadge();
            }
        } else {
            if (listening) {
                PreferenceHelper2.getInstance()
                        .getSharedPreferences()
                        .unregisterOnSharedPreferenceChangeListener(
                                ShopServiceItemView.this);
                listening = false;
            }
            // Any other type unregisters if needed and always hides the badge, so no stale count
            // shows.
            badgeView.setVisibility(View.GONE);
        }
        // A new ItemButtonClick replaces the old listener on every bind, carrying this bind's item
        // and listener.
        setOnClickListener(new ItemButtonClick(this, item, listener));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching ends listening; a later bind of a badge type registers again.
        if (listening) {
            listening = false;
            PreferenceHelper2 gp = PreferenceHelper2.getInstance();
            SharedPreferences sp = gp.getSharedPreferences();
            sp.unregisterOnSharedPreferenceChangeListener(ShopServiceItemView.this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // Each key matters only for its own forward type; a cart key change on a type-24 view is
        // ignored.
        if (("com.vivo.space.ikey.SHOP_CART_REFRESH".equals(key) && forwardType == 18)
                || ("com.vivo.space.ikey.SHOP_NOT_PAID_ORDER_COUNT".equals(key) && forwardType == 24)) {
            refreshBadge();
        }
    }

    /**
     * 根据本地保存的数据刷新购物车和待付款标记
     */
    private void refreshBadge() {
        int number = 0;
        // Any forward type other than 18 reads the unpaid-order count; bind and the change
        // callback call this only for types 18 and 24.
        if (forwardType == 18) {
            number = PreferenceHelper2.getInstance().getInt(
                    "com.vivo.space.ikey.SHOP_CART_REFRESH", 0);
        } else {
            number = PreferenceHelper2.getInstance().getInt(
                    "com.vivo.space.ikey.SHOP_NOT_PAID_ORDER_COUNT", 0);
        }
        // Zero or a negative count hides the badge; 1 to 99 shows the number, e.g. 5 shows "5",
        // and anything above 99, e.g. 120, shows a fixed string resource instead.
        if (number > 0) {
            badgeView.setVisibility(View.VISIBLE);
            if (number > 99) {
                badgeView.setText(getContext().getResources().getString(2131559506));
            } else {
                badgeView.setText(String.valueOf(number));
            }
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }
}
