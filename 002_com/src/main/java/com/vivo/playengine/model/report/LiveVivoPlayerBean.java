package com.vivo.playengine.model.report;

/** A live player's error as the live report carries it (encoded to JSON). */
public class LiveVivoPlayerBean {
    public int mWhat;
    public int mExtra;
    public String mErrorMsg;
    public String mIsVivoErrorCode;
}
