/*
 * Hosts MapPositionFragment, handles back navigation, and requires location permission to stay
 * open. On first creation it adds the fragment, with the page_type extra, under a fixed tag. After
 * recreation it reuses the fragment restored under that tag instead of adding a second one. Back
 * pops the fragment back stack when it has entries and otherwise finishes.
 */
package com.vivo.space.shop.address;

import com.vivo.space.shop.R;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.device.StatusBarUtils;

import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.shop.ShopBaseActivity;

public class MapPositioningActivity extends ShopBaseActivity {

    private MapPositionFragment fragment;

    /**
     * super.onBackPressed() is not called, so only the back-stack logic below runs.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vivoshop_activity_map_postioning);

        StatusBarUtils.setImmersionStatusBar2(this, true);

        Intent it = getIntent();

        SafeIntent intent = new SafeIntent(it);

        String pageType = intent.getStringExtra("page_type");
        // Without this lookup, a recreated activity would add a new fragment on top of the one
        // restored from saved state.
        if (savedInstanceState != null) {
            fragment = (MapPositionFragment) getSupportFragmentManager().findFragmentByTag("MapPositionFragment");
            if (fragment != null) {
                return;
            }
        }
        fragment = new MapPositionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page_type", pageType);
        fragment.setArguments(bundle);

        FragmentTransaction fmt = getSupportFragmentManager().beginTransaction();
        fmt.add(R.id.fragment_container_view, fragment, "MapPositionFragment");
        fmt.attach(fragment);
        fmt.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes only when neither coarse nor fine location is granted; holding either one keeps
        // the activity open.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            finish();
        }
    }

}
