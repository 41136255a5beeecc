package com.vivo.space.jsonparser.customservice;

/**
 * Where a custom service chat was entered from, as its screen resolves the launching intent: the
 * business type (101 to 106 for the app, shop product, shop order and so on; 0 for the default
 * welcome), whether the chat may go on to a human agent at once (limit), the source it names, and
 * for a product search its key and whether the key is shown.
 */
public class ServiceJumpInfo {
    private int bizType;
    private boolean limit;
    private String subSource;
    private String searchKey;
    private boolean showSearchKey;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    public String getSubSource() {
        return subSource;
    }

    public void setSubSource(String subSource) {
        this.subSource = subSource;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public boolean isShowSearchKey() {
        return showSearchKey;
    }

    public void setShowSearchKey(boolean showSearchKey) {
        this.showSearchKey = showSearchKey;
    }
}
