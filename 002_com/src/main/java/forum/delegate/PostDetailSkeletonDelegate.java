/*
 * Builds a placeholder skeleton row for article content from the same empty view the placeholder
 * delegate uses. Here the image-detail part stays visible, and its content image and check
 * background become 100 dp squares while the label gets a 100 dp width. Binding and the comment
 * actions are left to BaseBannerDelegate.
 */
package forum.delegate;

import com.vivo.space.lib.R;
import android.content.Context;
import android.view.View;

import app.forum.widget2.ForumCommentItemLayout;
import app.forum.widget2.RecommendZoneEmptyView;


/**
 * 文章占位骨架条目布局
 */
public final class PostDetailSkeletonDelegate extends BaseBannerDelegate {
    @Override
    public final ForumCommentItemLayout onCreateView(Context context) {
        RecommendZoneEmptyView layout = new RecommendZoneEmptyView(context);
        layout.getImgDetailLayout().setVisibility(View.VISIBLE);
        // The existing layout params are changed in place before the view is first laid out, so
        // the new sizes apply without a setLayoutParams call.
        layout.getImgDetailLayout().getContentImage().getLayoutParams().width = layout.getDimensionPixelSizeRes(R.dimen.dp100);
        layout.getImgDetailLayout().getLabelView().getLayoutParams().width = layout.getDimensionPixelSizeRes(R.dimen.dp100);
        layout.getImgDetailLayout().getContentImage().getLayoutParams().height = layout.getDimensionPixelSizeRes(R.dimen.dp100);
        layout.getImgDetailLayout().getCheckBackground().getLayoutParams().width = layout.getDimensionPixelSizeRes(R.dimen.dp100);
        layout.getImgDetailLayout().getCheckBackground().getLayoutParams().height = layout.getDimensionPixelSizeRes(R.dimen.dp100);
        return layout;
    }

    public PostDetailSkeletonDelegate(CommentViewDelegate.CommentActions parser) {
        super(parser);
    }
}
