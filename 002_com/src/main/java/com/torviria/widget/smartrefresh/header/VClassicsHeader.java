/*
 * A pull-down header that inflates its layout and resolves its text, color, style and timing from
 * XML attributes, using fixed English texts when an attribute is missing. On each refresh state
 * change it sets the title text, arrow rotation, progress visibility and indicator mode according
 * to the state's ordinal. Unlike the footer, it keeps no no-more-data flag: setNoMoreData(true)
 * writes the no-more-data text once, and any later state change can overwrite it. onFinish sets
 * the success or failure text and then passes the superclass's duration through unchanged.
 */
package com.torviria.widget.smartrefresh.header;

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

import refresh.RefreshHeader;

import level.Flags;

/**
 * 带有箭头和文字的默认的经典Header样式
 */
public class VClassicsHeader extends ClassicsAbstract<VClassicsHeader> implements RefreshHeader {
    /**
     * Per-instance texts, each fixed once in the constructor.
     */
    private String pullingText;
    private String loadingText;
    private String releaseText;
    private String refreshingText;
    private String finishText;
    private String failedText;
    /**
     * Assigned only when its attribute is present, so it can stay null. It is used as the title in
     * the ordinal-7 branch of onStateChanged, and a TextView given null text shows an empty
     * string.
     */
    private String secondaryText;
    private String noMoreDataText;

    public VClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Views are looked up right after inflating the header layout. Later methods dereference
        // titleView, progressBar and actionView.
        View.inflate(context, R.layout.torviria_srl_classics_header, this);
        // These lookups need the inflated layout to contain views with the inherited ids. Later
        // methods use titleView, progressBar and actionView without checking them.
        circularProgress = findViewById(circularId);
        progressBar = findViewById(progressId);
        arrowView = findViewById(arrowId);
        titleView = findViewById(titleId);
        VTextWeightUtils.setTextWeightRom14(titleView, 50);
        actionView = findViewById(buttonId);
        VTextWeightUtils.setTextWeightRom14(actionView, 60);
        VViewUtils.setClickAnimByTouchListener(actionView);
        contentView = findViewById(parentId);
        // All attribute reads must come before ta.recycle(), because a recycled TypedArray must
        // not be read.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VClassicsHeader);
        // [经典样式]
        setClassicsStyle(ta.getInt(R.styleable.VClassicsHeader_vsrlClassicsStyle, classicsStyle));
        // [完成时长]
        finishDuration = (ta.getInt(R.styleable.VClassicsHeader_vsrlFinishDuration, finishDuration));
        // The attribute value indexes Flags.VALUES directly, so it must be a valid index.
        // The default keeps the current style.
        spinnerStyle = Flags.VALUES[ta.getInt(R.styleable.VClassicsHeader_vsrlClassicsSpinnerStyle, spinnerStyle.ordinal)];
        // [主要的主体颜色]
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlPrimaryColor)) {
            setPrimaryColor(ta.getColor(R.styleable.VClassicsHeader_vsrlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlAccentColor)) {
            super.setAccentColor(ta.getColor(R.styleable.VClassicsHeader_vsrlAccentColor, 0));
        }
        // [配置信息]
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextPulling)) {
            pullingText = ta.getString(R.styleable.VClassicsHeader_vsrlTextPulling);
        } else {
            pullingText = "Pull Down To Refresh";
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextLoading)) {
            loadingText = ta.getString(R.styleable.VClassicsHeader_vsrlTextLoading);
        } else {
            loadingText = "Wait For Loading";
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextRelease)) {
            releaseText = ta.getString(R.styleable.VClassicsHeader_vsrlTextRelease);
        } else {
            releaseText = "Release To Refresh";
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextFinish)) {
            finishText = ta.getString(R.styleable.VClassicsHeader_vsrlTextFinish);
        } else {
            finishText = "Refresh Success";
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextFailed)) {
            failedText = ta.getString(R.styleable.VClassicsHeader_vsrlTextFailed);
        } else {
            failedText = "Refresh Failed";
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextSecondary)) {
            secondaryText = ta.getString(R.styleable.VClassicsHeader_vsrlTextSecondary);
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextRefreshing)) {
            refreshingText = ta.getString(R.styleable.VClassicsHeader_vsrlTextRefreshing);
        } else {
            refreshingText = "Refreshing";
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextNothing)) {
            noMoreDataText = ta.getString(R.styleable.VClassicsHeader_vsrlTextNothing);
        } else {
            noMoreDataText = "No More Data";
        }
        ta.recycle();
    }

    @Override
    public final boolean setNoMoreData(boolean noMoreData) {
        VLogUtils.d("vsmartrefresh_6.0.0.1","setNoMoreData : " + noMoreData + " , : "+ titleView.getVisibility());
        // The method returns true only when asked to show no-more-data. With false it changes no
        // views, so an earlier no-more-data title stays until a state change or onFinish replaces
        // it.
        if(noMoreData) {
            titleView.setText(noMoreDataText);
            titleView.setVisibility(VISIBLE);
            if(!TextUtils.isEmpty(null)) {
                actionView.setText(null);
                actionView.setVisibility(VISIBLE);
            }
            // Hiding the circular progress leaves only the no-more-data title visible in that
            // area.
            setCircularProgressVisibility(GONE);
            return true;
        } else {
            return false;
        }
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
        // 按 RefreshState 的序号分支
        switch (newState.ordinal()) {
            case 0:
                progressBar.setVisibility(GONE);
                titleView.setText(pullingText);
                setCircularProgressVisibility(VISIBLE);
                // The arrow rests at 0 degrees while pulling and turns to 180 in the release
                // branch, the reverse of the footer's angles.
                setArrowRotation(0);
                // Indicator mode 2 is set only for indicator style 0. Other styles keep their
                // current mode.
                if(refreshLayout.getIndicatorStyle() == 0) {
                    setIndicatorMode(2);
                }
                break;
            case 1:
                resetIndicator();
                titleView.setText(pullingText);
                setCircularProgressVisibility(VISIBLE);
                setArrowRotation(0);
                setIndicatorMode(1);
                progressBar.setVisibility(GONE);
                break;
            case 11:
            case 9:
                resetIndicator();
                titleView.setText(refreshingText);
                setCircularProgressVisibility(GONE);
                break;
            case 5:
                // The header vibrates only on a direct step from PullDownToRefresh, so reaching
                // the release state any other way gives no vibration.
                if(oldState == RefreshState.PullDownToRefresh) {
                    vibrate();
                }
                resetIndicator();
                titleView.setText(releaseText);
                setArrowRotation(180);
                break;
            case 7:
                resetIndicator();
                titleView.setText(secondaryText);
                setArrowRotation(0);
                break;
            case 12:
                resetIndicator();
                setCircularProgressVisibility(GONE);
                titleView.setText(loadingText);
                break;
            default:
                break;
        }
    }

    @Override
    public final int onFinish(VSmartRefreshLayout refreshLayout, boolean success, boolean temp) {
        // 控制文案显示
        if (success) {
            titleView.setText(finishText);
        } else {
            titleView.setText(failedText);
        }

        // The superclass's duration is returned as is. Unlike the footer, the header has no path
        // that returns 0.
        return super.onFinish(refreshLayout, success, temp);
    }
}
