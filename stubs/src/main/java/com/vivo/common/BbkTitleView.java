package com.vivo.common;

/**
 * Stand-in for the phone's title bar widget com.vivo.common.BbkTitleView: the apps only name the
 * icon of its left button; VivoBaseActivity shows that button on Android's action bar.
 */
public class BbkTitleView {
    public static final int TITLE_BTN_BACK = 1;
}
