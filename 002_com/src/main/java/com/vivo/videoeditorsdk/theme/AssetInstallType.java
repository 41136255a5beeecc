package com.vivo.videoeditorsdk.theme;

/** How an asset came onto the device; the kinds are named by the store that installs it. */
public enum AssetInstallType {
}
