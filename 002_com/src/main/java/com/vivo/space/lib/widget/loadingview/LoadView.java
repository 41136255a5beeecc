/*
 * Shows an overlay with one of three states over its inflated children: a loading spinner or dots
 * with a random tip, a failure message with a reload button, or an empty-content message with an
 * icon. onFinishInflate looks up the child views by id. It also resolves the loading tips from
 * preferences or resources, sets the default error and empty texts, and starts in SUCCESS, which
 * hides the view. Text and icon setters only store values, and setLoadState applies them the next
 * time it switches to the matching state. Methods that touch child views or resources can run only
 * after inflation has finished.
 */
package com.vivo.space.lib.widget.loadingview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.x_2;

import com.vivo.space.lib.R;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.vivowidget.AnimButton;

import java.security.SecureRandom;

import com.vivo.space.lib.sp.SettingPreferences;

import device.DeviceUtils;
import com.vivo.space.lib.utils.ThemeUtils;


/**
 * 加载页面
 * <p>
 * 1、加载中
 * <p>
 * 2、加载失败
 * <p>
 * 3、当前为空
 * <p>
 */
@Deprecated
public class LoadView extends LinearLayout {
    /**
     * True shows the circular progress bar while loading and the regular failed icon; false shows
     * the point animation and no failed icon unless one is set explicitly.
     */
    private boolean centered = true;
    private Context context;
    private Resources resources;
    private CommonLoadingCircle progressBar;
    private LinearLayout contentLayout;
    private ComCompleteTextView tipsView;
    private RelativeLayout darkLoadLayout;
    private TextView darkTipsView;
    private LoadingPointView pointView;
    private AnimButton reloadButton;
    /**
     * Read from a dimension resource during inflation and used as the content's bottom margin only
     * when setCentered(false) is called.
     */
    private int marginTop;
    /**
     * One entry is picked at random each time the LOADING state is applied.
     */
    private String[] loadingTips;
    private String currentTip;
    private String networkErrorText;
    private String emptyText;
    private LoadState loadState;
    /**
     * Stays null until showDarkMessage runs; after that, a non-empty value marks dark mode in the
     * LOADING, FAILED, HIDE and SUCCESS branches.
     */
    private String darkTextColor;
    /**
     * One-shot flag: the next FAILED state uses failedIconRes, then clears the flag.
     */
    private boolean hasFailedIcon;
    private int failedIconRes;
    private OnClickListener reloadListener;
    private Drawable emptyIcon;
    private int iconPadding;

    public LoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 为 false 时水平居中并设置内容底部间距，加载中改用点状动画
     */
    public final void setCentered(boolean centered) {
        this.centered = centered;
        if (!this.centered) {
            setGravity(Gravity.CENTER_HORIZONTAL);
            // The cast requires contentLayout to sit inside a RelativeLayout. Calling this with
            // true later does not undo the gravity or the margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.bottomMargin = marginTop;
            contentLayout.setLayoutParams(layoutParams);
        }
    }

    public final LoadState getLoadState() {
        return loadState;
    }

    /**
     * 设置加载为空的文案
     *
     * @param text 文本
     */
    public final void setEmptyIcon(int nullTextId, String text) {
        // An empty text returns before the icon is read, so the icon id is ignored in that case
        // too.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.emptyText = text;
        // A non-positive icon id keeps the previously set icon, or the built-in one if none was
        // set.
        if (nullTextId <= 0) {
            return;
        }

        emptyIcon = getContext().getResources().getDrawable(nullTextId);
        // Bounds are needed because the EMPTY state uses setCompoundDrawables, which draws only
        // drawables that have bounds.
        emptyIcon.setBounds(0, 0, emptyIcon.getMinimumWidth(),
                emptyIcon.getMinimumHeight());
    }

    /**
     * 设置加载为空的文案
     *
     * @param nullTextId 文本资源ID
     */
    public final void setEmptyIconByResource(int nullTextId, int nullIconId) {
        // A non-positive text id leaves both the text and the icon unchanged.
        if (nullTextId <= 0) {
            return;
        }
        setEmptyIcon(nullIconId, context.getResources().getString(nullTextId));
    }

    /**
     * 设置tips文案字体大小
     *
     * @param sizeSp 字体
     */
    public final void setTipsTextSize(float sizeSp) {
        tipsView.setTypeface(Typeface.DEFAULT);
        // The value is applied in raw pixels. Entering the EMPTY, FAILED or LOADING state later
        // replaces it with that state's own size.
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeSp);
    }

    /**
     * 设置网络错误文案
     */
    public final void showErrorText(int errorTextId, int reloadTextId) {
        // Both ids must be positive, otherwise nothing changes.
        if (errorTextId > 0 && reloadTextId > 0) {
            setNetworkErrorText(reloadTextId, resources.getString(errorTextId));
        }
    }

    /**
     * 设置网络错误文案及刷新按钮的文案
     *
     * @param reloadTextId 刷新按钮的文案资源ID
     */
    public final void setNetworkErrorText(int reloadTextId, String networkErrorText) {
        if (TextUtils.isEmpty(networkErrorText)) {
            return;
        }
        // The stored text appears at the next FAILED state, while the button text changes at once.
        this.networkErrorText = networkErrorText;
        reloadButton.setText(reloadTextId);
    }

    public final void showDarkMessage(String message) {
        // The color int is kept as its decimal string, which parseInt turns back into the same
        // int; the non-empty string then also serves as the dark-mode flag.
        darkTextColor = String.valueOf(resources.getColor(R.color.color_7f000000));
        setBackgroundColor(Integer.parseInt(darkTextColor));
        darkLoadLayout.setVisibility(View.VISIBLE);
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        darkTipsView.setTextColor(-1);
        darkTipsView.setText(message);
    }

    public final void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        switch (this.loadState) {
            case EMPTY:
                setVisibility(View.VISIBLE);
                setClickable(false);
                tipsView.setClickable(false);

                progressBar.setVisibility(View.GONE);
                pointView.setVisibility(GONE);

                // emptyText defaults to the server-error string set during inflation.
                tipsView.setText(emptyText);
                tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(R.dimen.sp20));
                tipsView.setTextWeightBold();
                tipsView.setCompoundDrawablePadding(iconPadding);
                // A custom icon is drawn with the bounds stored when it was set; otherwise the
                // built-in empty drawable is used at its intrinsic size.
                if (emptyIcon != null) {
                    tipsView.setCompoundDrawables(null, emptyIcon, null, null);
                } else {
                    tipsView.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.space_lib_load_empty, 0, 0);
                }
                reloadButton.setVisibility(View.GONE);
                break;
            case LOADING:
                if (!TextUtils.isEmpty(darkTextColor)) {
                    darkLoadLayout.setVisibility(View.VISIBLE);
                }
                // nextInt(n) returns a value from 0 to n-1; for example, with three tips the index
                // is 0, 1 or 2.
                int index = new SecureRandom().nextInt(loadingTips.length);
                if (index < 0 || index >= loadingTips.length) {
                    index = 0;
                }

                currentTip = loadingTips[index];
                // 加载文案
                setVisibility(View.VISIBLE);
                if (centered) {
                    progressBar.setVisibility(View.VISIBLE);
                    pointView.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    pointView.setVisibility(View.VISIBLE);
                }

                tipsView.setText(currentTip);
                tipsView.setCompoundDrawables(null, null, null, null);
                tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(R.dimen.sp14));
                tipsView.setTypeface(Typeface.DEFAULT);
                // This undoes the bold weight that the EMPTY and FAILED states apply.
                tipsView.getPaint().setFakeBoldText(false);
                tipsView.setCompoundDrawables(null, null, null, null);
                setClickable(false);
                setOnClickListener(null);
                reloadButton.setVisibility(View.GONE);
                break;
            case FAILED:
                // 加载失败
                setVisibility(View.VISIBLE);
                // The whole view becomes clickable, but the reload listener is attached only to
                // the button.
                setClickable(true);
                progressBar.setVisibility(View.GONE);
                pointView.setVisibility(GONE);

                tipsView.setText(networkErrorText);
                tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(R.dimen.sp20));
                tipsView.setTextWeightBold();
                // Dark mode comes from a prior showDarkMessage call or the system night mode;
                // otherwise the regular failed icon shows only when centered, and 0 means no icon.
                if (!TextUtils.isEmpty(darkTextColor) || ThemeUtils.isNightMode(context)) {
                    darkLoadLayout.setVisibility(View.GONE);
                    tipsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.space_lib_dark_load_failed_icon, 0, 0);
                } else {
                    tipsView.setCompoundDrawablesWithIntrinsicBounds(0, centered ? R.drawable.space_lib_loaded_failed : 0, 0, 0);
                }
                tipsView.setTextColor(getResources().getColor(R.color.color_4c000000));
                tipsView.setCompoundDrawablePadding(iconPadding);
                // A custom failed icon overrides the icon chosen above for this one display; call
                // setFailedIconRes again to reuse it.
                if (hasFailedIcon) {
                    tipsView.setCompoundDrawablesWithIntrinsicBounds(0, failedIconRes, 0, 0);
                    hasFailedIcon = false;
                }
                reloadButton.setVisibility(View.VISIBLE);
                // The listener is read each time FAILED is applied, so a listener set while the
                // failure is already showing takes effect only at the next FAILED.
                reloadButton.setOnClickListener(reloadListener);
                break;
            case HIDE:
            case SUCCESS:
                // HIDE and SUCCESS behave the same way: the whole view is hidden and any dark
                // overlay is removed.
                if (!TextUtils.isEmpty(darkTextColor)) {
                    darkLoadLayout.setVisibility(View.GONE);
                }
                tipsView.setCompoundDrawables(null, null, null, null);
                tipsView.setTypeface(Typeface.DEFAULT);
                pointView.setVisibility(GONE);

                // 加载完毕
                setVisibility(View.GONE);
                setClickable(false);
                setOnClickListener(null);
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // This is the point where resources and the child view fields first get values.
        resources = context.getResources();
        // 加载提示信息
        progressBar = findViewById(R.id.load_view_progress_bar);
        contentLayout = findViewById(R.id.load_view_layout);
        darkLoadLayout = findViewById(R.id.dark_load_view_layout);
        tipsView = findViewById(R.id.load_view_tips_view);
        darkTipsView = findViewById(R.id.dark_load_tips_view);
        pointView = findViewById(R.id.load_view_point);
        reloadButton = findViewById(R.id.click_reload);

        marginTop = resources.getDimensionPixelSize(R.dimen.loading_layout_img_marginTop);
        iconPadding = resources.getDimensionPixelSize(R.dimen.dp18);

        tipsView.setClickable(false);
        // 重新加载按钮
        reloadButton.setText(R.string.space_lib_click_reload);
        reloadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.sp16));
        reloadButton.setTextColor(resources.getColor(R.color.color_415fff));
        reloadButton.f();
        //加粗
        int bold = Typeface.BOLD;
        // On API 26 and above, when DeviceUtils.getOsVersion() is at least 13, the paint is passed
        // to x_2.e; otherwise a bold typeface is set instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && DeviceUtils.getOsVersion() >= 13.0F) {
            x_2.e(reloadButton.getPaint());
        } else {
            reloadButton.setTypeface(null, bold);
        }

        String loadingValue = null;
        // In the layout editor, preferences are skipped and the resource tips are used.
        if (!isInEditMode()) {
            loadingValue = SettingPreferences.getInstance().getString("com.vivo.space.spkey.LOADING_VALUE", null);
        }
        if (!TextUtils.isEmpty(loadingValue)) {
            // The stored value is pipe-separated, for example "A|B|C" gives three tips. A value of
            // only separators, such as "|", splits to an empty array, which the next check
            // replaces.
            loadingTips = loadingValue.split("\\|");
        }
        if (loadingTips == null || loadingTips.length == 0) {
            // Tablets use a separate tips array.
            loadingTips = getResources().getStringArray(device.DeviceUtils.isPad() ? R.array.space_lib_loading_tips_pad : R.array.space_lib_loading_tips);
        }
        currentTip = loadingTips[0];
        networkErrorText = resources.getString(R.string.space_lib_msg_network_error);
        emptyText = resources.getString(R.string.space_lib_msg_server_error);
        // The view starts hidden until a caller sets another state.
        setLoadState(LoadState.SUCCESS);
    }

    public final void setFailedIconRes(int failedIconRes) {
        // A non-positive id is ignored and leaves any pending custom icon in place.
        if (failedIconRes <= 0) {
            return;
        }
        hasFailedIcon = true;
        this.failedIconRes = failedIconRes;
    }

    public final void setReloadListener(OnClickListener listener) {
        this.reloadListener = listener;
    }

    public final void setRetryClickListener(OnClickListener listener) {
        // Alias of setReloadListener.
        setReloadListener(listener);
    }

    public final void setRetryListener(OnClickListener listener) {
        // Alias of setReloadListener.
        setReloadListener(listener);
    }

    public final void updateState(LoadState loadState) {
        setLoadState(loadState);
    }

    /**
     * Sets the empty state's icon (when the id is positive) and its text (when not empty); a null
     * text keeps the current one.
     */
    public final void setEmptyImageAndText(int iconRes, String text) {
        if (!TextUtils.isEmpty(text)) {
            this.emptyText = text;
        }
        if (iconRes > 0) {
            emptyIcon = getContext().getResources().getDrawable(iconRes);
            emptyIcon.setBounds(0, 0, emptyIcon.getMinimumWidth(), emptyIcon.getMinimumHeight());
        }
    }

    public final void resetMarginTop() {
        // This affects only later setCentered(false) calls; a margin that is already applied is
        // not changed.
        this.marginTop = 0;
    }
}
