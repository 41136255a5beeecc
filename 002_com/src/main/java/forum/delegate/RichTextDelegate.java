/*
 * Supplies full-width rows for styled text paragraphs in post details. Each bind resets the text
 * size to the sp15 dimension and applies the entity's gravity and spannable. It then attaches a
 * tap listener that dispatches span clicks and calls release(). RichTextTapListener reads the
 * stored activity back through getActivity to check whether adopt tips are showing.
 */
package forum.delegate;

import com.vivo.space.lib.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.forum.layout.ForumPostDetailRichTextItemLayout;
import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity;
import com.vivo.space.forum.utils.ForumExtend;
import app.dimen.ResourceUtils;

/**
 * Binds a styled-text paragraph. activity is stored as Object, and getActivity's cast holds
 * because the constructor only takes a ForumPostDetailAdapterBinding.
 */
public final class RichTextDelegate extends ViewDelegate {
    /**
     * Written only by the constructor.
     */
    private final Object activity;
    private final boolean dividerEnabled;

    public RichTextDelegate(ForumPostDetailAdapterBinding forumDetailActivity, boolean z) {
        this.activity = forumDetailActivity;
        this.dividerEnabled = z;
    }

    public static final ForumPostDetailAdapterBinding getActivity(RichTextDelegate richTextDelegate) {
        return (ForumPostDetailAdapterBinding) richTextDelegate.activity;
    }

    @Override
    public final void onBindView(View view, Object obj) {
        ForumPostDetailRichTextItemLayout forumPostDetailRichTextItemLayout = (ForumPostDetailRichTextItemLayout) view;
        ForumPostStyledTextEntity forumPostStyledTextEntity = (ForumPostStyledTextEntity) obj;
        // Unit 0 means pixels, and the sp15 dimension is resolved to pixels first. Setting it on
        // each bind keeps reused views at this size.
        forumPostDetailRichTextItemLayout.getTextView().setTextSize(0, ResourceUtils.getDimensionPixelSize(R.dimen.sp15, forumPostDetailRichTextItemLayout.getContext()));
        // Gravity comes from the entity, so a reused view takes each paragraph's own alignment.
        forumPostDetailRichTextItemLayout.getTextView().setGravity(forumPostStyledTextEntity.getGravity());
        forumPostDetailRichTextItemLayout.getTextView().setText(forumPostStyledTextEntity.getSpannable());
        // A new listener on each bind carries the current layout and entity, so a tap is matched
        // against this item's spans and not a previous item's.
        ForumExtend.setGestureListener(forumPostDetailRichTextItemLayout.getTextView(), new RichTextTapListener(this, forumPostDetailRichTextItemLayout, forumPostStyledTextEntity));
        forumPostDetailRichTextItemLayout.release();
    }

    @Override
    public final View onCreateView(Context context) {
        ForumPostDetailRichTextItemLayout forumPostDetailRichTextItemLayout = new ForumPostDetailRichTextItemLayout(context, null);
        // MATCH_PARENT width and WRAP_CONTENT height, so the row's height follows the paragraph.
        forumPostDetailRichTextItemLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        forumPostDetailRichTextItemLayout.setEnabled2(this.dividerEnabled);
        return forumPostDetailRichTextItemLayout;
    }
}
