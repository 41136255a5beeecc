/*
 * Holds one theme asset's catalog fields behind the Asset interface, mostly as plain get/set
 * pairs. Localized titles come from a lookup in the assetName list, while the install, expiry and
 * category-alias queries return fixed null or zero values.
 */
package com.vivo.videoeditorsdk.theme;

import java.util.List;

public class ThemeAsset implements Asset {

    int idx;
    String asset_id;
    String asset_filepath;
    String category_idx;
    String category_aliasName;
    String priceType;
    String mAssetDesc;
    String mNameMap;

    /**
     * One localized entry for an asset; of its fields, assetName reads only language_code and
     * string_title.
     */
    static class AssetName {
        String language_code;
        String string_title;
        String string_desc;
        int default_flag;
    }

    static class CategoryName {
        String language_code;
        String string_title;
        int default_flag;
    }

    List<AssetName> assetName;

    List<CategoryName> categoryName;


    @Override
    public int assetIdx() {
        return idx;
    }

    public void setAssetIdx(int value) {
        idx = value;
    }

    @Override
    public String assetId() {
        return asset_id;
    }

    public void setAssetId(String Id) {
        asset_id = Id;
    }

    @Override
    public String assetName(String languageCode) {
        // With no name list set, the lookup returns null instead of throwing.
        if (null == assetName) {
            return null;
        }
        // Linear scan that returns the first entry whose code matches exactly, so with duplicate
        // codes the earlier entry wins; a null languageCode argument matches nothing and ends in
        // null.
        for (AssetName name: assetName) {
            if (name.language_code.equals(languageCode)) {
                return name.string_title;
            }
        }
        return null;
    }

    public String getAssetUrl()
    {
        return asset_filepath;
    }

    public void setAssetUrl(String url)
    {
        asset_filepath = url;
    }

    @Override
    public String priceType() { return priceType; }

    public void setPriceType(String value) {
        priceType = value;
    }

    @Override
    public AssetInstallType installedType() {
        return null;
    }

    @Override
    public long installedTime() {
        return 0;
    }

    @Override
    public long expireRemain() {
        return 0;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getAssetDesc() {
        return mAssetDesc;
    }

    public void setAssetDesc(String value) {
        mAssetDesc = value;
    }

    /**
     * Returns the raw name-map string as it was set; it is never parsed into assetName.
     */
    public String getNameMapString() {
        return mNameMap;
    }

    /**
     * Stores the value unchanged in mNameMap, the same field getNameMapString returns.
     */
    public void setAssetNameMapStirng(String value) {
        mNameMap = value;
    }

    @Override
    public String getCategoryAlias() {return  null; }
}
