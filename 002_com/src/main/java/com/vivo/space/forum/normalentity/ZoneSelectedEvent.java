package com.vivo.space.forum.normalentity;

/**
 * Posted on the EventBus when a zone is picked on the zone page in select mode. The select-zone
 * page hands the three values back as CIRCLE_NAME, CIRCLE_ID and IS_INNER_BOARD; the inner-board
 * value is the zone's forum type.
 */
public class ZoneSelectedEvent {
    private final String mBoardName;
    private final String mBoardId;
    private final int mInnerBoard;

    public ZoneSelectedEvent(String boardName, String boardId, int innerBoard) {
        mBoardName = boardName;
        mBoardId = boardId;
        mInnerBoard = innerBoard;
    }

    public String getBoardName() {
        return mBoardName;
    }

    public String getBoardId() {
        return mBoardId;
    }

    public int isInnerBoard() {
        return mInnerBoard;
    }
}
