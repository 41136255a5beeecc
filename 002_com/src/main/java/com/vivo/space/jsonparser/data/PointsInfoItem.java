/*
 * Holds a points value and an open id as strings, plus an error code, an error message and a
 * boolean result flag, all read and written through plain getters and setters with no checks.
 */
package com.vivo.space.jsonparser.data;

public class PointsInfoItem extends Item {
    private static final long serialVersionUID = -6240931577677876595L;

    private String mPoints;

    private String mOpenId;

    private String mErrorCode;

    private String mErrorMessage;

    private boolean mResult;

    public PointsInfoItem() {
    }

    /**
     * Fills only the points and the open id; the error fields stay null and the result flag stays
     * false until their setters run.
     */
    public PointsInfoItem(String points, String opendId) {
        mPoints = points;
        mOpenId = opendId;
    }

    public String getPoints() {
        return mPoints;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setPoints(String points) {
        mPoints = points;
    }

    public void setOpenId(String opendId) {
        this.mOpenId = opendId;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(String errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public boolean getResult() {
        return mResult;
    }

    public void setResult(boolean result) {
        mResult = result;
    }
    
}
