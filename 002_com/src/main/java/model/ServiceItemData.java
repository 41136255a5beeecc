package model;

/**
 * One entry of a service-tab floor: where a tap goes (jumpType is the ServiceStartHelper service
 * code, jumpUrl its target), whether the target needs a login, and the extra info reported with it.
 */
public class ServiceItemData {
    private int jumpType;
    private String jumpUrl;
    private String extraInfo;
    private boolean needLogin;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }
}
