/*
 * Pairs a styled SpannableString with a URL that serves as the NamedItem name; both are fixed at
 * construction, so the name is null when built with a null url.
 */
package com.vivo.space.forum.normalentity;

import android.text.SpannableString;

import androidx.annotation.Nullable;

import com.vivo.space.forum.utils.NamedItem;

public final class ForumPostSpannableEntity implements NamedItem {

    private SpannableString mSpannable;

    private String mUrl;

    public ForumPostSpannableEntity(SpannableString spannable, String url) {
        this.mSpannable = spannable;
        this.mUrl = url;
    }

    public final SpannableString getSpannable() {
        return mSpannable;
    }

    @Override
    @Nullable
    public final String getName() {
        return mUrl;
    }
}
