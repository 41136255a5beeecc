/*
 * Forwards focus changes for a vote title's edit text to
 * ForumPostLongTextVoteTitleLayout.onFocusChanged.
 */
package app.forum.widget2;

import android.view.View;

import com.vivo.space.forum.layout.ForumPostLongTextVoteTitleLayout;
import com.vivo.space.lib.widget.torviria.SpaceEditText;

public final class VoteTitleFocusListener implements View.OnFocusChangeListener {
    public final SpaceEditText editText;
    public final ForumPostLongTextVoteTitleLayout titleLayout;

    public VoteTitleFocusListener(SpaceEditText spaceEditText, ForumPostLongTextVoteTitleLayout layout) {
        this.editText = spaceEditText;
        this.titleLayout = layout;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The view argument goes unused; the handler gets the edit text and title layout stored at
        // construction, together with the new focus state.
        ForumPostLongTextVoteTitleLayout.onFocusChanged(editText, titleLayout, hasFocus);
    }
}
