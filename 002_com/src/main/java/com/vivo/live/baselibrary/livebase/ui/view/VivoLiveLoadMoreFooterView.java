/*
 * Footer for SwipeToLoadLayout's load-more gesture: while content is pulled up it switches its
 * label between pull and release texts against a fixed footer height, shows a loading text when
 * loading starts, and restores full opacity on reset.
 */
package com.vivo.live.baselibrary.livebase.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.live.baselibrary.R;
import com.vivo.live.baselibrary.livebase.refresh.SwipeToLoadLayout;

public class VivoLiveLoadMoreFooterView extends FrameLayout implements SwipeToLoadLayout.PullTrigger,
        SwipeToLoadLayout.LoadMoreTrigger {

    private TextView loadMoreText;

    /**
     * Read from resources during construction; it is the pull distance at which the label flips to
     * the release text.
     */
    private int footerHeight = getResources().getDimensionPixelOffset(R.dimen.vivolive_footer_view_height);

    public VivoLiveLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VivoLiveLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onPrepare() {

    }

    @Override
    public final void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        if (isComplete) {
            return;
        }

        // yScrolled is negative while pulled up; with footerHeight 120, -150 gives 150 >= 120 and
        // shows release, while -80 keeps the pull text.
        if (-yScrolled >= footerHeight) {
            loadMoreText.setText(R.string.vivolive_load_more_footer_release);
        } else {
            loadMoreText.setText(R.string.vivolive_load_more_footer_pull);
        }
    }

    @Override
    public final void onRelease() {

    }

    @Override
    public final void showLoading() {
        loadMoreText.setText(R.string.vivolive_load_more_footer_loading);
    }


    @Override
    public final void onReset() {
        loadMoreText.setAlpha(1f);
    }


    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // loadMoreText is assigned only here, and onMove, showLoading and onReset all rely on it.
        loadMoreText = findViewById(R.id.load_more_text);
        loadMoreText.setVisibility(View.VISIBLE);
    }
}
