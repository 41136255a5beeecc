/*
 * Carries a chosen circle's name, id and inner-board value, all fixed at construction since no
 * setters exist.
 */
package com.vivo.space.forum.entity;

public class SelectZoneMessageEvent {
    private String mCircleId;
    private String mCircleName;
    private int mIsInnerBoard;

    /**
     * The name comes before the id; both are Strings, so swapped arguments compile without error.
     */
    public SelectZoneMessageEvent(String circleName, String circleId, int isInnerBoard) {
        this.mCircleName = circleName;
        this.mCircleId = circleId;
        this.mIsInnerBoard = isInnerBoard;
    }

    public final String getCircleId() {
        return this.mCircleId;
    }

    public final String getCircleName() {
        return this.mCircleName;
    }

    public final int getIsInnerBoard() {
        return this.mIsInnerBoard;
    }
}
