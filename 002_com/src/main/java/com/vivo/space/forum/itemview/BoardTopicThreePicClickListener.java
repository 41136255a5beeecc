/*
 * Routes a tap on a three-picture board topic row using the TopicItem kept as the row's tag. If
 * the id is non-empty, the tap opens the link URL as a web page for open mode 2, or otherwise the
 * post-detail route with tid and openModel. It then sends a stat when the item flag is 5. If the
 * id is empty, the tap shows a short toast instead.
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

final class BoardTopicThreePicClickListener implements View.OnClickListener {
    final BoardTopicThreePicView boardTopicThreePicView;

    BoardTopicThreePicClickListener(BoardTopicThreePicView boardTopicThreePicView) {
        this.boardTopicThreePicView = boardTopicThreePicView;
    }

    @Override
    public final void onClick(View view) {
        BoardTopicThreePicView boardTopicThreePicView = this.boardTopicThreePicView;
        // Taken from the tag at tap time, so the item bound last decides the destination.
        TopicItem topicItem = (TopicItem) boardTopicThreePicView.getTag();
        if (!TextUtils.isEmpty(topicItem.getId())) {
            // For example, mode 2 with a link opens the web page, while mode 1 with a tid opens
            // post detail carrying openModel 1.
            if (topicItem.getOpenMode() == 2) {
                if (!TextUtils.isEmpty(topicItem.getLinkUrl())) {
                    WebIntentData intent = new WebIntentData();
                    intent.setFromLogo(false);
                    BridgeCenter.getBridge();
                    CommonStartHelper.startWebPageWithData(
                            BoardTopicThreePicView.getViewContext(boardTopicThreePicView),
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
                ForumReporter topicHelper = BoardTopicThreePicView.getHelper(boardTopicThreePicView);
                String fromPage = BoardTopicThreePicView.getFromPage(boardTopicThreePicView);
                // getClass() throws if the helper is null. The static report then gets the item
                // and the view's from-page string.
                topicHelper.getClass();
                ForumReporter.reportTopicStat(topicItem, fromPage);
            }
        } else {
            // An empty id means no navigation and no stat, only the toast.
            if (TextUtils.isEmpty(topicItem.getId())) {
                ToastUtils.makeToastFromResource(
                        BoardTopicThreePicView.getViewContext(boardTopicThreePicView),
                        R.string.space_forum_background_publish_verify_tips,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
