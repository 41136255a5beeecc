/*
 * Opens the destination of a tapped search topic. Every tap with a topic first reports the click,
 * then picks one route: a web page when the jump type is 1 and a link is present. Otherwise the
 * route depends on the source code: source 1 gives a forum post or video preview, source 2 a show
 * post, and any other source nothing. A missing source id or video id stops the route with a debug
 * log.
 */
package search.click;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.core.a_2;

import bridge.BridgeCenter;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.searchresult.data.SearchTopicBaseBean;
import com.vivo.space.search.searchresult.data.SearchTopicVideoBean;
import com.vivo.space.utils.CommonStartHelper;

import search.report.SearchReporter;

public final class SearchTopicClickListener implements View.OnClickListener {
    private final SearchTopicBaseBean topic;

    public SearchTopicClickListener(SearchTopicBaseBean topic) {
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        SearchTopicBaseBean data = this.topic;
        // A listener built with a null topic does nothing, not even report the click.
        if (data != null) {
            SearchReporter.getInstance().reportItemClick(data);
            Integer jumpType = data.getJumpType();
            // Any jump type other than 1, or an empty link, falls through to source-based routing.
            // For example, jump type 1 with an empty link still goes by source.
            if (jumpType == null || jumpType != 1 || TextUtils.isEmpty(data.getJumpLink())) {
                if (data.getSourceId() == null) {
                    LogUtils.debug("ClickListenerForSearchForum", "sourceId is null");
                    return;
                }
                Integer source = data.getSource();
                if (source != null && source == 1) {
                    Integer subType = data.getSubType();
                    // Only a video bean with sub type 2 gets the video preview; every other source
                    // 1 topic opens the post detail page.
                    if (subType == null || subType != 2 || !(data instanceof SearchTopicVideoBean)) {
                        Postcard postcard = a_2.a("/forum/forumPostDetail")
                                .withString("tid", String.valueOf(data.getSourceId()));
                        Integer jumpType2 = data.getJumpType();
                        // openModel falls back to 1 when the topic has no jump type. For example,
                        // a null jump type sends 1 and a jump type of 3 sends 3.
                        postcard.withInt("openModel", jumpType2 != null ? jumpType2 : 1)
                                .withInt("pageSource", 4)
                                .navigation(view.getContext());
                        return;
                    }
                    SearchTopicVideoBean videoData = (SearchTopicVideoBean) data;
                    long videoId = videoData.getVideoId();
                    // A video id of -1 is treated as no video, so nothing opens.
                    if (videoId != -1) {
                        a_2.a("/forum/videoPreview").withString("tid", String.valueOf(videoData.getSourceId()))
                                .withInt("pageSource", 4)
                                .withString("videoId", String.valueOf(videoId))
                                .navigation();
                        return;
                    } else {
                        LogUtils.debug("ClickListenerForSearchForum", "videoId is null");
                        return;
                    }
                } else if (source != null && source == 2) {
                    a_2.a("/app/vpickShowPost")
                            .withString("id", String.valueOf(data.getSourceId()))
                            .navigation();
                }
            } else {
                WebIntentData webIntentData = new WebIntentData();
                webIntentData.setFromLogo(false);
                BridgeCenter.getBridge();
                CommonStartHelper.startWebPageWithData(view.getContext(), data.getJumpLink(), webIntentData);
            }
        }
    }
}
