/*
 * Binds a title row with a bar layout. The item's spannable text goes into the content text view,
 * a TitleBarTapListener is attached so taps reach its spans, and release is called on the layout.
 * The no-argument constructor uses a dark flag of false, which onCreateView passes to setEnabled2.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.forum.layout.ForumPostDetailTitleBarStyleItemLayout;
import com.vivo.space.forum.utils.ForumExtend;

public final class TitleBarDelegate extends ViewDelegate {
    private final boolean dark;

    public TitleBarDelegate(boolean dark) {
        this.dark = dark;
    }

    public TitleBarDelegate() {
        this(false);
    }

    @Override
    public void onBindView(View view, Object obj) {
        ForumPostDetailTitleBarStyleItemLayout layout = (ForumPostDetailTitleBarStyleItemLayout) view;
        TitleStyleItem titleStyleItem = (TitleStyleItem) obj;
        layout.getContentText().setText(titleStyleItem.getText().getSpannable());
        // A new listener is attached on each bind, so taps resolve against the item now shown
        // rather than an earlier one.
        ForumExtend.setGestureListener(layout.getContentText(), new TitleBarTapListener(layout, titleStyleItem));
        layout.release();
    }

    @Override
    public View onCreateView(Context context) {
        ForumPostDetailTitleBarStyleItemLayout layout = new ForumPostDetailTitleBarStyleItemLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        layout.setEnabled2(dark);
        return layout;
    }
}
