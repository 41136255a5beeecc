/*
 * Holds one process-wide selected index, -1 until set, and implements ShareCallback with handlers
 * that do nothing. WeChatMiniProgramHelper sets the index to 5 before launching a mini program.
 */
package com.vivo.space.lib.utils;

import callback2.SdkError;
import callback2.ShareCallback;

public class SelectedIndexHolder implements ShareCallback {
    private static int selectedIndex = -1;

    public SelectedIndexHolder() {
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    public static void setSelectedIndex(int selectedIndex) {
        SelectedIndexHolder.selectedIndex = selectedIndex;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SdkError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onData(Object data) {
    }
}
