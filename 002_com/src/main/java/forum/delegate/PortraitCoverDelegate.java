package forum.delegate;

import com.vivo.space.lib.R;
import android.content.Context;
import android.view.View;


import app.forum.widget2.CommentItemView;

/**
 * Comment item with a portrait image block. The cover is 100dp wide by 134dp tall, and the play
 * icon uses the same size.
 */
public final class PortraitCoverDelegate extends CommentReplyViewDelegate {
    private final boolean portrait;

    public PortraitCoverDelegate(CommentReplyViewDelegate.CommentReplyListener listener, boolean portrait) {
        super(listener, portrait);
        this.portrait = portrait;
    }

    @Override
    public final View onCreateView(Context context) {
        CommentItemView view = new CommentItemView(context);
        // Only this delegate makes the image block visible at creation. LandscapeCoverDelegate
        // leaves its visibility unchanged.
        view.getImgDetailLayout().setVisibility(View.VISIBLE);
        view.getImgDetailLayout().getPlayIcon().getLayoutParams().width = view.getDimensionPixelSizeRes(R.dimen.dp100);
        view.getImgDetailLayout().getExtraImageView().getLayoutParams().width = view.getDimensionPixelSizeRes(R.dimen.dp100);
        view.getImgDetailLayout().getPlayIcon().getLayoutParams().height = view.getDimensionPixelSizeRes(R.dimen.dp134);
        view.getImgDetailLayout().getCoverImage().getLayoutParams().width = view.getDimensionPixelSizeRes(R.dimen.dp100);
        view.getImgDetailLayout().getCoverImage().getLayoutParams().height = view.getDimensionPixelSizeRes(R.dimen.dp134);
        view.setEnabled2(portrait);
        return view;
    }
}
