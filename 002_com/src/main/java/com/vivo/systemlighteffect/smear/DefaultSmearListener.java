package com.vivo.systemlighteffect.smear;

/**
 * 空实现的SmearView回调
 */
final class DefaultSmearListener implements SmearView.SmearViewCallback {
    // 空实现
}
