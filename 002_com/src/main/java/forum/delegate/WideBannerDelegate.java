package forum.delegate;

import android.content.Context;
import android.view.View;

import app.forum.widget2.RecommendZoneEmptyView;

import com.vivo.space.lib.R;

/**
 * A banner whose empty-zone view resizes its image tag, check icon and bottom bar to the dp100
 * width. The tag and the bottom bar get the dp134 height, the reverse of HorizontalBannerDelegate.
 */
public final class WideBannerDelegate extends BaseBannerDelegate {

    @Override
    public final View onCreateView(Context context) {
        RecommendZoneEmptyView recommendZoneEmptyView = new RecommendZoneEmptyView(context);
        // 0 is View.VISIBLE. The detail layout is shown on every view this delegate creates.
        recommendZoneEmptyView.getImgDetailLayout().setVisibility(0);
        recommendZoneEmptyView.getImgDetailLayout().getImageTag().getLayoutParams().width = recommendZoneEmptyView.getDimensionPixelSizeRes(R.dimen.dp100);
        recommendZoneEmptyView.getImgDetailLayout().getCheckIcon().getLayoutParams().width = recommendZoneEmptyView.getDimensionPixelSizeRes(R.dimen.dp100);
        recommendZoneEmptyView.getImgDetailLayout().getImageTag().getLayoutParams().height = recommendZoneEmptyView.getDimensionPixelSizeRes(R.dimen.dp134);
        recommendZoneEmptyView.getImgDetailLayout().getBottomBar().getLayoutParams().width = recommendZoneEmptyView.getDimensionPixelSizeRes(R.dimen.dp100);
        recommendZoneEmptyView.getImgDetailLayout().getBottomBar().getLayoutParams().height = recommendZoneEmptyView.getDimensionPixelSizeRes(R.dimen.dp134);

        return recommendZoneEmptyView;
    }

    public WideBannerDelegate(CommentViewDelegate.CommentActions commentActions) {
        super(commentActions);

    }

}
