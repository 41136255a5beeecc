/*
 * A linear layout that builds a touch-light config with effect type 10001 and enabled set to true,
 * then registers it through enableEffect at construction and keeps the returned delegate. The
 * layout never consumes touches itself, so light feedback depends on callers forwarding events
 * through dispatchTouchToLight. Configuration changes reach the base layout only while
 * ConfigChangeSwitch reports enabled.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;

import lightconfig.TouchLightConfig;
import com.torviria.layout.VDesignLinearLayout;
import configswitch.ConfigChangeSwitch;
import lighteffect.TouchLightDelegate;

/**
 * 触摸光效的布局
 */
public class VTouchLightLinearLayout extends VDesignLinearLayout {

    /**
     * Set once in the constructor from the result of enableEffect, cast to TouchLightDelegate.
     */
    private final TouchLightDelegate touchLightHelper;

    public VTouchLightLinearLayout(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 means no default style attribute is applied.
        this(context, attrs, 0);
    }

    public VTouchLightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The config is fully built before enableEffect, so the delegate starts with the effect
        // already enabled.
        TouchLightConfig.TouchLightConfigBuilder builder = new TouchLightConfig.TouchLightConfigBuilder();
        builder.setEffectType(10001);
        builder.setEnabled(true);

        // 初始化光效辅助类
        touchLightHelper = (TouchLightDelegate) enableEffect(builder.build());
    }

    /**
     * 分发触摸事件给光效辅助类
     */
    public final void dispatchTouchToLight(MotionEvent event) {
        // This is the only path by which events reach the delegate; with a null delegate it does
        // nothing.
        if (touchLightHelper != null) {
            touchLightHelper.onTouch(event);
        }
    }

    /**
     * 返回 false，不处理触摸事件
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false means a DOWN that no child takes passes back to the parent, and the rest
        // of that gesture is not delivered here.
        return false;
    }

    /**
     * 获取光效辅助类
     */
    public final TouchLightDelegate getTouchLightHelper() {
        return touchLightHelper;
    }

    /**
     * 设置光效是否开启
     *
     * @param isEnabled 是否开启光效
     */
    public final void setLightEnabled(boolean isEnabled) {
        // Precondition: the delegate must be non-null, as there is no null check here.
        touchLightHelper.setEnabled(isEnabled);
    }

    /**
     * 仅在开关打开时处理配置变化
     */
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        // While the switch is off, super is skipped, so the base layout does not react to the new
        // configuration.
        if (!ConfigChangeSwitch.isEnabled()) {
            return;
        }
        super.onConfigurationChanged(newConfig);
    }
}
