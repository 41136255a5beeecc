/*
 * Tab TextView whose text color comes from a color state list resource. That is a default
 * selector, or one passed to setTabColor, and it is applied once inflation finishes.
 */
package com.vivo.space.component.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.vivo.space.component.R;
import com.vivo.space.lib.utils.LogUtils;

import screen.ScreenUtils;

public class CompatUiTabTextView extends TextView {

    /**
     * A resource id, not a color value; onFinishInflate turns it into the text color.
     */
    private int tabColor = R.color.space_component_main_tab_color_selector;

    public CompatUiTabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CompatUiTabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setTabColor(@ColorRes final int color) {
        try {
            // Resolving the id first makes an unknown id fail here, before the field changes. A
            // bad id is only logged and leaves the previous tab color in place.
            getResources().getColor(color);
            this.tabColor = color;
            setTextColor(getResources().getColorStateList(color));
        } catch (Exception e) {
            LogUtils.e("CompatUiTabTextView", "CompatUiTabTextView cannot find tabcolor", e);
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the constructor has read the XML attributes, so it overrides any
        // textColor set in layout XML.
        setTextColor(getResources().getColorStateList(this.tabColor));
    }
}
