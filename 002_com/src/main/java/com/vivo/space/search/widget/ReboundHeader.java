/*
 * Pull-to-refresh header for the search page. It applies the library's night-mode setting to
 * itself and sets a transparent background, both when built and again on each configuration
 * change, so the setting is reapplied after a theme switch.
 */
package com.vivo.space.search.widget;

import com.vivo.space.lib.R;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.torviria.widget.smartrefresh.header.VClassicsHeader;
import com.vivo.space.lib.utils.LibExtendHelper;

/**
 * 封装搜索页下拉header（为换肤增加night修饰）
 */
public class ReboundHeader extends VClassicsHeader {

    public ReboundHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LibExtendHelper.setViewNightMode(0, this);
        // The background resource is the same transparent color in night and day mode.
        if (LibExtendHelper.isContextNightMode(this.getContext())) {
            this.setBackgroundResource(R.color.transparent);
        } else {
            this.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LibExtendHelper.setViewNightMode(0, this);
        if (LibExtendHelper.isContextNightMode(this.getContext())) {
            this.setBackgroundResource(R.color.transparent);
        } else {
            this.setBackgroundResource(R.color.transparent);
        }
    }
}
