/*
 * Debug screen built entirely in code: a vertical column of four labelled buttons, followed by a
 * scroll view showing the shared debug log. Because super.onCreate runs first, opening this screen
 * turns debugging on, so the log text already includes the " DEBUG ON " header on the first open.
 */
package com.vivo.space.utils;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vivo.space.R;

public class DebugActivity extends DebugBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        Button buttonWebJump = new Button(this);
        buttonWebJump.setText("WEB Jump");
        buttonWebJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Button buttonVcardActive = new Button(this);
        buttonVcardActive.setText("Vcard active");
        buttonVcardActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Button buttonVcardEntrance = new Button(this);
        buttonVcardEntrance.setText("Vcard Entrance webpage");
        buttonVcardEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Button buttonVcardCenter = new Button(this);
        buttonVcardCenter.setText("Vcard Center webpage");
        buttonVcardCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Buttons appear in the order they are added here, above the log view.
        layout.addView(buttonWebJump);
        layout.addView(buttonVcardActive);
        layout.addView(buttonVcardEntrance);
        layout.addView(buttonVcardCenter);

        ScrollView scrollView = new ScrollView(this);
        TextView textView = new TextView(this);
        scrollView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setTextColor(getResources().getColor(R.color.white));
        // The text is a copy of logBuffer taken once at this point; entries appended later appear
        // only when the activity is created again.
        textView.setText(logBuffer.toString());

        // Scrolling is delayed 100 ms so that it runs after the first layout has given the text
        // its height, which leaves the newest entries on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100);
        layout.addView(scrollView);
        // Match-parent params make the column fill the window.
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
