/*
 * A FragmentActivity that hands out almost nothing: view lookup, system services and the window
 * manager return null, and each startActivity and startActivityForResult overload has an empty
 * body. Only the lifecycle is real, inherited from FragmentActivity.
 */
package com.vivo.vmix.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.vivo.space.lib.utils.LogUtils;

public class VmixMockActivity extends FragmentActivity {

    public VmixMockActivity() {
    }

    /**
     * Returns null for every id, and the final modifier keeps subclasses from restoring real
     * lookups.
     */
    @Override
    public final <T extends View> T findViewById(int id) {
        return null;
    }

    /**
     * Empty, so navigation requested through this activity is dropped without error; the three
     * overloads below behave the same.
     */
    @Override
    public final void startActivity(Intent intent) {
    }

    @Override
    public final void startActivity(Intent intent, Bundle bundle) {
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
    }

    @Override
    public final void startActivityForResult(
            Intent intent, int requestCode, @Nullable Bundle bundle) {
    }

    @Override
    public final Object getSystemService(@NonNull String name) {
        return null;
    }

    @Override
    public final WindowManager getWindowManager() {
        return null;
    }

    /**
     * Logs each call, then returns the lifecycle FragmentActivity keeps, so observers still get
     * real events.
     */
    @NonNull
    @Override
    public final Lifecycle getLifecycle() {
        LogUtils.info("VmixMockActivity", "getLifecycle is null ");
        return super.getLifecycle();
    }
}
