package com.vivo.space.widget;

/**
 * One entry of a popup list: its text and whether it is the selected one.
 */
public class PopupItem {
    public String text;
    public boolean selected;
}
