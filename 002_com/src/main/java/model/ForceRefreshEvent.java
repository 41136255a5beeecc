package model;

/**
 * Posted on the event bus when a push asks a home module to refresh at once. The module names the
 * floor to refresh (for example FLOOR_HOME_NEW_PRODUCT_TOP), the config value is the key that
 * opens the floor's prepared data, and the link is the push's config link, which the reports
 * carry as its id.
 */
public final class ForceRefreshEvent {

    private final String moduleId;
    private String configValue;
    private String linkUrl;

    public ForceRefreshEvent(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getType() {
        return moduleId;
    }

    public String getSourceId() {
        return moduleId;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public String getDecryptKey() {
        return configValue;
    }

    public String getFloorId() {
        return configValue;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPushId() {
        return linkUrl;
    }

    public String getTitle() {
        return linkUrl;
    }

    @Override
    public String toString() {
        return "ForceRefreshEvent{moduleId=" + moduleId + ", linkUrl=" + linkUrl + "}";
    }
}
