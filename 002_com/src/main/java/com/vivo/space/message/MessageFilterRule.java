/*
 * Holds one message filter rule as plain mutable state with no logic of its own: a name, a mode,
 * title and content keywords, a start and end time, and three lists. The lists have no setters, so
 * callers fill them in place through their getters.
 */
package com.vivo.space.message;

import java.util.ArrayList;

public final class MessageFilterRule {
    private int endTime;

    private ArrayList excludeList = new ArrayList<>();

    /**
     * The rows the page showed after the last query; empty until queryAllDetailMessage has run.
     */
    private ArrayList detailContents = new ArrayList<>();
    private int filterMode;

    private ArrayList keyWordsList = new ArrayList<>();

    /**
     * The strings start empty rather than null, but the setters accept null.
     */
    private String ruleName = "";

    private String contentKeyword = "";

    private String titleKeyword = "";
    /**
     * Starts at -1, while endTime starts at 0; no ordering between start and end is enforced here.
     */
    private int startTime = -1;

    public final int getEndTime() {
        return this.endTime;
    }

    /**
     * Returns the live list, not a copy, so anything a caller adds changes this rule.
     */
    public final ArrayList getExcludeList() {
        return this.excludeList;
    }

    public final ArrayList getDetailContents() {
        return this.detailContents;
    }

    public final int getFilterMode() {
        return this.filterMode;
    }

    public final ArrayList getKeyWordsList() {
        return this.keyWordsList;
    }

    public final String getRuleName() {
        return this.ruleName;
    }

    public final int getStartTime() {
        return this.startTime;
    }

    public final String getTitleKeyword() {
        return this.titleKeyword;
    }

    public final String getContentKeyword() {
        return this.contentKeyword;
    }

    public final void setEndTime(int i10) {
        this.endTime = i10;
    }

    public final void setFilterMode(int i10) {
        this.filterMode = i10;
    }

    public final void setContentKeyword(String str) {
        this.contentKeyword = str;
    }

    public final void setRuleName(String str) {
        this.ruleName = str;
    }

    public final void setStartTime(int i10) {
        this.startTime = i10;
    }

    public final void setTitleKeyword(String str) {
        this.titleKeyword = str;
    }
}
