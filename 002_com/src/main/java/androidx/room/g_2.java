/*
 * Runnable that runs one of three static calls with its target, chosen by kind. Kind 0 hands a
 * QueryInterceptorDatabase to its c method, kind 1 calls showLikeGuideAnimation on a
 * ForumPostDetailListActivity, and any other kind calls CtsTitleView.syncHeaderHeight.
 */
package androidx.room;

import com.vivo.space.forum.activity.ForumPostDetailListActivity;
import com.vivo.space.service.widget.customservice.CtsTitleView;

// Posted task; kind picks the action that runs on target.
public final class g_2 implements Runnable
{
    public final int kind;
    public final Object target;

    public g_2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1, negatives included, casts target to CtsTitleView.
        switch (this.kind) {
            case 0: {
                QueryInterceptorDatabase.c((QueryInterceptorDatabase)this.target);
                break;
            }
            case 1: {
                ForumPostDetailListActivity.showLikeGuideAnimation((ForumPostDetailListActivity)this.target);
                break;
            }
            default: {
                CtsTitleView.syncHeaderHeight((CtsTitleView)this.target);
                break;
            }
        }
    }
}
