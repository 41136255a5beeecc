/*
 * Opens a fixed web address in a new task when the view is clicked. The intent is first aimed at
 * one browser package if VAboutView reports that browser installed. If no activity takes the
 * launch, it retries with no target package.
 */
package com.torviria.widget.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torviria.core.utils.VLogUtils;

final class BeianLinkClickListener implements View.OnClickListener {
    final VAboutView view;

    BeianLinkClickListener(VAboutView vAboutView) {
        this.view = vAboutView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://beian.miit.gov.cn/"));
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, so the opened page starts in its own task.
        intent.setFlags(268435456);
        if (VAboutView.isBrowserInstalled(this.view)) {
            intent.setPackage("com.vivo.browser");
        }
        try {
            this.view.contextBridge.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Fall back to any app that can open the link
            intent.setPackage(null);
            try {
                this.view.contextBridge.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                // When both attempts find no activity, the click only writes a debug log and
                // returns.
                VLogUtils.d("VAboutView", "\u8be5\u7cfb\u7edf\u672a\u5b89\u88c5\u6d4f\u89c8\u5668");
            }
        }
    }
}
