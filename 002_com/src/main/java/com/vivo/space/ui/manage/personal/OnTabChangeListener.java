package com.vivo.space.ui.manage.personal;

/** Told how sending a private letter ended: success, or the reason it failed. */
interface OnTabChangeListener {
    void onSendFinished(boolean success, String errorMessage);
}
