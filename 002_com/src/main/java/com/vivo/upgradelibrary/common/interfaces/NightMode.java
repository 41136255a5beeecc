package com.vivo.upgradelibrary.common.interfaces;

/** How the upgrade dialogs follow night mode. */
public enum NightMode {
    FOLLOW_SYSTEM_NIGHT_MODE,
    CUSTOM_NIGHT_MODE
}
