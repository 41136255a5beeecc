/*
 * Opens a board topic's thread page in a web view when the row is tapped, taking the TopicItem
 * from the row's tag at click time.
 */
package com.vivo.space.forum.itemview;

import android.view.View;

import bridge.BridgeCenter;
import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.utils.CommonStartHelper;

final class BoardTopicTopClickListener implements View.OnClickListener {
    final BoardTopicTopView boardTopicTopView;

    BoardTopicTopClickListener(BoardTopicTopView boardTopicTopView) {
        this.boardTopicTopView = boardTopicTopView;
    }

    @Override
    public final void onClick(View view) {
        BoardTopicTopView boardTopicTopView = this.boardTopicTopView;
        TopicItem topicItem = (TopicItem) boardTopicTopView.getTag();
        // The page address is formed from the fixed thread prefix, the item id and the
        // show_title=1 suffix, passed to the call in that order.
        String topUrl = android.support.v4.media.f_2.a("https://community.example/newbbs/thread/",
                topicItem.getId(), "?show_title=1");
        WebIntentData intent = new WebIntentData();
        intent.setFromLogo(false);
        BridgeCenter.getBridge();
        CommonStartHelper.startWebPageWithData(
                BoardTopicTopView.getViewContext(boardTopicTopView), topUrl, intent);
    }
}
