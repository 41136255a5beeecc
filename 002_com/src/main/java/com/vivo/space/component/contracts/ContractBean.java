/*
 * Serializable holder for one contact's display name and phone number, both null until their
 * setters are called, with plain getters and no validation.
 */
package com.vivo.space.component.contracts;

import java.io.Serializable;

public class ContractBean implements Serializable {
    /**
     * 联系人显示名
     */
    private String mDisplayName;
    /**
     * 联系人手机号
     */
    private String mPhoneNumber;

    /**
     * @param displayName 联系人显示名
     */
    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    /**
     * @return 联系人显示名
     */
    public String getDisplayName() {
        return mDisplayName;
    }

    /**
     * @param phoneNumber 联系人手机号
     */
    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    /**
     * @return 联系人手机号
     */
    public String getPhoneNumber() {
        return mPhoneNumber;
    }
}
