package com.vivo.space.ui.manage.personal;

/**
 * The conversation screen's edit mode (messages being picked): told when it starts, with the
 * input put away, and when it ends.
 */
interface KeyboardListener {
    void onKeyboardShown();

    void onKeyboardHidden();
}
