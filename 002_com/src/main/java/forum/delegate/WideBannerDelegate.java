package forum.delegate;

import android.content.Context;
import android.view.View;

import app.forum.widget2.ForumCommentItemLayout;
import app.forum.widget2.RecommendZoneEmptyView;

import com.vivo.space.lib.R;

/**
 * A banner whose empty-zone view resizes its image, its tag and the check overlay to the dp100
 * width. The image and the overlay get the dp134 height, the reverse of HorizontalBannerDelegate.
 */
public final class WideBannerDelegate extends BaseBannerDelegate {

    @Override
    public final ForumCommentItemLayout onCreateView(Context context) {
        RecommendZoneEmptyView recommendZoneEmptyView = new RecommendZoneEmptyView(context);
        // 0 is View.VISIBLE. The detail layout is shown on every view this delegate creates.
        recommendZoneEmptyView.getImgDetailLayout().setVisibility(0);
        recommendZoneEmptyView.getImgDetailLayout().getContentImage().getLayoutParams().width = recommendZoneEmptyView.getDimensionPixelSizeRes(R.dimen.dp100);
        recommendZoneEmptyView.getImgDetailLayout().getLabelView().getLayoutParams().width = recommendZoneEmptyView.getDimensionPixelSizeRes(R.dimen.dp100);
        recommendZoneEmptyView.getImgDetailLayout().getContentImage().getLayoutParams().height = recommendZoneEmptyView.getDimensionPixelSizeRes(R.dimen.dp134);
        recommendZoneEmptyView.getImgDetailLayout().getCheckBackground().getLayoutParams().width = recommendZoneEmptyView.getDimensionPixelSizeRes(R.dimen.dp100);
        recommendZoneEmptyView.getImgDetailLayout().getCheckBackground().getLayoutParams().height = recommendZoneEmptyView.getDimensionPixelSizeRes(R.dimen.dp134);

        return recommendZoneEmptyView;
    }

    public WideBannerDelegate(CommentViewDelegate.CommentActions commentActions) {
        super(commentActions);

    }

}
