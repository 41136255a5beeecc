/*
 * Event object for a bottom-tab click, holding a tab type string and an int source code where -1
 * means no source was given.
 */
package com.vivo.live.baselibrary.livebase.ui;

import androidx.annotation.Keep;

/**
 * 点击底部tab事件通知
 */
@Keep
public class VideoBottomTabClickEvent {

    public String tabType;

    /**
     * Stays -1 unless a constructor taking from, or setFrom, sets it.
     */
    public int from = -1;

    public VideoBottomTabClickEvent(String tabType) {
        this.tabType = tabType;
    }

    public VideoBottomTabClickEvent(String tabType, int from) {
        this.tabType = tabType;
        this.from = from;
    }

    public VideoBottomTabClickEvent(int from) {
        this.from = from;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public String toString() {
        return "SingleClickBottomTabEvent{" + "tabType='" + tabType + '\'' + ", from=" + from + '}';
    }
}
