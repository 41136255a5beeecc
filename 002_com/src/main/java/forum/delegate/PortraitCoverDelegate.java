/*
 * Multitype delegate for comment items whose image block has a portrait shape. It builds a
 * CommentItemView, makes the image block visible, and sizes the content image, label and check
 * overlay in pixels from dimension resources. It then passes the view the same flag it gives the
 * parent delegate.
 */
package forum.delegate;

import com.vivo.space.lib.R;
import android.content.Context;
import android.view.View;


import app.forum.widget2.CommentItemView;

/**
 * Comment item with a portrait image block. The image is 100dp wide by 134dp tall, and the check
 * overlay uses the same size.
 */
public final class PortraitCoverDelegate extends CommentReplyViewDelegate {
    /**
     * Kept so that onCreateView can apply it to each new view.
     */
    private final boolean portrait;

    public PortraitCoverDelegate(CommentReplyViewDelegate.CommentReplyListener listener, boolean portrait) {
        super(listener, portrait);
        this.portrait = portrait;
    }

    @Override
    public final CommentItemView onCreateView(Context context) {
        CommentItemView view = new CommentItemView(context);
        view.getImgDetailLayout().setVisibility(View.VISIBLE);
        view.getImgDetailLayout().getContentImage().getLayoutParams().width = view.getDimensionPixelSizeRes(R.dimen.dp100);
        // The label follows the image width, and only its width is set.
        view.getImgDetailLayout().getLabelView().getLayoutParams().width = view.getDimensionPixelSizeRes(R.dimen.dp100);
        view.getImgDetailLayout().getContentImage().getLayoutParams().height = view.getDimensionPixelSizeRes(R.dimen.dp134);
        view.getImgDetailLayout().getCheckBackground().getLayoutParams().width = view.getDimensionPixelSizeRes(R.dimen.dp100);
        view.getImgDetailLayout().getCheckBackground().getLayoutParams().height = view.getDimensionPixelSizeRes(R.dimen.dp134);
        view.setEnabled2(portrait);
        return view;
    }
}
