package com.vivo.space.jsonparser.customservice;

/**
 * The customer-service config of one entrance, as the chat screen loads it before its entry flow:
 * the business tag the chat is filed under, the service phone the header menu dials (none: the
 * phone row is left out) and whether the QQ service row is offered.
 */
public class ServiceEntryConfig {
    private String bizTag;
    private String servicePhone;
    private boolean qqServiceEnabled;

    public String getBizTag() {
        return bizTag;
    }

    public void setBizTag(String bizTag) {
        this.bizTag = bizTag;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public boolean isQqServiceEnabled() {
        return qqServiceEnabled;
    }

    public void setQqServiceEnabled(boolean qqServiceEnabled) {
        this.qqServiceEnabled = qqServiceEnabled;
    }
}
