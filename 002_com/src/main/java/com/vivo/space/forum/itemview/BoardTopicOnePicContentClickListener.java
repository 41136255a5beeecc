/*
 * Routes a tap on the content area of a one-picture board topic using the TopicItem captured when
 * the listener was made, not the view's tag. Nothing happens unless the item has a tid. A video
 * item opens the video preview route, an item in open mode 2 opens its link URL as a web page, and
 * any other item opens post detail. After any of these, a stat is sent when the item flag is 5.
 */
package com.vivo.space.forum.itemview;

import android.text.TextUtils;
import android.view.View;

import app.report.ForumReporter;
import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.utils.CommonStartHelper;
import bridge.BridgeCenter;

final class BoardTopicOnePicContentClickListener implements View.OnClickListener {
    final BoardTopicOnePicView boardTopicOnePicView;
    final TopicItem topicItem;

    BoardTopicOnePicContentClickListener(BoardTopicOnePicView boardTopicOnePicView,
                                         TopicItem topicItem) {
        this.boardTopicOnePicView = boardTopicOnePicView;
        this.topicItem = topicItem;
    }

    @Override
    public final void onClick(View view) {
        TopicItem topicItem = this.topicItem;
        if (!TextUtils.isEmpty(topicItem.getTid())) {
            // The video check comes first, so a video item in open mode 2 still goes to the
            // preview rather than its link.
            if (topicItem.isContainsVideo()) {
                androidx.constraintlayout.core.a_2.a("/forum/videoPreview").withString(
                        "tid", topicItem.getTid()).navigation();
            } else if (topicItem.getOpenMode() == 2) {
                if (!TextUtils.isEmpty(topicItem.getLinkUrl())) {
                    WebIntentData intent = new WebIntentData();
                    intent.setFromLogo(false);
                    BridgeCenter.getBridge();
                    CommonStartHelper.startWebPageWithData(
                            BoardTopicOnePicView.getViewContext(boardTopicOnePicView),
                            topicItem.getLinkUrl(), intent);
                }
            } else {
                // No second tid check is needed here because the outer test already required a
                // non-empty tid.
                androidx.constraintlayout.core.a_2.a("/forum/forumPostDetail").withString(
                    "tid", topicItem.getTid()).withInt("openModel",
                    topicItem.getOpenMode()).navigation();
            }
            if (topicItem.getmItemFlag() == 5) {
                ForumReporter topicHelper = BoardTopicOnePicView.getHelper(boardTopicOnePicView);
                String fromPage = BoardTopicOnePicView.getFromPage(boardTopicOnePicView);
                topicHelper.getClass();
                ForumReporter.reportTopicStat(topicItem, fromPage);
            }
        }
    }
}
