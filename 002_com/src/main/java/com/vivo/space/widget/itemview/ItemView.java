package com.vivo.space.widget.itemview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.items.ItemListener;
import app.color.TextColorHelper;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

/**
 * 楼层基类
 *
 */
public abstract class ItemView extends SpaceRelativeLayout implements ItemListener {
    protected boolean isDarkStyle = false;
    public BaseItem item;
    /** The parsed-list item the row shows, kept by bindItem. */
    protected Item boundItem;

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Layout previews skip the background lookup.
        if (isInEditMode()) {
            return;
        }
        // This calls an overridable method from the constructor, so overrides run before subclass
        // fields are set and must return a constant.
        setBackgroundResource(getBackgroundResId());
    }

    public int getBackgroundResId() {
        return 2131234631;
    }

    @Override
    public void onItemUpdated(BaseItem item, int position, boolean firstPosition) {
        // Updates coming through this path always carry an empty page name.
        onItemEvent(item, position, firstPosition, "");
    }

    @Override
    public void onItemEvent(BaseItem item, int position, boolean predicate, String pageName) {
        this.item = item;
        setTag(item);
    }

    /**
     * Binds a list row: the row keeps the item and carries it as its tag, which click handlers
     * read back. Subclasses fill their views and then call up here.
     */
    public void bindItem(BaseItem item, int position, boolean flag) {
        this.item = item;
        setTag(item);
    }

    public void bindItem(BaseItem item, int position, boolean flag, String extra) {
        bindItem(item, position, flag);
    }

    /** The v-pick detail rows bind the core parser's items; they carry them as the tag. */
    public void bindItem(com.vivo.space.core.jsonparser.data.BaseItem item, int position, boolean flag) {
        setTag(item);
    }

    /** Rows of the parsed-list adapters carry their Item as the tag. */
    public void bindItem(Item item, int position, boolean flag) {
        boundItem = item;
        setTag(item);
    }

    public void bindItem(Item item, int position, boolean flag, String extra) {
        bindItem(item, position, flag);
    }

    /** The callback is the screen's row listener; each subclass casts it to the type it calls. */
    public void bindItem(Item item, int position, boolean flag, ItemCallback callback) {
        bindItem(item, position, flag);
    }

    public void bindItem(Item item, int position, boolean flag, ItemViewListener listener) {
        bindItem(item, position, flag);
    }

    /** The service and shop rows' names for bindItem. */
    public void bind(Item item, int position, boolean flag, ItemCallback callback) {
        bindItem(item, position, flag, callback);
    }

    public void bind(Item item, int position, boolean flag, String extra) {
        bindItem(item, position, flag, extra);
    }

    public void bindData(Item item, int position, boolean flag, ItemCallback callback) {
        bindItem(item, position, flag, callback);
    }

    public void bindData(BaseItem item, int position, boolean flag, String extra) {
        bindItem(item, position, flag, extra);
    }

    /**
     * 根据夜间/日间模式及自定义颜色，设置文本颜色
     *
     * @param context 上下文
     * @param textView 文本控件
     * @param colorType 文本类型
     * @param customColor 自定义颜色
     */
    protected static void applyTextColor(Context context, TextView textView, int colorType, String customColor) {
        // Night mode ignores customColor and colorType.
        if (LibExtendHelper.isContextNightMode(context)) {
            TextColorHelper.setTextColorFromRes(context, 2131100025, textView);
        } else {
            if (TextUtils.isEmpty(customColor)) {
                if (colorType == 1) {
                    TextColorHelper.setTextColorFromRes(context, 2131100158, textView);
                } else {
                    TextColorHelper.setTextColorFromRes(context, R.color.color_333333, textView);
                }
            } else {
                // The default resource colour is kept when customColor cannot be parsed, because
                // the parse exception is swallowed.
                int color = ContextCompat.getColor(context, R.color.color_333333);
                try {
                    color = Color.parseColor(customColor);
                } catch (Exception e) {
                }
                textView.setTextColor(color);
            }
        }
    }
}
