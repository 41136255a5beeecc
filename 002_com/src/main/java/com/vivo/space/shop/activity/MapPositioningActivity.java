/*
 * Hosts a MapPositionFragment in fragment_container_view and passes it the "page_type" extra as an
 * argument. When the activity is recreated it reuses the fragment found by tag instead of adding a
 * second one. Back pops the fragment back stack before it finishes the activity.
 */
package com.vivo.space.shop.activity;

import com.vivo.space.shop.ShopBaseActivity;
import com.vivo.space.shop.R;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.shop.fragment.MapPositionFragment;

public class MapPositioningActivity extends ShopBaseActivity {

    private MapPositionFragment mapFragment;

    @Override
    public final void onBackPressed() {
        // Pops one back-stack entry per press; the activity finishes only when the stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vivoshop_activity_map_postioning);
        Intent intent = getIntent();
        String pageType = new SafeIntent(intent).getStringExtra("page_type");
        // After recreation the fragment manager has already restored the tagged fragment, so
        // adding a new one would stack two maps.
        if (savedInstanceState != null) {
            mapFragment = (MapPositionFragment) getSupportFragmentManager().findFragmentByTag("MapPositionFragment");
            if (mapFragment != null) {
                return;
            }
        }
        mapFragment = new MapPositionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page_type", pageType);
        mapFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container_view, mapFragment, "MapPositionFragment");
        transaction.attach(mapFragment);
        transaction.commit();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Finishes the activity only when both coarse and fine location permission are denied;
        // either one granted keeps it open.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            finish();
        }
    }
}
