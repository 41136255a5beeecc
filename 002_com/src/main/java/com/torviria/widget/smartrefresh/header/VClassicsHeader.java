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

import refresh.BlankDetectBean;
import refresh.CountdownTimerTask;

import spinner.SpinnerStyle;

/**
 * 带有箭头和文字的默认的经典Header样式
 */
public class VClassicsHeader extends ClassicsAbstract<VClassicsHeader> implements CountdownTimerTask {
    /**
     * Unlike the footer, the defaults here are fixed literals. secondaryText has no default and
     * stays null unless vsrlTextSecondary is set.
     */
    private String pullingText;
    private String loadingText;
    private String releaseText;
    private String refreshingText;
    private String finishText;
    private String failedText;
    private String secondaryText;
    private String noMoreDataText;

    public VClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Views are looked up right after inflating the header layout. Later methods dereference
        // titleText, progressBar and buttonText.
        View.inflate(context, R.layout.torviria_srl_classics_header, this);
        circularProgress = findViewById(circularId);
        progressBar = findViewById(progressId);
        arrowView = findViewById(arrowId);
        titleText = findViewById(titleId);
        VTextWeightUtils.setTextWeightRom14(titleText, 50);
        buttonText = findViewById(buttonId);
        VTextWeightUtils.setTextWeightRom14(buttonText, 60);
        VViewUtils.setClickAnimByTouchListener(buttonText);
        parentLayout = findViewById(parentId);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VClassicsHeader);
        // [经典样式]
        setClassicsStyle(ta.getInt(R.styleable.VClassicsHeader_vsrlClassicsStyle, classicsStyle));
        // [完成时长]
        finishDuration = (ta.getInt(R.styleable.VClassicsHeader_vsrlFinishDuration, finishDuration));
        // The attribute value indexes SpinnerStyle.values directly, so it must be a valid index.
        // The default keeps the current style.
        spinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.VClassicsHeader_vsrlClassicsSpinnerStyle, spinnerStyle.ordinal)];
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
        // The TypedArray is recycled once all attributes are read.
        ta.recycle();
    }

    @Override
    public final boolean setNoMoreData(boolean noMoreData) {
        // Returns true only when no-more-data is applied. Passing false changes nothing and
        // returns false, so the indicator is not restored here.
        VLogUtils.d("vsmartrefresh_6.0.0.1","setNoMoreData : " + noMoreData + " , : "+ titleText.getVisibility());
        if(noMoreData) {
            titleText.setText(noMoreDataText);
            titleText.setVisibility(VISIBLE);
            if(!TextUtils.isEmpty(null)) {
                buttonText.setText(null);
                buttonText.setVisibility(VISIBLE);
            }
            setIndicatorVisibility(GONE);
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
                titleText.setText(pullingText);
                setIndicatorVisibility(VISIBLE);
                rotateArrow(0);
                if(refreshLayout.getIndicatorStyle() == 0) {
                    setIndicatorMode(2);
                }
                break;
            case 1:
                resetIndicator();
                titleText.setText(pullingText);
                setIndicatorVisibility(VISIBLE);
                rotateArrow(0);
                setIndicatorMode(1);
                progressBar.setVisibility(GONE);
                break;
            case 11:
            case 9:
                resetIndicator();
                titleText.setText(refreshingText);
                setIndicatorVisibility(GONE);
                break;
            case 5:
                // onReachRelease fires only on a direct step from PullDownToRefresh.
                if(oldState == RefreshState.PullDownToRefresh) {
                    onReachRelease();
                }
                resetIndicator();
                titleText.setText(releaseText);
                rotateArrow(180);
                break;
            case 7:
                resetIndicator();
                // If no secondary text was configured, this passes null, and the title shows as
                // empty.
                titleText.setText(secondaryText);
                rotateArrow(0);
                break;
            case 12:
                resetIndicator();
                setIndicatorVisibility(GONE);
                titleText.setText(loadingText);
                break;
            default:
                break;
        }
    }

    /**
     * The title is set before delegating, and the returned delay comes entirely from the base
     * class.
     */
    @Override
    public final int onFinish(BlankDetectBean refreshLayout, boolean success, boolean temp) {
        // 控制文案显示
        if (success) {
            titleText.setText(finishText);
        } else {
            titleText.setText(failedText);
        }

        return super.onFinish(refreshLayout, success, temp);
    }
}
