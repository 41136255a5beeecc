/*
 * Settings screen for picture quality with three rows: HD, LD and HD on WLAN only. Each row
 * carries a non-clickable radio button. A tap on a row saves a number under one preference key,
 * and updateSelectedRadio checks the radio that matches the saved number. Before OS 15 the rows
 * get backgrounds that depend on night mode; from 15 they get styles, and the list gets side
 * padding that is set again on each configuration change.
 */
package com.vivo.space.service.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceVListContent;
import com.vivo.space.lib.widget.torviria.SpaceVRadioButton;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.base.ServiceBaseActivity;
import com.vivo.space.service.utils.CtsCommonUtil;

import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;

/**
 * The route path lets the router open this screen by path.
 */
@Route(path = "/service/settings_save_flow_activity")
public class SettingsSaveFlowActivity extends ServiceBaseActivity implements View.OnClickListener {
    /**
     * Holds the three rows; its side padding is set in onCreate and in updatePicLayoutPadding.
     */
    private SpaceLinearLayout picLayout;
    private SpaceVListContent hdLayout = null;
    private SpaceVRadioButton hdRadio = null;
    private SpaceVListContent ldLayout = null;
    private SpaceVRadioButton ldRadio = null;
    private SpaceVListContent wlanHdLayout = null;
    private SpaceVRadioButton wlanHdRadio = null;
    /**
     * Stores the quality choice under KEY_SETTING_VIEW_IMAGE_QUALITY: 0 for HD on WLAN, 1 for HD,
     * 2 for LD.
     */
    private SettingPreferences spStore = null;

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.vivo.space.service.R.layout.space_service_save_flow);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        this.spStore = SettingPreferences.getInstance();
        ((SpaceVToolbar) findViewById(com.vivo.space.service.R.id.simple_title_bar)).B0(new FinishClickListener(this));
        this.picLayout = (SpaceLinearLayout) findViewById(com.vivo.space.service.R.id.view_pic_layout);
        this.hdLayout = (SpaceVListContent) findViewById(com.vivo.space.service.R.id.layout_pic_hd);
        SpaceVRadioButton createRadioButton = createRadioButton();
        this.hdRadio = createRadioButton;
        // Each row gets its own radio from createRadioButton; the row, not the radio, receives the
        // tap.
        this.hdLayout.setAccessoryView(4, createRadioButton);
        this.ldLayout = (SpaceVListContent) findViewById(com.vivo.space.service.R.id.layout_pic_ld);
        SpaceVRadioButton createRadioButton2 = createRadioButton();
        this.ldRadio = createRadioButton2;
        this.ldLayout.setAccessoryView(4, createRadioButton2);
        this.wlanHdLayout = (SpaceVListContent) findViewById(com.vivo.space.service.R.id.layout_pic_wlan_hd);
        SpaceVRadioButton createRadioButton3 = createRadioButton();
        this.wlanHdRadio = createRadioButton3;
        this.wlanHdLayout.setAccessoryView(4, createRadioButton3);
        // Below OS 15, the row background is chosen by whether updateNightMode reports night mode
        // for the current configuration.
        if (AppInfoUtils.getOsVersion() < 15.0f) {
            if (LibExtendHelper.updateNightMode(getResources().getConfiguration())) {
                this.hdLayout.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_settings_selector_dark_bg);
                this.ldLayout.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_settings_selector_dark_bg);
                this.wlanHdLayout.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_settings_selector_dark_bg);
            } else {
                this.hdLayout.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_settings_selector_bg);
                this.ldLayout.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_settings_selector_bg);
                this.wlanHdLayout.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_settings_selector_bg);
            }
        } else {
            this.hdLayout.applyStyle(2);
            this.ldLayout.applyStyle(4);
            this.wlanHdLayout.applyStyle(3);
            this.hdLayout.showItemSelector();
            this.ldLayout.showItemSelector();
            this.wlanHdLayout.showItemSelector();
            int dimensionPixelSize = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp20);
            SpaceLinearLayout spaceLinearLayout = this.picLayout;
            // This runs before the first layout pass, when getLeft and getRight still return 0, so
            // it sets 20dp on each side. updatePicLayoutPadding may then replace that.
            spaceLinearLayout.setPadding(dimensionPixelSize + spaceLinearLayout.getLeft(), this.picLayout.getTop(), this.picLayout.getRight() + dimensionPixelSize, this.picLayout.getBottom());
        }
        this.hdLayout.setOnClickListener(this);
        this.ldLayout.setOnClickListener(this);
        this.wlanHdLayout.setOnClickListener(this);
        // Must come after the three radios exist. They all start unchecked, so only the saved
        // choice ends up checked.
        updateSelectedRadio();
        updatePicLayoutPadding();
        // Applies the activity's window-inset handling to the root layout.
        replaceSystemWindowInsets((ViewGroup) findViewById(com.vivo.space.service.R.id.root_layout));
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Window size can change with the configuration, so the free-form side padding is worked
        // out again.
        updatePicLayoutPadding();
    }

    // On OS 15 and later, applies the same side padding on both sides of the picture options.
    private void updatePicLayoutPadding() {
        // Does nothing before onCreate has set picLayout, and does nothing below OS 15, where the
        // background path is used instead.
        if (this.picLayout == null || AppInfoUtils.getOsVersion() < 15.0f || getResources() == null) {
            return;
        }
        // While the grid indent is shown, the current padding is left as it is.
        if (this.picLayout.isGridIndentShown()) {
            return;
        }
        int freeFormPadding = CtsCommonUtil.getFreeFormPadding(this);
        SpaceLinearLayout spaceLinearLayout = this.picLayout;
        // The same free-form padding goes on left and right, and the vertical padding is kept.
        spaceLinearLayout.setPadding(freeFormPadding, spaceLinearLayout.getPaddingTop(), freeFormPadding, this.picLayout.getPaddingBottom());
    }

    private SpaceVRadioButton createRadioButton() {
        SpaceVRadioButton spaceVRadioButton = new SpaceVRadioButton(this);
        // Not clickable, so a tap on the radio reaches the row and ends in onClick.
        spaceVRadioButton.setClickable(false);
        spaceVRadioButton.setChecked(false);
        // The check colour depends on the isIqoo device check.
        if (SystemInfoUtils.isIqoo()) {
            spaceVRadioButton.l(getResources().getColor(com.vivo.space.lib.R.color.color_F0B419));
        } else {
            spaceVRadioButton.l(getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
        }
        return spaceVRadioButton;
    }

    private void updateSelectedRadio() {
        // Only ever sets a radio to true and relies on callers to clear the others first. A saved
        // value other than 0, 1 or 2 leaves all three unchecked.
        int i = this.spStore.getInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", 0);
        if (i == 0) {
            this.wlanHdRadio.setChecked(true);
        } else if (i == 1) {
            this.hdRadio.setChecked(true);
        } else if (i == 2) {
            this.ldRadio.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        // All three are cleared before saving, so afterwards only the saved choice is checked; for
        // example, tapping the LD row saves 2 and checks ldRadio.
        this.hdRadio.setChecked(false);
        this.ldRadio.setChecked(false);
        this.wlanHdRadio.setChecked(false);
        if (view.getId() == com.vivo.space.service.R.id.layout_pic_hd) {
            this.spStore.putInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", 1);
        } else if (view.getId() == com.vivo.space.service.R.id.layout_pic_ld) {
            this.spStore.putInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", 2);
        } else if (view.getId() == com.vivo.space.service.R.id.layout_pic_wlan_hd) {
            this.spStore.putInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", 0);
        }
        // If the tapped id matches no row, nothing is saved and the choice saved earlier is
        // checked again.
        updateSelectedRadio();
    }
}
