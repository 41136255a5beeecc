/*
 * Network-failure page built on BaseErrorPageView: it supplies the layout id, styles the message
 * and button text with the shared normal typeface, returns the button as the click view, and
 * reloads the error image whenever the configuration changes.
 */
package com.vivo.live.baselibrary.livebase.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vivo.live.baselibrary.R;
import com.vivo.live.baselibrary.livebase.ui.BaseErrorPageView;

import appcontext.AppContextHolder;
import baselib.LibConfigManager;

/**
 * 联网失败提示页
 */
public class NetErrorPageView extends BaseErrorPageView {

    public NetErrorPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NetErrorPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.vivolive_online_net_error_page;
    }

    @Override
    public final View getClickView() {
        // The typeface is applied here, each time the click view is requested, rather than in a
        // constructor.
        TextView errMsg = findViewById(R.id.err_msg);
        errMsg.setTypeface(LibConfigManager.getInstance().getNormalTypeface());
        TextView textView = findViewById(R.id.err_btn);
        textView.setTypeface(LibConfigManager.getInstance().getNormalTypeface());
        return textView;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ImageView imageView = findViewById(R.id.err_pct);
        // The drawable is resolved from the application context, not the view's own context, after
        // every configuration change.
        imageView.setImageDrawable(ContextCompat.getDrawable(AppContextHolder.getContext(), R.drawable.vivolive_net_error_light));
    }
}
