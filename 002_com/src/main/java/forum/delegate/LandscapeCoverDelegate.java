package forum.delegate;

import com.vivo.space.lib.R;
import android.content.Context;
import android.view.View;


import app.forum.widget2.CommentItemView;

/**
 * Comment item with a landscape image block. The cover and play icon are 134dp wide by 100dp tall,
 * so width and height are swapped compared with PortraitCoverDelegate.
 */
public final class LandscapeCoverDelegate extends CommentReplyViewDelegate {
    private final boolean portrait;

    public LandscapeCoverDelegate(CommentReplyViewDelegate.CommentReplyListener listener, boolean portrait) {
        super(listener, portrait);
        this.portrait = portrait;
    }

    @Override
    public final View onCreateView(Context context) {
        CommentItemView view = new CommentItemView(context);
        view.getImgDetailLayout().getPlayIcon().getLayoutParams().height = view.getDimensionPixelSizeRes(R.dimen.dp100);
        view.getImgDetailLayout().getExtraImageView().getLayoutParams().width = view.getDimensionPixelSizeRes(R.dimen.dp134);
        view.getImgDetailLayout().getPlayIcon().getLayoutParams().width = view.getDimensionPixelSizeRes(R.dimen.dp134);
        view.getImgDetailLayout().getCoverImage().getLayoutParams().height = view.getDimensionPixelSizeRes(R.dimen.dp100);
        view.getImgDetailLayout().getCoverImage().getLayoutParams().width = view.getDimensionPixelSizeRes(R.dimen.dp134);
        view.setEnabled2(portrait);
        return view;
    }
}
