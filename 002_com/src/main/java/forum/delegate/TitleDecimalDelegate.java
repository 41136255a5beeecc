/*
 * Binds a numbered title row. The index goes into the integer view and the spannable text into the
 * decimal view, and a DecimalTapListener forwards taps on the text to its spans. Views are full
 * width with wrap-content height, and the dark flag, false by default, goes to setEnabled2 at
 * creation.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.forum.layout.ForumPostDetailTitleDecimalStyleItemLayout;
import com.vivo.space.forum.utils.ForumExtend;

public final class TitleDecimalDelegate extends ViewDelegate {
    private final boolean dark;

    public TitleDecimalDelegate() {
        this(false);
    }

    public TitleDecimalDelegate(boolean dark) {
        this.dark = dark;
    }

    @Override
    public void onBindView(View view, Object obj) {
        ForumPostDetailTitleDecimalStyleItemLayout layout = (ForumPostDetailTitleDecimalStyleItemLayout) view;
        TitleStyleItem titleStyleItem = (TitleStyleItem) obj;
        layout.getIntegerView().setText(titleStyleItem.getIndex());
        layout.getDecimalView().setText(titleStyleItem.getText().getSpannable());
        // The listener is rebuilt on each bind so taps reach the spans of the item now shown.
        // release runs last, after both texts and the listener are set.
        ForumExtend.setGestureListener(layout.getDecimalView(), new DecimalTapListener(layout, titleStyleItem));
        layout.release();
    }

    @Override
    public View onCreateView(Context context) {
        ForumPostDetailTitleDecimalStyleItemLayout layout = new ForumPostDetailTitleDecimalStyleItemLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        layout.setEnabled2(dark);
        return layout;
    }
}
