/*
 * Clickable text span that hands taps to the activity's user click listener and draws its text in
 * the primary theme colour, with no underline.
 */
package com.vivo.space.service.settings;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.anim.TorviRiaUtils;

final class AboutLinkSpan extends ClickableSpan {
    final SettingsAboutActivity activity;

    AboutLinkSpan(SettingsAboutActivity settingsAboutActivity) {
        this.activity = settingsAboutActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsAboutActivity.getUserClickListener(this.activity).onClick(view);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super sets the default link colour and underline first, so the two calls after it must
        // come later to override them.
        super.updateDrawState(textPaint);
        textPaint.setColor(TorviRiaUtils.getPrimaryThemeColor());
        textPaint.setUnderlineText(false);
    }
}
