/*
 * Holds one focus point's time span, status bit mask, type code and the edit object it points at.
 * The status predicates each test one bit of mStatus, and getId and toString both read the object
 * id from mEditObject, which must therefore be a MovieMeta.EditSegment before either is called.
 */
package com.vivo.videoeditorsdk.stream.movie;

public class FocusPoint {
    public final static int UPDATE_TYPE_INIT = 0;
    public final static int UPDATE_TYPE_SET = 1;
    public final static int UPDATE_TYPE_REMOVE = 2;
    public final static int UPDATE_TYPE_TRACK = 3;

    public int mStartTime;
    public int mEndTime;

    protected Object mEditObject;
    protected int mType;
    protected int mStatus;

    public int getId() {
        return MovieMeta.getObjectId(((MovieMeta.EditSegment)mEditObject).mObjectCode);
    }

    public int getType() {
        return mType;
    }

    public boolean isFocusOnObject() {
        return mType == 4100;
    }

    /**
     * Status bits are independent: 1 user, 2 focused, 4 locked, 0x20 tracked; a status of 0x23
     * reports user, focused and tracked but not locked.
     */
    public boolean isFocused() {
        return (mStatus & 2) != 0;
    }

    public boolean isLocked() {
        return (mStatus & 4) != 0;
    }

    public boolean isUser() {
        return (mStatus & 1) != 0;
    }

    public boolean isTracked() {
        return (mStatus & 0x20) != 0;
    }

    @Override
    public String toString() {
        return toString(null);
    }

    @Override
    public FocusPoint clone() {
        FocusPoint focusPoint = new FocusPoint();

        focusPoint.mEditObject = mEditObject;
        focusPoint.mStartTime = mStartTime;
        focusPoint.mEndTime = mEndTime;
        focusPoint.mStatus = mStatus;
        focusPoint.mType = mType;
        return focusPoint;
    }

    /**
     * With a null prefix the text starts at the leading space; status is printed in hex so the
     * bits above read off directly.
     */
    public String toString(String prefix) {
        StringBuilder ret = new StringBuilder();
        if (prefix != null) {
            ret.append(prefix);
        }
        ret.append(" FocusPoint"
                + " time:" + mStartTime + "-" + mEndTime
                + " status:0x" + Integer.toHexString(mStatus));
        ret.append(" onObject:" + MovieMeta.getObjectId(((MovieMeta.EditSegment)mEditObject).mObjectCode));
        ret.append(" type:" + mType
                + " user:" + isUser());
        return ret.toString();
    }
}
