/*
 * Builds the request body through setters only; nothing here reads the values back. The start
 * fields describe how the app was opened, the show flags are ints that stay 0 unless set, and the
 * exposed list carries content already shown to the user.
 */
package com.vivo.space.jsonparser.personalized;

import java.util.List;

/**
 * Body of the user group feed request. Gson writes the fields as they are; the flags are 1 to show
 * a card and 0 to leave it out.
 */
public final class GroupFeedRequest {
    private String startPkgName;
    private String startDeepLink;
    private String startSubSource;
    private String startIsRemind;
    private int warrantyCardShowFlag;
    private int levelUpShowFlag;
    private int newMedalShowFlag;
    private int memberAnniversaryShowFlag;
    private int brokenInsuranceShowFlag;
    /**
     * A wildcard list, so any element type is accepted and written as it is.
     */
    private List<?> exposedFilterInfoList;
    private String pushId;

    public final void setStartPkgName(String startPkgName) {
        this.startPkgName = startPkgName;
    }

    public final void setStartDeepLink(String startDeepLink) {
        this.startDeepLink = startDeepLink;
    }

    public final void setStartSubSource(String startSubSource) {
        this.startSubSource = startSubSource;
    }

    public final void setStartIsRemind(String startIsRemind) {
        this.startIsRemind = startIsRemind;
    }

    /**
     * Takes any int as given, like the broken-insurance flag, unlike the enable methods that can
     * only set 1.
     */
    public final void setWarrantyCardShowFlag(int warrantyCardShowFlag) {
        this.warrantyCardShowFlag = warrantyCardShowFlag;
    }

    /**
     * The three enable methods only raise their flag to 1, with no way to clear it on the same
     * object. Dropping those cards needs a fresh request.
     */
    public final void enableLevelUpShow() {
        this.levelUpShowFlag = 1;
    }

    public final void enableNewMedalShow() {
        this.newMedalShowFlag = 1;
    }

    public final void enableAnniversaryShow() {
        this.memberAnniversaryShowFlag = 1;
    }

    public final void setBrokenInsuranceShowFlag(int brokenInsuranceShowFlag) {
        this.brokenInsuranceShowFlag = brokenInsuranceShowFlag;
    }

    public final void setExposedFilterInfo(List<?> exposedFilterInfoList) {
        this.exposedFilterInfoList = exposedFilterInfoList;
    }

    public final void setPushId(String pushId) {
        this.pushId = pushId;
    }
}
