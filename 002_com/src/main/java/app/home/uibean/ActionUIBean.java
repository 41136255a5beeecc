/*
 * Holds the display data for one action entry on top of the shared fields of BaseUIBean: its text,
 * secondary text, icon link, target link, an integer status and a count. Each setter stores its
 * argument as given with no checks, and fields left unset stay null or zero.
 */
package app.home.uibean;

public final class ActionUIBean extends BaseUIBean {
    private String actionUrl;
    private int status;
    private String iconUrl;
    private int count;
    private String subText;
    private String text;

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getCount() {
        return count;
    }

    public String getSubText() {
        return subText;
    }

    public String getText() {
        return text;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public int getStatus() {
        return status;
    }

}
