/*
 * A text view that shows a countdown from the shared ServiceRemedyTimer as a prefix followed by
 * the time string. It subscribes to the timer's singleton while attached to a window and
 * unsubscribes on detach, so ticks arrive only while it is attached. Text is set only after
 * setTimerEnabled(true).
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.util.AttributeSet;

import logging.LogHelper;
import com.vivo.space.branotro.R;
import com.vivo.space.ewarranty.utils.ServiceRemedyTimer;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public class ServiceTimerTextView extends SpaceTextView implements ServiceRemedyTimer.TimerCallback {
    // 前缀文本
    private String prefixText;
    // 是否启用计时显示
    private boolean timerEnabled = false;

    public ServiceTimerTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceTimerTextView(final Context context, final AttributeSet attrs,
                                final int defStyle) {
        super(context, attrs, defStyle);
        prefixText = context.getString(R.string.space_branotro_remedy_can_buy_deadline); // 从资源中获取前缀文本
    }

    /**
     * 设置前缀文本。
     * @param str 前缀文本内容
     */
    public void setPrefixText(String str) {
        // The new prefix shows from the next tick; the current text is not rewritten.
        prefixText = str;
    }

    /**
     * 设置计时器是否启用。
     * @param timerEnabled 布尔值，表示计时器是否启用
     */
    public void setTimerEnabled(final boolean timerEnabled) {
        this.timerEnabled = timerEnabled;
    }

    @Override
    public void onTimeChanged(String timeStr) {
        LogHelper.logConcat("timerTick() timeStr=", timeStr, "ServiceTimerTextView");
        if (timerEnabled) {
            // Each tick replaces the whole text with the prefix followed by the tick's string.
            setText(prefixText + timeStr);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.debug("ServiceTimerTextView", "onAttachedToWindow()");
        ServiceRemedyTimer.getInstance().addCallback(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.debug("ServiceTimerTextView", "onDetachedFromWindow()");
        ServiceRemedyTimer.getInstance().removeCallback(this);
    }
}
