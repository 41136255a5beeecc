/*
 * Adjusts font sizing once the base context is attached: English locales turn off font-size
 * configuration changes, and all other locales restrict the activity's font size with the value 5.
 */
package com.vivo.space.branotro;

import android.content.Context;

import com.vivo.space.component.NoticeBaseActivity;

import app.display.FontSizeUtil;

import app.device.SystemInfoUtils;

public class BranotroBaseActivity extends NoticeBaseActivity {

    @Override
    protected final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        boolean isEnglishLocale = SystemInfoUtils.isEnglishLocale(context);
        if(isEnglishLocale) {
            FontSizeUtil.disableFontSizeConfigChange(this);
        } else {
            FontSizeUtil.restrictActivityFontSize(this, 5);
        }
    }
}
