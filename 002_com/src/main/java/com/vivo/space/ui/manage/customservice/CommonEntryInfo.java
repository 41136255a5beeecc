package com.vivo.space.ui.manage.customservice;

import android.text.TextUtils;

import com.vivo.space.jsonparser.customservice.ServiceEntryConfig;

/**
 * What a common service entrance URL (space://app.example/commonservice?...) asked of the chat:
 * the business and sub source, chat type, hot issue, connect words, the game and auto-connect
 * switches, whether the shop tools show, and the entrance's config once it is loaded. The
 * switches come as the URL's "1" or anything else.
 */
public final class CommonEntryInfo {
    private String bizName;
    private String subSource;
    private String chatType;
    private String hotIssueType;
    private String issueKey;
    private String issueSecKey;
    private String connWords;
    private String autoConn;
    private String gamePkg;
    private String gameName;
    private String gameMember;
    private String commonAuto;
    private String commonPrev;
    private String gameAuto;
    private String gamePrev;
    private String showShopFunc;
    private String allowConnGuide;
    private ServiceEntryConfig entryConfig;

    private static boolean isOn(String value) {
        return "1".equals(value);
    }

    public void setBizInfo(String bizName, String subSource) {
        this.bizName = bizName;
        this.subSource = subSource;
    }

    /** The entrance's business; "paradise" (the app itself) when the URL named none. */
    public String getAppSource() {
        return TextUtils.isEmpty(bizName) ? "paradise" : bizName;
    }

    /** "0" when the URL named no sub source. */
    public String getSubSource() {
        return TextUtils.isEmpty(subSource) ? "0" : subSource;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getChatType() {
        return chatType;
    }

    public void setHotIssue(String hotIssueType, String issueKey, String issueSecKey) {
        this.hotIssueType = hotIssueType;
        this.issueKey = issueKey;
        this.issueSecKey = issueSecKey;
    }

    public String getHotIssueType() {
        return hotIssueType;
    }

    public String getIssueKey() {
        return issueKey;
    }

    public String getIssueSecKey() {
        return issueSecKey;
    }

    public void setConnWords(String connWords) {
        this.connWords = connWords;
    }

    public String getConnWords() {
        return connWords;
    }

    public void setAutoConn(String autoConn) {
        this.autoConn = autoConn;
    }

    public void setGamePkg(String gamePkg) {
        this.gamePkg = gamePkg;
    }

    public String getGamePkg() {
        return gamePkg;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameMember(String gameMember) {
        this.gameMember = gameMember;
    }

    public String getGameMember() {
        return gameMember;
    }

    public void setCommonAuto(String commonAuto) {
        this.commonAuto = commonAuto;
    }

    public void setCommonPrev(String commonPrev) {
        this.commonPrev = commonPrev;
    }

    public void setGameAuto(String gameAuto) {
        this.gameAuto = gameAuto;
    }

    public void setGamePrev(String gamePrev) {
        this.gamePrev = gamePrev;
    }

    /** A game entrance names its game package. */
    public boolean isGameEntry() {
        return !TextUtils.isEmpty(gamePkg);
    }

    /**
     * The chat goes on to a human agent at once: the game switches for a game entrance (or its
     * older autoConn), the common ones otherwise.
     */
    public boolean isAutoConnect() {
        if (isGameEntry()) {
            return isOn(gameAuto) || isOn(autoConn);
        }
        return isOn(commonAuto);
    }

    /** The agent asked for is pre-sales. */
    public boolean isConnectPrev() {
        return isGameEntry() ? isOn(gamePrev) : isOn(commonPrev);
    }

    public void setShowShopFunc(String showShopFunc) {
        this.showShopFunc = showShopFunc;
    }

    public boolean isShowShopFunc() {
        return isOn(showShopFunc);
    }

    public void setAllowConnGuide(String allowConnGuide) {
        this.allowConnGuide = allowConnGuide;
    }

    public boolean isAllowConnGuide() {
        return isOn(allowConnGuide);
    }

    public ServiceEntryConfig getEntryConfig() {
        return entryConfig;
    }

    public void setEntryConfig(ServiceEntryConfig entryConfig) {
        this.entryConfig = entryConfig;
    }

    public boolean isQqServiceEnabled() {
        return entryConfig != null && entryConfig.isQqServiceEnabled();
    }

    /** The chat was opened from a common entrance that named its business. */
    public boolean hasEntryValue() {
        return !TextUtils.isEmpty(bizName);
    }

    /** The entrance as a biz source, business and sub source: e.g. "paradise_0". */
    public String getEntryValue() {
        return getAppSource() + "_" + getSubSource();
    }
}
