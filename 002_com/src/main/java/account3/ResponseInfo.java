/*
 * Plain data holder for one response entry: a level and a status number, title, summary and detail
 * text, and icon and target links, each set and read on its own with no checks or defaults beyond
 * Java's own.
 */
package account3;

public final class ResponseInfo {
    private int level;
    private String title;
    private String summary;
    private String detail;
    private int status;
    private String iconUrl;
    private String url;

    public final String getIconUrl() {
        return iconUrl;
    }

    public final int getLevel() {
        return level;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSummary() {
        return summary;
    }

    public final int getStatus() {
        return status;
    }

    public final String getUrl() {
        return url;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * Leaves level and status at 0 and every string null until the matching setters run.
     */
    public ResponseInfo() {
    }

    public final String getDetail() {
        return detail;
    }

}
