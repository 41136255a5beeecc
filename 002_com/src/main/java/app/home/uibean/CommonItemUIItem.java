/*
 * Holds one service entry's display and jump data: title, description, image links, a jump type
 * and link, a service name and type, an id, and checked and new-label flags. It only stores
 * values. Every field starts as null, zero or false until its setter runs, and toString renders
 * most of the fields as text.
 */
package app.home.uibean;

public final class CommonItemUIItem {
    private String mEnglishFloorName;
    private String mImgUrl;
    private String mFloorName;
    private String mDefaultImg;
    private int mJumpType;
    private String mTitle;
    /**
     * mChecked and mIsShowNewLabel start false and change only through their setters.
     */
    private boolean mChecked;
    /**
     * Written by setPosition but read only by toString; the same holds for mFloorName, which also
     * has no getter.
     */
    private int mPosition;
    private String mDesc;
    private String mJumpUrl;
    private int mId;
    private String mServiceName;
    private int mServiceType;
    private boolean mIsShowNewLabel;

    public String getTitle() {
        return mTitle;
    }

    public String getDefaultImg() {
        return mDefaultImg;
    }

    public int getId() {
        return mId;
    }

    public String getEnglishFloorName() {
        return mEnglishFloorName;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public int getJumpType() {
        return mJumpType;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public int getServiceType() {
        return mServiceType;
    }

    public String getDesc() {
        return mDesc;
    }

    public boolean isShowNewLabel() {
        return mIsShowNewLabel;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setDefaultImg(String mDefaultImg) {
        this.mDefaultImg = mDefaultImg;
    }

    public void setEnglishFloorName(String mEnglishFloorName) {
        this.mEnglishFloorName = mEnglishFloorName;
    }

    public void setFloorName(String mFloorName) {
        this.mFloorName = mFloorName;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public void setImgUrl(String mImgUrl) {
        this.mImgUrl = mImgUrl;
    }

    public void setChecked(boolean mChecked) {
        this.mChecked = mChecked;
    }

    public void setJumpType(int mJumpType) {
        this.mJumpType = mJumpType;
    }

    public void setJumpUrl(String mJumpUrl) {
        this.mJumpUrl = mJumpUrl;
    }

    public void setShowNewLabel(boolean mIsShowNewLabel) {
        this.mIsShowNewLabel = mIsShowNewLabel;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setServiceName(String mServiceName) {
        this.mServiceName = mServiceName;
    }

    public void setServiceType(int mServiceType) {
        this.mServiceType = mServiceType;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    /**
     * Lists position, service name, floor name, jump type and link, image, id, default image,
     * English floor name, service type and the new-label flag; title, description and checked are
     * left out. Null strings print as the word null inside the quotes, for example
     * mJumpUrl='null'.
     */
    @Override
    public String toString() {
        return "CommonItemUIItem{" +
                "mPosition=" + mPosition +
                ", mServiceName='" + mServiceName + '\'' +
                ", mFloorName='" + mFloorName + '\'' +
                ", mJumpType=" + mJumpType +
                ", mJumpUrl='" + mJumpUrl + '\'' +
                ", mImgUrl='" + mImgUrl + '\'' +
                ", mId=" + mId +
                ", mDefaultImg='" + mDefaultImg + '\'' +
                ", mEnglishFloorName='" + mEnglishFloorName + '\'' +
                ", mServiceType=" + mServiceType +
                ", mIsShowNewLabel=" + mIsShowNewLabel +
                '}';
    }
}
