/*
 * Sets the app's launcher icon badge by calling "change_badge" on a launcher settings content
 * provider, passing the package name, a fixed activity class and the count. Once a call fails,
 * this instance stops contacting the provider and only logs an error on later updates.
 */
package com.vivo.space.component.outpush;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.vivo.space.lib.utils.LogUtils;

public final class HonorRedDotClient implements BadgeCounter {
    private final Context context;
    private boolean supported;

    public HonorRedDotClient(Context context) {
        this.context = context;
        this.supported = true;
    }

    @Override
    public final void updateBadge(int count) {
        Context context = this.context;
        if (!this.supported) {
            LogUtils.e("HuaWeiRedDotClient", "RedDot not supported");
            return;
        }
        try {
            Bundle extras = new Bundle();
            extras.putString("package", context.getPackageName());
            extras.putString("class", "com.vivo.space.ui.LogoActivity");
            extras.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.hihonor.android.launcher.settings/badge/"), "change_badge", (String) null, extras);
        } catch (Exception e) {
            // Any exception disables this instance for good, and the cause itself is dropped.
            this.supported = false;
        }
    }
}
