/*
 * Clickable span for the agreement link that shows a red dot: a tap opens the privacy target
 * through the activity's listener, then hides the dot for good.
 */
package com.vivo.space.service.settings;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.vivo.space.lib.sp.CachePreferences;

import app.anim.TorviRiaUtils;

final class AboutRedDotSpan extends ClickableSpan {
    final SettingsAboutActivity activity;

    AboutRedDotSpan(SettingsAboutActivity settingsAboutActivity) {
        this.activity = settingsAboutActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsAboutActivity settingsAboutActivity = this.activity;
        SettingsAboutActivity.getPrivacyClickListener(settingsAboutActivity).onClick(view);
        // After the listener runs, clears the stored "showRed" flag so the dot stays hidden. It
        // then swaps in agreement text built without the dot and refreshes the link colours,
        // because the new spans need recolouring.
        CachePreferences.getInstance().putBoolean("showRed", false);
        SettingsAboutActivity.getAboutView(settingsAboutActivity).setAgreementText(SettingsAboutActivity.buildAgreementTextWithoutRedDot(settingsAboutActivity));
        SettingsAboutActivity.refreshLinkColor(settingsAboutActivity);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(TorviRiaUtils.getPrimaryThemeColor());
        textPaint.setUnderlineText(false);
    }
}
