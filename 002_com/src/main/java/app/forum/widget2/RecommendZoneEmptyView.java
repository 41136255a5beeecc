/*
 * Reuses the forum comment item layout as a full-width placeholder row with a dp16 bottom offset,
 * and hides its reply area, tag and reply label.
 */
package app.forum.widget2;

import android.content.Context;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.lib.R;

public final class RecommendZoneEmptyView extends ForumCommentItemLayout {
    public RecommendZoneEmptyView(Context context) {
        super(context);
        setBottomOffset(getDimensionPixelSizeRes(R.dimen.dp16));
        setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(-1, -2));
        // 8 is View.GONE, so these three parts take no space in the row.
        getReplyLayout().setVisibility(8);
        getTagView().setVisibility(8);
        getReplyLabel().setVisibility(8);
    }
}
