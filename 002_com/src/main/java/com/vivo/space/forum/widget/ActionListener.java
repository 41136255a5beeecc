/*
 * Callback that takes no arguments and returns nothing, invoked through onAction.
 */
package com.vivo.space.forum.widget;

public interface ActionListener {

    void onAction();
}
