/*
 * RelativeLayout whose inflated content holds a VProgressBar with id progress. onFinishInflate
 * looks the bar up, and setProgress forwards values to it, doing nothing before inflation or when
 * the bar is absent.
 */
package com.vivo.tipshelper.ui;

import com.vivo.tipshelper.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.widget.components.progress.VProgressBar;

public class CommonLoadingView extends RelativeLayout {

    private VProgressBar progressBar;


    public CommonLoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Passes -1 as the default style resource to the four-argument parent constructor.
        super(context, attributeSet, defStyleAttr, -1);
    }

    public final void setProgress(int progress) {
        VProgressBar progressIndicator = this.progressBar;
        if (progressIndicator != null) {
            progressIndicator.setProgress(progress);
        }
    }

    public CommonLoadingView(Context context, AttributeSet attrs ) {
        this(context, attrs, -1);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        TextView textView = (TextView) findViewById(R.id.load_text);
        this.progressBar = (VProgressBar) findViewById(R.id.progress);
    }
}
