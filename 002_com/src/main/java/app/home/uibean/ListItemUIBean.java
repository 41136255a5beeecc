package app.home.uibean;

/**
 * List entry card; only expanded gets an explicit start value, while strings stay null and ints
 * stay 0 until set.
 */
public final class ListItemUIBean extends BaseUIBean {
    private boolean expanded;
    private int index;
    private String keyword;
    private String source;
    private String hint;
    private int pageSize;
    private int sortType;
    private String cover;
    private String label;
    private String link;

    /**
     * Entries start collapsed until setExpanded(true) is called.
     */
    public ListItemUIBean() {
        expanded = false;
    }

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
}
