/*
 * Mutable holder pairing a check name with an integer result; the name is null and the result 0
 * until their setters are called.
 */
package com.vivo.space.fenlalin.autochecking;

public final class AsyncCheckNextEvent {
    private String mCheckName;
    private int mResult;

    public String getCheckName() {
        return this.mCheckName;
    }

    public int getResult() {
        return this.mResult;
    }

    public void setCheckName(String str) {
        this.mCheckName = str;
    }

    public void setResult(int i) {
        this.mResult = i;
    }

    @Override
    public String toString() {
        return "AsyncCheckNextEvent{mCheckName='" + this.mCheckName + "', mResult=" + this.mResult + '}';
    }
}
