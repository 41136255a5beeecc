/*
 * A plain holder for one telecom card product, filled only through its setters and read through
 * its getters, with no checks, defaults or conversion. Each getter returns null (0 for the type)
 * until its setter has run.
 */
package com.vivo.vcard.pojo;

import java.util.List;

/** One telecom card product: its business id, flow package, type, description and the apps it makes free. */
public class TelecomVcardConfig {
    private String mBid;
    private String mFlowPackageId;
    private int mType;
    private String mDesc;
    /**
     * Kept as the caller's list, not a copy, so later changes to that list show through getApps.
     */
    private List<String> mApps;

    public String getBid() {
        return mBid;
    }

    public void setBid(String bid) {
        mBid = bid;
    }

    public String getFlowPackageId() {
        return mFlowPackageId;
    }

    public void setFlowPackageId(String flowPackageId) {
        mFlowPackageId = flowPackageId;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public List<String> getApps() {
        return mApps;
    }

    public void setApps(List<String> apps) {
        mApps = apps;
    }
}
