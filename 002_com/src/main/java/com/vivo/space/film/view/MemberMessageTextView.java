/*
 * A TextView that makes ten-digit numbers starting with 400 clickable and, by default, reports a
 * touch as handled only when a link was hit. linkifyPhoneNumbers sets a PhoneLinkSpan on each
 * match and installs the shared PhoneLinkMovement. onTouchEvent clears linkHit, lets the
 * superclass dispatch, then returns linkHit while consumeLinkTouch is true.
 */
package com.vivo.space.film.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.vivo.ic.VLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemberMessageTextView extends TextView {
    boolean linkHit;
    boolean consumeLinkTouch = true;
    Context context;

    public MemberMessageTextView(Context context) {
        this(context, null);
    }

    public MemberMessageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MemberMessageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    public boolean hasFocusable() {
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Cleared first so a value left from an earlier event is never returned; linkHit is
        // package visible and is read only after super.onTouchEvent has run.
        linkHit = false;
        boolean res = super.onTouchEvent(ev);

        VLog.d("MemberMessageTextView", "linkHit = " + linkHit);
        if (consumeLinkTouch) return linkHit;
        else return res;
    }

    public final void linkifyPhoneNumbers(String shareText) {
        SpannableString spannableString = new SpannableString(shareText);
        // The lookbehind rejects a preceding dot, slash or letter but not a digit: "x4001234567"
        // has no match, while "14001234567" matches "4001234567" from index 1.
        Matcher matcher = Pattern.compile("(?<![\\./A-Za-z])400\\d{7}").matcher(shareText);
        int end = 0;
        while (matcher.find(end)) {
            end = matcher.end();
            VLog.d("MemberMessageTextView", "matcher.group() =    " + matcher.group());
            spannableString.setSpan(new PhoneLinkSpan(this, matcher.group()), matcher.start(),
                    matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            if (end >= shareText.length()) {
                break;
            }
        }
        setText(spannableString);
        setMovementMethod(PhoneLinkMovement.getInstance());
    }
}
