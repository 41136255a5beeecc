/*
 * Holds one styled-text run of a post: its spannable, link URL (returned as the NamedItem name),
 * an alignment keyword and a selection flag, all set through setters after construction.
 */
package com.vivo.space.forum.normalentity;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.vivo.space.forum.utils.NamedItem;

/**
 * 文字中的styled-text
 */
public final class ForumPostStyledTextEntity implements NamedItem {

    private SpannableString mSpannable;

    private String mUrl;

    private String mAlign;

    private boolean mSelected = false;

    public ForumPostStyledTextEntity() {
        this.mAlign = "left";
    }

    public final void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    public final void setSpannable(SpannableString spannable) {
        this.mSpannable = spannable;
    }

    /**
     * Null or empty input keeps the previous alignment, so mAlign is never null and getGravity can
     * call equals on it safely.
     */
    public final void setAlign(String align) {
        if (TextUtils.isEmpty(align)) {
            return;
        }
        this.mAlign = align;
    }

    public final void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    @Nullable
    public final String getName() {
        return mUrl;
    }

    public final SpannableString getSpannable() {
        return mSpannable;
    }

    public final boolean isSelected() {
        return mSelected;
    }

    /**
     * Matching is exact and case-sensitive: "center" and "right" map to their gravities, and
     * anything else, such as "Center" or the default "left", gives LEFT.
     */
    public final int getGravity() {
        if (mAlign.equals("center")) {
            return Gravity.CENTER;
        } else if (mAlign.equals("right")) {
            return Gravity.RIGHT;
        } else {
            return Gravity.LEFT;
        }
    }
}
