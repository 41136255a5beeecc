/*
 * Immutable holder for one service entry's display values: product name and suffix, tip, icon URL,
 * background colour int and group title, all set once through the constructor.
 */
package app.data;

public final class ServiceInfo2 {

    private int mBackColor;

    private String mGroupTitle;

    private String mIconUrl;

    private String mProductName;

    private String mProductNameSuffix;

    private String mTip;

    /**
     * Stores the arguments as given, with no null or range checks; there are no setters, so the
     * values stay as constructed.
     */
    public ServiceInfo2(String productName, String tip, String iconUrl,
        String productNameSuffix, int backColor, String groupTitle) {
        this.mProductName = productName;
        this.mTip = tip;
        this.mIconUrl = iconUrl;
        this.mProductNameSuffix = productNameSuffix;
        this.mBackColor = backColor;
        this.mGroupTitle = groupTitle;
    }

    public final int getBackColor() {
        return this.mBackColor;
    }

    public final String getGroupTitle() {
        return this.mGroupTitle;
    }

    public final String getIconUrl() {
        return this.mIconUrl;
    }

    public final String getProductName() {
        return this.mProductName;
    }

    public final String getProductNameSuffix() {
        return this.mProductNameSuffix;
    }

    public final String getTip() {
        return this.mTip;
    }

    @Override
    public final String toString() {
        // The leading part up to mProductName (mProductCode=0, mValidDate='null' and so on) is
        // fixed literal text, not values of this object; the builder is passed with mGroupTitle
        // and the closing "'}" to d_2.a, whose result is returned.
        return android.support.v4.media.d_2.a(new StringBuilder("ServiceInfo{mProductCode=0, mValidDate='null', mValidDateUnit='', mDueTime='null', mSavePrice=0, mStartMonth='null', mProductName='")
                .append(this.mProductName).append("', mTip='").append(this.mTip).append("', mIconUrl='").append(this.mIconUrl)
                .append("', mProductNameSuffix='").append(this.mProductNameSuffix).append("', mBackColor=").append(this.mBackColor)
                .append(", mGroupTitle='"), this.mGroupTitle, "'}");
    }
}
