/*
 * Serializable holder of three strings: copy text, points and toast. The getters and setters are
 * plain and do no checks, so any field stays null until it is set.
 */
package com.vivo.space.jsonparser;

import java.io.Serializable;

public class CommonJsItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -7401410323246722139L;
    private String mCopyText;
    private String mPoints;
    private String mToast;

    public String getCopyText() {
        return mCopyText;
    }

    public String getPoints() {
        return mPoints;
    }

    public String getToast() {
        return mToast;
    }

    public void setCopyText(String str) {
        this.mCopyText = str;
    }

    public void setPoints(String str) {
        this.mPoints = str;
    }

    public void setToast(String str) {
        this.mToast = str;
    }
}
