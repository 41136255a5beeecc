/*
 * Sets the app's launcher icon badge through the "change_badge" call of a launcher settings
 * content provider, with the package name, a fixed activity class and the count as extras. Once a
 * call fails, later updates on this instance only log an error and return.
 */
package com.vivo.space.component.outpush;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.vivo.space.lib.utils.LogUtils;

public final class HuaweiRedDotClient implements BadgeCounter {
    private final Context context;
    private boolean supported;

    public HuaweiRedDotClient(Context context) {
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
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", (String) null, extras);
        } catch (Exception e) {
            // Any exception turns the client off for its lifetime; the cause is not kept.
            this.supported = false;
        }
    }
}
