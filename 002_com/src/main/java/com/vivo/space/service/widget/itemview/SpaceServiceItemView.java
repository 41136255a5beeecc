package com.vivo.space.service.widget.itemview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;

import app.service.adapter.ItemActionListener;
import app.service.adapter.ItemView2;

/**
 * Base of the customer-service and question rows. It keeps the bound item (also as the view's
 * tag), its position and the row listener; the rows draw themselves in their own bind and
 * re-fit their width when the configuration changes.
 */
public class SpaceServiceItemView extends RelativeLayout implements ItemView2 {
    private static final String TAG = "SpaceServiceItemView";

    private BaseItem boundItem;
    private int boundPosition = -1;
    private ItemActionListener itemActionListener;

    public SpaceServiceItemView(Context context) {
        this(context, null);
    }

    public SpaceServiceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceServiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr < 0 ? 0 : defStyleAttr);
    }

    @Override
    public void bind(BaseItem item, int position, boolean enabled) {
        this.boundItem = item;
        this.boundPosition = position;
        setTag(item);
    }

    @Override
    public void bindWithListener(BaseItem item, int position, boolean enabled, ItemActionListener listener) {
        this.itemActionListener = listener;
        bind(item, position, enabled);
    }

    @Override
    public void bindWithText(BaseItem item, int position, boolean enabled, String text) {
        bind(item, position, enabled);
    }

    public BaseItem getBoundItem() {
        return boundItem;
    }

    public int getBoundPosition() {
        return boundPosition;
    }

    public ItemActionListener getItemActionListener() {
        return itemActionListener;
    }

    /**
     * Rows that span or limit their width override this; it runs again after a configuration
     * change (rotation, pad split screen) while the row is laid out.
     */
    protected void updateWidth() {
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getLayoutParams() != null) {
            updateWidth();
            requestLayout();
        }
    }

    /**
     * Marks a card as shown, once per item: rebinding a recycled row does not count it again.
     */
    public static void reportExposure(CtsDataItem item) {
        if (item == null || item.isExposured()) {
            return;
        }
        item.setIsExposured(true);
        LogUtils.d(TAG, "reportExposure type=" + item.getItemViewType() + " msgType=" + item.getMsgType());
    }
}
