/*
 * Carries three string settings (viewing a profile, allowing friends and a message value) with
 * getters, setters and a toString that prints all three in single quotes.
 */
package com.vivo.space.jsonparser.data;

import java.io.Serializable;

/**
 * Implements Serializable directly rather than extending Item, so it inherits nothing from Item.
 */
public class PrivacyData implements Serializable {
    private static final long serialVersionUID = -81836678131664703L;

    private String mViewProfile;
    private String mAllowFriend;
    private String mMessageVal;

    public PrivacyData() {
    }


    /**
     * Sets only the profile and friend values; the message value stays null until setMessageVal is
     * called.
     */
    public PrivacyData(String viewProfile, String allowFriend) {
        this.mViewProfile = viewProfile;
        this.mAllowFriend = allowFriend;
    }

    public String getViewProfile() {
        return mViewProfile;
    }

    public void setViewProfile(String viewProfile) {
        this.mViewProfile = viewProfile;
    }

    public String getAllowFriend() {
        return mAllowFriend;
    }

    public void setAllowFriend(String allowFriend) {
        this.mAllowFriend = allowFriend;
    }

    public String getMessageVal() {
        return mMessageVal;
    }

    public void setMessageVal(String messageVal) {
        this.mMessageVal = messageVal;
    }

    @Override
    public String toString() {
        return "PrivacyData{" +
                "mViewProfile='" + mViewProfile + '\'' +
                ", mAllowFriend='" + mAllowFriend + '\'' +
                ", mMessageVal='" + mMessageVal + '\'' +
                '}';
    }
}
