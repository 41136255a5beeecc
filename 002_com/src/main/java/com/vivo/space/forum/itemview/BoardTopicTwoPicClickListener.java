/*
 * Routes a tap on a two-picture board topic row using the TopicItem that BoardTopicTwoPicView
 * stores as its tag at the end of each bind. If the id is non-empty, open mode 2 opens the link
 * URL as a web page and any other mode opens post detail with tid and openModel. A stat follows
 * when the item flag is 5. If the id is empty, the tap shows a short toast.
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

final class BoardTopicTwoPicClickListener implements View.OnClickListener {
    final BoardTopicTwoPicView boardTopicTwoPicView;

    BoardTopicTwoPicClickListener(BoardTopicTwoPicView boardTopicTwoPicView) {
        this.boardTopicTwoPicView = boardTopicTwoPicView;
    }

    @Override
    public final void onClick(View view) {
        BoardTopicTwoPicView boardTopicTwoPicView = this.boardTopicTwoPicView;
        // The tag is set as the last step of bindItemWithKeyword, so a tap after binding sees the
        // current item.
        TopicItem topicItem = (TopicItem) boardTopicTwoPicView.getTag();
        if (!TextUtils.isEmpty(topicItem.getId())) {
            // Mode 2 with an empty link URL, or another mode with an empty tid, opens nothing, but
            // the stat below still runs.
            if (topicItem.getOpenMode() == 2) {
                if (!TextUtils.isEmpty(topicItem.getLinkUrl())) {
                    WebIntentData intent = new WebIntentData();
                    intent.setFromLogo(false);
                    BridgeCenter.getBridge();
                    CommonStartHelper.startWebPageWithData(
                            BoardTopicTwoPicView.getViewContext(boardTopicTwoPicView),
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
                ForumReporter topicHelper = BoardTopicTwoPicView.getTopicHelper(boardTopicTwoPicView);
                // The stat carries the view's forumId, which is the keyword from the latest bind
                // and is empty when bindItem was used.
                String forumId = BoardTopicTwoPicView.getForumId(boardTopicTwoPicView);
                topicHelper.getClass();
                ForumReporter.reportTopicStat(topicItem, forumId);
            }
        } else {
            if (TextUtils.isEmpty(topicItem.getId())) {
                ToastUtils.makeToastFromResource(
                        BoardTopicTwoPicView.getViewContext(boardTopicTwoPicView),
                        R.string.space_forum_background_publish_verify_tips,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
