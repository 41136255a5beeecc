/*
 * Gson model of a user profile with avatar, nickname, title icon, live anchor id and push switch
 * state; the push switch and anchor status can be changed after parsing through setters.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

public final class UserProfile {
    @SerializedName(value = "designationIcon")
    private String designationIcon;
    @SerializedName(value = "liveAnchorOpenId")
    private String liveAnchorOpenId;
    @SerializedName(value = "pushSwitchState")
    private String pushSwitchState;
    @SerializedName(value = "avatar")
    private String avatar;
    @SerializedName(value = "nickName")
    private String nickName;
    /**
     * Not annotated but not transient, so Gson still reads a key named anchorStatus; otherwise it
     * stays 0 from the initializer, which runs because the class has an implicit no-argument
     * constructor.
     */
    private int anchorStatus = 0;

    public String getAvatar() {
        return avatar;
    }

    public int getAnchorStatus() {
        return anchorStatus;
    }

    public String getDesignationIcon() {
        return designationIcon;
    }

    public String getLiveAnchorOpenId() {
        return liveAnchorOpenId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPushSwitchState() {
        return pushSwitchState;
    }

    public void setAnchorStatus(int anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    public void setPushSwitchState(String pushSwitchState) {
        this.pushSwitchState = pushSwitchState;
    }

}
