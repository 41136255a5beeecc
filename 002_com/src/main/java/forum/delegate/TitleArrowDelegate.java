/*
 * Creates and binds title rows in an arrow style. Each bind sets the item's spannable as the title
 * text, then installs a TitleArrowClickListener through ForumExtend.setGestureListener, so taps
 * reach the spans of that same text.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.forum.layout.ForumPostDetailTitleArrowStyleItemLayout;
import com.vivo.space.forum.utils.ForumExtend;

public final class TitleArrowDelegate extends ViewDelegate {

    private final boolean nightMode;

    public TitleArrowDelegate() {
        // The no-argument form uses false for the flag.
        this(false);
    }

    public TitleArrowDelegate(boolean nightMode) {
        this.nightMode = nightMode;
    }

    @Override
    public final void onBindView(View view, Object obj) {

        ForumPostDetailTitleArrowStyleItemLayout forumPostDetailTitleArrowStyleItemLayout = (ForumPostDetailTitleArrowStyleItemLayout) view;
        TitleStyleItem item = (TitleStyleItem) obj;

        forumPostDetailTitleArrowStyleItemLayout.getTitleText().setText(item.getText().getSpannable());

        // Built on each bind with the current item, so after every bind the tap handler and the
        // shown text come from the same item.
        ForumExtend.setGestureListener(forumPostDetailTitleArrowStyleItemLayout.getTitleText(), new TitleArrowClickListener(forumPostDetailTitleArrowStyleItemLayout, item));

        // Called after both the text and the listener are set.
        forumPostDetailTitleArrowStyleItemLayout.release();
    }

    @Override
    public final View onCreateView(Context context) {
        ForumPostDetailTitleArrowStyleItemLayout forumPostDetailTitleArrowStyleItemLayout = new ForumPostDetailTitleArrowStyleItemLayout(context);
        forumPostDetailTitleArrowStyleItemLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // The constructor flag is applied once, when the view is created.
        forumPostDetailTitleArrowStyleItemLayout.setEnabled2(this.nightMode);
        return forumPostDetailTitleArrowStyleItemLayout;
    }

}
