/*
 * Lets the user pick one of three image quality modes, storing the choice as an int under a single
 * SettingPreferences key. Clicking a row writes that row's value, and updateQualityChecks then
 * checks the radio that matches the stored value, so the radios mirror what was saved rather than
 * the click itself.
 */
package com.vivo.space.service.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.R;
import com.vivo.space.service.base.ServiceBaseActivity;

import device.StatusBarHelper;
import com.vivo.space.lib.sp.SettingPreferences;

/**
 * desc :  流量节省
 */
@Route(path = "/service/settings_save_flow_activity")
public class SettingsSaveFlowActivity extends ServiceBaseActivity implements View.OnClickListener {
    private LinearLayout layoutPicHd;
    private LinearLayout layoutPicLd;
    private LinearLayout layoutPicWlanHd;
    private RadioButton radioPicHd;
    private RadioButton radioPicLd;
    private RadioButton radioPicWlanHd;
    /**
     * Assigned in init and used by both onClick and updateQualityChecks, so init must run before
     * either of them.
     */
    private SettingPreferences preferenceStore;

    private void init() {
        preferenceStore = SettingPreferences.getInstance();
        SpaceVToolbar titleBar = findViewById(R.id.simple_title_bar);
        titleBar.t(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutPicHd = findViewById(R.id.layout_pic_hd);
        layoutPicLd = findViewById(R.id.layout_pic_ld);
        layoutPicWlanHd = findViewById(R.id.layout_pic_wlan_hd);
        layoutPicHd.setOnClickListener(this);
        layoutPicLd.setOnClickListener(this);
        layoutPicWlanHd.setOnClickListener(this);
        radioPicHd = findViewById(R.id.view_pic_hd);
        radioPicLd = findViewById(R.id.view_pic_ld);
        radioPicWlanHd = findViewById(R.id.view_pic_wlan_hd);
        // Applies the named font family to all three radios, and skips this step if create returns
        // null.
        Typeface typeface = Typeface.create("vivo-font-medium", Typeface.NORMAL);
        if (typeface != null) {
            radioPicHd.setTypeface(typeface);
            radioPicLd.setTypeface(typeface);
            radioPicWlanHd.setTypeface(typeface);
        }
        updateQualityChecks();
    }

    /**
     * Maps the stored value to a radio: 1 checks the hd radio, 2 the ld radio, and 0 the wlan hd
     * radio; a missing key reads as 0. Any other value checks none. This method only sets one
     * radio to true and never clears the others, so a caller that changes the value must clear
     * them first.
     */
    private void updateQualityChecks() {
        int qualityIndex = preferenceStore.getInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", 0);
        switch (qualityIndex) {
            case 1:
                radioPicHd.setChecked(true);
                break;
            case 2:
                radioPicLd.setChecked(true);
                break;
            case 0:
                radioPicWlanHd.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // All three radios are cleared first because updateQualityChecks only ever checks one; a
        // click on any other view writes nothing, and the previously stored value is checked
        // again.
        radioPicHd.setChecked(false);
        radioPicLd.setChecked(false);
        radioPicWlanHd.setChecked(false);
        if (v.getId() == R.id.layout_pic_hd) {
            preferenceStore.putInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", 1);
        } else if (v.getId() == R.id.layout_pic_ld) {
            preferenceStore.putInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", 2);
        } else if (v.getId() == R.id.layout_pic_wlan_hd) {
            preferenceStore.putInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", 0);
        }
        updateQualityChecks();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_service_save_flow);
        StatusBarHelper.setStatusBarColor(-1, this);
        // init runs after setContentView so that its findViewById lookups find the views of this
        // layout.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
