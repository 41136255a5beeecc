/*
 * Base activity for service screens that fixes the screen orientation as soon as a base context is
 * attached, ahead of onCreate, and logs each onCreate at debug level.
 */
package com.vivo.space.service;

import android.content.Context;
import android.os.Bundle;

import com.vivo.space.core.NoticeBaseActivity;

import orientation.OrientationHelper;

import logging.Logger;

/**
 * attachBaseContext is final, so every subclass gets the no-sensor orientation (5) set there.
 */
public class ServiceBaseActivity extends NoticeBaseActivity {
    @Override
    protected final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Called after super so the activity already holds its base context.
        OrientationHelper.setOrientation(this, 5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("ServiceBaseActivity", "onCreate()");
    }
}
