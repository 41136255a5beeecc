/*
 * Interface that exposes a live page's views to controllers, so they can reach its containers,
 * overlays and loading indicators, and toggle the loading state, without holding the page itself.
 */
package com.vivo.space.live.controller;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.live.view.LiveRoomTitleLayout;
import com.vivo.space.live.view.LiveSwitchVideoLoadView;
import com.vivo.space.live.view.LiveTopRightFunctionLayout;

/**
 * @Description : 直播列表获取view
 */
public interface LivePageViewProvider {

    ViewGroup getContainerView();

    LiveTopRightFunctionLayout getTopRightLayout ();

    void setLoadingVisible(boolean isVisible);

    LiveRoomTitleLayout getDanmakuContainer();

    View getCoverView();

    LiveSwitchVideoLoadView getSwitchLoadView();

}
