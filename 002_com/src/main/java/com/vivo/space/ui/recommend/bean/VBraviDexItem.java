/*
 * Holds one tab's settings. The JSON keys named in @SerializedName fill the server fields, and
 * setters fill the display fields: title, description, index, atmosphere flag and int colors. It
 * implements Parcelable so an item can travel in Android bundles, and IndexEntry by mapping that
 * interface's getters onto fields it already has.
 */
package com.vivo.space.ui.recommend.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import app.indexing.IndexEntry;

/**
 * Light tab item.
 */
public class VBraviDexItem implements IndexEntry, Parcelable {
    @SerializedName("lineColor")
    private String lineColor;

    @SerializedName("linkUrl")
    private String linkUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("reportName")
    private String reportName;

    @SerializedName("orderValue")
    private int orderValue;

    @SerializedName("picLinkNext")
    private String picLinkNext;

    @SerializedName("picLinkPre")
    private String picLinkPre;

    @SerializedName("darkPicLinkNext")
    private String darkPicLinkNext;

    @SerializedName("darkPicLinkPre")
    private String darkPicLinkPre;

    @SerializedName("tabId")
    private String tabId;

    @SerializedName("atmosStatus")
    private int atmosStatus;

    @SerializedName("atmosFontColor")
    private String atmosFontColor;

    @SerializedName("atmosDividerColor")
    private String atmosDividerColor;

    @SerializedName("atmosPicLink")
    private String atmosPicLink;

    @SerializedName("atmosIndicatorColor")
    private String atmosIndicatorColor;

    /**
     * Gson reads this field from the key written in the annotation, preLoadingLableIds, so
     * renaming the field does not change which JSON key is used.
     */
    @SerializedName("preLoadingLableIds")
    private String preLoadingLabelIds;

    /**
     * tabTitle and tabDescription are never written to the parcel. An item rebuilt from a Parcel
     * still runs these initializers, so both come back as the empty string, not as the values the
     * sender had set.
     */
    private String tabTitle = "";
    private String tabDescription = "";
    private int index;
    private boolean atmos;
    private int atmosColor;

    private int dividerIntColor;
    private int indicatorColor;
    private int atmosIndicatorIntColor;
    @SerializedName("slideStatus")
    private int slideStatus;

    private int dataType;

    /**
     * Reads the 24 values in the exact order writeToParcel writes them. Reading one out of place
     * shifts every value after it, for example a string read where an int was written. atmos comes
     * back from a single byte, where any non-zero value means true.
     */
    protected VBraviDexItem(Parcel in) {
        lineColor = in.readString();
        linkUrl = in.readString();
        name = in.readString();
        reportName = in.readString();
        orderValue = in.readInt();
        picLinkNext = in.readString();
        picLinkPre = in.readString();
        darkPicLinkNext = in.readString();
        darkPicLinkPre = in.readString();
        tabId = in.readString();
        atmosStatus = in.readInt();
        atmosFontColor = in.readString();
        atmosDividerColor = in.readString();
        atmosPicLink = in.readString();
        atmosIndicatorColor = in.readString();
        index = in.readInt();
        atmos = in.readByte() != 0;
        atmosColor = in.readInt();
        dividerIntColor = in.readInt();
        indicatorColor = in.readInt();
        atmosIndicatorIntColor = in.readInt();
        dataType = in.readInt();
        preLoadingLabelIds = in.readString();
        slideStatus = in.readInt();
    }

    /**
     * Parcelable needs this to rebuild items. createFromParcel runs the Parcel constructor, and
     * newArray returns an array of the given size with every slot null.
     */
    public static final Creator<VBraviDexItem> CREATOR = new Creator<VBraviDexItem>() {
        @Override
        public VBraviDexItem createFromParcel(Parcel in) {
            return new VBraviDexItem(in);
        }

        @Override
        public VBraviDexItem[] newArray(int size) {
            return new VBraviDexItem[size];
        }
    };

    public void setAtmos(boolean atmos) {
        this.atmos = atmos;
    }

    public void setAtmosColor(int atmosColor) {
        this.atmosColor = atmosColor;
    }

    public void setAtmosFontColor(String atmosFontColor) {
        this.atmosFontColor = atmosFontColor;
    }

    public void setAtmosIndicatorIntColor(int atmosIndicatorIntColor) {
        this.atmosIndicatorIntColor = atmosIndicatorIntColor;
    }

    public void setAtmosPicLink(String atmosPicLink) {
        this.atmosPicLink = atmosPicLink;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDividerIntColor(int dividerIntColor) {
        this.dividerIntColor = dividerIntColor;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public void setTabDescription(String tabDescription) {
        this.tabDescription = tabDescription;
    }

    /**
     * Meets IndexEntry by mapping size to indicatorColor, path to name, hash to
     * atmosIndicatorIntColor, and index to the index field. Changing any of those fields also
     * changes what IndexEntry users see.
     */
    @Override
    public int getSize() {
        return indicatorColor;
    }

    @Override
    public String getPath() {
        return name;
    }

    @Override
    public int getHash() {
        return atmosIndicatorIntColor;
    }

    public int getAtmosColor() {
        return atmosColor;
    }

    @Override
    public int getIndex() {
        return index;
    }

    public String getAtmosFontColor() {
        return atmosFontColor;
    }

    public String getAtmosIndicatorColor() {
        return atmosIndicatorColor;
    }

    public String getAtmosPicLink() {
        return atmosPicLink;
    }

    public int getAtmosStatus() {
        return atmosStatus;
    }

    public String getDarkPicLinkNext() {
        return darkPicLinkNext;
    }

    public String getDarkPicLinkPre() {
        return darkPicLinkPre;
    }

    public String getAtmosDividerColor() {
        return atmosDividerColor;
    }

    public String getLineColor() {
        return lineColor;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public String getTabDescription() {
        return tabDescription;
    }

    public String getPicLinkNext() {
        return picLinkNext;
    }

    public String getPicLinkPre() {
        return picLinkPre;
    }

    public String getPreLoadingLabelIds() {
        return preLoadingLabelIds;
    }

    @NonNull
    @Override
    public String toString() {
        return "VBraviDexItem{" +
                "mLineColor='" + lineColor + '\'' +
                ", mLinkUrl='" + linkUrl + '\'' +
                ", mName='" + name + '\'' +
                ", mOrderValue=" + orderValue +
                ", mPicLinkNext='" + picLinkNext + '\'' +
                ", mPicLinkPre='" + picLinkPre + '\'' +
                ", mDarkPicLinkNext='" + darkPicLinkNext + '\'' +
                ", mDarkPicLinkPre='" + darkPicLinkPre + '\'' +
                ", mTabId='" + tabId + '\'' +
                ", mAtmosStatus=" + atmosStatus +
                ", mAtmosFontColor='" + atmosFontColor + '\'' +
                ", mDividerColor='" + atmosDividerColor + '\'' +
                ", mAtmosPicLink='" + atmosPicLink + '\'' +
                ", mAtmosIndicatorColor='" + atmosIndicatorColor + '\'' +
                ", mIndex=" + index +
                ", mIsAtmos=" + atmos +
                ", mAtmosColor=" + atmosColor +
                ", mDividerIntColor=" + dividerIntColor +
                ", mIndicatorColor=" + indicatorColor +
                ", mAtmosIndicatorIntColor=" + atmosIndicatorIntColor +
                ", mDataType=" + dataType +
                '}';
    }

    public String getReportName() {
        return reportName;
    }

    /**
     * Boxes the primitive field, so the result is never null; a key missing from the JSON leaves
     * it at 0.
     */
    public Integer getSlideStatus() {
        return slideStatus;
    }

    /**
     * True only when both links are non-null and non-empty; for example, a set picLinkNext with a
     * null picLinkPre gives false.
     */
    public boolean hasPicLinks() {
        return !TextUtils.isEmpty(picLinkNext) && !TextUtils.isEmpty(picLinkPre);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors or other special objects are written to the
        // parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: ten strings and ints, then the atmosphere strings, then
        // the client-side ints, and at the end preLoadingLabelIds and slideStatus. Any field added
        // here must also be read at the same place in the Parcel constructor.
        dest.writeString(lineColor);
        dest.writeString(linkUrl);
        dest.writeString(name);
        dest.writeString(reportName);
        dest.writeInt(orderValue);
        dest.writeString(picLinkNext);
        dest.writeString(picLinkPre);
        dest.writeString(darkPicLinkNext);
        dest.writeString(darkPicLinkPre);
        dest.writeString(tabId);
        dest.writeInt(atmosStatus);
        dest.writeString(atmosFontColor);
        dest.writeString(atmosDividerColor);
        dest.writeString(atmosPicLink);
        dest.writeString(atmosIndicatorColor);
        dest.writeInt(index);
        // A Parcel has no boolean write here, so atmos goes out as one byte, 1 for true and 0 for
        // false, to match the != 0 check in the constructor.
        dest.writeByte((byte) (atmos ? 1 : 0));
        dest.writeInt(atmosColor);
        dest.writeInt(dividerIntColor);
        dest.writeInt(indicatorColor);
        dest.writeInt(atmosIndicatorIntColor);
        dest.writeInt(dataType);
        // These two come after dataType on both sides. A new field added after them must also be
        // read last in the constructor.
        dest.writeString(preLoadingLabelIds);
        dest.writeInt(slideStatus);
    }
}
