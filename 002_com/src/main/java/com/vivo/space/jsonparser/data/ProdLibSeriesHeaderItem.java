/*
 * Holds a series header's name and link, plus a floor number and a style number that are set after
 * construction through setters.
 */
package com.vivo.space.jsonparser.data;

public class ProdLibSeriesHeaderItem extends Item {
    private static final long serialVersionUID = 1095898515044112213L;
    private String mName;
    private String mLinkUrl;
    private int mFloor;
    private int mStyle;

    /**
     * Only the name and link are taken here; floor and style read 0 until setFloor and setStyle
     * run.
     */
    public ProdLibSeriesHeaderItem(String name, String linkUrl) {
        mName = name;
        mLinkUrl = linkUrl;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.mLinkUrl = linkUrl;
    }

    public int getFloor() {
        return mFloor;
    }

    public void setFloor(int floor) {
        this.mFloor = floor;
    }

    public int getStyle() {
        return mStyle;
    }

    public void setStyle(int style) {
        mStyle = style;
    }

    /**
     * Prints all four fields. The two ints also appear inside single quotes, for example
     * mFloor='0'.
     */
    @Override
    public String toString() {
        return "ProdLibSeriesHeaderItem{" +
                "mName='" + mName + '\'' +
                ", mLinkUrl='" + mLinkUrl + '\'' +
                ", mFloor='" + mFloor + '\'' +
                ", mStyle='" + mStyle + '\'' +
                '}';
    }
}
