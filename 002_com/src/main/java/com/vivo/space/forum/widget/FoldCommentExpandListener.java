/*
 * Expands a folded comment text view when its fold suffix is clicked. It lifts the line cap, puts
 * back the full text and redraws, then calls the view's fold-click listener and its fold-change
 * listener, each only when set.
 */
package com.vivo.space.forum.widget;

public final class FoldCommentExpandListener implements FoldTextSuffixBuilder.ClickListener {
    final FoldForCommentTextView textView;

    FoldCommentExpandListener(FoldForCommentTextView textViewVal) {
        textView = textViewVal;
    }

    @Override
    public final void onClick() {
        FoldForCommentTextView textViewVal = textView;
        textViewVal.setMaxLines(Integer.MAX_VALUE);
        textViewVal.setText(textViewVal.getFullText());
        textViewVal.invalidate();
        FoldFaceTextView.OnFoldClickListener clickListener = textViewVal.getFoldListener();
        if (clickListener != null) {
            clickListener.onFoldClick();
        }

        FoldForCommentTextView.FoldListener foldListener = textViewVal.getFoldChangeListener();
        if (foldListener != null) {
            // Passing false reports that the text is now expanded.
            foldListener.onFoldChanged(false);
        }

    }
}
