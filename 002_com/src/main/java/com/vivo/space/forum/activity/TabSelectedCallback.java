package com.vivo.space.forum.activity;

import android.app.Activity;

import com.vivo.common.widget.navigation.VBottomNavigationView;

/**
 * Carries the activity that hosts a bottom navigation view, so item selections are handed back
 * to it.
 */
public final class TabSelectedCallback implements VBottomNavigationView.ActivityCallback {
    public final Activity activity;

    public TabSelectedCallback(Activity activity) {
        this.activity = activity;
    }
}
