/*
 * Runnable that asks LiveFoldOfficialController to play its online animation, using the visibility
 * flag captured at construction. Posting it lets the animation start later, on whichever handler
 * runs it.
 */
package com.vivo.space.live.controller;

import live.dto.LiveUserDto;

/**
 * @Description : 折叠态 播动画
 */
public final class LiveFoldRunnable implements Runnable {
    public final LiveFoldOfficialController controller;
    /**
     * Holds the constructor's showArrow argument.
     */
    public final boolean visible;

    public LiveFoldRunnable(LiveFoldOfficialController controller, boolean showArrow, LiveUserDto data) {
        this.controller = controller;
        this.visible = showArrow;
    }

    @Override
    public final void run() {
        LiveFoldOfficialController.playOnlineAnimation(this.controller, this.visible);
    }
}
