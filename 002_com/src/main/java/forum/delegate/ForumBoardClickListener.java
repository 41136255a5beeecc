/*
 * Handles a tap on the board entry in an article's label row. It reports a trace event carrying
 * the post's tid, forces portrait orientation on the layout's context, then routes to the board
 * zone page. The board's name and id are passed to that page as extras.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.common.bean.ForumBean;
import com.vivo.space.forum.layout.ForumPostDetailArticleLableLayout;
import com.vivo.space.forum.utils.ForumExtend;

import java.util.HashMap;

import route.RouterHelper;
import app.stats.VivoDataReportUtils;

/* 文章标签中版块的点击监听器 */
public final class ForumBoardClickListener implements View.OnClickListener {
    public final ForumPostDetailArticleLabelDto presenter;
    public final ForumPostDetailArticleLableLayout layout;
    public final ForumBean forum;

    public ForumBoardClickListener(ForumPostDetailArticleLabelDto presenter,
                           ForumPostDetailArticleLableLayout layout, ForumBean forum) {
        this.presenter = presenter;
        this.layout = layout;
        this.forum = forum;
    }

    @Override
    public final void onClick(View view) {
        HashMap map = new HashMap<>();
        map.put("tid", presenter.getTid());
        // The event is sent before any navigation step, so it is reported even if routing fails
        // afterwards.
        VivoDataReportUtils.reportTraceImmediateEvent(1, "009|014|01|077", map);
        ForumExtend.setPortraitOrientation(layout.getContext());
        RouterHelper.getInstance().getClass();
        // The board id is passed in its toString form under the "forumId" key, next to the board
        // name under the BOARD_NAME key.
        RouterHelper.build("/forum/newZone")
                .withString("com.vivo.space.ikey.BOARD_NAME", forum.getName())
                .withString("forumId", forum.getForumId().toString())
                .navigation(layout.getContext());
    }
}
