/*
 * Routes a tap on a one-picture board topic row from the TopicItem stored as the row's tag. If the
 * id is non-empty, open mode 2 opens the link URL in a web page and every other mode opens post
 * detail with tid and openModel. A stat follows when the item flag is 5. If the id is empty, the
 * tap only shows a short toast from a string resource. The tag must already hold a TopicItem when
 * the tap arrives.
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

final class BoardTopicOnePicClickListener implements View.OnClickListener {
    final BoardTopicOnePicView boardTopicOnePicView;

    BoardTopicOnePicClickListener(BoardTopicOnePicView boardTopicOnePicView) {
        this.boardTopicOnePicView = boardTopicOnePicView;
    }

    @Override
    public final void onClick(View view) {
        BoardTopicOnePicView boardTopicOnePicView = this.boardTopicOnePicView;
        // Reading the tag on each tap means the row's current item decides where the tap goes.
        TopicItem topicItem = (TopicItem) boardTopicOnePicView.getTag();
        if (!TextUtils.isEmpty(topicItem.getId())) {
            // With mode 2 and an empty link URL nothing opens. Likewise, another mode with an
            // empty tid opens nothing.
            if (topicItem.getOpenMode() == 2) {
                if (!TextUtils.isEmpty(topicItem.getLinkUrl())) {
                    WebIntentData intent = new WebIntentData();
                    intent.setFromLogo(false);
                    BridgeCenter.getBridge();
                    CommonStartHelper.startWebPageWithData(
                            BoardTopicOnePicView.getViewContext(boardTopicOnePicView),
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
            // The stat runs after either branch, whether or not a page actually opened.
            if (topicItem.getmItemFlag() == 5) {
                ForumReporter topicHelper = BoardTopicOnePicView.getHelper(boardTopicOnePicView);
                String recommendType = BoardTopicOnePicView.getFromPage(boardTopicOnePicView);
                // getClass() throws NullPointerException when the helper is null. The report
                // itself is static and receives the view's from-page string.
                topicHelper.getClass();
                ForumReporter.reportTopicStat(topicItem, recommendType);
            }
        } else {
            if (TextUtils.isEmpty(topicItem.getId())) {
                ToastUtils.makeToastFromResource(
                        BoardTopicOnePicView.getViewContext(
                                boardTopicOnePicView),
                        R.string.space_forum_background_publish_verify_tips,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
