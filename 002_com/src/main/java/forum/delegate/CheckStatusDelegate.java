/*
 * Binds an AppealEntity to a ForumPostDetailCheckStatusLayout that shows a post's check result and
 * appeal state. On each bind it picks a background for the current night mode and sets page-side
 * margins. It then passes the check fields and, when present, the appeal DTO to the layout, and
 * installs a click listener that carries the entity. The view is created once per row with the
 * constructor's flag.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.layout.ForumPostDetailCheckStatusLayout;
import com.vivo.space.forum.normalentity.AppealEntity;
import com.vivo.space.forum.widget.ForumPostDetailClickListener;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.dimen.ResourceUtils;

public final class CheckStatusDelegate extends ViewDelegate {

    private final boolean nightMode;

    public CheckStatusDelegate(boolean nightMode) {
        this.nightMode = nightMode;
    }

    @Override
    public final void onBindView(View view, Object item) {
        ForumPostDetailCheckStatusLayout forumPostDetailCheckStatusLayout = (ForumPostDetailCheckStatusLayout) view;
        AppealEntity appealEntity = (AppealEntity) item;

        boolean canAppeal = appealEntity.canAppeal();
        // The night check reads the view's context at bind time, not the constructor flag, so the
        // background follows the theme in effect when the row is bound.
        if (LibExtendHelper.isContextNightMode(forumPostDetailCheckStatusLayout.getContext())) {

            forumPostDetailCheckStatusLayout.setDelegateCorner(com.vivo.space.forum.R.drawable.space_forum_vivospace_activity_post_comment_all_reply_bg_night);
        } else {

            forumPostDetailCheckStatusLayout.setDelegateCorner(R.drawable.space_lib_card_f7f7f7_8_bg);
        }

        // Width and height wrap content. The left and right margins use the page margin, the top
        // uses dp10 and the bottom is 0.
        ViewGroup.MarginLayoutParams layoutParams2 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        layoutParams2.setMargins(ResourceUtils.getDimensionPixelSize(R.dimen.os_page_margin, forumPostDetailCheckStatusLayout.getContext()),
                ResourceUtils.getDimensionPixelSize(R.dimen.dp10, forumPostDetailCheckStatusLayout.getContext()),
                ResourceUtils.getDimensionPixelSize(R.dimen.os_page_margin, forumPostDetailCheckStatusLayout.getContext()),
                0);

        forumPostDetailCheckStatusLayout.setLayoutParams(layoutParams2);

        int appealId = appealEntity.getAppealId();
        forumPostDetailCheckStatusLayout.setCheckStatus(appealEntity.getAppealReason(),
                appealId,
                appealEntity.getAppealType(),
                canAppeal,
                appealEntity.isHandled());

        ForumPostDetailServerBean.DataBean.AppealDtoBean appealDto = appealEntity.getAppealDto();
        // With no DTO, setAppealStatus is not called during this bind.
        if (appealDto != null) {
            // Status 3 is used when the entity allows an appeal or the DTO disallows one. The
            // DTO's own status is used only when the DTO allows an appeal and the entity does not.
            // Example: entity canAppeal false and DTO isCanAppeal true give getAppealStatus().
            if (canAppeal || !appealDto.isCanAppeal()) {

                forumPostDetailCheckStatusLayout.setAppealStatus(3, appealDto.getAppealTips());
            } else {

                forumPostDetailCheckStatusLayout.setAppealStatus(appealDto.getAppealStatus(), appealDto.getAppealTips());
            }
        }

        // A new listener is built on each bind, with 1 as its first argument, so clicks carry the
        // entity bound last.
        forumPostDetailCheckStatusLayout.setOnClickListener(new ForumPostDetailClickListener(1, appealEntity, forumPostDetailCheckStatusLayout));

        // Called last, after the status and the listener are set.
        forumPostDetailCheckStatusLayout.release();
    }

    @Override
    public final View onCreateView(Context context) {
        ForumPostDetailCheckStatusLayout forumPostDetailCheckStatusLayout = new ForumPostDetailCheckStatusLayout(context);
        // Applies the constructor flag once at creation; rebinding does not change it.
        forumPostDetailCheckStatusLayout.setDelegateFlag(this.nightMode);
        return forumPostDetailCheckStatusLayout;
    }

}
