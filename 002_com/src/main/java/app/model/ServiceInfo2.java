package app.model;

/**
 * Mutable holder of a service entry's id, icon, url, title and content strings, each with a getter
 * and a setter. Every field starts null until it is set, and the strings are stored and returned
 * without any check or conversion.
 */
public final class ServiceInfo2 {
    private String id;
    private String icon;

    public final String getUrl() {
        return this.url;
    }

    private String url;

    public final String getIcon() {
        return this.icon;
    }

    private String title;

    public final String getTitle() {
        return this.title;
    }

    private String content;

    public final String getContent() {
        return this.content;
    }

    public final String getId() {
        return this.id;
    }


    public final void setUrl(String str) {
        this.url = str;
    }

    public final void setIcon(String str) {
        this.icon = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public final void setId(String str) {
        this.id = str;
    }
}
