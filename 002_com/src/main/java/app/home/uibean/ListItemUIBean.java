/*
 * Holds the fields for list items of several kinds on top of BaseUIBean. They cover an expand flag
 * and index; a keyword, source and hint; a page size and sort type; a cover, label and link; a
 * device entry with count, image, name and style type; and a recommendation with id, jump type,
 * text, image and link. Every accessor stores or returns the value as given, without checks.
 */
package app.home.uibean;

public final class ListItemUIBean extends BaseUIBean {
    /**
     * Starts false; the constructor sets it and only setExpanded changes it.
     */
    private boolean expanded;
    private int index;
    private String keyword;
    private String source;
    private String hint;
    /**
     * pageSize and sortType are plain ints with no range checks; unset, they read as 0.
     */
    private int pageSize;
    private int sortType;
    private String cover;
    private String label;
    private String link;
    // The phone floor of the service tab: the device, how many the account holds and a recommendation.
    private String deviceCount;
    /**
     * deviceCount above is a String rather than a number, so its text comes back exactly as set;
     * this image link, the encoded name and the style type describe the same device.
     */
    private String imageUrl;
    /**
     * Stored and returned exactly as passed; nothing in this class encodes or decodes it.
     */
    private String encodedDeviceName;
    private int styleType;
    /**
     * defaultItem and shareVisible both start false and change only through their setters.
     */
    private boolean defaultItem;
    private boolean shareVisible;
    /**
     * The five recommend fields are independent: setting one neither clears nor checks the others,
     * so an earlier recommendation's values remain until each field is overwritten.
     */
    private int recommendId;
    private int recommendJumpType;
    private String recommendContent;
    private String recommendImageUrl;
    private String recommendJumpUrl;

    public ListItemUIBean() {
        expanded = false;
    }

    /**
     * Like every setter in this class, this accepts null, which the matching getter later returns.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return link;
    }

    public String getCover() {
        return cover;
    }

    public int getSortType() {
        return sortType;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getIndex() {
        return index;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSource() {
        return source;
    }

    public String getHint() {
        return hint;
    }

    public boolean isExpanded() {
        return expanded;
    }
    public String getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(String deviceCount) {
        this.deviceCount = deviceCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEncodedDeviceName() {
        return encodedDeviceName;
    }

    public void setEncodedDeviceName(String encodedDeviceName) {
        this.encodedDeviceName = encodedDeviceName;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public int getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }

    public int getRecommendJumpType() {
        return recommendJumpType;
    }

    public void setRecommendJumpType(int recommendJumpType) {
        this.recommendJumpType = recommendJumpType;
    }

    public String getRecommendContent() {
        return recommendContent;
    }

    public void setRecommendContent(String recommendContent) {
        this.recommendContent = recommendContent;
    }

    public String getRecommendImageUrl() {
        return recommendImageUrl;
    }

    public void setRecommendImageUrl(String recommendImageUrl) {
        this.recommendImageUrl = recommendImageUrl;
    }

    public String getRecommendJumpUrl() {
        return recommendJumpUrl;
    }

    public void setRecommendJumpUrl(String recommendJumpUrl) {
        this.recommendJumpUrl = recommendJumpUrl;
    }

    public boolean isDefaultItem() {
        return defaultItem;
    }

    public void setDefaultItem(boolean defaultItem) {
        this.defaultItem = defaultItem;
    }

    public boolean isShareVisible() {
        return shareVisible;
    }

    public void setShareVisible(boolean shareVisible) {
        this.shareVisible = shareVisible;
    }
}
