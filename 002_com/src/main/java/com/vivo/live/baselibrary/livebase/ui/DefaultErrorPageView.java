/*
 * Default error page that inflates its fixed layout into itself and registers itself as the click
 * listener on the retry and report text views.
 */
package com.vivo.live.baselibrary.livebase.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.live.baselibrary.R;

public class DefaultErrorPageView extends LinearLayout implements View.OnClickListener {
    public DefaultErrorPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as the root, the layout is attached to this view and the view returned is this
        // one, so the lookups search the inflated children.
        View view = View.inflate(context, R.layout.vivolive_default_error_page, this);
        ImageView mLogo = view.findViewById(R.id.lib_iv_error_logo);
        TextView mRetry = view.findViewById(R.id.lib_tv_retry);
        TextView mReport = view.findViewById(R.id.lib_tv_report);
        TextView mMainTips = view.findViewById(R.id.lib_tv_main_tips);
        TextView mSubTips = view.findViewById(R.id.lib_tv_sub_tips);
        //设置按钮点击事件
        mRetry.setOnClickListener(this);
        mReport.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }
}
