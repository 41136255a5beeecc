package com.vivo.modelsdk.common.upgrademode;

/**
 * Why a model download was paused: the download thread parks when the network changes or the
 * power state stops allowing it (NetworkChangeTask, PowerChangeTask).
 */
public enum DownloadPauseReason {
    NETWORK_CHANGED,
    POWER_CHANGED
}
