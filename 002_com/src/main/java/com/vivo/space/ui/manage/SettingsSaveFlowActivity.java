/*
 * Lets the user pick an image-quality mode with three radio buttons and stores the choice under
 * one integer preference. In onCreate the stored value picks the button to check: 1 is original, 2
 * is standard and 0 is auto, and 0 is also the default when nothing is stored. Each change writes
 * the new value back and reports it, and onDestroy reports the value stored at exit.
 */
package com.vivo.space.ui.manage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.vivo.space.R;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;

/**
 * 图片质量设置页面.
 *
 */
public class SettingsSaveFlowActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener  {
    private Context context;
    private PreferenceHelper2 preferences;
    private RadioGroup radioGroup;
    private RadioButton originalQualityButton, standardQualityButton, autoQualityButton;
    private Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131362092);
        StatusBarUtils.setStatusBarColor(this, -1);
        context = this;
        resources = context.getResources();
        preferences = PreferenceHelper2.getInstance();

        HeaderView headerView = (HeaderView) findViewById(R.id.title_layout);
        Drawable backIcon = resources.getDrawable(2131165776);
        String title = resources.getString(2131559535);
        headerView.setBackIcon(backIcon);
        headerView.setTitle(title);
        headerView.setVisibility(View.VISIBLE);

        radioGroup = (RadioGroup) findViewById(R.id.image_display_rg);
        originalQualityButton = (RadioButton) findViewById(R.id.original_image_quality);
        standardQualityButton = (RadioButton) findViewById(R.id.standard_image_quality);
        autoQualityButton = (RadioButton) findViewById(R.id.auto_quality);
        // The listener is registered before the buttons are checked below, so restoring the saved
        // mode also runs onCheckedChanged. That rewrites the same value and sends one "747"
        // report.
        radioGroup.setOnCheckedChangeListener(this);

        int quality = preferences.getInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", 0);
        switch (quality) {
            case 1:
                originalQualityButton.setChecked(true);
                break;
            case 2:
                standardQualityButton.setChecked(true);
                break;
            case 0:
                autoQualityButton.setChecked(true);
                break;
            // Any other stored value leaves every button unchecked.
            default: break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == radioGroup) {
            // The reported number follows button order and differs from the stored one. Original
            // stores 1 and reports 0, standard stores 2 and reports 1, and auto stores 0 and
            // reports 2.
            int statValue = 0;
            if (originalQualityButton.isChecked()) {
                preferences.putInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", 1);
                statValue = 0;
            } else if (standardQualityButton.isChecked()) {
                preferences.putInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", 2);
                statValue = 1;
            } else {
                preferences.putInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", 0);
                statValue = 2;
            }
            StatisticsReporter.getInstance().reportWithParam("747", "type", String.valueOf(statValue));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the stored preference value, not the statValue mapping: leaving with standard
        // selected sends "2".
        String statValue = String.valueOf(preferences.getInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", 0));
        StatisticsReporter.getInstance().reportWithParam("12", "statView", statValue);
    }

}
