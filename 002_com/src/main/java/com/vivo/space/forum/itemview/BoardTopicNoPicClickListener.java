/*
 * Routes a tap on a no-picture board topic row, using the TopicItem that the row holds as its tag.
 * If the item's id is non-empty, the tap opens either the item's link URL as a web page or the
 * post-detail route, and may then send a stat. If the id is empty, the tap only shows a short
 * toast. The row must be bound, so that its tag is a TopicItem, before any tap.
 */
package com.vivo.space.forum.itemview;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.report.ForumReporter;
import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.forum.R;
import com.vivo.space.forum.normalentity.TopicItem;
import ui.toast.ToastUtils;
import com.vivo.space.utils.CommonStartHelper;
import bridge.BridgeCenter;

final class BoardTopicNoPicClickListener implements View.OnClickListener {
    final BoardTopicNoPicView boardTopicNoPicView;

    BoardTopicNoPicClickListener(BoardTopicNoPicView boardTopicNoPicView) {
        this.boardTopicNoPicView = boardTopicNoPicView;
    }

    @Override
    public final void onClick(View view) {
        BoardTopicNoPicView boardTopicNoPicView = this.boardTopicNoPicView;
        // The item is read from the tag at click time, so the destination follows whatever item
        // the row was last given.
        TopicItem topicItem = (TopicItem) boardTopicNoPicView.getTag();
        if (!TextUtils.isEmpty(topicItem.getId())) {
            // Open mode 2 uses the link URL. Any other mode, for example 1, goes to post detail
            // and carries that mode along as openModel.
            if (topicItem.getOpenMode() == 2) {
                // Mode 2 with an empty link URL opens nothing, yet the stat step below still runs.
                if (!TextUtils.isEmpty(topicItem.getLinkUrl())) {
                    WebIntentData intent = new WebIntentData();
                    intent.setFromLogo(false);
                    BridgeCenter.getBridge();
                    CommonStartHelper.startWebPageWithData(
                            BoardTopicNoPicView.getViewContext(boardTopicNoPicView),
                            topicItem.getLinkUrl(), intent);
                }
            } else {
                if (!TextUtils.isEmpty(topicItem.getTid())) {
                    androidx.constraintlayout.core.a_2.a(
                            "/forum/forumPostDetail").withString("tid",
                            topicItem.getTid()).withInt("openModel",
                            topicItem.getOpenMode()).navigation();
                }
            }
            if (topicItem.getmItemFlag() == 5) {
                ForumReporter topicHelper = BoardTopicNoPicView.getDataHelper(boardTopicNoPicView);
                String recommendType = BoardTopicNoPicView.getRecommendType(
                        boardTopicNoPicView);
                // Calling getClass() throws if the view has no helper, which stops the report
                // before the static call runs.
                topicHelper.getClass();
                ForumReporter.reportTopicStat(topicItem, recommendType);
            }
        } else {
            if (TextUtils.isEmpty(topicItem.getId())) {
                ToastUtils.makeToastFromResource(
                        BoardTopicNoPicView.getViewContext(boardTopicNoPicView),
                        R.string.space_forum_background_publish_verify_tips,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
