package forum.delegate;

/**
 * Shared base for the banner delegates. It passes the comment actions straight to
 * CommentViewDelegate.
 */
public class BaseBannerDelegate extends CommentViewDelegate {

    public BaseBannerDelegate(CommentViewDelegate.CommentActions actions) {
        super(actions);
    }

}
