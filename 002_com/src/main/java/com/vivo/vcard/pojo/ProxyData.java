package com.vivo.vcard.pojo;

/** The free-data proxy that an operator's order grants a SIM: where it is, what it covers, until when. */
public class ProxyData {
    public int mOperator;
    public String mBindAppNames;
    public String mBindApps;
    public String mDomain;
    public int mPort;
    public String mOpenID;
    public String mOrderId;
    public String mPhoneId;
    public String mOrderKey;
    public long mOrderKeyEffectiveDuration;
    public long mEndTime;
    public String mUASuffix;

    /** Builds the suffix that requests through this proxy add to their User-Agent: operator and order. */
    public void makeUserAgent() {
        mUASuffix = " VCard/" + mOperator + "/" + mOrderId;
    }

    @Override
    public String toString() {
        return "ProxyData{operator=" + mOperator + ", domain=" + mDomain + ", port=" + mPort
                + ", orderId=" + mOrderId + ", endTime=" + mEndTime + ", bindApps=" + mBindApps + "}";
    }
}
