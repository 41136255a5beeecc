/*
 * Serializable holder for a function entry's name, introduction and icon strings, read and written
 * through plain accessors with no checks; all three stay null until set.
 */
package com.vivo.tipshelper.data.bean;

import android.support.v4.media.d_2;

import java.io.Serializable;

public class Function implements Serializable {
    private String funIcon;
    private String funIntroduction;
    private String funName;

    @Override
    public String toString() {
        // Builds the leading text with a StringBuilder, then passes it to a helper together with
        // the icon value and a closing semicolon.
        return d_2.a(new StringBuilder("name = ").append(this.funName).append(",intro = ").append(this.funIntroduction)
                .append(",icon = "), this.funIcon, ";");
    }

    public String getFunIcon() {
        return this.funIcon;
    }

    public String getFunIntroduction() {
        return this.funIntroduction;
    }

    public String getFunName() {
        return this.funName;
    }

    public void setFunIcon(String funIcon) {
        this.funIcon = funIcon;
    }

    public void setFunIntroduction(String funIntroduction) {
        this.funIntroduction = funIntroduction;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }
}
