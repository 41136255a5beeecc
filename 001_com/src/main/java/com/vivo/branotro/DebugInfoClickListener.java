/*
 * Debug panel toggle: each click reads the prompt frequency and the first, last and next prompt
 * entries from system settings into a text view, then shows or hides that text and three buttons.
 * Visibility alternates on the activity's shared testClickCount: an even count shows the panel, an
 * odd count hides it, and the count is incremented after each click.
 */
package com.vivo.branotro;

import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class DebugInfoClickListener implements View.OnClickListener {
    final Button firstButton;
    final GuideActivity guideActivity;
    final TextView infoText;
    final Button secondButton;
    final Button thirdButton;

    DebugInfoClickListener(GuideActivity activity, TextView textView, Button button, Button button2, Button button3) {
        this.guideActivity = activity;
        this.infoText = textView;
        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
    }

    public void onClick(View v) {
        // Each read keeps its default if the settings call throws, so one failing key does not
        // stop the text from being built.
        int frequency = 0;
        try {
            frequency = Settings.System.getInt(this.guideActivity.context.getContentResolver(), "com.vivo.branotro.FREQUENCY", 0);
        } catch (Exception e) {
        }
        String firstPrompt = "";
        try {
            firstPrompt = Settings.System.getString(this.guideActivity.context.getContentResolver(), "com.vivo.branotro.first_prompt");
        } catch (Exception e2) {
        }
        String lastDate = "";
        try {
            lastDate = Settings.System.getString(this.guideActivity.context.getContentResolver(), "com.vivo.branotro.LASTDATE");
        } catch (Exception e3) {
        }
        String nextDate = "";
        try {
            nextDate = Settings.System.getString(this.guideActivity.context.getContentResolver(), "com.vivo.branotro.NEXTDATE");
        } catch (Exception e4) {
        }
        this.infoText.setText("*****\u70b9\u6211\u542f\u52a8\u540e\u53f0\u670d\u52a1 *****\n \u5df2\u5f39\u51fa\u6b21\u6570 : " + frequency + "\n \u7b2c\u4e00\u6b21\uff1a" + firstPrompt + "\n \u4e0a\u4e00\u6b21\uff1a" + lastDate + "\n \u4e0b\u4e00\u6b21\uff1a" + nextDate);
        // Example: count 0 shows the panel and becomes 1; the next click sees 1, hides all four
        // views with INVISIBLE (4) and makes the count 2.
        if (this.guideActivity.testClickCount % 2 == 1) {
            this.infoText.setVisibility(4);
            this.firstButton.setVisibility(4);
            this.secondButton.setVisibility(4);
            this.thirdButton.setVisibility(4);
        } else {
            this.infoText.setVisibility(0);
            // The second button is made visible only while the device is not registered; otherwise
            // it keeps its current visibility.
            if (!this.guideActivity.registerData.registered) {
                this.secondButton.setVisibility(0);
            }
            this.firstButton.setVisibility(0);
            this.thirdButton.setVisibility(0);
        }
        this.guideActivity.testClickCount++;
    }
}
