package com.vivo.videoeditorsdk.themeloader;

/**
 * A field of an effect the user fills in, such as a text; until the user sets it, it holds the
 * package's default.
 */
public class Userfield {
    public static final String TypeText = "text";

    final String mId;
    final String mType;
    private final String mDefaultValue;
    private String mUserText;

    public Userfield(String id, String type, String defaultValue) {
        mId = id;
        mType = type == null ? TypeText : type;
        mDefaultValue = defaultValue;
    }

    /** What the user set, else the default. */
    public String getText() {
        return mUserText != null ? mUserText : mDefaultValue;
    }

    public void setUserText(String text) {
        mUserText = text;
    }
}
