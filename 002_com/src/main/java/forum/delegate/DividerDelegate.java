/*
 * Supplies a full-width divider row for post detail lists. Binding reads nothing from the item and
 * only calls release() on the reused layout.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.forum.normalentity.ForumEmptyEntity;
import com.vivo.space.forum.widget.ForumPostDetailDividerLayout;

public final class DividerDelegate extends ViewDelegate {
    private final boolean dividerEnabled;

    public DividerDelegate(boolean z) {
        this.dividerEnabled = z;
    }

    @Override
    public final void onBindView(View view, Object obj) {
        ForumPostDetailDividerLayout forumPostDetailDividerLayout = (ForumPostDetailDividerLayout) view;
        // The cast still requires the bound item to be a ForumEmptyEntity.
        ForumEmptyEntity forumEmptyEntity = (ForumEmptyEntity) obj;
        forumPostDetailDividerLayout.release();
    }

    @Override
    public final View onCreateView(Context context) {
        ForumPostDetailDividerLayout forumPostDetailDividerLayout = new ForumPostDetailDividerLayout(context, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height taken from the
        // layout's own content.
        forumPostDetailDividerLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // The divider flag is applied once per created view, so every view from this delegate
        // shares the value given to the constructor.
        forumPostDetailDividerLayout.setEnabled2(this.dividerEnabled);
        return forumPostDetailDividerLayout;
    }
}
