package com.vivo.space.service.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.torviria.widget.smartrefresh.VSmartRefreshLayout;
import com.torviria.widget.smartrefresh.constant.RefreshState;
import com.vivo.space.lib.R;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

import app.device.DisplayUtil;
import level.Flags;
import refresh.RefreshFooter;

/**
 * Provides a load-more footer for the smart refresh layout: a vertically stacked, centered 20dp
 * progress bar above a loading label, built once in the constructor. Every RefreshFooter callback
 * is a no-op or returns a constant, so the footer never changes its look on drag, state change or
 * finish. The layout decides when to show it. getView returns the footer itself for the layout to
 * attach.
 */
public class CustomRefreshFooter extends LinearLayout implements RefreshFooter {
    private Context context;
    /**
     * Created in initView with the library's loading string and never updated afterwards.
     */
    private SpaceTextView loadingText;

    public CustomRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CustomRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Called from both constructors, so the children exist before inflation finishes. Children are
     * added in order: the progress bar first, then the label below it.
     */
    private void initView(){
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        loadingText = new SpaceTextView(context);
        loadingText.setText(R.string.space_lib_footer_loading);
        SpaceVProgressBar spaceVProgressBar = new SpaceVProgressBar(context);
        // Converted once and reused for both sides of the progress bar, giving a 20dp square.
        int dp20 = DisplayUtil.dpToPx(context, 20f);
        addView(spaceVProgressBar, dp20, dp20);
        // Width -2 is LayoutParams.WRAP_CONTENT, and the height is a fixed 20dp that matches the
        // progress bar.
        addView(loadingText, -2,  DisplayUtil.dpToPx(context, 20f));
    }

    @NonNull
    @Override
    public final View getView() {
        return this;
    }

    @NonNull
    @Override
    public final Flags getSpinnerStyle() {
        // Returns Flags.NONE as a constant.
        return Flags.NONE;
    }

    @Override
    public final void setPrimaryColors(int... colors) {
    }

    @Override
    public final void onInitialized(@NonNull VSmartRefreshLayout.RefreshKernel refreshKernel, int height, int maxDragHeight) {

    }

    @Override
    public final void onMoving(boolean isDragging, int dragYOffset, int extraOffset, int maxIndexPx, float percent) {
    }

    @Override
    public final void onPullingDistance(float dragYOffsetPercent, int dragYOffset, int maxIndexPx) {
    }


    @Override
    public final void onStateChanged(@NonNull VSmartRefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public final void onHeaderStart(@NonNull VSmartRefreshLayout kernel, int headerHeight, int extraHeight) {
    }

    @Override
    public final void onHeaderReleased(@NonNull VSmartRefreshLayout kernel, int headerHeight, int extraHeight) {
    }

    /**
     * Returns 0 whether or not the refresh succeeded.
     */
    @Override
    public final int onRefreshFinish(@NonNull VSmartRefreshLayout refreshKernel, boolean success) {
        return 0;
    }

    @Override
    public final boolean setNoMoreData(boolean noMoreData) {
        // Returns false and ignores noMoreData, so the label keeps showing the loading text.
        return false;
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        // Returns false as a constant.
        return false;
    }
}
