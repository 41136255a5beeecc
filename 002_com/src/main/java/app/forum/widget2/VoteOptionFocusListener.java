/*
 * Forwards focus changes for a vote option's edit text to
 * ForumPostLongTextVoteOptionItemLayout.handleFocusChange.
 */
package app.forum.widget2;

import android.view.View;

import com.vivo.space.forum.layout.ForumPostLongTextVoteOptionItemLayout;
import com.vivo.space.lib.widget.torviria.SpaceEditText;

public final class VoteOptionFocusListener implements View.OnFocusChangeListener {
    public final SpaceEditText editText;
    public final ForumPostLongTextVoteOptionItemLayout optionLayout;

    public VoteOptionFocusListener(SpaceEditText spaceEditText, ForumPostLongTextVoteOptionItemLayout layout) {
        this.editText = spaceEditText;
        this.optionLayout = layout;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The view argument goes unused; the handler gets the edit text and option layout stored
        // at construction, together with the new focus state.
        ForumPostLongTextVoteOptionItemLayout.handleFocusChange(editText, optionLayout, hasFocus);
    }
}
