/*
 * View that shows loading progress, a failure with a reload button, an empty-result message, or
 * nothing, as chosen by setState with a LoadState. onFinishInflate binds the children, reads
 * sizes, colours and tip strings, then calls setState(SUCCESS), so the view starts hidden. The tip
 * and icon setters only store text or drawables, which appear at the next setState call for the
 * matching state. progressMode chooses between a ProgressBar and a LoadingPointView while loading,
 * and decides whether the failure and empty states show an icon.
 */
package com.vivo.space.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vivo.space.lib.widget.loadingview.LoadingPointView;

import java.util.Random;

public class LoadView extends LinearLayout {
    /**
     * The tip shown while loading; starts as the first tip and is redrawn at random each time
     * LOADING is set.
     */
    private String currentTip;
    private Context context;
    private Drawable emptyIcon;
    private int imageMarginTop;
    private LinearLayout loadLayout;
    private String networkErrorTips;
    private LoadingPointView pointView;
    /**
     * True by default; it picks the ProgressBar over the point view and enables the failure and
     * empty icons.
     */
    private boolean progressMode;
    private OnClickListener reloadListener;
    private TextView reloadView;
    private Resources resources;
    private String serverErrorTips;
    /**
     * The last value passed to setState; null until onFinishInflate sets SUCCESS.
     */
    private LoadState state;
    private int textColor;
    private int textSize;
    /**
     * After inflation holds the preference tips if there are any, else the loading_tips resource
     * array.
     */
    private String[] tipsArray;
    private int tipsMarginTop;
    private TextView tipsView;
    private ProgressBar progressBar;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.progressMode = true;
        this.context = context;
    }

    public final void setProgressMode(boolean mode) {
        this.progressMode = mode;
        // Needs loadLayout, so it must run after inflation; switching the mode off centres
        // children horizontally (gravity 1) and moves the layout down by imageMarginTop, while
        // switching it on changes no layout.
        if (!this.progressMode) {
            setGravity(1);
            LayoutParams params = (LayoutParams) this.loadLayout.getLayoutParams();
            params.topMargin = this.imageMarginTop;
            this.loadLayout.setLayoutParams(params);
        }
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.resources = this.context.getResources();
        this.progressBar = (ProgressBar) findViewById(R.id.load_view_progress_bar);
        this.loadLayout = (LinearLayout) findViewById(R.id.load_view_layout);
        this.tipsView = (TextView) findViewById(R.id.load_view_tips_view);
        this.pointView = (LoadingPointView) findViewById(R.id.load_view_point);
        this.reloadView = (TextView) findViewById(R.id.click_reload);
        this.imageMarginTop = this.resources.getDimensionPixelSize(R.dimen.loading_layout_img_marginTop);
        this.tipsMarginTop = this.resources.getDimensionPixelSize(R.dimen.loading_layout_tips_marginTop);
        this.textSize = this.resources.getDimensionPixelSize(R.dimen.loading_text_size);
        this.textColor = this.resources.getColor(R.color.recommend_from_text_color);
        this.progressBar.setIndeterminateDrawable(this.context.getResources().getDrawable(R.drawable.vivospace_loading));
        this.tipsView.setClickable(false);
        this.reloadView.setBackgroundResource(R.drawable.vivospace_reload_selector_bg);
        this.reloadView.setText(R.string.click_reload);
        this.reloadView.setTextColor(this.resources.getColor(R.color.white));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel size read from the dimension.
        this.reloadView.setTextSize(0, (float) this.textSize);
        // A '|'-separated string saved under LOADING_VALUE in the settings preferences takes the
        // place of the built-in tips.
        String str = this.context.getSharedPreferences("com.vivo.space_preferences_setting", 0).getString("com.vivo.space.spkey.LOADING_VALUE", null);
        if (!TextUtils.isEmpty(str)) {
            // Example: "Wait|Almost" gives two tips; "|" gives an empty array because split drops
            // trailing empty strings, so the check below falls back to resources.
            this.tipsArray = str.split("\\|");
        }
        if (this.tipsArray == null || this.tipsArray.length == 0) {
            this.tipsArray = getResources().getStringArray(R.array.loading_tips);
        }
        this.currentTip = this.tipsArray[0];
        this.networkErrorTips = this.resources.getString(R.string.msg_network_error);
        this.serverErrorTips = this.resources.getString(R.string.msg_server_error);
        // Starts hidden; the view appears only once a caller sets LOADING, FAILED or EMPTY.
        setState(LoadState.SUCCESS);
    }

    public final void setReloadListener(OnClickListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public final void setState(LoadState state) {
        this.state = state;
        int index;
        int i = 0;
        switch (this.state) {
            case LOADING:
                // nextInt(n) returns 0 to n-1, so the draw is normally kept; i stays 0 only for a
                // value outside that range.
                index = new Random().nextInt(this.tipsArray.length);
                if (!(index < 0 || index >= this.tipsArray.length)) {
                    i = index;
                }
                this.currentTip = this.tipsArray[i];
                setVisibility(0);
                if (this.progressMode) {
                    this.progressBar.setVisibility(0);
                    this.pointView.setVisibility(8);
                } else {
                    this.progressBar.setVisibility(8);
                    this.pointView.setVisibility(0);
                }
                this.tipsView.setText(this.currentTip);
                this.tipsView.setTextSize(0, (float) this.textSize);
                this.tipsView.setTextColor(this.textColor);
                this.tipsView.getPaint().setFakeBoldText(false);
                // Clears an icon left by FAILED or EMPTY so the tip shows on its own.
                this.tipsView.setCompoundDrawables(null, null, null, null);
                setClickable(false);
                setOnClickListener(null);
                this.reloadView.setVisibility(8);
                return;
            case HIDE:
            case SUCCESS:
                // Hides the whole view; progressBar and reloadView keep their last visibility,
                // which LOADING, FAILED and EMPTY each set again.
                this.tipsView.setCompoundDrawables(null, null, null, null);
                this.pointView.setVisibility(8);
                setVisibility(8);
                setClickable(false);
                setOnClickListener(null);
                break;
            case FAILED:
                setVisibility(0);
                setClickable(true);
                this.progressBar.setVisibility(8);
                this.pointView.setVisibility(8);
                TextView textView = this.tipsView;
                i = 0;
                if (this.progressMode) {
                    // Without progressMode the resource id stays 0, which removes any top
                    // drawable.
                    i = R.drawable.vivospace_loaded_failed;
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(0, i, 0, 0);
                this.tipsView.setText(this.networkErrorTips);
                this.tipsView.setTextSize(0, (float) this.textSize);
                this.tipsView.setTextColor(this.textColor);
                this.tipsView.setCompoundDrawablePadding(this.tipsMarginTop);
                this.reloadView.setVisibility(0);
                // The listener is read at this moment, so setReloadListener has to be called
                // before setState(FAILED) for the button to use it.
                this.reloadView.setOnClickListener(this.reloadListener);
                return;
            case EMPTY:
                setVisibility(0);
                setClickable(false);
                this.tipsView.setClickable(false);
                this.progressBar.setVisibility(8);
                this.pointView.setVisibility(8);
                this.tipsView.setText(this.serverErrorTips);
                this.tipsView.setTextSize(0, (float) this.textSize);
                this.tipsView.setTextColor(this.textColor);
                // setCompoundDrawables does not size drawables, so this relies on the bounds given
                // in setTipsWithIcon.
                if (this.emptyIcon != null) {
                    this.tipsView.setCompoundDrawablePadding(this.tipsMarginTop);
                    this.tipsView.setCompoundDrawables(null, this.progressMode ? this.emptyIcon : null, null, null);
                }
                this.reloadView.setVisibility(8);
                return;
            default:
                break;
        }
    }

    public final LoadState getState() {
        return this.state;
    }

    public final void setTipsResource(int strId, int icon) {
        // Ids of 0 or below are ignored and the current empty text stays.
        if (strId > 0) {
            setTipsWithIcon(this.context.getResources().getString(strId), icon);
        }
    }

    public final void setTipsWithIcon(String tips, int icon) {
        if (!TextUtils.isEmpty(tips)) {
            this.serverErrorTips = tips;
            // An icon of 0 or below keeps any empty icon loaded earlier.
            if (icon > 0) {
                this.emptyIcon = getContext().getResources().getDrawable(icon);
                this.emptyIcon.setBounds(0, 0, this.emptyIcon.getMinimumWidth(), this.emptyIcon.getMinimumHeight());
            }
        }
    }

    public final void setDefaultFailedTips() {
        setReloadText(this.resources.getString(R.string.space_lib_msg_click_reload), R.string.space_lib_text_reload);
    }

    public final void setReloadText(String tips, int button) {
        if (!TextUtils.isEmpty(tips)) {
            // The button text changes only along with a non-empty tip; an empty tip leaves both
            // unchanged.
            this.networkErrorTips = tips;
            this.reloadView.setText(button);
        }
    }
}
