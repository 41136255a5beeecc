/*
 * Records which of four login-related changes have happened, as flags that start false and that
 * the setters only ever turn true. No method here clears them, so starting over needs a fresh
 * instance. toString lists all four by field name for logging.
 */
package model;

import androidx.appcompat.widget.i2_2;

public final class LoginEventModel {
    /**
     * Package-private, so code in the same package can read these directly or set them back to
     * false, which the one-way setters never do.
     */
    boolean mAccountInfoChange;
    boolean mForumState;
    boolean mLoginStateChange;
    boolean mVertifyCode;

    /**
     * Sets each flag to false explicitly, the same value a new boolean field already has.
     */
    public LoginEventModel() {
        this.mVertifyCode = false;
        this.mForumState = false;
        this.mAccountInfoChange = false;
        this.mLoginStateChange = false;
    }

    public final boolean getAccountInfoChange() {
        return this.mAccountInfoChange;
    }

    public final boolean getForumState() {
        return this.mForumState;
    }

    public final boolean getLoginStateChange() {
        return this.mLoginStateChange;
    }

    public final boolean getVertifyCode() {
        return this.mVertifyCode;
    }

    public final void setAccountInfoChange() {
        this.mAccountInfoChange = true;
    }

    public final void setForumState() {
        this.mForumState = true;
    }

    public final void setLoginStateChange() {
        this.mLoginStateChange = true;
    }

    public final void setVertifyCode() {
        this.mVertifyCode = true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginEventModel{mVertifyCode=");
        sb.append(this.mVertifyCode);
        sb.append(", mForumState=");
        sb.append(this.mForumState);
        sb.append(", mAccountInfoChange=");
        sb.append(this.mAccountInfoChange);
        sb.append(", mLoginStateChange=");
        return i2_2.a(sb, this.mLoginStateChange, '}');
    }
}
