/*
 * Data item for one banner, holding an image address, a jump address, a numeric URL type, a name
 * and a boot-type string, with plain getters and setters. The constructor also sets the id
 * inherited from BaseItem.
 */
package com.vivo.space.branotro.data;

import com.vivo.space.component.jsonparser.BaseItem;

public class BranotroBannerItem extends BaseItem {
    /**
     * A fixed serial version keeps serialized items compatible while the class itself is
     * unchanged.
     */
    private static final long serialVersionUID = -8764021079489918986L;
    private String mImageUrl;
    private String mJumpUrl;
    private int mUrlType;
    private String mName;
    private String mBootType;

    /**
     * The arguments are in a different order from the fields: the fourth becomes the inherited
     * mId, and the last, mIsOpen, is stored as mBootType.
     */
    public BranotroBannerItem(String imageUrl, String jumpUrl, int type, String id, String imageName, String mIsOpen) {
        this.mImageUrl = imageUrl;
        this.mJumpUrl = jumpUrl;
        this.mUrlType = type;
        this.mId = id;
        this.mName = imageName;
        this.mBootType = mIsOpen;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setJumpUrl(String url) {
        this.mJumpUrl = url;
    }

    public int getUrlType() {
        return mUrlType;
    }

    public void setUrlType(int type) {
        this.mUrlType = type;
    }
    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getBootType() {
        return mBootType;
    }

    public void setBootType(String mBootType) {
        this.mBootType = mBootType;
    }

    /**
     * The id, name and boot type are not included in the text.
     */
    @Override
    public String toString() {
        return "BranotroBannerItem{" +
                "mImageUrl='" + mImageUrl + '\'' +
                ", mJumpUrl='" + mJumpUrl + '\'' +
                ", mUrlType=" + mUrlType +
                '}';
    }
}
