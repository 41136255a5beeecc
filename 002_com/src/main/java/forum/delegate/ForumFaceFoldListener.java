/*
 * Calls hide() on the held AtUsersEntity whenever the folded face text view reports a fold click.
 */
package forum.delegate;

import com.vivo.space.forum.normalentity.AtUsersEntity;
import com.vivo.space.forum.widget.FoldFaceTextView;

/* 表情文本展开回调 */
public final class ForumFaceFoldListener implements FoldFaceTextView.OnFoldClickListener {
    final AtUsersEntity presenter;

    ForumFaceFoldListener(AtUsersEntity presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFoldClick() {
        presenter.hide();
    }
}
