/*
 * Container that shows either a progress bar with a loading tip or a blank page with an icon, a
 * title and an optional button, chosen by setLoadState. The show and set methods for empty, error
 * and no-content pages only store icon ids, title, button text and listener in fields. Nothing
 * changes on screen until setLoadState(FAILED or EMPTY) reads those fields and applies them
 * through a reused BlankConfigurator, so content must be staged before the state is set. The
 * constructor inflates the layout, reads attributes, picks the loading tips, stages a
 * network-error page and starts hidden in SUCCESS.
 */
package com.vivo.space.lib.widget.loadingview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.torviria.widget.blank.VBlankView;
import com.torviria.widget.button.VButton;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceVBlankView;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

import java.security.SecureRandom;

import app.anim.TorviRiaUtils;

import app.device.SystemInfoUtils;

import app.obveto.NetConnectUtil;

public class SmartLoadView extends SpaceLinearLayout {
    /**
     * -1 means no custom text colour, and the configurator's own colour stays.
     */
    private int blankColor;
    private String blankButtonText;
    private int blankDarkIconRes;
    private int blankIconRes;
    private String blankTitle;
    private VBlankView.BlankConfigurator blankStateView;
    private SpaceVBlankView blankView;
    /**
     * Passed to setPageCenterVertical; comes from the screen_center_enable attribute and can be
     * replaced by setEmptyState.
     */
    private Boolean blankTopMargin;
    /**
     * -1 means unset; any other value is passed to the blank configurator's setTextSize.
     */
    private int blankSpacing;
    private View loadLayout;
    private LoadState loadState;
    private String loadingTips;
    /**
     * Candidates for the random loading tip, used only when loadingTips is empty.
     */
    private String[] loadingTipsArray;
    private LinearLayout loadingLayout;
    /**
     * Set only by markNetworkUnable and not reset anywhere here; once set, the light icon slots
     * also get the dark network-unable icon.
     */
    private boolean networkUnable;
    private boolean networkTipEnabled;
    private int backgroundType;
    private SpaceVProgressBar progressBar;
    private View.OnClickListener retryListener;
    private Resources resources;
    private boolean showLoadingTips;
    /**
     * A colour resource id, not a colour value; 0 selects the default tip colour resource.
     */
    private int tipsTextColor;
    private ComCompleteTextView tipsView;

    public SmartLoadView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Four icon variants, picked first by the isOs6 check and then by the SystemInfoUtils device
     * check.
     */
    private static int getNetworkUnableDarkIconRes() {
        if (TorviRiaUtils.isOs6()) {
            return SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_network_unable_dark_os6 : com.vivo.space.lib.R.drawable.space_lib_network_unable_dark_os6;
        }
        return SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_network_unable_dark : com.vivo.space.lib.R.drawable.space_lib_network_unable_dark;
    }

    /**
     * The light-style icon for the network-error page; after markNetworkUnable it returns the dark
     * variant instead.
     */
    private int getNetworkUnableIconRes() {
        if (this.networkUnable) {
            return getNetworkUnableDarkIconRes();
        }
        if (TorviRiaUtils.isOs6()) {
            return SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_network_unable_os6 : com.vivo.space.lib.R.drawable.space_lib_network_unable_os6;
        }
        return SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_network_unable : com.vivo.space.lib.R.drawable.space_lib_network_unable;
    }

    /**
     * Night colours and dark icons apply on a dark floor background, and in night mode while the
     * network tip is enabled. After disableNetworkTip night mode alone keeps the light style.
     */
    private boolean useNightStyle() {
        return this.backgroundType == 1 || (this.networkTipEnabled && LibExtendHelper.isContextNightMode(getContext()));
    }

    /**
     * Background type 1 is a dark floor background (as on the home page floors): the load states
     * then take the night style.
     */
    public final void setBackgroundType(int backgroundType) {
        this.backgroundType = backgroundType;
    }

    public final void disableNetworkTip() {
        this.networkTipEnabled = false;
    }

    /**
     * Null when the blank view is missing, the blank_operate container is not found, or its first
     * child is absent or not a VButton.
     */
    public final VButton getBlankButton() {
        ViewGroup viewGroup;
        SpaceVBlankView spaceVBlankView = this.blankView;
        if (spaceVBlankView == null || (viewGroup = (LinearLayout) spaceVBlankView.findViewById(com.torviria.widget.blank.R.id.blank_operate)) == null || viewGroup.getChildAt(0) == null || !(viewGroup.getChildAt(0) instanceof VButton)) {
            return null;
        }
        return (VButton) viewGroup.getChildAt(0);
    }

    public final TextView getBlankTextView() {
        SpaceVBlankView spaceVBlankView = this.blankView;
        if (spaceVBlankView == null || spaceVBlankView.getTitleView() == null) {
            return null;
        }
        return this.blankView.getTitleView();
    }

    public final LoadState getLoadState() {
        return this.loadState;
    }

    public final SpaceVProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final ComCompleteTextView getTipsView() {
        return this.tipsView;
    }

    public final void markNetworkUnable() {
        this.networkUnable = true;
    }

    public final void setBlankColor(@ColorInt int i10) {
        this.blankColor = i10;
    }

    /**
     * Applied at once to the title view, and only when its params are RelativeLayout params;
     * otherwise nothing changes.
     */
    public final void setBlankMargins(int i10, int i11) {
        View titleView;
        SpaceVBlankView spaceVBlankView = this.blankView;
        if (spaceVBlankView == null || (titleView = spaceVBlankView.getTitleView()) == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
            layoutParams2.leftMargin = i10;
            layoutParams2.rightMargin = i11;
            titleView.setLayoutParams(layoutParams2);
        }
    }

    public final void setBlankSpacing(int i10) {
        this.blankSpacing = i10;
    }

    /**
     * Resizes the blank page's icon at once, again only when its params are RelativeLayout params.
     */
    public final void setBlankViewSize(int i10, int i11) {
        ViewGroup.LayoutParams layoutParams;
        SpaceVBlankView spaceVBlankView = this.blankView;
        if (spaceVBlankView == null || spaceVBlankView.getIconView() == null || !((layoutParams = this.blankView.getIconView().getLayoutParams()) instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
        layoutParams2.width = i10;
        layoutParams2.height = i11;
        this.blankView.getIconView().setLayoutParams(layoutParams2);
    }

    public final void setLoadLayoutBackgroundRes(@DrawableRes int i10) {
        View view = this.loadLayout;
        if (view != null) {
            view.setBackgroundResource(i10);
        }
    }

    public final void setLoadLayoutBottomPadding(int i10) {
        View view = this.loadLayout;
        if (view != null) {
            // Only the bottom padding changes; the other three are read back and kept.
            view.setPadding(view.getPaddingLeft(), this.loadLayout.getPaddingTop(), this.loadLayout.getPaddingRight(), i10);
        }
    }

    public final void setLoadLayoutColor(int i10) {
        View view = this.loadLayout;
        if (view != null) {
            view.setBackgroundColor(i10);
        }
    }

    public final void setLoadLayoutColorRes(@ColorRes int i10) {
        View view = this.loadLayout;
        if (view != null) {
            view.setBackgroundColor(getContext().getResources().getColor(i10));
        }
    }

    public final void setLoadState(LoadState loadState) {
        // Stored before the switch, so getLoadState and setButtonTexts see the new state even in
        // cases that change nothing on screen.
        this.loadState = loadState;
        switch (loadState) {
            case LOADING:
                if (useNightStyle()) {
                    this.tipsView.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_99ffffff));
                } else {
                    ComCompleteTextView comCompleteTextView = this.tipsView;
                    int i12 = this.tipsTextColor;
                    // tipsTextColor is resolved as a resource id here; when it is 0 the default
                    // tip colour resource is used.
                    comCompleteTextView.setTextColor(i12 == 0 ? this.resources.getColor(com.vivo.space.lib.R.color.color_4c000000) : this.resources.getColor(i12));
                }
                // 0 and 8 are View.VISIBLE and View.GONE.
                setVisibility(0);
                this.loadingLayout.setVisibility(0);
                this.blankView.resetBlank();
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size already resolved from
                // the dimen resource is applied unchanged.
                this.tipsView.setTextSize(0, this.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp14));
                this.tipsView.setTypeface(Typeface.DEFAULT);
                if (this.showLoadingTips) {
                    // The tips view may have been hidden through getTipsView; it is shown again
                    // whenever tips are enabled.
                    if (this.tipsView.getVisibility() != 0) {
                        this.tipsView.setVisibility(0);
                    }
                    ComCompleteTextView comCompleteTextView2 = this.tipsView;
                    // Custom tips take precedence over a random entry from the tips array
                    String tips;
                    if (!TextUtils.isEmpty(this.loadingTips)) {
                        tips = this.loadingTips;
                    } else {
                        // nextInt(n) gives 0 to n-1, so with 3 tips the index is 0, 1 or 2; the
                        // constructor fills loadingTipsArray so n is normally above zero.
                        int nextInt = new SecureRandom().nextInt(this.loadingTipsArray.length);
                        int i13 = nextInt < 0 || nextInt >= this.loadingTipsArray.length ? 0 : nextInt;
                        tips = this.loadingTipsArray[i13];
                    }
                    comCompleteTextView2.setText(tips);
                }
                setClickable(false);
                break;
            case FAILED:
            case EMPTY:
                setVisibility(0);
                // Clickable only for FAILED and EMPTY, so the blank page takes touches that would
                // otherwise reach views behind it.
                setClickable(true);
                this.loadingLayout.setVisibility(8);
                // Created once and then reused, with reset() called before it is set up again on
                // every FAILED or EMPTY call.
                if (this.blankStateView == null) {
                    this.blankStateView = new VBlankView.BlankConfigurator(this.blankView);
                }
                this.blankStateView.reset();
                VBlankView.BlankConfigurator blankConfigurator = this.blankStateView;
                // Button colour is one of four resources, chosen first by night style and then by
                // the SystemInfoUtils device check.
                blankConfigurator.setCenterButtonColor(useNightStyle() ? SystemInfoUtils.isIqoo() ? getResources().getColor(com.vivo.space.lib.R.color.color_F1BB30) : getResources().getColor(com.vivo.space.lib.R.color.color_546fff) : SystemInfoUtils.isIqoo() ? getResources().getColor(com.vivo.space.lib.R.color.color_F0B419) : getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
                blankConfigurator.resetOrientation();
                blankConfigurator.disableSystemColor();
                this.blankStateView.setPageCenterVertical(this.blankTopMargin);
                this.blankStateView.setInPanel();
                int i10 = this.blankColor;
                if (i10 != -1) {
                    this.blankStateView.setTextColor(i10);
                }
                int i11 = this.blankSpacing;
                if (i11 != -1) {
                    this.blankStateView.setTextSize(i11);
                }
                this.blankStateView = this.blankStateView;
                // Night style uses the dark icon staged by the last show method; otherwise the
                // light one.
                if (useNightStyle()) {
                    this.blankStateView.setIconResource(this.blankDarkIconRes);
                } else {
                    this.blankStateView.setIconResource(this.blankIconRes);
                }
                this.blankStateView.setBlankText(this.blankTitle);
                // Button text and listener may be null after showEmpty and similar methods, which
                // clear both.
                this.blankStateView.setFirstButton(this.blankButtonText, this.retryListener);
                this.blankStateView.refresh();
                this.blankView.initIconDrawable();
                break;
            case HIDE:
            case SUCCESS:
                // HIDE and SUCCESS both make the whole view GONE; the blank and loading parts keep
                // their last content.
                setVisibility(8);
                setClickable(false);
                break;
            default:
                break;
        }
    }

    /**
     * The failed page's title and button text, by id. Callers set them after FAILED, so a failed
     * page shows them at once.
     */
    public final void setButtonTexts(int titleRes, int buttonRes) {
        this.blankTitle = getResources().getString(titleRes);
        this.blankButtonText = getResources().getString(buttonRes);
        // Only FAILED is applied again; an EMPTY page keeps its old texts until setLoadState is
        // called again.
        if (this.loadState == LoadState.FAILED) {
            setLoadState(LoadState.FAILED);
        }
    }

    public final void setLoadingTips(String str) {
        this.loadingTips = str;
    }

    public final void setRetryListener(View.OnClickListener onClickListener) {
        this.retryListener = onClickListener;
    }

    /**
     * Alias for setRetryListener; the listener takes effect on the next FAILED or EMPTY state.
     */
    public final void setRetryClickListener(View.OnClickListener onClickListener) {
        setRetryListener(onClickListener);
    }

    /**
     * The retry button runs listener.onRefresh; null removes the retry action.
     */
    public final void setOnRefreshListener(final OnRefreshListener listener) {
        setRetryListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRefresh();
            }
        });
    }

    /**
     * Told when the user taps retry on the failed page.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public final void setState(LoadState loadState) {
        setLoadState(loadState);
    }

    public final void setEmptyText(String text) {
        // Only stages the empty page's content; nothing is shown until setLoadState(EMPTY) or
        // FAILED.
        showEmpty(text);
    }

    public final void setEmptyText(int textRes) {
        showEmptyById(textRes);
    }

    /**
     * Expects a colour resource id, resolved on the next LOADING state; 0 restores the default.
     */
    public final void setTipsTextColor(int i10) {
        this.tipsTextColor = i10;
    }

    public final void showEmpty(String str) {
        // The icon is picked by the isOs6 check and then the device check. Clearing the button
        // text and listener leaves the empty page with no button.
        this.blankIconRes = TorviRiaUtils.isOs6() ? SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_list_blank_empty_os6 : com.vivo.space.lib.R.drawable.space_lib_list_blank_empty_os6 : SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_list_blank_empty : com.vivo.space.lib.R.drawable.space_lib_list_blank_empty;
        this.blankDarkIconRes = TorviRiaUtils.isOs6() ? SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_list_blank_dark_empty_os6 : com.vivo.space.lib.R.drawable.space_lib_list_blank_dark_empty_os6 : SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_list_blank_dark_empty : com.vivo.space.lib.R.drawable.space_lib_list_blank_dark_empty;
        this.blankTitle = str;
        this.blankButtonText = null;
        this.retryListener = null;
    }

    public final void showEmptyById(int i10) {
        // A non-positive id or a null context returns early, leaving the previously staged content
        // in place.
        if (i10 <= 0 || getContext() == null) {
            return;
        }
        showEmpty(getResources().getString(i10));
    }

    public final void showListEmptyMessage(int i10) {
        if (i10 <= 0 || getContext() == null) {
            return;
        }
        String string = getResources().getString(i10);
        // On OS 6 this picks message-specific icons; otherwise it uses the same icons as
        // showEmpty.
        this.blankIconRes = TorviRiaUtils.isOs6() ? SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_list_blank_msg_empty_os6 : com.vivo.space.lib.R.drawable.space_lib_vivo_list_blank_msg_empty_os6 : SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_list_blank_empty : com.vivo.space.lib.R.drawable.space_lib_list_blank_empty;
        this.blankDarkIconRes = TorviRiaUtils.isOs6() ? SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_list_blank_msg_empty_dark_os6 : com.vivo.space.lib.R.drawable.space_lib_vivo_list_blank_msg_empty_dark_os6 : SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_list_blank_dark_empty : com.vivo.space.lib.R.drawable.space_lib_list_blank_dark_empty;
        this.blankTitle = string;
        this.blankButtonText = null;
        this.retryListener = null;
    }

    public final void showLiveEmpty(String str) {
        // Light and night styles share one icon here.
        int i10 = TorviRiaUtils.isOs6() ? com.vivo.space.lib.R.drawable.space_lib_live_list_blank_empty_os6 : com.vivo.space.lib.R.drawable.space_lib_live_list_blank_empty;
        this.blankIconRes = i10;
        this.blankDarkIconRes = i10;
        this.blankTitle = str;
        this.blankButtonText = null;
        this.retryListener = null;
    }

    /**
     * The empty page with its own title and, when buttonText is not empty, a button that runs
     * listener. centerVertical places the blank view at the page's centre. Shown on the next EMPTY
     * or FAILED state.
     */
    public final void setEmptyState(String title, View.OnClickListener listener, String buttonText, boolean centerVertical) {
        // showEmpty must run first, because it nulls the button and listener that the next two
        // lines then set. blankTopMargin stays changed for every later state.
        showEmpty(title);
        this.blankButtonText = TextUtils.isEmpty(buttonText) ? null : buttonText;
        this.retryListener = listener;
        this.blankTopMargin = Boolean.valueOf(centerVertical);
    }

    /**
     * i10 is the button text's string id and str the title. retryListener is left as it is, so
     * after showEmpty it is still null until setRetryListener is called.
     */
    public final void showNetworkError(int i10, String str) {
        if (i10 <= 0 || getContext() == null) {
            return;
        }
        this.blankIconRes = getNetworkUnableIconRes();
        this.blankDarkIconRes = getNetworkUnableDarkIconRes();
        this.blankTitle = str;
        this.blankButtonText = BaseApplication.getInstance().getString(i10);
    }

    /**
     * The first id is the title and the second the button text; they are passed to
     * showNetworkError in the reverse order.
     */
    public final void showNetworkErrorById(int i10, int i11) {
        if (i10 <= 0 || i11 <= 0 || getContext() == null) {
            return;
        }
        showNetworkError(i11, getResources().getString(i10));
    }

    public final void showNoContent(String str, View.OnClickListener onClickListener, String str2, boolean z10) {
        this.blankIconRes = SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_no_content : com.vivo.space.lib.R.drawable.space_lib_no_content;
        int i10 = SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_no_content_dark : com.vivo.space.lib.R.drawable.space_lib_no_content_dark;
        this.blankDarkIconRes = i10;
        // When z10 is true the light style also uses the dark no-content icon.
        if (z10) {
            this.blankIconRes = i10;
        }
        this.blankTitle = str;
        this.blankButtonText = str2;
        this.retryListener = onClickListener;
    }

    public final void showSearchEmpty(String str) {
        this.blankIconRes = TorviRiaUtils.isOs6() ? SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_search_empty_os6 : com.vivo.space.lib.R.drawable.space_lib_search_empty_os6 : SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_search_empty : com.vivo.space.lib.R.drawable.space_lib_search_empty;
        this.blankDarkIconRes = TorviRiaUtils.isOs6() ? SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_search_empty_dark_os6 : com.vivo.space.lib.R.drawable.space_lib_search_empty_dark_os6 : SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_search_empty_dark : com.vivo.space.lib.R.drawable.space_lib_search_empty_dark;
        this.blankTitle = str;
        this.blankButtonText = null;
        this.retryListener = null;
    }

    public final void showSearchEmptyById(int i10) {
        if (i10 <= 0) {
            return;
        }
        showSearchEmpty(getResources().getString(i10));
    }

    public final void showServerError(int i10, String str) {
        if (i10 <= 0 || getContext() == null) {
            return;
        }
        // After markNetworkUnable the light icon is the dark network-unable icon rather than a
        // server-error icon.
        this.blankIconRes = this.networkUnable ? getNetworkUnableDarkIconRes() : TorviRiaUtils.isOs6() ? SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_server_error_os6 : com.vivo.space.lib.R.drawable.space_lib_server_error_os6 : SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_server_error : com.vivo.space.lib.R.drawable.space_lib_server_error;
        this.blankDarkIconRes = TorviRiaUtils.isOs6() ? SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_server_err_dark_os6 : com.vivo.space.lib.R.drawable.space_lib_server_err_dark_os6 : SystemInfoUtils.isIqoo() ? com.vivo.space.lib.R.drawable.space_lib_iqoo_server_err_dark : com.vivo.space.lib.R.drawable.space_lib_server_err_dark;
        this.blankTitle = str;
        this.blankButtonText = BaseApplication.getInstance().getString(i10);
    }

    /**
     * Same argument order as showNetworkErrorById: the title id first, then the button text id.
     */
    public final void showServerErrorById(int i10, int i11) {
        if (i10 <= 0 || i11 <= 0 || getContext() == null) {
            return;
        }
        showServerError(i11, getResources().getString(i10));
    }

    public SmartLoadView(Context context, AttributeSet attributeSet, int i10) {
        super(context, attributeSet, i10);
        // Defaults are set before the attributes are read; any attribute read that fails keeps
        // them.
        this.tipsTextColor = 0;
        this.blankTopMargin = Boolean.TRUE;
        this.blankColor = -1;
        this.blankSpacing = -1;
        this.networkUnable = false;
        this.showLoadingTips = true;
        this.networkTipEnabled = true;
        // Inflated with attachToRoot true, so the findViewById calls below find the loading and
        // blank views among this view's children.
        LayoutInflater.from(getContext()).inflate(com.vivo.space.lib.R.layout.space_lib_smart_loading_view, (ViewGroup) this, true);
        TypedArray obtainStyledAttributes = null;
        try {
            obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, com.vivo.space.lib.R.styleable.SmartLoadViewStyle);
            this.blankTopMargin = Boolean.valueOf(obtainStyledAttributes.getBoolean(com.vivo.space.lib.R.styleable.SmartLoadViewStyle_screen_center_enable, true));
            this.showLoadingTips = obtainStyledAttributes.getBoolean(com.vivo.space.lib.R.styleable.SmartLoadViewStyle_is_show_loading_tips, true);
        } catch (Exception e10) {
            // On a failure the attribute defaults set above remain: centred blank page and tips
            // shown.
            LogUtils.error("SmartLoadView", "parse attr value error" + e10.getMessage());
        } finally {
            if (obtainStyledAttributes != null) {
                obtainStyledAttributes.recycle();
            }
        }
        this.loadLayout = findViewById(com.vivo.space.lib.R.id.load_layout);
        this.loadingLayout = (LinearLayout) findViewById(com.vivo.space.lib.R.id.layout_loading);
        this.progressBar = (SpaceVProgressBar) findViewById(com.vivo.space.lib.R.id.load_view_progress_bar);
        this.tipsView = (ComCompleteTextView) findViewById(com.vivo.space.lib.R.id.load_view_tips_view);
        this.tipsView.setVisibility(this.showLoadingTips ? 0 : 8);
        // Progress colours follow the same device check used for the blank page's button colour.
        if (SystemInfoUtils.isIqoo()) {
            this.progressBar.setProgressColors(getContext().getColor(com.vivo.space.lib.R.color.color_F0B419), getContext().getColor(com.vivo.space.lib.R.color.color_121212));
        } else {
            this.progressBar.setProgressColors(getContext().getColor(com.vivo.space.lib.R.color.color_415fff), getContext().getColor(com.vivo.space.lib.R.color.color_121212));
        }
        this.blankView = (SpaceVBlankView) findViewById(com.vivo.space.lib.R.id.space_lib_blank);
        String str = "";
        // Layout preview skips the cached preferences; str stays empty and the resource tips are
        // used.
        if (!isInEditMode()) {
            str = CachePreferences.getInstance().getString("com.vivo.space.spkey.LOADING_VALUE", null);
        }
        if (!TextUtils.isEmpty(str)) {
            // The pipe is escaped because split takes a regex. Example: cached "A|B|C" gives three
            // tips.
            this.loadingTipsArray = str.split("\\|");
        }
        String[] strArr = this.loadingTipsArray;
        // Falls back to the bundled tips, one array for tablets and another for phones.
        if (strArr == null || strArr.length == 0) {
            this.loadingTipsArray = getResources().getStringArray(SystemInfoUtils.isTabletDevice() ? com.vivo.space.lib.R.array.space_lib_loading_tips_pad : com.vivo.space.lib.R.array.space_lib_loading_tips);
        }
        Resources resources = getResources();
        // Must be set before any LOADING state, because that case reads this.resources.
        this.resources = resources;
        // The title reflects connectivity only at construction; it is not checked again later.
        if (NetConnectUtil.isNoNetwork(getContext())) {
            this.blankTitle = resources.getString(com.vivo.space.lib.R.string.space_lib_net_un_connect);
        } else {
            this.blankTitle = resources.getString(com.vivo.space.lib.R.string.space_lib_net_connect_exception);
        }
        this.blankButtonText = resources.getString(com.vivo.space.lib.R.string.space_lib_click_reload);
        // A network-error page is staged by default, so FAILED before any show call shows it with
        // a reload button but no listener.
        this.blankIconRes = getNetworkUnableIconRes();
        this.blankDarkIconRes = getNetworkUnableDarkIconRes();
        // SUCCESS makes the view GONE until a caller sets another state.
        setLoadState(LoadState.SUCCESS);
    }
}
