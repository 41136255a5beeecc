/*
 * RelativeLayout for a loading screen. Once inflated, it finds its VProgressBar and sets the bar's
 * top margin to the system status-bar height.
 */
package com.vivo.tipshelper.ui;

import com.vivo.tipshelper.R;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.widget.components.progress.VProgressBar;

public class LoadingView extends RelativeLayout {

    private VProgressBar progressBar;


    public LoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        TextView textView = (TextView) findViewById(R.id.load_text);
        this.progressBar = (VProgressBar) findViewById(R.id.progress);
        // The cast requires the layout to give the bar RelativeLayout parameters.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.progressBar.getLayoutParams();
        Context context = getContext();
        // keep the progress bar below the status bar
        int topMargin = 0;
        if (context != null) {
            Resources resources = context.getResources();
            // Looks the framework's status_bar_height dimension up by name. An identifier of 0
            // means it was not found, and the margin stays 0. With a null context the margin also
            // stays 0.
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                topMargin = resources.getDimensionPixelSize(identifier);
            }
        }
        layoutParams.topMargin = topMargin;
        this.progressBar.setLayoutParams(layoutParams);
    }

    public LoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
