/*
 * Shows the tips block: a title, a scope description and a "more detail" link. The description
 * comes from a SettingPreferences key, with a string resource as the default. Text colors follow
 * night mode at inflation and on every configuration change, and the link opens
 * BranotroDetailActivity carrying statSource.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vivo.space.branotro.R;
import com.vivo.space.branotro.activity.BranotroDetailActivity;

import app.ui.FastClickUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.sp.SettingPreferences;

public class BranotroDetailThumbItemView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private TextView descView;
    private TextView titleView;
    private TextView moreDetailView;
    private String statSource;

    public BranotroDetailThumbItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BranotroDetailThumbItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        descView = (TextView) findViewById(R.id.instruction_desc_tv);
        titleView = (TextView) findViewById(R.id.instruction_title_tv);
        moreDetailView = (TextView) findViewById(R.id.more_detail_tv);
        moreDetailView.setOnClickListener(this);
        // The bundled resource string is used whenever the preference holds no value for this key.
        descView.setText(SettingPreferences.getInstance().getString(
                "com.vivo.space.spkey.EW_MAIN_SCOPE_DESC", context.getString(R.string.space_branotro_warranty_scope_desc_main)));
        updateTextColors();
    }

    /**
     * The null checks skip any of the three views that was not bound, so a layout missing one
     * still gets the others colored.
     */
    private void updateTextColors() {
        if (titleView != null) {
            titleView.setTextColor(context.getResources().getColor(ThemeUtils.isNightMode(context) ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
        }
        if (moreDetailView != null) {
            moreDetailView.setTextColor(context.getResources().getColor(ThemeUtils.isNightMode(context) ? com.vivo.space.lib.R.color.color_73ffffff : com.vivo.space.lib.R.color.color_4d4d4d));
        }
        if (descView != null) {
            descView.setTextColor(context.getResources().getColor(ThemeUtils.isNightMode(context) ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_999999));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.more_detail_tv) {
            // Rapid repeat taps are dropped so the detail screen opens once.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(context, BranotroDetailActivity.class);
            intent.putExtra("statSource", statSource);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateTextColors();
    }

    /**
     * Set by BranotroCardView.showUseTips; if never set, the intent extra is null.
     */
    public final void setStatSource(String statSource) {
        this.statSource = statSource;
    }
}
