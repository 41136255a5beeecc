package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torviria.widget.blank.VBlankView;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;

public class SpaceVBlankView extends VBlankView {

    private TextView titleView2 = null;

    public SpaceVBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * When AppInfoUtils.isVivoPhone() is false, the title view is recoloured with color_b2b2b2
     * from the application resources. If there is no title view, nothing changes.
     */
    public SpaceVBlankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TextView titleView1 = getTitleView();
        if (titleView1 != null) {
            titleView2 = titleView1;
        }
        if (!AppInfoUtils.isVivoPhone()) {
            if (titleView2 != null) {
                titleView2.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.color_b2b2b2));
            }
        }
    }
}
