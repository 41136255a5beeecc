/*
 * Comment item delegate whose image area is shown 100dp wide by 134dp tall. It keeps the inherited
 * behaviour and overrides only view creation, sizing the content image, the label and the check
 * background.
 */
package forum.delegate;

import com.vivo.space.lib.R;
import android.content.Context;
import android.view.View;

import app.forum.widget2.RecommendZoneEmptyView;

/* 图片区域为 100dp × 134dp 的评论项视图代理。 */
public final class ForumTallCardDelegate extends CommentItemDelegate {
    public ForumTallCardDelegate(CommentItemDelegate.CommentActionListener commentActionListener) {
        super(commentActionListener);
    }

    @Override
    public final View onCreateView(Context context) {
        RecommendZoneEmptyView view = new RecommendZoneEmptyView(context);
        // Made VISIBLE explicitly, because the same view type is hidden by the empty-card
        // delegate.
        view.getImgDetailLayout().setVisibility(View.VISIBLE);
        view.getImgDetailLayout().getContentImage().getLayoutParams().width = view.getDimensionPixelSizeRes(R.dimen.dp100);
        // The label and the check background get the same 100dp width as the image, so all three
        // line up.
        view.getImgDetailLayout().getLabelView().getLayoutParams().width = view.getDimensionPixelSizeRes(R.dimen.dp100);
        view.getImgDetailLayout().getContentImage().getLayoutParams().height = view.getDimensionPixelSizeRes(R.dimen.dp134);
        view.getImgDetailLayout().getCheckBackground().getLayoutParams().width = view.getDimensionPixelSizeRes(R.dimen.dp100);
        // The check background also takes the image's 134dp height, covering the same area as the
        // image.
        view.getImgDetailLayout().getCheckBackground().getLayoutParams().height = view.getDimensionPixelSizeRes(R.dimen.dp134);
        return view;
    }
}
