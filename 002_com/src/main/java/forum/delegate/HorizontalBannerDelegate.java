/*
 * Supplies a banner item view whose image detail section is shown and sized to a box wider than it
 * is tall. It reuses BaseBannerDelegate's constructor and actions but not its onCreateView.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.forum.widget2.ForumCommentItemLayout;
import app.forum.widget2.RecommendZoneEmptyView;

import com.vivo.space.lib.R;

/**
 * The same empty-zone view as WideBannerDelegate with the sizes swapped. The image, its tag and the
 * check overlay are dp134 wide, and the image and the overlay are dp100 tall.
 */
public final class HorizontalBannerDelegate extends BaseBannerDelegate {

    @Override
    public final ForumCommentItemLayout onCreateView(Context context) {
        RecommendZoneEmptyView recommendZoneEmptyView = new RecommendZoneEmptyView(context);
        // 0 is View.VISIBLE. The base class would hide this section, but its onCreateView is not
        // called here.
        recommendZoneEmptyView.getImgDetailLayout().setVisibility(0);

        // The params objects are edited in place, without calling setLayoutParams, before the new
        // view is first measured.
        ViewGroup.LayoutParams layoutParams = recommendZoneEmptyView.getImgDetailLayout().getContentImage().getLayoutParams();
        layoutParams.height = recommendZoneEmptyView.getDimensionPixelSizeRes(R.dimen.dp100);

        layoutParams = recommendZoneEmptyView.getImgDetailLayout().getLabelView().getLayoutParams();
        layoutParams.width = recommendZoneEmptyView.getDimensionPixelSizeRes(R.dimen.dp134);

        // The content image's params are fetched again. The height set above is kept because
        // getLayoutParams returns the same object.
        layoutParams = recommendZoneEmptyView.getImgDetailLayout().getContentImage().getLayoutParams();
        layoutParams.width = recommendZoneEmptyView.getDimensionPixelSizeRes(R.dimen.dp134);

        layoutParams = recommendZoneEmptyView.getImgDetailLayout().getCheckBackground().getLayoutParams();
        layoutParams.height = recommendZoneEmptyView.getDimensionPixelSizeRes(R.dimen.dp100);

        layoutParams = recommendZoneEmptyView.getImgDetailLayout().getCheckBackground().getLayoutParams();
        layoutParams.width = recommendZoneEmptyView.getDimensionPixelSizeRes(R.dimen.dp134);

        // Returned as a ForumCommentItemLayout, which RecommendZoneEmptyView must extend for this
        // override to compile.
        return recommendZoneEmptyView;
    }

    public HorizontalBannerDelegate(CommentViewDelegate.CommentActions commentActions) {
        super(commentActions);
    }

}
