/*
 * Carries one service entry: a name, id and position, three image URLs, three link URLs and three
 * Bitmap slots, a forward type and a service type. The six-argument constructor fills only the id,
 * position, first image and link URL, forward type and name. The second and third slots, the
 * bitmaps and the service type come from setters. Bitmaps are held as plain references, so each
 * stored image stays in memory as long as this item is reachable.
 */
package com.vivo.space.jsonparser.data;

import android.graphics.Bitmap;

public class ServiceItem extends Item {
    /**
     * Values meant for mServiceType. Nothing here checks that a stored type is one of them, and an
     * item whose type is never set reads 0, which matches none.
     */
    public static final int ITEM_SERVICE_TYPE_SHOP = 1;
    public static final int ITEM_SERVICE_TYPE_SERVICE = 2;
    public static final int ITEM_SERVICE_TYPE_FOURM = 3;
    public static final int ITEM_SERVICE_TYPE_BANNER = 4;
    public static final int ITEM_SERVICE_TYPE_NECESSARY = 5;

    private String mName;
    private String mId;
    private String mPosition;

    private String mImgUrl;
    private String mImgUrl2;
    private String mImgUrl3;
    private String mLinkUrl;
    private String mLinkUrl2;
    private String mLinkUrl3;

    private int mForwardType;
    private Bitmap mSoftBitmap;
    private Bitmap mSoftBitmap2;
    private Bitmap mSoftBitmap3;
    private int mServiceType;

    public ServiceItem() {
    }

    public ServiceItem(String id, String position, String imgUrl, String linkUrl, int forwardType, String name) {
        this.mId = id;
        this.mPosition = position;
        this.mImgUrl = imgUrl;
        this.mLinkUrl = linkUrl;
        this.mForwardType = forwardType;
        this.mName = name;
    }

    /**
     * Sets only the forward type; id, name, position and every URL stay null.
     */
    public ServiceItem(int forwardType) {
        this.mForwardType = forwardType;

    }

    public String getName() {
        return this.mName;
    }

    public String getPosition() {
        return this.mPosition;
    }

    public String getImgUrl() {
        return this.mImgUrl;
    }

    public String getLinkUrl() {
        return this.mLinkUrl;
    }

    public int getForwardType() {
        return this.mForwardType;
    }

    /**
     * Returns null until setBitmap stores an image, otherwise that same Bitmap object.
     */
    public Bitmap getBitmap() {
        if (mSoftBitmap == null) {
            return null;
        }
        return mSoftBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mSoftBitmap = bitmap;
    }

    /**
     * Overrides Item's id. No method in this class changes mId after construction, so items built
     * with the no-argument or forward-type constructor return null here.
     */
    @Override
    public String getId() {
        return this.mId;
    }


    public String getImgUrl2() {
        return mImgUrl2;
    }

    public void setImgUrl2(String imgUrl2) {
        this.mImgUrl2 = imgUrl2;
    }

    public String getImgUrl3() {
        return mImgUrl3;
    }

    public void setImgUrl3(String imgUrl3) {
        this.mImgUrl3 = imgUrl3;
    }

    public String getLinkUrl2() {
        return mLinkUrl2;
    }

    public void setLinkUrl2(String LinkUrl2) {
        this.mLinkUrl2 = LinkUrl2;
    }

    public String getLinkUrl3() {
        return mLinkUrl3;
    }

    public void setLinkUrl3(String LinkUrl3) {
        this.mLinkUrl3 = LinkUrl3;
    }

    public Bitmap getBitmap2() {
        if (mSoftBitmap2 == null) {
            return null;
        }
        return mSoftBitmap2;
    }

    public void setBitmap2(Bitmap bitmap) {
        this.mSoftBitmap2 = bitmap;
    }

    public Bitmap getBitmap3() {
        if (mSoftBitmap3 == null) {
            return null;
        }
        return mSoftBitmap3;
    }

    public void setBitmap3(Bitmap bitmap) {
        this.mSoftBitmap3 = bitmap;
    }

    public int getServiceType() {
        return mServiceType;
    }

    public void setServiceType(int serviceType) {
        this.mServiceType = serviceType;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

}
