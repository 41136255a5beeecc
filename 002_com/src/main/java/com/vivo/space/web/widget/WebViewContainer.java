/*
 * Hosts a web page view below a header and above a floating action button. The constructor
 * inflates the layout into this container and looks up the header parts and the button. setWebView
 * puts the given HtmlWebView into the contentView frame, replacing whatever it held.
 * showActionButton recomputes the button's bottom margin each time so the button clears the notch
 * height and a navigation bar. A click forwards to the attached fragment's setFullScreen.
 * Exceptions thrown during touch dispatch are logged, and the event is reported as not handled.
 */
package com.vivo.space.web.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.component.widget.listview.ListViewHeader;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.WebFragment;

import app.device.NavigationUtils;
import app.device.NotchUtil;

/**
 * 包含头部、WebView 和按钮的容器
 * 
 */
public class WebViewContainer extends RelativeLayout implements View.OnClickListener {

    private ListViewHeader header;
    private RelativeLayout headerContainer;
    private WebFragment mFragment;
    private HtmlWebView webView;
    private ImageView actionButton;
    /**
     * Optional view whose height, when set, replaces the system navigation bar height in
     * showActionButton.
     */
    private View navigationBar;

    public WebViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this container is what lets the findViewById calls below find the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.space_web_webview_container_layout, this,
                true);
        header = (ListViewHeader) findViewById(R.id.channel_header_container);
        headerContainer = (RelativeLayout) this.header.findViewById(R.id.header);

        getResources().getDimensionPixelOffset(R.dimen.vivo_title_bar_height);
        ViewTreeObserver observer = header.getViewTreeObserver();
        // The listener removes itself after the first layout, so it runs only once.
        observer.addOnGlobalLayoutListener(new HeaderLayoutListener(this));

        ImageView headerImage = (ImageView) this.header.findViewById(R.id.header_image);
        TextView headerText = (TextView) this.header.findViewById(R.id.header_text);

        Scroller scroller = new Scroller(getContext(), new DecelerateInterpolator());
        int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        actionButton = (ImageView) this.findViewById(R.id.web_view_container_bolog_btn);
        actionButton.setOnClickListener(this);
    }

    // 供 HeaderLayoutListener 读取头部容器
    static RelativeLayout getHeaderContainer(WebViewContainer container) {
        return container.headerContainer;
    }

    public final void setWebView(HtmlWebView webView) {
        this.webView = webView;
        // 向viewGroup中添加webview
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.contentView);
        // Clearing first means repeated calls leave only the latest web view; -1 is MATCH_PARENT
        // for both sides.
        frameLayout.removeAllViews();
        frameLayout.addView(this.webView,
                new FrameLayout.LayoutParams(-1, -1));
    }

    // 显示按钮
    public final void showActionButton() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) actionButton
                .getLayoutParams();
        Context context = getContext();

        // A navigation bar view set on the container gives the gap; else the system bar's height.
        int navigationHight = navigationBar != null ? navigationBar.getHeight()
                : NavigationUtils.getNavigationBarHeight(context);
        int normalMagin = context
                .getResources()
                .getDimensionPixelSize(
                        R.dimen.space_web_custom_menu_style_dialog_title_content_height);
        int margin = context.getResources().getDimensionPixelSize(
                R.dimen.space_web_common_width_height_33px);
        // A zero height, from a bar not yet laid out or none at all, falls back to the fixed 33px
        // dimension. For example, with normal 100, ear 0 and nav 0, the margin is 100 + 0 + 33.
        if (navigationHight <= 0) {
            navigationHight = margin;
        }
        lp.bottomMargin = normalMagin + NotchUtil.getEarHeight(context) + navigationHight;
        actionButton.setLayoutParams(lp);

        actionButton.setVisibility(View.VISIBLE);
    }

    // 隐藏按钮
    public final void hideActionButton() {
        actionButton.setVisibility(View.GONE);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // If a child throws during dispatch, the error is logged and false is returned, which
        // reports the event as unconsumed.
        try {
            boolean bool = super.dispatchTouchEvent(event);
            return bool;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("WebViewContainer", "ex", e);
        }
        return false;
    }

    public final void setNavigationBar(View navigationBar) {
        this.navigationBar = navigationBar;
    }

    /**
     * In mourning mode the page is drawn in grey, like the app's other screens.
     */
    public final void setGreyMode() {
        if (!SpaceCommonUtil.isMournModeOn()) {
            return;
        }
        // Saturation 0 turns the colors grey, and a hardware layer with this paint applies the
        // filter to the whole subtree. Nothing here removes it later.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Puts a pulled-down header back at its rest position.
     */
    public final void resetState() {
        // Only this container's own scroll offset is cleared; the web view's scroll is left as it
        // is.
        scrollTo(0, 0);
    }

    public final void setFragment(WebFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // With no fragment attached, clicks on the button do nothing.
        if (this.mFragment != null) {
            this.mFragment.setFullScreen(false, true, false);
        }
    }
}
