/*
 * Turns a confirmed single tap on styled post text into a span click. The spannable is fetched
 * from the entity at tap time, and ForumExtend.dispatchSpanClick resolves it against the tap event
 * on the text view.
 */
package com.vivo.space.forum.viewholder;

import android.text.SpannableString;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity;
import com.vivo.space.forum.utils.ForumExtend;

public final class SpannableTextTapCopyListener extends GestureDetector.SimpleOnGestureListener {

    SpannableTextTapCopyListener(TextView textView,
            ForumPostStyledTextEntity textEntity
    ) {
        this.textView = textView;
        this.textEntity = textEntity;
    }

    final TextView textView;
    final ForumPostStyledTextEntity textEntity;

    /**
     * Returns true so the tap is consumed.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        SpannableString currentSpannable = textEntity.getSpannable();
        ForumExtend.dispatchSpanClick(textView, currentSpannable, e);
        return true;
    }
}
