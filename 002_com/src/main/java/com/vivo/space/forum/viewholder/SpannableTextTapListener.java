/*
 * Routes a confirmed single tap on styled text to ForumExtend.dispatchSpanClick. The entity's
 * current spannable is read fresh on each tap, so later changes to it take effect.
 */
package com.vivo.space.forum.viewholder;

import android.text.SpannableString;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity;
import com.vivo.space.forum.utils.ForumExtend;

public final class SpannableTextTapListener extends GestureDetector.SimpleOnGestureListener {

    SpannableTextTapListener(TextView textView,
            ForumPostStyledTextEntity textEntity
    ) {
        this.textView = textView;
        this.textEntity = textEntity;
    }

    final TextView textView;
    final ForumPostStyledTextEntity textEntity;

    /**
     * Always consumes the tap by returning true, whatever dispatchSpanClick does with it.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        SpannableString currentSpannable = textEntity.getSpannable();
        ForumExtend.dispatchSpanClick(textView, currentSpannable, e);
        return true;
    }
}
