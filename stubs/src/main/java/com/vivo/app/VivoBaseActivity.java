package com.vivo.app;

import android.app.ActionBar;
import android.app.Activity;
import android.view.MenuItem;

import com.vivo.common.BbkTitleView;

/**
 * Stand-in for the phone's system base activity com.vivo.app.VivoBaseActivity: an Activity whose
 * title bar, here Android's action bar, can show a left button that leaves the screen.
 */
public class VivoBaseActivity extends Activity {

    public void showTitleLeftButton() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setTitleLeftButtonIcon(int icon) {
        ActionBar actionBar = getActionBar();
        // The back icon is the theme's own up arrow (resource 0).
        if (actionBar != null && icon == BbkTitleView.TITLE_BTN_BACK) {
            actionBar.setHomeAsUpIndicator(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
