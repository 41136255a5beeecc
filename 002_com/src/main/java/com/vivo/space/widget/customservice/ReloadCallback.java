package com.vivo.space.widget.customservice;

/**
 * The input bar behind a bottom panel: after a reload tap in the panel it folds its panels and
 * resets the send button; true when a panel was open.
 */
public interface ReloadCallback {
    boolean onBackPressed();
}
