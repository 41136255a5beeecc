package com.vivo.videoeditorsdk.theme;

/**
 * An installed theme: its asset description from the store, where its package lies, the address
 * it was installed from and its thumbnail.
 */
public class ThemeInfo {
    private final ThemeAsset mThemeAsset;
    private final String mLocalPath;
    private final String mPackageUri;
    private final String mThumbPath;

    public ThemeInfo(ThemeAsset themeAsset, String localPath, String packageUri, String thumbPath) {
        mThemeAsset = themeAsset;
        mLocalPath = localPath;
        mPackageUri = packageUri;
        mThumbPath = thumbPath;
    }

    public ThemeAsset getThemeAsset() {
        return mThemeAsset;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public String getPackageUri() {
        return mPackageUri;
    }

    public String getThumbPath() {
        return mThumbPath;
    }

    @Override
    public String toString() {
        return "ThemeInfo " + mLocalPath + " from " + mPackageUri + " thumb " + mThumbPath;
    }
}
