/*
 * Base activity for search screens that sets how the system font size applies when the context is
 * attached, and logs each creation.
 */
package com.vivo.space.search.base;

import android.content.Context;
import android.os.Bundle;

import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.lib.utils.LogUtils;

import app.display.FontSizeUtil;

import app.device.SystemInfoUtils;

public class SearchBaseActivity extends NoticeBaseActivity {

    @Override
    protected final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

        // The locale is read from newBase, the context being attached; because the method is
        // final, every subclass gets this same rule.
        boolean isEnglish = SystemInfoUtils.isEnglishLocale(newBase);

        if (isEnglish) {
            FontSizeUtil.disableFontSizeConfigChange(this);
        } else {
            // Foldable devices are capped at level 3 and all others at 5; an English locale skips
            // the cap and stops font size config changes instead.
            int fontSizeLevel = SystemInfoUtils.isFoldableDevice() ? 3 : 5;
            FontSizeUtil.restrictActivityFontSize(this, fontSizeLevel);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.d("SearchBaseActivity", "onCreate()");
    }
}
