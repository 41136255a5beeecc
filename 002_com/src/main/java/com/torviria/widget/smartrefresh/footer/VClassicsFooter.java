/*
 * A pull-up footer that inflates its layout and reads its text, color, style and timing from XML
 * attributes, using the static defaults when an attribute is absent. As the refresh layout reports
 * state changes, it updates the title text, arrow rotation, progress visibility and indicator. The
 * noMoreData flag, set through setNoMoreData, takes priority over those updates: while it is true,
 * onStateChanged does nothing and onFinish returns 0 without touching the title. setNoMoreDataText
 * swaps the text shown in that mode and clears secondaryText, so the next setNoMoreData(true)
 * leaves the action view as it is.
 */
package com.torviria.widget.smartrefresh.footer;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.smartrefresh.R;
import com.torviria.widget.smartrefresh.VSmartRefreshLayout;
import com.torviria.widget.smartrefresh.constant.RefreshState;
import com.torviria.widget.smartrefresh.internal.ClassicsAbstract;

import refresh.BaseChainHandler;
import refresh.RefreshFooter;

import level.Flags;

/**
 * 带有箭头和文字的默认的经典Footer样式
 */
public class VClassicsFooter extends ClassicsAbstract<VClassicsFooter> implements BaseChainHandler, RefreshFooter {
    /**
     * These defaults are public, static and non-final. Assigning one changes the text of every
     * footer built afterwards, because the constructor copies the default only when the matching
     * attribute is missing.
     */
    public static String defaultPullUpText = "Pull Up To Load More";
    public static String defaultReleaseText = "Release To Load More";
    public static String defaultLoadingText = "Loading";
    public static String defaultWaitRefreshingText = "Wait For Refreshing";
    public static String defaultLoadSuccessText = "Load Success";
    public static String defaultLoadFailedText = "Load Failed";
    public static String defaultNoMoreDataText = "No More Data";
    // 标志是否已经没有更多数据
    private boolean noMoreData = false;
    /**
     * Per-instance texts, resolved once in the constructor. Only setNoMoreDataText changes one
     * later.
     */
    private String pullingText;
    private String releaseText;
    private String loadingText;
    private String refreshingText;
    private String finishText;
    private String failedText;
    private String noMoreDataText;
    /**
     * When non-empty, setNoMoreData(true) puts this text on actionView and shows it. In this class
     * it is only ever assigned the empty string.
     */
    private String secondaryText;

    /**
     * Views are looked up right after inflating the footer layout. Every later method dereferences
     * titleView, actionView and progressBar, so these lookups must succeed.
     */
    public VClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.torviria_srl_classics_footer, this);

        // The ids (circularId, progressId and so on) are inherited fields and must match the views
        // in the layout inflated just above.
        circularProgress = findViewById(circularId);
        progressBar = findViewById(progressId);
        arrowView = findViewById(arrowId);
        titleView = findViewById(titleId);
        VTextWeightUtils.setTextWeightRom14(titleView, 50);
        actionView = findViewById(buttonId);
        VTextWeightUtils.setTextWeightRom14(actionView, 60);
        VViewUtils.setClickAnimByTouchListener(actionView);
        contentView = findViewById(parentId);
        // 获取配置信息
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VClassicsFooter);
        // 经典样式
        setClassicsStyle(ta.getInt(R.styleable.VClassicsHeader_vsrlClassicsStyle, classicsStyle));
        // 完成时长
        finishDuration = (ta.getInt(R.styleable.VClassicsFooter_vsrlFinishDuration, finishDuration));
        // The attribute value is used directly as an index into Flags.VALUES, so it must
        // lie within that array. When the attribute is absent, the current style's ordinal keeps
        // the style unchanged.
        spinnerStyle = Flags.VALUES[ta.getInt(R.styleable.VClassicsFooter_vsrlClassicsSpinnerStyle, spinnerStyle.ordinal)];
        // 主要的主体颜色
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlPrimaryColor)) {
            setPrimaryColor(ta.getColor(R.styleable.VClassicsFooter_vsrlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlAccentColor)) {
            setAccentColor(ta.getColor(R.styleable.VClassicsFooter_vsrlAccentColor, 0));
        }
        // 配置信息
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlTextPulling)) {
            pullingText = ta.getString(R.styleable.VClassicsFooter_vsrlTextPulling);
        } else {
            pullingText = defaultPullUpText;
        }
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlTextRelease)) {
            releaseText = ta.getString(R.styleable.VClassicsFooter_vsrlTextRelease);
        } else {
            releaseText = defaultReleaseText;
        }
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlTextLoading)) {
            loadingText = ta.getString(R.styleable.VClassicsFooter_vsrlTextLoading);
        } else {
            // If the static default has been set to null, loadingText keeps its field default of
            // null rather than copying it.
            if(defaultLoadingText != null) {
                loadingText = defaultLoadingText;
            }
        }
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlTextRefreshing)) {
            refreshingText = ta.getString(R.styleable.VClassicsFooter_vsrlTextRefreshing);
        } else {
            refreshingText = defaultWaitRefreshingText;
        }
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlTextFinish)) {
            finishText = ta.getString(R.styleable.VClassicsFooter_vsrlTextFinish);
        } else {
            finishText = defaultLoadSuccessText;
        }
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlTextFailed)) {
            failedText = ta.getString(R.styleable.VClassicsFooter_vsrlTextFailed);
        } else {
            failedText = defaultLoadFailedText;
        }
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlTextNothing)) {
            noMoreDataText = ta.getString(R.styleable.VClassicsFooter_vsrlTextNothing);
        } else {
            if(defaultNoMoreDataText != null) {
                noMoreDataText = defaultNoMoreDataText;
            }
        }
        ta.recycle();
    }

    /**
     * 标记为已经没有更多数据
     *
     * @param noMoreData true 已经没有更多数据，会显示 {@link #noMoreDataText}。
     * @return 始终为 true
     */
    @Override
    public final boolean setNoMoreData(boolean noMoreData) {
        VLogUtils.d("vsmartrefresh_6.0.0.1","setNoMoreData from : " + this.noMoreData + " , to : " + noMoreData + " , : " + titleView.getVisibility());
        // The view setup in this block runs only when the flag actually flips. For example, a
        // second setNoMoreData(true) skips it but still runs the text refresh below.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                titleView.setVisibility(VISIBLE);
                titleView.setText(noMoreDataText);
                setCircularProgressVisibility(GONE);
                progressBar.setVisibility(GONE);
            } else {
                // Clearing the flag restores the pulling text and the circular progress.
                // progressBar keeps whatever visibility it had.
                titleView.setText(pullingText);
                setCircularProgressVisibility(VISIBLE);
            }
        }
        // 提供两个提示文案的区分
        if(noMoreData) {
            titleView.setText(noMoreDataText);
            if(!TextUtils.isEmpty(secondaryText)) {
                actionView.setText(secondaryText);
                actionView.setVisibility(VISIBLE);
            }
        } else {
            actionView.setVisibility(GONE);
        }
        // The method returns true whatever the argument or the previous state.
        return true;
    }

    @Override
    public final void setNoMoreDataText(String noMoreDataText) {
        //提供直接修改noMoreData文案的方式
        this.noMoreDataText = noMoreDataText;
        secondaryText = "";
    }

    /**
     * 状态改变的时候.
     *
     * @param refreshLayout 刷新对象
     * @param oldState      之前的状态
     * @param newState      当前状态
     */

    @Override
    public final void onStateChanged(VSmartRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // In no-more-data mode every state change is ignored, so the no-more-data text stays on
        // screen.
        if (noMoreData) return;
        // 按 RefreshState 的序号分支
        switch (newState.ordinal()) {
            case 0:
                progressBar.setVisibility(GONE);
                setCircularProgressVisibility(VISIBLE);
                titleView.setText(pullingText);
                // In the pulling branches the arrow sits at 180 degrees. The release branch below
                // turns it to 0, so the arrow flips when the drag passes the release threshold.
                setArrowRotation(180);
                // Indicator mode 2 is applied only when the layout's indicator style is 0.
                // Otherwise the indicator mode is left unchanged.
                if(refreshLayout.getIndicatorStyle() == 0) {
                    setIndicatorMode(2);
                }
                break;
            case 2:
                setCircularProgressVisibility(VISIBLE);
                resetIndicator();
                titleView.setText(pullingText);
                setArrowRotation(180);
                setIndicatorMode(1);
                break;
            case 12:
            case 10:
                resetIndicator();
                setCircularProgressVisibility(GONE);
                titleView.setText(loadingText);
                break;
            case 6:
                // The footer vibrates only on a direct step from PullUpToLoad into this state, not
                // when this state is reached from any other state.
                if(oldState == RefreshState.PullUpToLoad) {
                    vibrate();
                }
                resetIndicator();
                titleView.setText(releaseText);
                setArrowRotation(0);
                break;
            case 11:
                resetIndicator();
                titleView.setText(refreshingText);
                setCircularProgressVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 设置主要颜色
     *
     * @param colors 颜色数组
     */
    @Deprecated
    @Override
    public final void setPrimaryColors(int... colors) {
        // Only the ONLY_VISIBLE style (the footer stays behind the content) forwards colors. Other
        // styles ignore this call.
        if (spinnerStyle == Flags.ONLY_VISIBLE) {
            super.setPrimaryColors(colors);
        }
    }

    @Override
    public final int onFinish(VSmartRefreshLayout refreshLayout, boolean success, boolean temp) {
        // The superclass finish runs first, even in no-more-data mode, and its return value is
        // discarded.
        super.onFinish(refreshLayout, success, temp);
        if (noMoreData) {
            // A finish in no-more-data mode returns 0 and leaves the no-more-data title in place.
            return 0;
        } else {
            u_setTitle(success);
            return finishDuration;
        }
    }

    private void u_setTitle(boolean success) {
        // Chooses finishText or failedText from the load result. The duration that goes with it is
        // returned by onFinish.
        titleView.setText(success ? finishText : failedText);
    }
}
