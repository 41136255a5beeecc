package com.vivo.videoeditorsdk.themeloader;

/**
 * The label of a user field in one language: the locale it is for (as "zh-cn" or "en") and its text.
 */
public class FieldLabel {
    String mLocale;
    String mValue;

    public String getLocale() {
        return mLocale;
    }

    public void setLocale(String locale) {
        mLocale = locale;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
