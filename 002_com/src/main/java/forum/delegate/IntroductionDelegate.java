/*
 * Supplies full-width introduction rows. Each created layout gets the delegate's divider flag.
 * Each bind puts the item's styled text into the layout's content view and then calls release().
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.forum.layout.ForumPostDetailIntroductionItemLayout;

public final class IntroductionDelegate extends ViewDelegate {
    private final boolean dividerEnabled;

    public IntroductionDelegate(boolean z) {
        this.dividerEnabled = z;
    }

    @Override
    public final void onBindView(View view, Object obj) {
        ForumPostDetailIntroductionItemLayout forumPostDetailIntroductionItemLayout = (ForumPostDetailIntroductionItemLayout) view;
        // The item must be a LeadItem. Its text's spannable is set directly, so any styling in it
        // is kept.
        LeadItem introductionData = (LeadItem) obj;
        forumPostDetailIntroductionItemLayout.getContentView().setText(introductionData.getText().getSpannable());
        forumPostDetailIntroductionItemLayout.release();
    }

    @Override
    public final View onCreateView(Context context) {
        ForumPostDetailIntroductionItemLayout forumPostDetailIntroductionItemLayout = new ForumPostDetailIntroductionItemLayout(context, null);
        // MATCH_PARENT width and WRAP_CONTENT height, so the row grows with the introduction text.
        forumPostDetailIntroductionItemLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // Set once per created view from the constructor's flag, so every row from this delegate
        // shares it.
        forumPostDetailIntroductionItemLayout.setEnabled2(this.dividerEnabled);
        return forumPostDetailIntroductionItemLayout;
    }
}
