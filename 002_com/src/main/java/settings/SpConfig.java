/*
 * Settings snapshot meant for Gson: SerializedName ties each field to a long preference-style key,
 * and the getters and setters read and write the fields directly. Keys absent from the parsed data
 * leave the booleans false and imageQuality at 0.
 */
package settings;

import com.google.gson.annotations.SerializedName;

public final class SpConfig {
    //是否弹用流量提示，默认为否
    @SerializedName("com.vivo.space.spkey.USE_NET_DIALOG_TIPS")
    private boolean useNetDialogTips;
    //是否属于已经激活
    @SerializedName("com.vivo.space.spkey.HAS_ACTIVATED")
    private boolean hasActivated;
    /**
     * Image quality setting held as a plain integer; no range check is made here, so any value is
     * stored as given.
     */
    @SerializedName("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY")
    private int imageQuality;
    //是否用户同意隐私协议
    @SerializedName("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT")
    private boolean privacyAgreement;

    public final int getImageQuality() {
        return imageQuality;
    }

    public final boolean isHasActivated() {
        return hasActivated;
    }

    public final boolean isUseNetDialogTips() {
        return useNetDialogTips;
    }

    public final boolean isPrivacyAgreement() {
        return privacyAgreement;
    }

    public final void setHasActivated(boolean hasActivated) {
        this.hasActivated = hasActivated;
    }

    public final void setUseNetDialogTips(boolean useNetDialogTips) {
        this.useNetDialogTips = useNetDialogTips;
    }

    public final void setPrivacyAgreement(boolean privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public final void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }
}
