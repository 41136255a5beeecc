package com.vivo.space.film.view;

import android.text.style.ClickableSpan;
import android.view.View;

import app.dialog.CallUtil;

/**
 * A 400 service number in a member message: a tap opens the dialer with it.
 */
final class PhoneLinkSpan extends ClickableSpan {
    final MemberMessageTextView textView;
    final String phoneNumber;

    PhoneLinkSpan(MemberMessageTextView textView, String phoneNumber) {
        this.textView = textView;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View widget) {
        CallUtil.makeCall(textView.context, phoneNumber);
    }
}
