/*
 * Extends the input bar contract with a mode update driven by shop presence and orientation, and
 * gives access to the bar's icon view.
 */
package com.vivo.space.live.controller;

import android.widget.ImageView;

import com.vivo.space.component.widget.input.InputBar;

/**
 * @Description :  LiveInputView update 接口
 */
public interface LiveInputView2 extends InputBar {
    void updateInputMode(boolean isHaveShop, boolean isPortrait);

    ImageView getIconView();
}
