/*
 * Page item that holds one ad block with an id, banner id, floor and name, plus four slots. Each
 * slot has a URL, an image and an int type that share the same number suffix.
 */
package com.vivo.space.shop.base;

public class ClassifyBaseAdPageItem extends ClassifyBasePageItem {

    private static final long serialVersionUID = 6664806226511276794L;
    public String mId;
    public String mBannerId;
    public String mFloor;
    public String mName;
    public String mUrl1;
    public String mUrl2;
    public String mUrl3;
    public String mUrl4;
    public String mImage1;
    public String mImage2;
    public String mImage3;
    public String mImage4;
    public int mType1;
    public int mType2;
    public int mType3;
    public int mType4;

    /**
     * 复制item的广告信息
     */
    public void copyPageAdInfo(ClassifyBaseAdPageItem info){
        // All sixteen ad fields are overwritten by reference, and the inherited paging fields are
        // left alone, so call copyPageNumInfo too when they are needed. A null info throws
        // NullPointerException.
        mId = info.mId;
        mBannerId = info.mBannerId;
        mFloor = info.mFloor;
        mName = info.mName;
        mUrl1 = info.mUrl1;
        mUrl2 = info.mUrl2;
        mUrl3 = info.mUrl3;
        mUrl4 = info.mUrl4;
        mImage1 = info.mImage1;
        mImage2 = info.mImage2;
        mImage3 = info.mImage3;
        mImage4 = info.mImage4;
        mType1 = info.mType1;
        mType2 = info.mType2;
        mType3 = info.mType3;
        mType4 = info.mType4;
    }
}
