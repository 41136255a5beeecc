/*
 * Binds the placeholder shown when a post has no answers. The empty text view's own text is
 * captured in onCreateView and restored at the start of each bind. Then StatusFlags decide whether
 * the adopt tips and button appear, a Gate context may swap in a comments-closed hint, and the
 * first flag picks the row height and top padding. Because views are recycled, every bind first
 * hides the adopt button and clears its listener before deciding again.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import app.dimen.ResourceUtils;
import app.forum.widget2.PostNoCommentLayout;
import callbacks2.Gate;
import app.device.SystemInfoUtils;

public final class EmptyAnswerDelegate extends ViewDelegate {

    /**
     * Written by onCreateView, so it holds the text of the most recently created layout and is
     * null if a bind ran before any view was created.
     */
    private CharSequence mDefaultEmptyText;

    @Override
    public void onBindView(View view, Object obj) {
        final PostNoCommentLayout layout = (PostNoCommentLayout) view;
        StatusFlags statusFlags = (StatusFlags) obj;

        // Reset first so a recycled view does not keep the adopt or closed hint from its previous
        // item.
        layout.getEmptyText().setText(mDefaultEmptyText);
        layout.getAdoptButton().setVisibility(View.GONE);
        layout.getAdoptButton().setOnClickListener(null);
        // The second flag shows the adopt tips, and the button appears only when the third flag is
        // clear. For example, second true and third false gives the tips plus a visible, clickable
        // button, while both true gives the tips alone.
        if (statusFlags.getFlagSecond()) {
            layout.getEmptyText().setText(ResourceUtils.getString2(R.string.space_forum_post_adopt_empty_answer_tips));
            if (!statusFlags.getFlagThird()) {
                layout.getAdoptButton().setVisibility(View.VISIBLE);
                layout.getAdoptButton().setOnClickListener(new ParentClickListener(layout));
                if (LibExtendHelper.isContextNightMode(layout.getContext())) {
                    layout.getAdoptButton().setFillColor(ResourceUtils.getColor2(R.color.space_forum_color_33546fff));
                    layout.getAdoptButton().setAccentColor(ResourceUtils.getColor2(R.color.space_forum_color_546fff));
                } else {
                    layout.getAdoptButton().setFillColor(ResourceUtils.getColor2(R.color.space_forum_color_edf2ff));
                    layout.getAdoptButton().setAccentColor(ResourceUtils.getColor2(R.color.space_forum_color_415FFF));
                }
            }
        }
        // The no-comment image is set only when SystemInfoUtils.isIqoo() is false. Otherwise the
        // layout keeps whatever image it already has.
        if (!SystemInfoUtils.isIqoo()) {
            if (LibExtendHelper.isContextNightMode(layout.getContext())) {
                layout.getImage().setImageResource(R.drawable.space_forum_activity_post_detail_no_comment_icon_dark);
            } else {
                layout.getImage().setImageResource(R.drawable.space_forum_activity_post_detail_no_comment_icon);
            }
        }

        // A gate exists only when the view's context implements Gate. Any other context leaves the
        // hint chosen above.
        Gate gate = null;
        Context context = layout.getContext();
        if (context instanceof Gate) {
            gate = (Gate) context;
        }
        // commenting is closed on this post
        if (gate != null && !gate.canProceed()) {
            // This runs after the adopt branch, so when both apply the closed hint replaces the
            // adopt tips while the button state stays as set.
            layout.getEmptyText().setText(ResourceUtils.getString2(R.string.space_forum_comment_closed_hint));
        }
        // The first flag gives the shorter row: width -1 (MATCH_PARENT), height dp224 and top
        // padding dp30, against dp243 and dp70 otherwise. New layout params are created on every
        // bind.
        if (statusFlags.getFlagFirst()) {
            layout.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(-1, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp224, layout.getContext())));
            layout.setPadding(0, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp30, layout.getContext()), 0, 0);
        } else {
            layout.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(-1, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp243, layout.getContext())));
            layout.setPadding(0, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp70, layout.getContext()), 0, 0);
        }
    }

    @Override
    public View onCreateView(Context context) {
        PostNoCommentLayout layout = new PostNoCommentLayout(context);
        mDefaultEmptyText = layout.getEmptyText().getText();
        return layout;
    }

}
