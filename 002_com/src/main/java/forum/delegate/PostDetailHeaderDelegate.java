/*
 * The multitype view delegate for the author row of a post detail. It creates an AuthorInfoLayout
 * tied to the header binding and, on each bind, fills it with the author entity, its follow state
 * and the follow button's visibility. Two adapter bindings are held: activity is only asked
 * whether adoption tips are visible, while headerActivity is handed to the layout.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.forum.activity.ForumUserUtils;
import com.vivo.space.forum.activity.OptionalCallbackInvoker;
import com.vivo.space.forum.normalentity.PostAuthorEntity;
import app.forum.widget2.AuthorInfoLayout;

/**
 * 贴子详情作者条目布局
 */
public final class PostDetailHeaderDelegate extends ViewDelegate<PostAuthorEntity, AuthorInfoLayout> {

    private final ForumPostDetailAdapterBinding activity;
    private final ForumPostDetailAdapterBinding headerActivity;
    private final boolean compact;
    private final OptionalCallbackInvoker onBound;

    public PostDetailHeaderDelegate(ForumPostDetailAdapterBinding activity,
                                    ForumPostDetailAdapterBinding headerActivity,
                                    boolean compact,
                                    OptionalCallbackInvoker onBound) {
        this.activity = activity;
        this.headerActivity = headerActivity;
        this.compact = compact;
        this.onBound = onBound;
    }

    @Override
    public final void onBindView(AuthorInfoLayout view, PostAuthorEntity item) {
        // The optional callback runs first on every bind, before any view is touched.
        if (onBound != null) {
            onBound.invoke();
        }
        view.setActivity(headerActivity);
        // The author details are bound as enabled only while adoption tips are hidden.
        view.bindAuthor(item, !activity.isAdoptTipsVisible());

        String zoneName = item.getZoneName();
        // A null zone name is passed as "".
        view.updateFollowState(zoneName == null ? "" : zoneName, item.getFollowStatus(), true);

        Integer isvip = item.getVipStatus();

        // The follow button shows only when the vip status is not 1 and the zone name is not the
        // current user's own. A vip status of 1 or the user's own post hides it.
        if (isvip == null || isvip != 1) {
            if (!ForumUserUtils.isSelf(item.getZoneName())) {
                view.getFollowButton3().setVisibility(View.VISIBLE);
            } else {
                view.getFollowButton3().setVisibility(View.GONE);

            }
        } else {
            view.getFollowButton3().setVisibility(View.GONE);
        }
        view.release();
    }

    @Override
    public final AuthorInfoLayout onCreateView(Context context) {
        AuthorInfoLayout view = new AuthorInfoLayout(headerActivity, context);
        // -1 and -2 are MATCH_PARENT for the width and WRAP_CONTENT for the height.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        view.setEnabled2(compact);
        return view;
    }
}
