/*
 * Renders the header row above a post's comment list and wires its taps. onBindView fills the
 * comment count, avatar, optional relevance-post count and sort controls from a
 * ForumPostDetailCommentNumDto, then fills the input hint from a saved draft or placeholder text.
 * posType picks which of the two tabs is styled as current: 1 is the comment tab, anything else is
 * the relevance tab. The static methods take the delegate explicitly and forward user actions to
 * the shared host binding, which owns paging, refresh, sorting and opening the comment input. A
 * Gate found on the view's Context decides whether commenting is open, both when binding and when
 * the input is tapped.
 */
package forum.delegate;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.forum.activity.ForumDetailClickListener;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.forum.activity.fragment.CommentContent;
import com.vivo.space.forum.at.AtTextUtils;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.utils.ForumCommonUtils;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.utils.LibExtendHelper;
import callbacks2.Gate;
import app.face.text.FaceManager;
import app.face.text.FaceUrlClickHelper;
import app.image.ForumImageLoader;
import app.dimen.ResourceUtils;
import app.ui.FastClickUtils;
import app.forum.widget2.CommentHeaderView;

import kotlin.ranges.RangesKt;

public final class CommentHeaderDelegate extends com.drakeet.multitype.ViewDelegate {

    /**
     * Receives every user action from this header: tab changes, refresh, sort binding and opening
     * the input for a thread id.
     */
    private final ForumPostDetailAdapterBinding host;

    /**
     * Applied only once, when the view is created in onCreateView, so rebinding a recycled view
     * never changes it.
     */
    private final boolean compact;

    /**
     * The closed-page check runs before the fast-click filter, so each tap on a closed page shows
     * the toast even when taps come rapidly. Only on an open page are repeated taps dropped, and
     * the host is asked to open input for this dto's thread id.
     */
    public static void onInputClick(CommentHeaderView commentHeaderView, CommentHeaderDelegate commentHeaderDelegate, ForumPostDetailCommentNumDto forumPostDetailCommentNumDto) {
        final Context context = commentHeaderView.getContext();
        Gate gate = context instanceof Gate ? (Gate) context : null;
        // commenting is closed on this page
        if (gate != null && !gate.canProceed()) {
            ForumExtend.showToast(null, ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_comment_closed_toast));
            return;
        }
        if (FastClickUtils.isFastClick()) {
            return;
        }
        commentHeaderDelegate.host.showMessage(forumPostDetailCommentNumDto.getTid());
    }

    public static final void notifyRefresh(CommentHeaderDelegate commentHeaderDelegate) {
        commentHeaderDelegate.host.onRefresh();
    }

    /**
     * Hands the current sort label and spacer views to the host so it can bind its sort UI to
     * them.
     */
    public static final void onSortClick(CommentHeaderDelegate commentHeaderDelegate, CommentHeaderView commentHeaderView) {
        ForumPostDetailAdapterBinding forumPostDetailAdapterBinding = commentHeaderDelegate.host;
        forumPostDetailAdapterBinding.bindTextView(commentHeaderView.getSortTextView(), commentHeaderView.getSpacerView());
    }

    /**
     * Switches the host to page 1 only when the dto is not already on it. A null posType counts as
     * not on it, so a null value still triggers the switch.
     */
    public static final void selectCommentTab(ForumPostDetailCommentNumDto forumPostDetailCommentNumDto, CommentHeaderDelegate commentHeaderDelegate) {
        Integer posType = forumPostDetailCommentNumDto.getPosType();
        if (posType == null || posType.intValue() != 1) {
            commentHeaderDelegate.host.onPageSelected(1);
        }
    }

    /**
     * The same as selectCommentTab but for page 2. For example, posType 1 or null calls
     * onPageSelected(2), while posType 2 does nothing.
     */
    public static final void selectRelevanceTab(ForumPostDetailCommentNumDto forumPostDetailCommentNumDto, CommentHeaderDelegate commentHeaderDelegate) {
        Integer posType = forumPostDetailCommentNumDto.getPosType();
        if (posType == null || posType.intValue() != 2) {
            commentHeaderDelegate.host.onPageSelected(2);
        }
    }

    public CommentHeaderDelegate(ForumPostDetailAdapterBinding host, boolean compact) {
        this.host = host;
        this.compact = compact;
    }

    @Override // com.drakeet.multitype.ViewDelegate
    public final View onCreateView(Context context) {
        CommentHeaderView commentHeaderView = new CommentHeaderView(context);
        commentHeaderView.setEnabled2(this.compact);
        return commentHeaderView;
    }

    @Override // com.drakeet.multitype.ViewDelegate
    public final void onBindView(View view, Object item) {
        CommentHeaderView commentHeaderView = (CommentHeaderView)view;
        ForumPostDetailCommentNumDto forumPostDetailCommentNumDto = (ForumPostDetailCommentNumDto)item;
        int num = forumPostDetailCommentNumDto.getNum();
        // Negative counts are clamped to zero before formatting, so a count of -3 is shown from
        // the string "0".
        commentHeaderView.getCommentCountView().setText(ForumCommonUtils.formatWanString(String.valueOf(RangesKt.coerceAtLeast(num, 0))));
        ForumImageLoader.getInstance().displayImage(commentHeaderView.getContext(), forumPostDetailCommentNumDto.getImg(), commentHeaderView.getAvatarView(), ForumGlideOption.OPTION.FORUM_OPTION_PERSONAL_EDIT_AVATAR);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. The relevance views appear only when
        // the dto asks for the relevance section.
        if (forumPostDetailCommentNumDto.isShowRelevancePost()) {
            commentHeaderView.getRelevanceTextView().setVisibility(0);
            commentHeaderView.getRelevanceCountView().setVisibility(0);
            TextView textView = commentHeaderView.getRelevanceCountView();
            Integer relevancePostNum = forumPostDetailCommentNumDto.getRelevancePostNum();
            textView.setText(ForumCommonUtils.formatWanString(String.valueOf(relevancePostNum != null ? Integer.valueOf(RangesKt.coerceAtLeast(relevancePostNum.intValue(), 0)) : null)));
            Integer posType = forumPostDetailCommentNumDto.getPosType();
            // When posType is 1, the comment tab is current: its title and count get the darker
            // colour, the avatar and input box show, and the night divider hides. Otherwise the
            // relevance pair gets the darker colour, and the avatar and input box are removed.
            if (posType != null && posType.intValue() == 1) {
                commentHeaderView.getTitleView().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_333333));
                commentHeaderView.getCommentCountView().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_333333));
                commentHeaderView.getDividerView().setVisibility(0);
                commentHeaderView.getRelevanceTextView().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_666666));
                commentHeaderView.getRelevanceCountView().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_666666));
                commentHeaderView.getNightDividerView().setVisibility(8);
                commentHeaderView.getAvatarView().setVisibility(0);
                commentHeaderView.getMiddleTitleView().setVisibility(0);
            } else {
                commentHeaderView.getTitleView().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_666666));
                commentHeaderView.getCommentCountView().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_666666));
                commentHeaderView.getDividerView().setVisibility(8);
                commentHeaderView.getRelevanceTextView().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_333333));
                commentHeaderView.getRelevanceCountView().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_333333));
                commentHeaderView.getNightDividerView().setVisibility(0);
                commentHeaderView.getAvatarView().setVisibility(8);
                commentHeaderView.getMiddleTitleView().setVisibility(8);
            }
        } else {
            commentHeaderView.getRelevanceTextView().setVisibility(8);
            commentHeaderView.getRelevanceCountView().setVisibility(8);
            commentHeaderView.getDividerView().setVisibility(8);
        }
        // The sort button is shown only when the dto requests it and the relevance section is
        // absent, so the two never appear together.
        if (forumPostDetailCommentNumDto.getNeedShowSortBtn() && !forumPostDetailCommentNumDto.isShowRelevancePost()) {
            commentHeaderView.getSpacerView().setVisibility(0);
            commentHeaderView.getSortTextView().setVisibility(0);
            commentHeaderView.getSortIconView().setVisibility(0);
        } else {
            commentHeaderView.getSpacerView().setVisibility(8);
            commentHeaderView.getSortTextView().setVisibility(8);
            commentHeaderView.getSortIconView().setVisibility(8);
        }
        // Listeners are recreated on every bind so they capture the item currently bound to this
        // recycled view, not an earlier one. The title, count and divider share one listener; the
        // relevance views share another.
        ForumExtend.setClickListeners(commentHeaderView.getTitleView(), new PrimaryActionClickListener(forumPostDetailCommentNumDto, this), commentHeaderView.getCommentCountView(), commentHeaderView.getDividerView());
        ForumExtend.setClickListeners(commentHeaderView.getRelevanceTextView(), new SecondaryActionClickListener(forumPostDetailCommentNumDto, this), commentHeaderView.getRelevanceCountView(), commentHeaderView.getNightDividerView());
        commentHeaderView.getSpacerView().setOnClickListener(new StatusActionClickListener(this, commentHeaderView));
        commentHeaderView.getAvatarView().setOnClickListener(new ForumDetailClickListener(this, 2));
        Context context = commentHeaderView.getContext();
        Gate gate = context instanceof Gate ? (Gate) context : null;
        // A missing Gate is treated as open. Only a Gate that refuses makes the input show the
        // closed hint.
        if (gate == null || gate.canProceed()) {
            CommentContent commentDraft = forumPostDetailCommentNumDto.getCommentDraft();
            CharSequence draftText = null;
            if (commentDraft != null) {
                // A draft with non-empty text takes priority over a draft image. An empty text
                // with an image shows a generic image hint instead. A draft with neither falls
                // through to the placeholder branch below.
                if (commentDraft.getText().length() > 0) {
                    SpannableStringBuilder builder = new FaceUrlClickHelper().buildSpannable(commentHeaderView.getContext(), commentDraft.getText());
                    // draftText refers to the same builder that the next call mutates, so the
                    // @-mention spans added there are part of draftText.
                    draftText = builder;
                    AtTextUtils.replaceAtMarkupWithSpans(builder, commentDraft.getFriendInfoMap());
                } else if (commentDraft.getImage() != null) {
                    draftText = ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_see_img_hint2);
                }
            }
            if (draftText != null) {
                FaceTextView middleTitleView = commentHeaderView.getMiddleTitleView();
                FaceManager.getInstance().getClass();
                middleTitleView.setFaceText(FaceManager.replaceFaceFormat(draftText.toString(), false));
                // Draft text gets the solid black colour, while the placeholder branch below uses
                // the hint colour.
                commentHeaderView.getMiddleTitleView().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.black));
            } else {
                String darkConfigWords = forumPostDetailCommentNumDto.getDarkConfigWords();
                // Server-configured placeholder words win when non-empty. Otherwise question or
                // suggestion posts get their own prompt and all other posts get the generic
                // prompt.
                if (darkConfigWords == null || darkConfigWords.length() == 0) {
                    if (forumPostDetailCommentNumDto.isQuestionsOrSuggest()) {
                        commentHeaderView.getMiddleTitleView().setText(ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_question_share_input_tips));
                    } else {
                        commentHeaderView.getMiddleTitleView().setText(ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_post_comment_with_everyone));
                    }
                } else {
                    commentHeaderView.getMiddleTitleView().setFaceText(forumPostDetailCommentNumDto.getDarkConfigWords());
                }
                commentHeaderView.getMiddleTitleView().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_33000000));
            }
        } else {
            commentHeaderView.getMiddleTitleView().setText(ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_comment_closed_hint));
        }
        // The input box gets its tap listener even when commenting is closed; onInputClick then
        // re-checks the Gate and shows the toast.
        commentHeaderView.getMiddleTitleView().setOnClickListener(new ReplyActionClickListener2(commentHeaderView, this, forumPostDetailCommentNumDto));
        LibExtendHelper.setViewNightMode(0, commentHeaderView.getAvatarView());
        LibExtendHelper.setViewNightMode(0, commentHeaderView.getMiddleTitleView());
        // This runs after all the colour choices above, so in night mode it overrides any draft or
        // hint colour with the night text colour.
        if (LibExtendHelper.isContextNightMode(commentHeaderView.getContext())) {
            commentHeaderView.getMiddleTitleView().setBackgroundResource(com.vivo.space.forum.R.drawable.space_forum_post_comment_text_night);
            commentHeaderView.getMiddleTitleView().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_80ffffff));
        } else {
            commentHeaderView.getMiddleTitleView().setBackgroundResource(com.vivo.space.forum.R.drawable.space_forum_post_comment_text);
        }
        commentHeaderView.release();
    }
}
