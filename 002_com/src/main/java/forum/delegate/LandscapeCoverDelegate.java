package forum.delegate;

import com.vivo.space.lib.R;
import android.content.Context;
import android.view.View;


import app.forum.widget2.CommentItemView;

/**
 * Comment item with a landscape image block. The image and its check overlay are 134dp wide by 100dp tall,
 * so width and height are swapped compared with PortraitCoverDelegate.
 */
public final class LandscapeCoverDelegate extends CommentReplyViewDelegate {
    private final boolean portrait;

    public LandscapeCoverDelegate(CommentReplyViewDelegate.CommentReplyListener listener, boolean portrait) {
        super(listener, portrait);
        this.portrait = portrait;
    }

    @Override
    public final CommentItemView onCreateView(Context context) {
        CommentItemView view = new CommentItemView(context);
        view.getImgDetailLayout().getContentImage().getLayoutParams().height = view.getDimensionPixelSizeRes(R.dimen.dp100);
        view.getImgDetailLayout().getLabelView().getLayoutParams().width = view.getDimensionPixelSizeRes(R.dimen.dp134);
        view.getImgDetailLayout().getContentImage().getLayoutParams().width = view.getDimensionPixelSizeRes(R.dimen.dp134);
        view.getImgDetailLayout().getCheckBackground().getLayoutParams().height = view.getDimensionPixelSizeRes(R.dimen.dp100);
        view.getImgDetailLayout().getCheckBackground().getLayoutParams().width = view.getDimensionPixelSizeRes(R.dimen.dp134);
        view.setEnabled2(portrait);
        return view;
    }
}
