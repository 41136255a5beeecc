/*
 * Colored span created by CtsMessageSolveTextView's link-loading task. On tap, it passes its link
 * text to the LinkClickListener behind the task's listener reference.
 */
package com.vivo.space.service.widget.customservice;

import android.view.View;

import app.customservice.ColoredClickableSpan;

final class SolveTextClickListener extends ColoredClickableSpan {

    SolveTextClickListener(CtsMessageSolveTextView.LoadLinksTask loadLinksTask, int i10, String str) {
        super(i10);
        owner = loadLinksTask;
        text = str;
    }

    final CtsMessageSolveTextView.LoadLinksTask owner;
    final String text;

    @Override
    public final void onClick(View v) {
        // If the reference or its referent is null, the tap does nothing.
        if (CtsMessageSolveTextView.LoadLinksTask.getListenerRef(owner) != null && CtsMessageSolveTextView.LoadLinksTask.getListenerRef(owner).get() != null) {
            ((CtsMessageSolveTextView.LinkClickListener) CtsMessageSolveTextView.LoadLinksTask.getListenerRef(owner).get()).onLinkClick(text);
        }
    }
}
