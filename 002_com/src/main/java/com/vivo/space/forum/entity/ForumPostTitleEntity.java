/*
 * Holds a post's title as a styled SpannableString, set once by the constructor.
 */
package com.vivo.space.forum.entity;

import android.text.SpannableString;

public class ForumPostTitleEntity {
    private SpannableString mTitle;

    public ForumPostTitleEntity(SpannableString title) {
        this.mTitle = title;
    }

    public final SpannableString getTitle() {
        return mTitle;
    }
}
