/*
 * RelativeLayout that inflates a layout holding one icon, sets that icon to 30 by 30 dp, adds a
 * touch-driven click animation and presents itself to accessibility as a Button. Background
 * setters are redirected to the icon, so a background drawn for this view sits on the icon only.
 * Background calls that arrive before initView has found the icon are dropped.
 */
package com.torviria.widget.sheet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VViewUtils;

public class VHotspotButton extends RelativeLayout {

    private ImageView icon;
    private Context context;

    public VHotspotButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VHotspotButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.torviria_sheet_hotspot_button_rom14_0, this);
        icon = view.findViewById(R.id.button_icon);
        // applyDimension converts 30dp into pixels for the current density and the cast truncates:
        // at density 2.75, 30dp is 82.5, stored as 82.
        int icon_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                30, getResources().getDisplayMetrics());
        int icon_hight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                30, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        layoutParams.width = icon_width;
        layoutParams.height = icon_hight;
        icon.setLayoutParams(layoutParams);
        VViewUtils.setClickAnimByTouchListener(view);
        VReflectionUtils.setNightMode(icon, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            androidx.core.view.accessibility.g_2.f(icon);
        }
    }

    public ImageView getIcon() {
        return icon;
    }

    @Override
    public void setBackground(Drawable background) {
        if (icon != null) {
            icon.setBackground(background);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable d) {
        if (icon != null) {
            icon.setBackgroundDrawable(d);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (icon != null) {
            icon.setBackgroundResource(resid);
        }
    }

    /**
     * Reporting Button as the class name makes accessibility services describe this view as a
     * button.
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(Button.class.getName());
    }
}
