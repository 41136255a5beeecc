package com.vivo.space.forum.widget;

public final class FoldCommentExpandListener implements FoldTextSuffixBuilder.ExpandCallback {
    final FoldForCommentTextView textView;

    FoldCommentExpandListener(FoldForCommentTextView textViewVal) {
        textView = textViewVal;
    }

    @Override
    public final void onExpand() {
        FoldForCommentTextView textViewVal = textView;
        // Lifting the line limit before resetting the text lets the full content lay out unfolded.
        textViewVal.setMaxLines(Integer.MAX_VALUE);
        textViewVal.setText(textViewVal.buildContent());
        textViewVal.invalidate();
        FoldFaceTextView.StateListener stateListener = textViewVal.getFoldStateProvider();
        // Both listeners are optional; the fold listener receives false once the text is expanded.
        if (stateListener != null) {
            stateListener.onStateChanged();
        }

        FoldForCommentTextView.FoldListener foldListener = textViewVal.getFoldListener();
        if (foldListener != null) {
            foldListener.onFoldChanged(false);
        }

    }
}
