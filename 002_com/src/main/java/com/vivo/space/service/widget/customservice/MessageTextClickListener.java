/*
 * Colored span for a piece of message text. On tap, it passes its text to the TextClickListener
 * held behind the owner's listener reference.
 */
package com.vivo.space.service.widget.customservice;

import android.view.View;

import app.customservice.ColoredClickableSpan;

final class MessageTextClickListener extends ColoredClickableSpan {

    final CtsMessageTextView.TextClickOwner owner;
    final String text;

    MessageTextClickListener(CtsMessageTextView.TextClickOwner textClickOwner, int i10, String str) {
        super(i10);
        owner = textClickOwner;
        text = str;
    }

    @Override
    public final void onClick(View v) {
        // If the reference or its referent is null, the tap does nothing.
        if (CtsMessageTextView.TextClickOwner.getListenerRef(owner) != null && CtsMessageTextView.TextClickOwner.getListenerRef(owner).get() != null) {
            ((CtsMessageTextView.TextClickListener) CtsMessageTextView.TextClickOwner.getListenerRef(owner).get()).onTextClick(text);
        }
    }
}
