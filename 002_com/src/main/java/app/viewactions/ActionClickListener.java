/*
 * Dispatches a click to one of six actions by kind code, casting the single stored target to the
 * type that action expects. Kinds 0, 1 and 4 and the default branch pass the target to a static
 * helper on its own class. Kind 2 finishes a video cover activity, and kind 3 replays the click on
 * a forum view holder's item view. Any kind above 4 takes the default branch, so the target must
 * then be a ForumBottomInputController.
 */
package app.viewactions;

import android.view.View;

import com.vivo.space.forum.activity.ForumPostCropActivity;
import com.vivo.space.forum.activity.ForumVideoCoverActivity;
import com.vivo.space.forum.layout.ForumBottomInputController;
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder;
import com.vivo.space.service.ui.viewholder.ServiceAfterSaleViewHolder;
import com.vivo.space.shop.comment.view.CommentMediaPickAdapter;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ServiceAfterSaleViewHolder holder = (ServiceAfterSaleViewHolder) this.target;
                ServiceAfterSaleViewHolder.hideAllService(holder);
                return;

            case 1:
                ForumPostCropActivity cropActivity = (ForumPostCropActivity) this.target;
                ForumPostCropActivity.uploadCroppedImageMethod(cropActivity);
                return;

            case 2:
                ForumVideoCoverActivity videoCoverActivity = (ForumVideoCoverActivity) this.target;
                videoCoverActivity.finish();
                return;

            case 3:
                ForumSuggestAndQuestionViewHolder questionHolder = (ForumSuggestAndQuestionViewHolder) this.target;
                android.view.View innerView = questionHolder.itemView;
                // Forwards the click to the row's root view, so whatever listener that view has
                // handles it.
                innerView.performClick();
                return;

            case 4:
                CommentMediaPickAdapter adapter = (CommentMediaPickAdapter) this.target;
                CommentMediaPickAdapter.onConfirmClick(adapter);
                return;

            default:
                ForumBottomInputController controller = (ForumBottomInputController) this.target;
                ForumBottomInputController.showImagePreview(controller);
        }
    }
}
