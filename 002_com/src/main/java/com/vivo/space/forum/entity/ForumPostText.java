/*
 * Represents one paragraph of post body text as a SpannableString with an alignment word, a
 * heading flag and an ordered-list flag. getGravity turns the stored alignment word into an
 * Android Gravity value.
 */
package com.vivo.space.forum.entity;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;

public class ForumPostText {
    private SpannableString mSpanStringContent;
    private boolean mIsHtitle = false;

    //text的一些风格 left center right 默认left
    private String mTextAlign = "left";

    public final int getGravity() {
        // Matching is exact and case-sensitive: "center" gives CENTER, "right" gives RIGHT, and
        // anything else, such as "Center" or "justify", falls back to LEFT.
        if (mTextAlign.equals("center")) {
            return Gravity.CENTER;
        } else if (mTextAlign.equals("right")) {
            return Gravity.RIGHT;
        }
        return Gravity.LEFT;
    }

    /**
     * 默认是居左，若align值为center或者right才改变，其他值都不影响。
     */
    public final void setTextAlign(String textAlign) {
        // Null or empty input keeps the current value. mTextAlign therefore never becomes null,
        // and the equals calls in getGravity cannot throw.
        if (TextUtils.isEmpty(textAlign)) {
            return;
        }
        this.mTextAlign = textAlign;
    }

    private boolean mIsOl = false;

    public final SpannableString getSpanStringContent() {
        return mSpanStringContent;
    }

    public final boolean isHtitle() {
        return mIsHtitle;
    }

    public final boolean isOl() {
        return mIsOl;
    }

    public final void setOl(boolean isOl) {
        this.mIsOl = isOl;
    }

    public final void setSpanStringContent(SpannableString spannableString) {
        this.mSpanStringContent = spannableString;
    }
}
