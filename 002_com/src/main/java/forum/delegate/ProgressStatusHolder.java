/*
 * Wraps a post's progress bean so that QuestionStatusDelegate can bind it. That delegate casts
 * each item to this type and reads everything through getProgress, and onTrigger does nothing.
 */
package forum.delegate;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;

public final class ProgressStatusHolder implements OnActionListener {
    private final ForumPostDetailServerBean.DataBean.ProgressBean progress;

    public ProgressStatusHolder(ForumPostDetailServerBean.DataBean.ProgressBean progress) {
        this.progress = progress;
    }

    @Override
    public final void onTrigger() {

    }

    public final ForumPostDetailServerBean.DataBean.ProgressBean getProgress() {
        return progress;
    }
}
