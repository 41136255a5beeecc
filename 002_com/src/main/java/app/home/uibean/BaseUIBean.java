/*
 * Holds the display fields shared by the UI beans in this package: keys, title, subtitle, view and
 * layout types, and visibility and enabled flags. The no-argument constructor starts with empty
 * strings, zero types and both flags true.
 */
package app.home.uibean;

public class BaseUIBean {
    /**
     * These fields are package-private so subclasses in this package can assign them directly, as
     * NearbyStoreUIBean does with dataKey.
     */
    boolean visible;
    boolean enabled;
    String subtitle;
    int layoutType;
    String dataKey;
    int viewType;
    String title;
    /**
     * No constructor sets this, so getUiKey returns null until setUiKey is called.
     */
    private String uiKey;

    public BaseUIBean() {
        this.dataKey = "";
        this.title = "";
        this.viewType = 0;
        this.subtitle = "";
        this.layoutType = 0;
        this.visible = true;
        this.enabled = true;
    }

    public String getUiKey() {
        return uiKey;
    }

    public String getDataKey() {
        return dataKey;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setUiKey(String key) {
        this.uiKey = key;
    }

    public void setDataKey(String key) {
        this.dataKey = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Sets the same defaults as the no-argument constructor except the title, which is stored as
     * given, so a null title stays null instead of becoming empty.
     */
    public BaseUIBean(String title) {
        this.dataKey = "";
        this.viewType = 0;
        this.subtitle = "";
        this.layoutType = 0;
        this.visible = true;
        this.enabled = true;
        this.title = title;
    }
}
