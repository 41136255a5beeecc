/*
 * Builds its spinner and text in code and switches them through the show methods: only the loading
 * state shows the spinner, and every method but stopLoading sets the text. attachTo hangs the row
 * under a header-and-footer list.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;

/**
 * The row under a shop list that tells whether more is loading, can be loaded, failed to load or
 * that the list has ended: a small spinner beside a line of text.
 */
public class LoadMoreFooter extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadMoreFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The 16dp padding goes on the top and the bottom, and half of it separates the text from
        // the spinner.
        int padding = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
        setPadding(0, padding, 0, padding);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        textView.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_999999));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.setMarginStart(padding / 2);
        addView(progressBar);
        addView(textView, textParams);
        // Starts idle, so a newly built footer shows nothing until one of the show methods picks a
        // state.
        initView();
    }

    /** Back to the idle row: no spinner, no text. */
    public void initView() {
        progressBar.setVisibility(GONE);
        textView.setText("");
    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        textView.setText(com.vivo.space.lib.R.string.space_lib_footer_loading);
    }

    public void showLoadMore() {
        progressBar.setVisibility(GONE);
        textView.setText(com.vivo.space.lib.R.string.space_lib_footer_load_more);
    }

    public void showLoadFailed() {
        progressBar.setVisibility(GONE);
        textView.setText(com.vivo.space.shop.R.string.vivoshop_load_next_fail);
    }

    /**
     * The end text is passed in, so each list can word its end differently.
     */
    public void showNoMore(int textRes) {
        progressBar.setVisibility(GONE);
        textView.setText(textRes);
    }

    /**
     * Keeps whatever text is showing; only the spinner goes away.
     */
    public void stopLoading() {
        progressBar.setVisibility(GONE);
    }

    /** Adds this row as the list's footer, once. */
    public void attachTo(HeaderAndFooterRecyclerView recyclerView) {
        // Returns early for a null list or for one whose footers already hold this row.
        if (recyclerView == null || recyclerView.getFooterViews().contains(this)) {
            return;
        }
        // A view can have only one parent, so the row leaves any earlier container before it is
        // added.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        recyclerView.addFooterView(this);
        setVisibility(View.VISIBLE);
    }
}
