package com.vivo.videoeditorsdk.theme;

/**
 * An item of the theme store: its index and id, its name per language, price, category and how
 * and when it was installed.
 */
public interface Asset {
    int assetIdx();

    String assetId();

    /** The name in the language, or null. */
    String assetName(String languageCode);

    String priceType();

    /** How it was installed; null when it isn't. */
    AssetInstallType installedType();

    long installedTime();

    /** Ms left before it expires; 0 for none. */
    long expireRemain();

    String getCategoryAlias();
}
