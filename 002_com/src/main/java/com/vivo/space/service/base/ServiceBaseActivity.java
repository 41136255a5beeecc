/*
 * Base activity for the service module that sets the activity's language in attachBaseContext.
 * When LanguageUtils reports the incoming context as English it applies the default language;
 * otherwise it calls applyLanguage with 5. onCreate only adds a log line.
 */
package com.vivo.space.service.base;

import android.content.Context;
import android.os.Bundle;

import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.lib.utils.LogUtils;

import language.LanguageUtils;

/**
 *@Details service module base
 */
public class ServiceBaseActivity extends NoticeBaseActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // super runs first so the base context is attached before LanguageUtils works on this
        // activity.
        super.attachBaseContext(newBase);
        if (LanguageUtils.isEnglish(newBase)) {
            LanguageUtils.applyDefaultLanguage(this);
        } else {
            LanguageUtils.applyLanguage(this, 5);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(ServiceBaseActivity.class.getSimpleName(), "onCreate()");
    }

}
