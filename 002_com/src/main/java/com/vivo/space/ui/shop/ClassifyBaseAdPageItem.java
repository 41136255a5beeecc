/*
 * Page item carrying an ad block with an id, floor and name, plus four slots of image, type and
 * URL numbered 1 to 4.
 */
package com.vivo.space.ui.shop;

public class ClassifyBaseAdPageItem extends ClassifyBasePageItem {
    private static final long serialVersionUID = 6664806226511276794L;
    public String mId;
    public String mFloor;
    public String mName;
    public String mImage1;
    public String mImage2;
    public String mImage3;
    public String mImage4;
    public int mType1;
    public int mType2;
    public int mType3;
    public int mType4;
    public String mUrl1;
    public String mUrl2;
    public String mUrl3;
    public String mUrl4;
    
    /**
     * Copies only the ad fields, with strings shared by reference. The paging fields inherited
     * from the parent are copied separately by copyPageNumInfo.
     */
    public void copyPageAdInfo(ClassifyBaseAdPageItem other){
        this.mId = other.mId;
        this.mFloor = other.mFloor;
        this.mName = other.mName;
        this.mImage1 = other.mImage1;
        this.mImage2 = other.mImage2;
        this.mImage3 = other.mImage3;
        this.mImage4 = other.mImage4;
        this.mType1 = other.mType1;
        this.mType2 = other.mType2;
        this.mType3 = other.mType3;
        this.mType4 = other.mType4;
        this.mUrl1 = other.mUrl1;
        this.mUrl2 = other.mUrl2;
        this.mUrl3 = other.mUrl3;
        this.mUrl4 = other.mUrl4;
        
    }
}
